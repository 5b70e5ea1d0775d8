/*
 * Shows a list of strings with one optionally highlighted row and an action text on each row.
 * Tapping the action asks for confirmation and passes the row position to
 * RemoveItemConfirmListener, reaching the activity through callback, which must be a ListContext.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.offer.ui.ListContext;
import app.offer.ui.RemoveItemConfirmListener;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;
import com.mireren.offertools.global.MApplication;

import java.util.ArrayList;
import java.util.List;

import app.util.ResourceUtils;

public class SimpleListAdapter extends BaseAdapter {
    public List<String> items = new ArrayList<>();
    /**
     * -1 means no row is highlighted.
     */
    public int selectedIndex = -1;
    /**
     * Must be a ListContext before an action is tapped, or the cast in the click handler fails.
     */
    public ActionListener callback;

    public interface ActionListener {

    }

    public SimpleListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder {
        public TextView titleView;
        public TextView actionView;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(MApplication.appContext).inflate(R.layout.item_history, viewGroup, false);
            holder.titleView = view.findViewById(R.id.tvTitle);
            holder.actionView = view.findViewById(R.id.tvAction);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Unselected rows get colour 0, which is fully transparent, so a recycled row drops any
        // earlier highlight.
        view.setBackgroundColor(position == selectedIndex ? ResourceUtils.getColor(R.color.history_selected) : 0);
        holder.titleView.setText(items.get(position));
        // Rebinding the handler on each call keeps the captured position in step with recycled
        // rows; the dialog's negative choice gets no listener.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListContext listContext = (ListContext) callback;
                MainActivity activity = listContext.activity;
                MainActivity.showConfirmDialogStatic(activity, activity.getString(R.string.delete_prompt),
                        new RemoveItemConfirmListener(listContext, position), null);
            }
        });
        return view;
    }
}
