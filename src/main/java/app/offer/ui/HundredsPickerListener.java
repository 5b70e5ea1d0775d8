/*
 * When the hundreds picker moves, rebuilds the field's integer part from the new value and the
 * tens and units pickers, keeping any decimal part of the current text.
 */
package app.offer.ui;

import com.mireren.offertools.MNumberPicker;
import com.mireren.offertools.MainActivity;

/**
 * 百位选择器值变化监听器
 * 百位选择器变化时组合百/十/个位数值写入输入框，保留原有小数部分
 */
public class HundredsPickerListener implements android.widget.NumberPicker.OnValueChangeListener {
    public final MNumberPicker tensPicker;
    public final MNumberPicker unitsPicker;

    public final android.widget.EditText textField;

    public HundredsPickerListener(MainActivity act, MNumberPicker picker1,
                                  MNumberPicker picker2,
                                  android.widget.EditText tf) {
        tensPicker = picker1;
        unitsPicker = picker2;
        textField = tf;
    }

    @Override
    public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
        // Integer arithmetic drops leading zeros: new value 3 with tens 4 and units 5 gives "345",
        // and 0, 0, 7 gives "7". A current text of "12.50" makes it "345.50".
        String text = new StringBuilder().append(newVal * 100 + tensPicker.getValue() * 10 + unitsPicker.getValue()).toString();
        String currentText = textField.getText().toString();
        int dotIdx = currentText.indexOf(".");
        if (currentText.contains(".")) {
            text = new StringBuilder().append(text).append(currentText.substring(dotIdx)).toString();
        }
        textField.setText(text);
    }
}
