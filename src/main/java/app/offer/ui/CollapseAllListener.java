/*
 * Handles a click that resets the category list: it hides the given layout, clears the category
 * adapter's group and child selection, and collapses each expanded group of the list view.
 */
package app.offer.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.mireren.offertools.MainActivity;

public class CollapseAllListener implements View.OnClickListener {
    public final MainActivity activity;
    public final RelativeLayout layout;
    public final ExpandableListView listView;

    public CollapseAllListener(MainActivity activity, RelativeLayout layout, ExpandableListView listView) {
        this.activity = activity;
        this.layout = layout;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
        activity.categoryAdapter.setSelected(-1, -1);
        int categoryCount = activity.categoryAdapter.getGroupCount();
        // Walks group indices from the adapter's group count down to zero, collapsing only the
        // groups the list reports as expanded.
        for (int i = categoryCount; i >= 0; i--) {
            if (listView.isGroupExpanded(i)) {
                listView.collapseGroup(i);
            }
        }
    }
}
