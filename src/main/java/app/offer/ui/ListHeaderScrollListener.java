/*
 * Keeps a pinned header in step with the brand list's scroll position, using the brand adapter's
 * selGroup as the group to pin.
 */
package app.offer.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireren.offertools.MainActivity;

public class ListHeaderScrollListener implements AbsListView.OnScrollListener {

    public final MainActivity activity;
    public final RelativeLayout header;
    public final TextView title;

    public ListHeaderScrollListener(MainActivity activity,RelativeLayout header,TextView title) {
        this.activity = activity;
        this.header = header;
        this.title = title;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header appears only after the selected group's row has scrolled past the top; e.g.
        // selGroup 0 shows it from firstVisibleItem 1 on, while selGroup -1 keeps it hidden.
        if (activity.brandAdapter.selGroup > -1 && firstVisibleItem > activity.brandAdapter.selGroup) {
            header.setVisibility(View.VISIBLE);
            title.setText(activity.brandAdapter.getGroup(activity.brandAdapter.selGroup).getName());
        } else
            header.setVisibility(View.GONE);
    }
}
