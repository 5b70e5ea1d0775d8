/*
 * Passes a click on any view it is attached to through to headView.exitButton's own click listener
 * via callOnClick.
 */
package app.headview;

import android.view.View;

import com.mireren.commtools.HeadView;

public class ButtonClickRelay implements View.OnClickListener {

	public final HeadView headView;

	public ButtonClickRelay(HeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onClick(View view) {
		headView.exitButton.callOnClick();
	}
}
