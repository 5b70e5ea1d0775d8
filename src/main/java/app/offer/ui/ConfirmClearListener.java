/*
 * On click, rebuilds the activity's material list using the checkbox state and closes the owning
 * dialog, asking for confirmation first only when materials already exist.
 */
package app.offer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

public class ConfirmClearListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final CheckBox checkBox;

    public ConfirmClearListener(MainActivity activity, AlertDialog dialog, CheckBox checkBox) {
        this.activity = activity;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // An empty material list has nothing to lose, so the rebuild runs at once with no prompt.
        if (activity.materials.size() > 0) {
            activity.showConfirmDialog(activity.getString(R.string.clear_all_tip), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Inside this callback "dialog" names the confirmation prompt, so the owning
                    // dialog is reached through ConfirmClearListener.this; both are closed before
                    // the rebuild runs.
                    ConfirmClearListener.this.dialog.dismiss();
                    dialog.dismiss();
                    MainActivity.rebuildMaterialList(activity, checkBox.isChecked());
                }
            }, null);
        } else {
            MainActivity.rebuildMaterialList(activity, checkBox.isChecked());
            dialog.dismiss();
        }
    }
}
