/*
 * Shows a popup with the HTML manual page for a page index, read from a language folder on
 * external storage, or a text message when that file is not found. Each openManual call dismisses
 * the previous popup and reads the screen size. It then builds the view tree: a close button, a
 * toggle button below it, and a content area. After that it picks the folder by build user and
 * locale, and finally sizes and shows the new popup. Listeners share the popup, details and
 * expanded fields: the toggle shows or hides the details view, and dragging that view moves the
 * popup.
 */
package app.manual;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

import app.util.ResourceUtils;

public class ManualPopup
{
	/**
	 * Display size in pixels, refreshed on each openManual call and used for the button and popup
	 * sizes.
	 */
	public int screenWidth;
	public int screenHeight;

	/**
	 * Only the latest popup is held here, so a new openManual call can dismiss the one it
	 * replaces.
	 */
	public PopupWindow popup;
	public TextView details;

	public ImageView closeButton;
	public ImageView toggleButton;

	public int appIndex = -1;
	public String packageName = "";

	/**
	 * Scales both popup sides, despite the name; see the initWidth and initHeight lines.
	 */
	public float widthRatio = 0.7f;
	/**
	 * Fraction of the screen height used for the side length of each square button.
	 */
	public float heightRatio = 0.06f;

	/**
	 * Mirrors whether details is visible; the toggle listener reads and flips it.
	 */
	public boolean expanded = false;
	/**
	 * Text shown when no page file is found. A language branch sets it; otherwise it keeps its
	 * value from an earlier call.
	 */
	public String message = "";

	public static ManualPopup instance;

	public final void openManual(final Context context, int pageIdx)
	{		
		// Dismisses the previous popup before the field is overwritten further down, so it is not
		// left on screen.
		if (popup != null)
		{
			popup.dismiss();
		}

		// "window" is the Context.WINDOW_SERVICE name; the display width and height come back in
		// pixels.
		WindowManager wm = (WindowManager) context.getSystemService("window");
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		final RelativeLayout popupRootLayout = new RelativeLayout(context);
		popupRootLayout.setBackgroundResource(ResourceUtils.getResourceId(context, "win_back2"));
		final RelativeLayout detailsLayout = new RelativeLayout(context);
		detailsLayout.setPadding(15, 15, 75, 15);
		// A 540-pixel-tall screen gets 40 instead of 75 for the right padding; the other sides
		// stay at 15.
		if (screenHeight == 540) {
			detailsLayout.setPadding(15, 15, 40, 15);
		}
		popupRootLayout.addView(detailsLayout);

		closeButton = new ImageView(context);
		closeButton.setImageResource(ResourceUtils.getResourceId(context, "exit"));
		// For a 1080-pixel height this gives 1080 * 0.06 = 64 pixels; the 540 case below uses 540
		// * 0.08 = 43 instead of 32.
		int btnWidth = (int) ((float) screenHeight * heightRatio);
		if (screenHeight == 540) {
			btnWidth = (int) (screenHeight * 0.08);	
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnWidth, btnWidth);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeButton.setLayoutParams(params);
		// The id lets the toggle button's BELOW rule place it under this view.
		closeButton.setId(1);
		popupRootLayout.addView(closeButton);
		// Closing only dismisses the popup; the fields keep their views until the next openManual
		// call.
		closeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				if (popup != null)
				{
					popup.dismiss();
				}
			}
		});

		toggleButton = new ImageView(context);
		toggleButton.setImageResource(ResourceUtils.getResourceId(context, "op_s"));
		params = new RelativeLayout.LayoutParams(btnWidth, btnWidth);
		toggleButton.setLayoutParams(params);
		// The rules are added after setLayoutParams, but to the same params object, so they still
		// count when the layout is measured.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.BELOW, 1);

		// The gap below the close button is 50 pixels, or 20 on a 540-pixel-tall screen.
		params.setMargins(0, 50, 0, 0);
		if (screenHeight == 540) {
			params.setMargins(0, 20, 0, 0);
		}
		popupRootLayout.addView(toggleButton);

		toggleButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// Each branch switches the icon to match the new state: op_m while expanded, op_s
				// while collapsed.
				if (details != null)
				{
					if (!expanded)
					{
						details.setVisibility(View.VISIBLE);
						toggleButton.setImageResource(ResourceUtils.getResourceId(context, "op_m"));
						expanded = true;
					}
					else
					{
						details.setVisibility(View.GONE);
						toggleButton.setImageResource(ResourceUtils.getResourceId(context, "op_s"));
						expanded = false;
					}
				}
			}
		});

		final WebView wb = new WebView(context);
		wb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		WebSettings settings = wb.getSettings();
		settings.setTextSize(WebSettings.TextSize.LARGER);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheEnabled(false);
		settings.setBlockNetworkLoads(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		System.out.println("language:"+language);
		String htmlPath = "";

		// An index at or past the table length skips all of this. htmlPath stays empty, so the
		// file check below fails and message is shown.
		if (pageIdx < HelpCatalog.pagePaths.length) {
			// For this build user, the folder is chosen by language code, and an unlisted language
			// leaves the path empty. For any other build user, it is chosen by country, with
			// English as the fallback: a CN or TW country gets its own folder.
			if ( Build.USER.equals("ideal") ) {
				if (language.endsWith("zh")) {
					htmlPath="/mnt/sdcard/inshtml/";
					message = "当前说明书版本太低，请先将说明书升级到最新版本!";
				} else if (language.endsWith("en")) {
					htmlPath="/mnt/sdcard/inshtml_en/";
					message = "The current specification version is too low, please first upgrade to the latest version!";
				} else if (language.endsWith("es")) {
					htmlPath="/mnt/sdcard/inshtml_es/";
					message = "La versión de la especificación actual es demasiado baja, por favor primero actualice a la última versión!";
				} else if (language.endsWith("de")) {
					htmlPath="/mnt/sdcard/inshtml_de/";
					message = "Die aktuelle Spezifikationsversion ist zu niedrig, bitte zuerst auf die neueste Version upgraden!";
				} else if (language.endsWith("it")) {
					htmlPath="/mnt/sdcard/inshtml_it/";
					message = "La versione attuale della specifica è troppo bassa, per favore prima aggiorna alla versione più recente!";
				} else if (language.endsWith("fr")) {
					htmlPath="/mnt/sdcard/inshtml_fr/";
					message = "La version de spécification actuelle est trop basse, veuillez d'abord mettre à jour vers la dernière version!";
				} else if (language.endsWith("pt")) {
					htmlPath="/mnt/sdcard/inshtml_pt/";
					message = "A versão atual da especificação é muito baixa, primeiro atualize para a versão mais recente!";
				} else {
					htmlPath="";
				}
			} else {
				if (locale.getCountry().equals("CN")) {
					htmlPath="/mnt/sdcard/inshtml/";
					message = "当前说明书版本太低，请先将说明书升级到最新版本!";
				} else if (locale.getCountry().equals("TW")) {
					htmlPath="/mnt/sdcard/inshtml_tw/";
					message = "當前說明書版本太低，請先將說明書升級到最新版本!";		
				} else {
					htmlPath="/mnt/sdcard/inshtml_en/";
					message = "The current specification version is too low, please first upgrade to the latest version!";
				}
			}

			// No page for a negative index or an unsupported language
			if (pageIdx >= 0 && !htmlPath.isEmpty())
			{
				// For example, an English locale on a non-matching build user with index 11 gives
				// "/mnt/sdcard/inshtml_en/tdr/tdr.html".
				htmlPath += HelpCatalog.pagePaths[pageIdx];
			}
			else
			{
				htmlPath = "";
			}
		}

		// Whether the file exists decides the content: the WebView is added only when the page is
		// found; otherwise a black 20-size TextView with message is added.
		File f = new File(htmlPath);
		if (f.exists())
		{
			wb.loadUrl(("file://" + htmlPath));
			detailsLayout.addView(wb);
		}
		else
		{
			final TextView info = new TextView(context);
			info.setTextSize(20);
			info.setTextColor(Color.BLACK);
			info.setText(message);
			detailsLayout.addView(info);
		}

		// Added after the content, so it lies on top of it at full size; it starts hidden and only
		// the toggle shows it.
		details = new TextView(context);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		details.setLayoutParams(params2);
		details.setVisibility(View.GONE);
		detailsLayout.addView(details);

		// Both sides use widthRatio: on a 1920x1080 screen this gives 1344 by 756 pixels.
		int initWidth = (int) ((float) screenWidth * widthRatio);
		int initHeight = (int) ((float) screenHeight * widthRatio);
		popup = new PopupWindow(popupRootLayout, initWidth, initHeight, true);
		// A zero color is fully transparent, so only the root layout's own background shows.
		ColorDrawable cd = new ColorDrawable(0);
		popup.setBackgroundDrawable(cd);
		popup.setAnimationStyle(android.R.style.Animation);
		popup.update();
		// The constructor made the popup focusable; this turns focus off again before it is shown.
		popup.setFocusable(false);
		popup.setOutsideTouchable(false);
		// With NO_GRAVITY, the offsets place the popup's top-left corner at x 0 and y 100.
		popup.showAtLocation(popupRootLayout, Gravity.NO_GRAVITY, 0, 100);
		details.setOnTouchListener(new View.OnTouchListener()
		{
			int downX;
			int downY;
			int x;
			int y;

			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				switch (motionEvent.getAction())
				{
					case MotionEvent.ACTION_DOWN:
					{
						// Stores the touch point inside the view, so later moves keep that point
						// under the finger.
						downX = (int) motionEvent.getX();
						downY = (int) motionEvent.getY();
					}
					break;
					case MotionEvent.ACTION_MOVE:
					{
						// For example, a touch down at (30, 40) and a finger later at raw (500,
						// 600) place the popup at (470, 560); -1 keeps the current width and
						// height.
						x = ((int) motionEvent.getRawX()) - downX;
						y = ((int) motionEvent.getRawY()) - downY;

						popup.update(x, y, -1, -1, true);
					}
				}
				// Returning true consumes every event, so the view keeps getting the MOVE events
				// after DOWN.
				return true;
			}
		});

		// Consume long clicks on the page
		wb.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true marks the long click as handled, so the WebView does not go on to its
            // own long-press handling.
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
	}
}
