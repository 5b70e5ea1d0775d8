/*
 * Click handler that dismisses the dialog passed to its constructor. The activity argument is
 * accepted but not stored.
 */
package app.offer.ui;

import android.app.AlertDialog;
import android.view.View;

import com.mireren.offertools.MainActivity;

public class CloseDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
    
    public CloseDialogClickListener(MainActivity activity, AlertDialog dialog) {
    	this.dialog = dialog;
    }
}
