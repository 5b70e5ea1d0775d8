/*
 * Opens an external settings app after confirmation: a click shows a confirm dialog with the
 * open_settings text, and the dialog's listener launches that package if it is installed.
 */
package app.offer.ui;

import com.mireren.offertools.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.mireren.offertools.MainActivity;

public class SettingsLaunchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingsLaunchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showConfirmDialogStatic(activity, activity.getString(R.string.open_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When the package is not installed nothing happens; otherwise its launch
                        // intent gets an int extra num of 7 before the activity starts it.
                        if (MainActivity.isPackageInstalled(activity, "com.mireren.sys.setting")) {
                            Intent localIntent = activity.getPackageManager().getLaunchIntentForPackage("com.mireren.sys.setting");
                            localIntent.putExtra("num", 7);
                            activity.startActivity(localIntent);
                        }
                    }
                }, null);
    }

}
