/*
 * Click handler that hides the soft keyboard, using the window token of the given dialog's decor
 * view, so the keyboard tied to that dialog's window is closed.
 */
package app.offer.ui;

import android.app.AlertDialog;
import android.view.View;

import com.mireren.offertools.MainActivity;

public class HideKeyboardClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public HideKeyboardClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(dialog.getWindow().getDecorView().getWindowToken());
    }
}
