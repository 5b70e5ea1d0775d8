/*
 * Builds the title bar for a screen: it inflates a layout into the given container, finds its
 * widgets, attaches click listeners that receive this object, and sets the first state of the SD
 * card, network and ethernet port icons from storage space, the active network and system
 * properties. It then registers receivers for battery, connectivity and RSSI, media mount events
 * and, when dual-port ethernet is enabled, a custom ethernet broadcast. Those receivers change the
 * shared icon fields later. On API 24 and above most status icons are hidden and the bar is
 * restyled, with an optional compact layout and a transparent tap area over the exit button.
 */
package com.mireren.commtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DigitalClock;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.headview.ButtonClickRelay;
import app.headview.BatteryReceiver;
import app.headview.MenuClickListener;
import app.headview.NetworkReceiver;
import app.headview.PanelClickListener;
import app.headview.ShutdownClickListener;
import app.headview.SystemUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HeadView {

	/**
	 * Root background of the title bar; it is made transparent on API 24 and above.
	 */
	@SuppressWarnings("unused")
	public View titleBack = null;
	public ImageButton exitButton;
	public DigitalClock clock;
	public ImageView netIcon;
	/**
	 * Second ethernet port icon. It is null when the layout has no connect_net2 view, hidden by
	 * default, and shown below API 24 when dual-port ethernet is enabled.
	 */
	public ImageView netIcon2;
	public ImageView sdcardIcon;
	public ImageView batteryIcon;
	public ImageView titleImage;
	public Context context;
	public BroadcastReceiver batteryReceiver;
	public ConnectivityManager connectivityManager;
	public NetworkInfo networkInfo;
	public WifiInfo wifiInfo;

	/**
	 * Flips sdcardIcon on media broadcasts; registered with the constructor's context.
	 */
	public SDCARDBroadcast sdcardReceiver;
	public BroadcastReceiver networkReceiver;
	public IntentFilter batteryFilter;

	public Trigger actionListener;
	public StatusListener statusListener;
	public int networkType;
	public TextView titleText;
	public WifiManager wifiManager;
	public View container = null;
	/**
	 * Holds the wlt.statusbar.align.top property; only the exact value "true" turns on the compact
	 * layout on API 24 and above.
	 */
	public String statusBarAlignFlag = "false";
	public View titleView;
	/**
	 * Supplied by the caller; the constructor only stores it.
	 */
	public Callback callback = null;
	/**
	 * True only when the wlt.ethernet.pn property equals "2"; it gates the ethernet broadcast
	 * receiver and the two per-port icons.
	 */
	public boolean ethernetEnabled = false;
	public EthernetReceiver ethernetReceiver;

	/**
	 * The container must be a RelativeLayout, because the inflated title view is added to it
	 * through a cast. The context is used for inflation and for every receiver registration.
	 */
	public HeadView(Context context, View container, Callback callback) {
		this.container = container;
		this.context = context;
		this.callback = callback;
		// Inflated with a null root, so the layout_* attributes on the layout's root are not
		// applied; addView below gives it the container's default params.
		titleView = LayoutInflater.from(this.context).inflate(R.layout.titleview, null);

		((RelativeLayout) container).addView(titleView);

		// Read once here; later property changes have no effect on this instance.
		statusBarAlignFlag = SystemUtils.getInstance().getSystemProperty("wlt.statusbar.align.top", "false");

		String en = SystemUtils.getInstance().getSystemProperty("wlt.ethernet.pn", "");
		// The "2".equals form also handles the empty default when the property is unset.
		if ("2".equals(en)) {
			ethernetEnabled = true;
		}

		titleBack = titleView.findViewById(R.id.titleback);
		exitButton = titleView.findViewById(R.id.exitBtn);
		sdcardIcon = titleView.findViewById(R.id.sdcard_image);
		titleText = titleView.findViewById(R.id.title_name_word);
		batteryIcon = titleView.findViewById(R.id.battery_image);
		titleImage = titleView.findViewById(R.id.title_image);
		netIcon = titleView.findViewById(R.id.connect_net);
		// Each click listener receives this HeadView so it can reach the fields and the callback.
		titleText.setOnClickListener(new MenuClickListener(this));
		titleImage.setOnClickListener(new PanelClickListener(this));

		TextView pnot = titleView.findViewById(R.id.p_not);
		exitButton.setOnClickListener(new ShutdownClickListener(this));

		clock = titleView.findViewById(R.id.now_time);

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state as soon as it is registered.
		batteryReceiver = new BatteryReceiver(this);
		batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		this.context.registerReceiver(batteryReceiver, batteryFilter);
		File sdcardDir = null;
		// The external SD path is chosen by brand prefix; any other brand leaves sdcardDir null,
		// which shows the not_sdcard icon.
		if (Build.BRAND.startsWith("Wlt-K")) {

			sdcardDir = new File("/mnt/external_sd/");

		} else if (Build.BRAND.startsWith("Wlt-A6")) {

			sdcardDir = new File("/mnt/extsd/");

		}

		// File.getTotalSpace returns 0 for a path that names no partition, so a missing mount
		// point also counts as no card.
		if (sdcardDir != null && sdcardDir.getTotalSpace() > 0) {
			sdcardIcon.setBackgroundResource(R.drawable.sdcard_in);
		} else {
			sdcardIcon.setBackgroundResource(R.drawable.not_sdcard);
		}

		connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		// Sets the first network icon; the receiver registered below updates it afterwards.
		if (networkInfo != null && networkInfo.isAvailable()) {
			netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_established);
		} else {
			netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_error);
		}

		networkReceiver = new NetworkReceiver(this);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// RSSI changes are included so the receiver is also called when Wi-Fi signal strength
		// changes.
		mFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		context.registerReceiver(networkReceiver, mFilter);
		sdcardReceiver = new SDCARDBroadcast();
		IntentFilter sdcardfilter = new IntentFilter();
		sdcardfilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		sdcardfilter.addAction(Intent.ACTION_MEDIA_EJECT);
		sdcardfilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		sdcardfilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		sdcardfilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		// Media broadcasts carry a file: URI as data; without this scheme the filter would match
		// none of them.
		sdcardfilter.addDataScheme("file");
		context.registerReceiver(sdcardReceiver, sdcardfilter);

		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		netIcon2 = titleView.findViewById(R.id.connect_net2);
		// Hidden first, so the second port icon only appears through the dual-port ethernet branch
		// below.
		if (netIcon2 != null) {
			netIcon2.setVisibility(View.GONE);
		}

		// getNetworkType returns 1 for connected Wi-Fi, so the ethernet setup runs for ethernet,
		// other types and no connection alike.
		if (getNetworkType() != 1) {//有线网络状态更新
			if (ethernetEnabled) {
				ethernetReceiver = new EthernetReceiver();
				IntentFilter ethernetFilter = new IntentFilter();
				// Custom action; EthernetReceiver expects the extras status0 and status1 on it.
				String action = "com.mireren.network.ethernet.changed";
				ethernetFilter.addAction(action);
				context.registerReceiver(ethernetReceiver, ethernetFilter);

				// On API 24 and above the block further down hides netIcon2 in any case.
				if (Build.VERSION.SDK_INT < 24) {
					netIcon2.setVisibility(View.VISIBLE);
				}

				// The type is queried again after registration, and the per-port icons replace the
				// single icon set earlier.
				int type = getNetworkType();
				if (type != 1) {
					if (ethernetEnabled) {
						// Each port is up only when its property is exactly "1"; a missing or
						// other value shows the error icon. For example, p0 "1" with p1 unset
						// gives established1 on netIcon and error2 on netIcon2.
						String p0 = "1".equals(SystemUtils.getInstance().getSystemProperty("wlt.ethernet.p0", null)) ? "1" : "0";
						String p1 = "1".equals(SystemUtils.getInstance().getSystemProperty("wlt.ethernet.p1", null)) ? "1" : "0";
						if ("1".equals(p0)) {
							netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_established1);
						} else {
							netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_error1);
						}

						if ("1".equals(p1)) {
							netIcon2.setBackgroundResource(R.drawable.stat_sys_ethernet_established2);
						} else {
							netIcon2.setBackgroundResource(R.drawable.stat_sys_ethernet_error2);
						}

					} else if (type == -1) {
						netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_error);
					} else {
						netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_established);
					}
				}

			}
		}

		// On API 24 and above the bar becomes a plain overlay: status icons, clock and logo are
		// hidden, the background turns transparent, the text turns white and the exit button gets
		// a different image.
		if (Build.VERSION.SDK_INT >= 24) {
			if (sdcardIcon != null) {
				sdcardIcon.setVisibility(View.GONE);
			}

			if (netIcon != null) {
				netIcon.setVisibility(View.GONE);
			}

			if (netIcon2 != null) {
				netIcon2.setVisibility(View.GONE);
			}

			if (batteryIcon != null) {
				batteryIcon.setVisibility(View.GONE);
			}

			if (clock != null) {
				clock.setVisibility(View.GONE);
			}

			if (titleBack != null) {
				titleBack.setBackgroundColor(Color.TRANSPARENT);
			}

			if (titleImage != null) {
				titleImage.setVisibility(View.GONE);
			}

			if (titleText != null) {
				titleText.setTextColor(0xFFFFFFFF);
			}

			if (exitButton != null) {
				exitButton.setImageResource(R.drawable.newexitimg);
			}

			if ("true".equals(statusBarAlignFlag)) {
				// The compact layout needs the R.id.title view; without it the constructor returns
				// here, and the returned object keeps the restyling applied so far.
				if (titleView.findViewById(R.id.title) == null) {
					return;
				}
				DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
				// Sizes are in pixels. A screen exactly 1280 pixels wide gets a 30 px button and a
				// 35 px bar; any other width gets 40 and 45.
				int btnSize = 40;
				int containerHeight = 45;

				if (metrics.widthPixels == 1280) {
					btnSize = 30;
					containerHeight = 35;
				}

				sdcardIcon.setVisibility(View.GONE);
				batteryIcon.setVisibility(View.GONE);
				netIcon.setVisibility(View.GONE);
				titleView.findViewById(R.id.now_time).setVisibility(View.GONE);

				if (metrics.widthPixels == 1280) {
					titleView.findViewById(R.id.title).setPadding(10, 0, 10, 0);
				} else {
					titleView.findViewById(R.id.title).setPadding(20, 0, 10, 0);
				}

				titleText.setTextColor(0xFFFFFFFF);
				titleImage.setVisibility(View.GONE);
				// TextView.setTextSize(float) uses sp units.
				titleText.setTextSize(16);
				RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params0.addRule(RelativeLayout.ALIGN_TOP);
				titleText.setLayoutParams(params0);

				// The params class must match the container's parent type; any parent other than a
				// RelativeLayout gets LinearLayout params.
				if (this.container.getParent() instanceof RelativeLayout) {
					this.container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight));
				} else {
					this.container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight));
				}

				// On K2 brands or devices that need the status bar offset, the exit button is
				// resized to btnSize, pinned to the right and given a 150 by 50 px transparent tap
				// area.
				if (Build.BRAND.contains("K2") || SystemUtils.getInstance().needsStatusBarOffset()) {
					Log.e("", "setHideSomething: k2 or news");
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnSize, btnSize);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.topMargin = 5;
					exitButton.setLayoutParams(params);

					RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(150, 50);
					params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params1.topMargin = 0;

					// 透明的点击区域，转发到退出按钮
					View hotAreaView = new View(this.context);
					hotAreaView.setLayoutParams(params1);
					hotAreaView.setBackgroundColor(0);
					((RelativeLayout) titleView.findViewById(R.id.title)).addView(hotAreaView);
					hotAreaView.setOnClickListener(new ButtonClickRelay(this));
				}
			}
		}
	}

	/**
	 * Starts a shell process, writes "getprop <key>" and then "exit" to its stdin, and returns
	 * everything it prints. Lines are joined without separators because readLine drops line ends.
	 * Any exception, such as a failed exec, is printed and the partial or empty text is returned.
	 * The call blocks until the process closes its output.
	 */
	public static String getSystemProperty(String key) {
		Process process = null;
		DataOutputStream os = null;
		Runtime runtime = Runtime.getRuntime();
		StringBuilder sb = new StringBuilder();
		try {

			// On builds of type "user" a different command string is started instead of su.
			if (Build.TYPE.equals("user")) {
				process = runtime.exec("deadbeef");
			} else {
				process = runtime.exec("su");
			}
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("getprop " + key + "\n");
			// The exit line ends the shell, which closes its stdout so the read loop below can
			// finish.
			os.writeBytes("exit\n");
			os.flush();

			InputStream is = process.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * Handles the custom ethernet broadcast. For each port, a status extra of exactly "1" shows
	 * the established icon; any other value, including a missing extra, shows the error icon. It
	 * writes netIcon2 directly, so that view must exist in the layout when this receiver is
	 * registered.
	 */
	public class EthernetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String status0 = intent.getStringExtra("status0");
			String status1 = intent.getStringExtra("status1");

			System.out.println("status0:" + status0 + " " + status1);
			if ("1".equals(status0)) {
				netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_established1);
			} else {
				netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_error1);
			}

			if ("1".equals(status1)) {
				netIcon2.setBackgroundResource(R.drawable.stat_sys_ethernet_established2);
			} else {
				netIcon2.setBackgroundResource(R.drawable.stat_sys_ethernet_error2);
			}

		}

	}

	/**
	 * Returns 1 for a connected Wi-Fi network and 9 for a connected Ethernet network, matching
	 * TYPE_WIFI and TYPE_ETHERNET. It returns -1 for anything else: another connected type such as
	 * mobile, no connected network, or no connectivity service. For example, a connected mobile
	 * network gives -1 with no log line.
	 */
	public int getNetworkType() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {
			NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isConnected()) {
				int nType = activeNetInfo.getType();
				if (nType == ConnectivityManager.TYPE_WIFI) {
					return 1;
				} else if (nType == ConnectivityManager.TYPE_ETHERNET) {
					return 9;
				}
			} else {
				// Logged only when no network is connected, not when a connected network has
				// another type.
				System.out.println("网络错误");
			}
		}

		return -1;
	}

	/**
	 * 
	 * 广播挂载监听SDcard
	 */
	public class SDCARDBroadcast extends BroadcastReceiver {
		public SDCARDBroadcast() {
		}

		/**
		 * REMOVED and EJECT set the not_sdcard icon; UNMOUNTED and MOUNTED both set sdcard_in. Any
		 * exception, including one from a null action, is ignored and the icon is left unchanged.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String intentActio = intent.getAction();
				if (intentActio.equals(Intent.ACTION_MEDIA_REMOVED)) {//移除
					sdcardIcon.setBackgroundResource(R.drawable.not_sdcard);
				}

				if (intentActio.equals(Intent.ACTION_MEDIA_EJECT) && !intentActio.equals(Intent.ACTION_MEDIA_REMOVED)) {
					sdcardIcon.setBackgroundResource(R.drawable.not_sdcard);
				}

				if (intentActio.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
					sdcardIcon.setBackgroundResource(R.drawable.sdcard_in);

				}

				if (intentActio.equals(Intent.ACTION_MEDIA_MOUNTED)) {
					sdcardIcon.setBackgroundResource(R.drawable.sdcard_in);

				}
			} catch (Exception e) {

			}
		}
	}

	public interface Trigger {
		public void onTrigger();
	}

	public interface Callback {
		public void onHelpClick();
	}

	public interface StatusListener {
		public void onStatusChanged(int what);
	}
}
