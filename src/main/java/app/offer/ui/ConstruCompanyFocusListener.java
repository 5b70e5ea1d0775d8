/*
 * Shows the saved construction-company entries as a popup when constructionCompanyEdit gains focus
 * and is still empty. The list is read again from PreferenceListStore under "construCompany" on
 * every focus change.
 */
package app.offer.ui;

import android.view.View;

import com.mireren.offertools.MainActivity;

import java.util.ArrayList;

import app.excel.PreferenceListStore;

public class ConstruCompanyFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ArrayList<String> construCompanyList = PreferenceListStore.getInstance().loadList("construCompany");
        // No popup on focus loss, for a null or empty list, or once the field holds any text.
        if (construCompanyList != null && construCompanyList.size() != 0 && hasFocus && activity.constructionCompanyEdit.getText().length() == 0) {
            MainActivity.showPopupList(activity, construCompanyList, activity.constructionCompanyEdit, "construCompany");
        }
    }

    public ConstruCompanyFocusListener(MainActivity activity) {
        this.activity = activity;
    }
}
