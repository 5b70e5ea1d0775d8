/*
 * Shows the saved construer entries as a popup when constructerEdit gains focus and is still
 * empty. The list is read again from PreferenceListStore under "construer" on every focus change.
 */
package app.offer.ui;

import android.view.View;

import com.mireren.offertools.MainActivity;

import java.util.ArrayList;

import app.excel.PreferenceListStore;

public class ConstruerFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ArrayList<String> builderList = PreferenceListStore.getInstance().loadList("construer");
        // No popup on focus loss, for a null or empty list, or once the field holds any text.
        if (builderList != null && builderList.size() != 0 && hasFocus && activity.constructerEdit.getText().length() == 0) {
            MainActivity.showPopupList(activity, builderList, activity.constructerEdit, "construer");
        }
    }

    public ConstruerFocusListener(MainActivity activity) {
        this.activity = activity;
    }
}
