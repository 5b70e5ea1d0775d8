/*
 * Guards an amount field as it is edited and mirrors its integer part into three digit pickers.
 * onTextChanged undoes an edit that breaks the format by deleting the character at start and
 * writing the text back; that setText call runs this watcher again on the corrected text.
 * afterTextChanged then cuts the text at the dot and hands the integer part to
 * MainActivity.setPickerDigitsStatic with the hundreds, tens and units pickers.
 */
package app.offer.ui;

import com.mireren.offertools.MNumberPicker;
import com.mireren.offertools.MainActivity;

/**
 * 金额输入框文本监听器
 * 输入时限制最多一个小数点、最多两位小数以及总长度
 * 输入完成后将整数部分同步到百/十/个三位选择器
 */
public class AmountTextWatcher implements android.text.TextWatcher {
    public final MainActivity activity;

    public final android.widget.EditText textField;
    public final MNumberPicker hundredsPicker;
    public final MNumberPicker tensPicker;
    public final MNumberPicker unitsPicker;

    public AmountTextWatcher(MainActivity act, android.widget.EditText et, MNumberPicker p1,
                             MNumberPicker p2, MNumberPicker p3) {
        activity = act;
        textField = et;
        hundredsPicker = p1;
        tensPicker = p2;
        unitsPicker = p3;
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
        String text = s.toString();

        // An emptied field leaves the pickers as they were.
        if (text.equals("")) {
            return;
        }

        // E.g. "123.45" becomes "123"; a leading dot leaves an empty string, which the next check
        // skips.
        if (text.contains(".")) {
            text = text.substring(0, s.toString().indexOf("."));
        }

        if (text.length() > 0) {
            MainActivity.setPickerDigitsStatic(activity, text, hundredsPicker, tensPicker, unitsPicker);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = s.toString();

        if (input.contains(".")) {
            // A second dot was just typed; deleting the character at start takes it out again and
            // keeps the cursor in place.
            if (input.indexOf(".") != input.lastIndexOf(".")) {
                int pos = start;
                input = new StringBuilder().append(input.substring(0, pos)).append(input.substring(pos + 1)).toString();
                textField.setText(input);
                textField.setSelection(pos);
                return;
            }

            // More than two decimals: with the dot at index 2, "12.345" gives 6 - 2 = 4 > 3.
            if (input.length() - input.indexOf(".") > 3) {
                int pos = start;

                // Typing 9 at index 3 of "12.34" gives "12.934"; start 3 lies after the dot and
                // before the last index, so that character goes. Typed at the end (start 5 of
                // "12.345") the test fails and the last character is cut instead.
                if (pos < input.length() - 1 && pos > input.indexOf(".")) {
                    input = new StringBuilder().append(input.substring(0, pos)).append(input.substring(pos + 1)).toString();
                    textField.setText(input);
                    textField.setSelection(pos);
                    return;
                }

                textField.setText(input.substring(0, input.length() - 1));
                textField.setSelection(pos);
            }

            // input is not reassigned by the truncation above, so this length test sees the text
            // as it was typed.
            if (input.length() <= 8) {
                return;
            }

            // With a dot, a ninth character is undone at start, e.g. a digit typed before the dot
            // of "12345.67".
            int pos = start;
            input = new StringBuilder().append(input.substring(0, pos)).append(input.substring(pos + 1)).toString();
            textField.setText(input);
            textField.setSelection(pos);
            return;
        }

        // Without a dot a sixth typed character is removed at start. Deleting the dot types
        // nothing, so the digits it joins are all kept.
        if (input.length() > 5 && count > 0) {
            int pos = start;
            input = new StringBuilder().append(input.substring(0, pos)).append(input.substring(pos + 1)).toString();
            textField.setText(input);
            textField.setSelection(pos);
        }
    }
}
