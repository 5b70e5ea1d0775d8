/*
 * Shows the saved consTell entries as a popup when the consTell field gains focus and is still
 * empty. The list is read again from PreferenceListStore under "consTell" on every focus change.
 */
package app.offer.ui;

import android.view.View;

import com.mireren.offertools.MainActivity;

import java.util.ArrayList;

import app.excel.PreferenceListStore;

public class ConsTellFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ArrayList<String> consTellList = PreferenceListStore.getInstance().loadList("consTell");
        // No popup on focus loss, for a null or empty list, or once the field holds any text.
        if (consTellList != null && consTellList.size() != 0 && hasFocus && activity.consTellEdit.getText().length() == 0) {
            MainActivity.showPopupList(activity, consTellList, activity.consTellEdit, "consTell");
        }
    }

    public ConsTellFocusListener(MainActivity activity) {
        this.activity = activity;
    }
}
