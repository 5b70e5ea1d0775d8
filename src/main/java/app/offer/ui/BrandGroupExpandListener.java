/*
 * On expansion, makes the group the adapter's selection with no child and collapses each other
 * expanded group.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;

/**
 * 品牌列表组展开监听器
 * 展开组时自动折叠其他已展开的组
 */
public class BrandGroupExpandListener implements android.widget.ExpandableListView.OnGroupExpandListener {
    public final MainActivity activity;
    public final android.widget.ExpandableListView listView;

    public BrandGroupExpandListener(MainActivity act, android.widget.ExpandableListView lv) {
        activity = act;
        listView = lv;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        activity.brandAdapter.selGroup = groupPosition;
        activity.brandAdapter.selChild = -1;
        activity.brandAdapter.notifyDataSetChanged();

        int count = activity.brandAdapter.getGroupCount();

        // Walks indices from getGroupCount() down to 0, skipping the group just expanded.
        for (int k = count; k >= 0; k--) {
            if (k != groupPosition && listView.isGroupExpanded(k)) {
                listView.collapseGroup(k);
            }
        }
    }
}
