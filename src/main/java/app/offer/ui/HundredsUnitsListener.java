/*
 * Rebuilds the field's integer part whenever the listened picker changes, keeping the decimal part
 * of the current text if it has one.
 */
package app.offer.ui;

import com.mireren.offertools.MNumberPicker;
import com.mireren.offertools.MainActivity;

public class HundredsUnitsListener implements android.widget.NumberPicker.OnValueChangeListener {
    public final MNumberPicker hundredsPicker;
    public final MNumberPicker tensPicker;

    public final android.widget.EditText textField;

    public HundredsUnitsListener(MainActivity act, MNumberPicker picker1,
                                 MNumberPicker picker2,
                                 android.widget.EditText tf) {
        hundredsPicker = picker1;
        tensPicker = picker2;
        textField = tf;
    }

    @Override
    public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
        // The changed value is the tens digit and tensPicker's value the units digit: hundreds 1,
        // new value 2 and tensPicker 3 give "123"; with current text "9.75" the field becomes
        // "123.75".
        String amt = new StringBuilder().append(hundredsPicker.getValue() * 100 + newVal * 10 + tensPicker.getValue()).toString();
        String textfieldText = textField.getText().toString();
        int idx = textfieldText.indexOf(".");
        if (textfieldText.contains(".")) {
            amt = new StringBuilder().append(amt).append(textfieldText.substring(idx)).toString();
        }
        textField.setText(amt);
    }
}
