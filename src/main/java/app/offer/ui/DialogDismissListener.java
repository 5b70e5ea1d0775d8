/*
 * Closes the given AlertDialog when the view it is attached to is clicked; the activity argument
 * is not stored.
 */
package app.offer.ui;

import android.app.AlertDialog;
import android.view.View;

import com.mireren.offertools.MainActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public DialogDismissListener(MainActivity activity,AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
