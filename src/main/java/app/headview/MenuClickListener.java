package app.headview;

import android.view.View;

import com.mireren.commtools.HeadView;
import com.mireren.offertools.MainActivity;

public class MenuClickListener implements View.OnClickListener {

	public final HeadView headView;

	public MenuClickListener(HeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onClick(View view) {
		// A null callback is ignored; a non-null one must be a MainActivity.ActionCallback.
		HeadView.Callback callback = headView.callback;
		if (callback != null) {
			((MainActivity.ActionCallback) callback).onAction();
		}
	}
}
