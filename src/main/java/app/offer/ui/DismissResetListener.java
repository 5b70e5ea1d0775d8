/*
 * Whenever the dialog closes, by any path, sets the activity's device, child and spec selection
 * indices and confirm_state to -1 and clears dialogOpen, so the next dialog starts with nothing
 * selected.
 */
package app.offer.ui;

import android.content.DialogInterface;

import com.mireren.offertools.MainActivity;

public class DismissResetListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public DismissResetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.selectedDeviceIndex = -1;
        activity.selectedChildIndex = -1;
        activity.selectedSpecIndex = -1;
        activity.confirm_state = -1;
        activity.dialogOpen = false;
    }
}
