/*
 * Shows the saved buyer-tell entries as a popup when the buyerTell field gains focus and is still
 * empty. The list is read again from PreferenceListStore under "buyerTell" on every focus change.
 */
package app.offer.ui;

import android.view.View;

import com.mireren.offertools.MainActivity;

import java.util.ArrayList;

import app.excel.PreferenceListStore;

public class BuyerTellFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ArrayList<String> buyerTellList = PreferenceListStore.getInstance().loadList("buyerTell");
        // No popup on focus loss, for a null or empty list, or once the field holds any text.
        if (buyerTellList != null && buyerTellList.size() != 0 && hasFocus && activity.buyerTellEdit.getText().length() == 0) {
            MainActivity.showPopupList(activity, buyerTellList, activity.buyerTellEdit, "buyerTell");
        }
    }

    public BuyerTellFocusListener(MainActivity activity) {
        this.activity = activity;
    }
}
