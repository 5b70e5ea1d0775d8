/*
 * Backs a list of strings in which each non-empty row shows a delete icon and one row can be
 * highlighted. getView reuses recycled rows through ViewHolder tags, recolours them by
 * selectedIndex, and forwards a delete tap to the DeleteListener with that row's position; this
 * adapter does not change items on a delete tap, so the listener decides what removal means and
 * when to refresh.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.offertools.R;
import com.mireren.offertools.global.MApplication;

import java.util.ArrayList;
import java.util.List;

import app.util.ResourceUtils;

public class DeletableListAdapter extends BaseAdapter {
    public List<String> items = new ArrayList<>();
    /**
     * -1 highlights no row; getView compares each position against it.
     */
    public int selectedIndex = -1;

    public interface DeleteListener{
        void onDelete(int index);
    }

    /**
     * Must be assigned before any delete icon is tapped, since the click handler calls it without
     * a check.
     */
    public DeleteListener listener;

    public DeletableListAdapter(List<String> items) {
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
        public TextView labelView;
        public ImageView deleteView;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(MApplication.appContext).inflate(R.layout.item_deletable, viewGroup, false);
            holder.labelView = view.findViewById(R.id.tvLabel);
            holder.deleteView = view.findViewById(R.id.ivDelete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set colours, so a recycled row never keeps the highlight of the row it
        // showed before.
        if (position == selectedIndex) {
            holder.labelView.setTextColor(ResourceUtils.getColor(R.color.selected_text));
            view.setBackgroundColor(ResourceUtils.getColor(R.color.item_selected_bg));
        }else {
            holder.labelView.setTextColor(ResourceUtils.getColor(R.color.text_normal));
            view.setBackgroundColor(0);
        }
        holder.labelView.setText(items.get(position));
        if (!items.get(position).equals("")) {
            holder.deleteView.setVisibility(View.VISIBLE);
            // A new click handler is set on each bind so the captured position matches the row now
            // shown, not the one the view was first built for.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(position);
                }
            });
        }else {
            holder.deleteView.setVisibility(View.GONE);
        }
        return view;
    }
}
