/*
 * Drives a pinned header over the device category list: on each scroll it shows the header with
 * the selected category's name once that category has scrolled above the first visible row, and
 * hides it otherwise.
 */
package app.offer.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireren.offertools.MainActivity;

/**
 * 监听设备分类滚动
 */
public class ExpandableHeaderScrollListener implements AbsListView.OnScrollListener {

    public final MainActivity activity;
    public final RelativeLayout header;
    public final TextView title;

    public ExpandableHeaderScrollListener(MainActivity activity, RelativeLayout header, TextView title) {
        this.activity = activity;
        this.header = header;
        this.title = title;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: selectedGroup 2 with firstVisibleItem 3 shows the header titled with group 2's
        // name; firstVisibleItem 2, or no selection (-1), hides it.
        if (activity.categoryAdapter.selectedGroup > -1 && firstVisibleItem > activity.categoryAdapter.selectedGroup) {
            header.setVisibility(View.VISIBLE);
            title.setText(activity.categoryAdapter.getDevicesInfo(activity.categoryAdapter.selectedGroup).getName());
        } else
            header.setVisibility(View.GONE);
    }
}
