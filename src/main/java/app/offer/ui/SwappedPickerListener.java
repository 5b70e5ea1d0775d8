/*
 * On a picker change, writes the new value times ten plus picker's value into the field, replacing
 * all its text.
 */
package app.offer.ui;

import com.mireren.offertools.MNumberPicker;
import com.mireren.offertools.MainActivity;

/**
 * 交换位置选择器值变化监听器
 * 与PairedPickerListener相反：picker.getValue() + newVal * 10
 */
public class SwappedPickerListener implements android.widget.NumberPicker.OnValueChangeListener {
    public final android.widget.EditText textField;

    public final MNumberPicker picker;

    public SwappedPickerListener(MainActivity act, android.widget.EditText tf,
                                 MNumberPicker p1) {
        textField = tf;
        picker = p1;
    }

    @Override
    public void onValueChange(android.widget.NumberPicker picker1, int oldVal, int newVal) {
        // New value 2 and picker 4 give "24"; a new value of 0 leaves one digit, e.g. "4".
        textField.setText(new StringBuilder().append(picker.getValue() + newVal * 10).toString());
    }
}
