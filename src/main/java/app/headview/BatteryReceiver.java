/*
 * Turns battery broadcast extras into a percentage and uses it to pick the HeadView battery icon.
 * onReceive stores the percentage in headView.networkType. The status extra then picks the icon
 * set: charging picks one of seven charging drawables and restarts their animation, discharging or
 * not-charging picks one of eight static level drawables, and full always shows the 100 drawable.
 * Any other status leaves the icon as it was.
 */
package app.headview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;

import com.mireren.commtools.HeadView;
import com.mireren.commtools.R;

public class BatteryReceiver extends BroadcastReceiver {

	/**
	 * The view whose batteryIcon and networkType fields this receiver writes; it is fixed at
	 * construction.
	 */
	public final HeadView headView;

	public BatteryReceiver(HeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// All three extras default to -1, so a broadcast without level or scale fails the check
		// below and the previous percentage is kept.
		int level = intent.getIntExtra("level", -1);
		int scale = intent.getIntExtra("scale", -1);
		int status = intent.getIntExtra("status", -1);

		if (level >= 0 && scale > 0) {
			// Integer percentage, rounded down; for example level 37 on scale 50 gives 3700 / 50 =
			// 74. Multiplying before dividing keeps small scales from truncating to 0.
			headView.networkType = (level * 100) / scale;
		}
		switch (status) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
			// The charging ranges cover 0 to 100 without gaps; 74, for example, falls in 68..84
			// and selects power5.
			if (headView.networkType >= 0 && headView.networkType <= 6) {
				headView.batteryIcon.setBackgroundResource(R.drawable.power);
			} else if (headView.networkType >= 7 && headView.networkType <= 15) {
				headView.batteryIcon.setBackgroundResource(R.drawable.power1);
			} else if (headView.networkType >= 16 && headView.networkType <= 33) {
				headView.batteryIcon.setBackgroundResource(R.drawable.power2);
			} else if (headView.networkType >= 34 && headView.networkType <= 50) {
				headView.batteryIcon.setBackgroundResource(R.drawable.power3);
			} else if (headView.networkType >= 51 && headView.networkType <= 67) {
				headView.batteryIcon.setBackgroundResource(R.drawable.power4);
			} else if (headView.networkType >= 68 && headView.networkType <= 84) {
				headView.batteryIcon.setBackgroundResource(R.drawable.power5);
			} else if (headView.networkType >= 85 && headView.networkType <= 100) {
				headView.batteryIcon.setBackgroundResource(R.drawable.power6);
			}
			// restart the charging animation, whatever background is set
			AnimationDrawable drawable = null;
			try {
				// If the background is null or not an AnimationDrawable, the cast or stop call
				// throws and the catch returns quietly. Stop comes first because start has no
				// effect on an animation that is already running.
				drawable = (AnimationDrawable) headView.batteryIcon.getBackground();
				drawable.stop();
				drawable.start();
			} catch (Exception e) {
				return;
			}
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			// Lower bounds are exclusive from here on, so 15 shows battery_0 and 16 shows
			// battery_15; only exactly 100 gets the full icon.
			if (headView.networkType >= 0 && headView.networkType <= 15) {
				headView.batteryIcon.setBackgroundResource(R.drawable.stat_sys_battery_0);
			} else if (headView.networkType > 15 && headView.networkType <= 28) {
				headView.batteryIcon.setBackgroundResource(R.drawable.stat_sys_battery_15);
			} else if (headView.networkType > 28 && headView.networkType <= 43) {
				headView.batteryIcon.setBackgroundResource(R.drawable.stat_sys_battery_28);
			} else if (headView.networkType > 43 && headView.networkType <= 57) {
				headView.batteryIcon.setBackgroundResource(R.drawable.stat_sys_battery_43);
			} else if (headView.networkType > 57 && headView.networkType <= 71) {
				headView.batteryIcon.setBackgroundResource(R.drawable.stat_sys_battery_57);
			} else if (headView.networkType > 71 && headView.networkType <= 85) {
				headView.batteryIcon.setBackgroundResource(R.drawable.stat_sys_battery_71);
			} else if (headView.networkType > 85 && headView.networkType < 100) {
				headView.batteryIcon.setBackgroundResource(R.drawable.stat_sys_battery_85);
			} else if (headView.networkType == 100) {
				headView.batteryIcon.setBackgroundResource(R.drawable.stat_sys_battery_100);
			} else {
				// A stored value outside 0..100 leaves the icon unchanged.
				return;
			}
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			// Shown whatever percentage is stored.
			headView.batteryIcon.setBackgroundResource(R.drawable.stat_sys_battery_100);
			break;
		}

	}
}
