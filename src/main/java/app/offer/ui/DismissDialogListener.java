/*
 * Click handler that dismisses the AlertDialog handed to its constructor whenever the bound view
 * is tapped, with no other effect.
 */
package app.offer.ui;

import android.app.AlertDialog;
import android.view.View;

import com.mireren.offertools.MainActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(MainActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
