/*
 * Keeps an integer field to six characters and mirrors its value into a tens and a units picker.
 * onTextChanged removes the character at start once the text passes six characters; that setText
 * reruns the watcher on the shortened text, and afterTextChanged then sets the pickers.
 */
package app.offer.ui;

import com.mireren.offertools.MNumberPicker;
import com.mireren.offertools.MainActivity;

/**
 * 数字输入框文本监听器
 * 输入后同步到十位和个位选择器
 * 限制最大输入长度为6位
 */
public class NumberInputWatcher implements android.text.TextWatcher {
    public final android.widget.EditText textField;

    public final MNumberPicker tensPicker;
    public final MNumberPicker unitsPicker;

    public NumberInputWatcher(MainActivity act, android.widget.EditText et,
                              MNumberPicker p1, MNumberPicker p2) {
        textField = et;
        tensPicker = p1;
        unitsPicker = p2;
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
        String text = s.toString();

        // Empty text resets both pickers to 0.
        if (text.equals("")) {
            tensPicker.setValue(0);
            unitsPicker.setValue(0);
            return;
        }

        int numValue = Integer.parseInt(text);

        // 99 and above clamp to 9 and 9, e.g. 150; 47 gives tens 4 and units 47 - 40 = 7; 5 gives
        // 0 and 5.
        if (numValue >= 99) {
            unitsPicker.setValue(9);
            tensPicker.setValue(9);
        } else if (numValue >= 10) {
            tensPicker.setValue(numValue / 10);
            unitsPicker.setValue(numValue - (numValue / 10) * 10);
        } else {
            tensPicker.setValue(0);
            unitsPicker.setValue(numValue);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = s.toString();

        // Typing 7 at index 2 of "123456" gives "1273456"; deleting index 2 restores "123456" with
        // the cursor at 2.
        if (input.length() > 6) {
            textField.setText(input.substring(0, start) + input.substring(start + 1));
            textField.setSelection(start);
        }
    }
}
