/*
 * Resets the brand list from a button tap: it hides the pinned header, clears the brand adapter's
 * selection, then walks group positions downward to 0 and collapses the expanded ones.
 */
package app.offer.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.mireren.offertools.MainActivity;

public class CollapseAllClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final RelativeLayout header;
    public final ExpandableListView listView;

    public CollapseAllClickListener(MainActivity activity, RelativeLayout header, ExpandableListView listView) {
        this.activity = activity;
        this.header = header;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        header.setVisibility(View.GONE);
        // Passing -1 for both indices leaves no selected group, so the scroll listener's selGroup
        // > -1 check keeps the header hidden afterwards.
        activity.brandAdapter.setSelection(-1, -1);
        for (int k = activity.brandAdapter.getGroupCount(); k >= 0; k--) {
            if (listView.isGroupExpanded(k)) {
                listView.collapseGroup(k);
            }
        }
    }
}
