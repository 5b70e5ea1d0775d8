/*
 * Shows the saved project names as a popup when the given name field gains focus and is still
 * empty. The field is passed in rather than read from the activity, and the list is read from
 * PreferenceListStore under "projectName" each time.
 */
package app.offer.ui;

import android.view.View;
import android.widget.EditText;

import com.mireren.offertools.MainActivity;

import java.util.ArrayList;

import app.excel.PreferenceListStore;

public class ProjectNameFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;
    public final EditText nameField;

    public ProjectNameFocusListener(MainActivity activity, EditText nameField) {
        this.activity = activity;
        this.nameField = nameField;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ArrayList<String> list = PreferenceListStore.getInstance().loadList("projectName");
        // No popup on focus loss, for a null or empty list, or once the field holds any text.
        if (list != null && list.size() != 0 && hasFocus && nameField.getText().length() == 0) {
            MainActivity.showPopupList(activity, list, nameField, "projectName");
        }
    }
}
