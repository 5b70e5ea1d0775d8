/*
 * On click it first notifies headView.actionListener, then unregisters HeadView's broadcast
 * receivers from headView.context. The sdcard, battery and network receivers are unregistered in
 * that order. An exception from any call skips the calls after it and is only printed.
 */
package app.headview;

import android.view.View;

import com.mireren.commtools.HeadView;

public class ShutdownClickListener implements View.OnClickListener {

	public final HeadView headView;

	public ShutdownClickListener(HeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onClick(View v) {
		HeadView.Trigger pres = headView.actionListener;
		if (pres != null) {
			pres.onTrigger();
		}
		try {
			// 解绑 广播接受者
			if (headView.sdcardReceiver != null) {
				headView.context.unregisterReceiver(headView.sdcardReceiver);
				// Clearing the field makes a repeat click skip this receiver; Context would throw
				// if it were unregistered twice.
				headView.sdcardReceiver = null;
			}
			if (headView.batteryReceiver != null) {
				headView.context.unregisterReceiver(headView.batteryReceiver);
				headView.batteryReceiver = null;
			}

			if (headView.networkReceiver != null) {
				headView.context.unregisterReceiver(headView.networkReceiver);
				headView.networkReceiver = null;
			}

			if (headView.ethernetReceiver != null && headView.context != null) {
				headView.context.unregisterReceiver(headView.ethernetReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
