package app.offer.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.mireren.offertools.MainActivity;

/**
 * Dialog button that launches the "com.mireren.sys.setting" package with extra "num" set to 6. It does
 * this only when that package is installed.
 */
public class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (MainActivity.isPackageInstalled(activity, "com.mireren.sys.setting")) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.mireren.sys.setting");
            intent.putExtra("num", 6);
            activity.startActivity(intent);
        }
    }
}
