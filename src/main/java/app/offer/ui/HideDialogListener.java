/*
 * Button handler that dismisses the AlertDialog passed in; the activity given to the constructor
 * is not kept.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;

/**
 * 对话框隐藏按钮点击监听器
 * 点击时调用 dialog.dismiss() 关闭弹窗
 */
public class HideDialogListener implements android.view.View.OnClickListener {
    public final android.app.AlertDialog dialog;

    public HideDialogListener(MainActivity act, android.app.AlertDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onClick(android.view.View v) {
        dialog.dismiss();
    }
}
