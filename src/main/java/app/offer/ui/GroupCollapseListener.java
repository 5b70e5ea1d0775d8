/*
 * Reacts to a group collapsing in the brand list: when the collapsed group lies above the selected
 * one, it hides the pinned header and scrolls back to the selected group.
 */
package app.offer.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.mireren.offertools.MainActivity;

public class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    public final MainActivity activity;
    public final RelativeLayout header;
    public final ExpandableListView listView;

    public GroupCollapseListener(MainActivity activity, RelativeLayout header, ExpandableListView listView) {
        this.activity = activity;
        this.header = header;
        this.listView = listView;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        //a group above the selected one was collapsed: hide the header
        if (activity.brandAdapter.selGroup > -1 && activity.brandAdapter.selGroup > groupPosition) {
            header.setVisibility(View.GONE);
            // Posting defers the scroll until the list has processed the collapse, so the scroll
            // works from the updated item positions.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    //scroll to the selected group
                    listView.smoothScrollToPosition(activity.brandAdapter.selGroup);
                }
            });
        }
    }
}
