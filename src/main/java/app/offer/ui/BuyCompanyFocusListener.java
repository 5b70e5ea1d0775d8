/*
 * Shows the saved buy-company entries as a popup when the buy-company field gains focus and is
 * still empty. The list is read again from PreferenceListStore under "buyCompany" on every focus
 * change.
 */
package app.offer.ui;

import android.view.View;

import com.mireren.offertools.MainActivity;

import java.util.ArrayList;

import app.excel.PreferenceListStore;

public class BuyCompanyFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ArrayList<String> buyCompanyList = PreferenceListStore.getInstance().loadList("buyCompany");
        // No popup on focus loss, for a null or empty list, or once the field holds any text.
        if (buyCompanyList != null && buyCompanyList.size() != 0 && hasFocus && activity.buyCompanyEdit.getText().length() == 0) {
            MainActivity.showPopupList(activity, buyCompanyList, activity.buyCompanyEdit, "buyCompany");
        }
    }

    public BuyCompanyFocusListener(MainActivity activity) {
        this.activity = activity;
    }
}
