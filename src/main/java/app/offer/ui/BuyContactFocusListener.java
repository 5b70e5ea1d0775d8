/*
 * Shows the saved buy-contact entries as a popup when the buy-contact field gains focus and is
 * still empty. The list is read again from PreferenceListStore under "buyContact" on every focus
 * change.
 */
package app.offer.ui;

import android.view.View;

import com.mireren.offertools.MainActivity;

import java.util.ArrayList;

import app.excel.PreferenceListStore;

public class BuyContactFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ArrayList<String> buyContactList = PreferenceListStore.getInstance().loadList("buyContact");
        // No popup on focus loss, for a null or empty list, or once the field holds any text.
        if (buyContactList != null && buyContactList.size() != 0 && hasFocus && activity.buyContactEdit.getText().length() == 0) {
            MainActivity.showPopupList(activity, buyContactList, activity.buyContactEdit, "buyContact");
        }
    }

    public BuyContactFocusListener(MainActivity activity) {
        this.activity = activity;
    }
}
