/*
 * When the units picker changes, writes hundreds, tens and the new units value back as one
 * integer, followed by the current text's decimal part if it has one.
 */
package app.offer.ui;

import com.mireren.offertools.MNumberPicker;
import com.mireren.offertools.MainActivity;

/**
 * 个位选择器值变化监听器
 * 个位选择器变化时组合百/十/个位数值写入输入框，保留原有小数部分
 */
public class UnitsPickerListener implements android.widget.NumberPicker.OnValueChangeListener {
    public final MNumberPicker hundredsPicker;
    public final MNumberPicker tensPicker;

    public final android.widget.EditText textField;

    public UnitsPickerListener(MainActivity act, MNumberPicker picker1,
                               MNumberPicker picker2,
                               android.widget.EditText tf) {
        hundredsPicker = picker1;
        tensPicker = picker2;
        textField = tf;
    }

    @Override
    public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
        // Hundreds 2, tens 0, new value 8 give 208; "15.3" in the field makes it "208.3". Without
        // a dot the integer alone is written.
        String amount = new StringBuilder().append(hundredsPicker.getValue() * 100 + newVal + tensPicker.getValue() * 10).toString();
        String currentText = textField.getText().toString();
        if (currentText.contains(".")) {
            amount = new StringBuilder().append(amount).append(currentText.substring(currentText.indexOf("."))).toString();
        }
        textField.setText(amount);
    }
}
