/*
 * On any touch, hides the soft keyboard through the dialog window's token, then reports whether
 * one of the eight customer-info fields holds focus. Two fields are held here; six are read from
 * the activity at touch time.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;

/**
 * 触摸隐藏键盘监听器
 * 在对话框区域触摸时隐藏键盘，若任一EditText持有焦点则消费该触摸事件
 */
public class TouchHideKeyboardListener implements android.view.View.OnTouchListener {
    public final MainActivity activity;

    public final android.app.AlertDialog dialog;

    public final android.widget.EditText titleField;
    public final android.widget.EditText projectField;

    public TouchHideKeyboardListener(MainActivity act, android.app.AlertDialog dlg,
                                     android.widget.EditText et1, android.widget.EditText et2) {
        activity = act;
        dialog = dlg;
        titleField = et1;
        projectField = et2;
    }

    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        // Hiding comes before the focus test, so it happens whether or not the event is consumed.
        activity.hideKeyboard(dialog.getWindow().getDecorView().getWindowToken());
        android.widget.EditText[] edits = new android.widget.EditText[8];
        edits[0] = titleField;
        edits[1] = activity.buyCompanyEdit;
        edits[2] = activity.buyContactEdit;
        edits[3] = activity.buyerTellEdit;
        edits[4] = activity.constructionCompanyEdit;
        edits[5] = activity.constructerEdit;
        edits[6] = activity.consTellEdit;
        edits[7] = projectField;

        boolean hasAnyFocus = false;
        for (int i = 0; i < 8; i++) {
            if (edits[i].hasFocus()) {
                hasAnyFocus = true;
                break;
            }
        }

        // true consumes the touch while a field has focus; false lets the view handle it.
        return hasAnyFocus;
    }
}
