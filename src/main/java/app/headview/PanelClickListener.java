/*
 * Forwards any click on its view to onHelpClick of headView.callback, reading the field at click
 * time so a callback set later still applies.
 */
package app.headview;

import android.view.View;

import com.mireren.commtools.HeadView;

public class PanelClickListener implements View.OnClickListener {

	public final HeadView headView;

	public PanelClickListener(HeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onClick(View view) {
		// A null callback is ignored.
		HeadView.Callback callback = headView.callback;
		if (callback != null) {
			callback.onHelpClick();
		}
	}
}
