/*
 * When a group above the selected category group collapses, the rows below it shift up, so the
 * list is scrolled back toward the selected group.
 */
package app.offer.ui;

import android.widget.ExpandableListView;

import com.mireren.offertools.MainActivity;

public class GroupCollapseScrollListener implements ExpandableListView.OnGroupCollapseListener {
    public final MainActivity activity;
    public final ExpandableListView listView;

    public GroupCollapseScrollListener(MainActivity activity, ExpandableListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        int selected = activity.categoryAdapter.selectedGroup;
        if (selected > -1 && selected > groupPosition) {
            // Posted so the scroll runs after the list has laid out the collapse; selectedGroup is
            // read again at that moment, not at collapse time.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.smoothScrollToPosition(activity.categoryAdapter.selectedGroup);
                }
            });
        }
    }
}
