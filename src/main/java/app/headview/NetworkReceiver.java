/*
 * Updates HeadView's network icons from three broadcasts: connectivity changes, Wi-Fi signal
 * changes and an update-count action. For connectivity it compares headView.getNetworkType() with
 * -1 (error icons), 9 (ConnectivityManager's ethernet type) and 1 (its Wi-Fi type).
 * headView.ethernetEnabled switches between a single icon (netIcon) and a two-port layout (netIcon
 * plus netIcon2). The update count is handed to headView.statusListener.
 */
package app.headview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

import com.mireren.commtools.HeadView;
import com.mireren.commtools.R;

public class NetworkReceiver extends BroadcastReceiver {

	public final HeadView headView;

	public NetworkReceiver(HeadView headView) {
		this.headView = headView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		// Each action is tested on its own against the same intent, so one broadcast runs at most
		// one of the three blocks.
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			int networkType = headView.getNetworkType();
			if (networkType == -1) {
				if (headView.ethernetEnabled) {
					// Below API 24 the second port icon is made visible here; on newer versions
					// this branch leaves its visibility alone.
					if (Build.VERSION.SDK_INT < 24) {
						headView.netIcon2.setVisibility(View.VISIBLE);
					}
					headView.netIcon2.setBackgroundResource(R.drawable.stat_sys_ethernet_error2);
					headView.netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_error1);

				} else {
					headView.netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_error);
				}
			} else if (networkType == 9) {
				// With two ports the per-port icons are set further down, and only inside the
				// settings package.
				if (!headView.ethernetEnabled) {
					headView.netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_established);
				}

			} else if (networkType == 1) {
				headView.netIcon.setBackgroundResource(R.drawable.wifi);
				if (headView.ethernetEnabled) {
					// Wi-Fi uses netIcon alone, so the second port icon is hidden.
					headView.netIcon2.setVisibility(View.GONE);

				}
			}
			// Only the com.mireren.sys.setting package sends the DHCP broadcast and shows per-port
			// state.
			if ("com.mireren.sys.setting".equals(context.getPackageName())) {
				headView.context.sendBroadcast(new Intent("com.mireren.dhcp.statue"));
				if (headView.ethernetEnabled) {
					// The type is read again rather than reusing networkType. Each port shows the
					// established drawable only when its property is exactly "1"; any other value,
					// including an empty one, shows the error drawable.
					if (headView.getNetworkType() == 9) {
						String eth0 = HeadView.getSystemProperty("wlt.ethernet.p0");
						String eth1 = HeadView.getSystemProperty("wlt.ethernet.p1");
						if ("1".equals(eth0)) {
							headView.netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_established1);
						} else {
							headView.netIcon.setBackgroundResource(R.drawable.stat_sys_ethernet_error1);
						}
						if ("1".equals(eth1)) {
							headView.netIcon2.setBackgroundResource(R.drawable.stat_sys_ethernet_established2);
						} else {
							headView.netIcon2.setBackgroundResource(R.drawable.stat_sys_ethernet_error2);
						}
					}

				}

			}
		}
		if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {

			if (headView.getNetworkType() == 1) {
				// Connection info is refreshed into headView.wifiInfo before its RSSI is read.
				headView.wifiInfo = headView.wifiManager.getConnectionInfo();
				int level = headView.wifiInfo.getRssi();
				// RSSI in dBm falls into four bands: above -50, -70 < x <= -50, -90 < x <= -70 and
				// -90 or below. For example -65 selects wifi3.
				if (level > -50) {
					headView.netIcon.setBackgroundResource(R.drawable.wifi);

				} else if (level > -70 && level <= -50) {
					headView.netIcon.setBackgroundResource(R.drawable.wifi3);
				} else if (level <= -70 && level > -90) {
					headView.netIcon.setBackgroundResource(R.drawable.wifi2);
				} else if (level <= -90) {
					headView.netIcon.setBackgroundResource(R.drawable.wifi1);
				}
			}
		}

		//升级信息
		if (intent.getAction().equals("com.mireren.new.update.date.infor")) {
			HeadView.StatusListener statusListener = headView.statusListener;
			if (statusListener != null) {
				// A broadcast without the _count extra passes 0.
				statusListener.onStatusChanged(intent.getIntExtra("_count", 0));
			}
		}
	}
}
