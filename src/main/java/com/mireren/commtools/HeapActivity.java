/*
 * Base activity that sets up the window in onCreate. On API 24 and above it sets a theme, asks for
 * storage and overlay permissions for every package except one, and selects pan mode for the soft
 * keyboard. On some devices it also keeps immersive system UI flags applied. It then runs a thread
 * that reads "ip rule show" and adds a main-table rule when an unreachable rule shows up before
 * any main lookup rule. Below API 24 it only hides the title and goes fullscreen.
 */
package com.mireren.commtools;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.headview.SystemUtils;

import java.io.IOException;

public class HeapActivity extends Activity {

	/**
	 * Written only from the rule-check thread's output callback, and reset when that thread
	 * starts.
	 */
	public boolean mainRuleFound = false;
	public static void applyImmersive(HeapActivity activity) {
		activity.applySystemUiFlags();
	}
	
    /**
     * Does nothing below API 24. Otherwise it applies the flags once and again on every system UI
     * visibility change, so bars that reappear are hidden again.
     */
    public void listenForSystemUiChange() {
    	if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
    		return;
		}
        applySystemUiFlags(); // initial application of flags
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                HeapActivity.applyImmersive(HeapActivity.this);
            }
        });
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
		
		setTheme(R.style.AppNoWhitTheme);
		if (!getPackageName().equals("com.mireren.otdr")) {
			// Request code 1. The package com.mireren.otdr skips this request.
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW}, 1);
		}

		// The window pans instead of resizing when the soft keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		if (Build.BRAND.startsWith("Wlt-K2-X7") || SystemUtils.getInstance().needsStatusBarOffset()) {
			listenForSystemUiChange();
		}

		// 检查路由规则，缺少主表规则时补上
		new Thread(){
			@Override
			public void run() {
				mainRuleFound = false;
				try {
					SystemUtils.getInstance().runShellCommandWithOutput("ip rule show", new SystemUtils.CommandOutputListener() {
						
						@Override
						public void onOutput(String res) {
							// Order matters: the rule is added only if a string with "from all
							// unreachable" arrives before any string with "from all lookup main".
							if (res.contains("from all lookup main")) {
								mainRuleFound = true;
								
							}else {
								if (res.contains("from all unreachable")) {
									if (!mainRuleFound) {
										try {
											// pref 1 puts this rule ahead of rules with higher
											// pref numbers.
											SystemUtils.getInstance().runShellCommand("ip rule add from all lookup main pref 1");
											
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					// The activity closes when the rule command cannot be run.
					finish();
				}
			}
		}.start();
		
		 }else{
				// Called before any content view is set, which requestWindowFeature requires.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);				
			}

	}

	/**
	 * The base flags give a stable, fullscreen, sticky-immersive layout. On K2 brands or offset
	 * devices the navigation bar is hidden too. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
	 * setStatusBarColor to take effect.
	 */
	public final void applySystemUiFlags() {
		final Window window = getWindow();
		int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		if (Build.BRAND.contains("K2") || SystemUtils.getInstance().needsStatusBarOffset()) {
			visibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
		}
		window.getDecorView().setSystemUiVisibility(visibility);
		// 设置状态栏为全透明
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}
}
