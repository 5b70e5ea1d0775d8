/*
 * After the user confirms, launches a separate installed app through the package manager's launch
 * intent, closing the dialog first; if that package is not installed, a short toast is shown and
 * the dialog stays open.
 */
package app.offer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

public class OpenVideoToolsListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public OpenVideoToolsListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showConfirmDialogStatic(activity, activity.getString(R.string.open_video_tools_tips),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Installation is checked before the launch intent is requested, so
                        // startActivity is reached only for an installed package.
                        if (MainActivity.isPackageInstalled(activity, "com.mireren.videocomputingtools")) {
                            // This "dialog" is the owning field; the callback parameter is named
                            // dialogInterface so it does not hide it.
                            dialog.dismiss();
                            Intent intent = activity.getPackageManager()
                                    .getLaunchIntentForPackage("com.mireren.videocomputingtools");
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, "app not find!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
    }
}
