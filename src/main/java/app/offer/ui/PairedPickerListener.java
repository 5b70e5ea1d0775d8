/*
 * On a picker change, writes picker's value times ten plus the new value into the field, replacing
 * the whole text with no decimal kept.
 */
package app.offer.ui;

import com.mireren.offertools.MNumberPicker;
import com.mireren.offertools.MainActivity;

/**
 * 配对选择器值变化监听器
 * 个位选择器变化时：picker.getValue() * 10 + newVal
 */
public class PairedPickerListener implements android.widget.NumberPicker.OnValueChangeListener {
    public final android.widget.EditText textField;

    public final MNumberPicker picker;

    public PairedPickerListener(MainActivity act, android.widget.EditText tf,
                                MNumberPicker p1) {
        textField = tf;
        picker = p1;
    }

    @Override
    public void onValueChange(android.widget.NumberPicker picker1, int oldVal, int newVal) {
        // Picker 4 and new value 2 give "42"; picker 0 leaves one digit, e.g. "2".
        textField.setText(new StringBuilder().append(picker.getValue() * 10 + newVal).toString());
    }
}
