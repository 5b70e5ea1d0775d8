/*
 * Switches a preview between two panels: toggleView on one side, toggleLayout and toggleList on
 * the other. Each click flips all three visibilities.
 */
package app.offer.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mireren.offertools.MainActivity;

public class ToggleViewClickListener implements View.OnClickListener {
    public final View toggleView;
    public final LinearLayout toggleLayout;
    public final ListView toggleList;

    public ToggleViewClickListener(MainActivity activity, View toggle, LinearLayout layout, ListView list) {
        this.toggleView = toggle;
        this.toggleLayout = layout;
        this.toggleList = list;
    }

    @Override
    public void onClick(View v) {
        // When toggleView is gone it is shown and the other two are hidden; otherwise the reverse.
        // After any click, toggleView is visible exactly when the other two are gone.
        if (toggleView.getVisibility() == View.GONE) {
            toggleView.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.GONE);
            toggleList.setVisibility(View.GONE);
        } else {
            toggleView.setVisibility(View.GONE);
            toggleLayout.setVisibility(View.VISIBLE);
            toggleList.setVisibility(View.VISIBLE);
        }
    }
}
