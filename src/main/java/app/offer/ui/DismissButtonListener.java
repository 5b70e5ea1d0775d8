/*
 * Dialog button handler that only dismisses the dialog; the constructor ignores its activity
 * argument.
 */
package app.offer.ui;

import android.content.DialogInterface;

import com.mireren.offertools.MainActivity;

public class DismissButtonListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public DismissButtonListener(MainActivity activity) {

    }
}
