/*
 * Button handler that dismisses the AlertDialog given to its constructor; the activity argument is
 * ignored.
 */
package app.offer.ui;

import android.view.View;

import com.mireren.offertools.MainActivity;

/**
 * 对话框关闭按钮点击监听器
 * 点击时关闭绑定的AlertDialog
 */
public class CloseDialogListener implements android.view.View.OnClickListener {
    public final android.app.AlertDialog dialog;

    public CloseDialogListener(MainActivity activity, android.app.AlertDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
