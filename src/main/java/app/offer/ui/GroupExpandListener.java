/*
 * Makes a group expansion exclusive: opening a category group collapses every other expanded group
 * and hides the given layout if it is showing.
 */
package app.offer.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.demin.DevicesInfo;

public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final MainActivity activity;
    public final ExpandableListView listView;
    public final RelativeLayout layout;

    public GroupExpandListener(MainActivity activity, ExpandableListView listView, RelativeLayout layout) {
        this.activity = activity;
        this.listView = listView;
        this.layout = layout;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        DevicesInfo info = activity.categoryAdapter.devices.get(groupPosition);
        int groupCount = activity.categoryAdapter.getGroupCount();
        // Checks each index below the adapter's group count and skips the group just expanded, so
        // only that one stays open.
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition && listView.isGroupExpanded(i))
                listView.collapseGroup(i);
        }
        // The layout is changed only when visible, so an expand with the layout already gone
        // leaves it alone.
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        }
    }
}
