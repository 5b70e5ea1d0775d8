/*
 * Toggles which group the brand adapter highlights: clicking the selected group clears group and
 * child to -1, any other group becomes selected with no child.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;

/**
 * 品牌列表组点击监听器
 * 点击时切换组的选中状态：已选中则取消选择，未选中则选中该组
 */
public class BrandGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {
    public final MainActivity activity;

    public BrandGroupClickListener(MainActivity act) {
        activity = act;
    }

    @Override
    public boolean onGroupClick(android.widget.ExpandableListView parent, android.view.View v,
                                int groupPosition, long id) {
        if (activity.brandAdapter.selGroup == groupPosition) {
            activity.brandAdapter.setSelection(-1, -1);
            // Returning false leaves the click unconsumed, so the list still expands or collapses
            // the group.
            return false;
        }

        activity.brandAdapter.selGroup = groupPosition;
        activity.brandAdapter.selChild = -1;
        activity.brandAdapter.notifyDataSetChanged();
        return false;
    }
}
