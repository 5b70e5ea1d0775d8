/*
 * Handles the adapter's delete action for a remark row. Blank rows are ignored. Otherwise the
 * entry is removed from activity.remarkNames, the list is redrawn and the result is saved under
 * "remarks" in PreferenceListStore.
 */
package app.offer.ui;

import android.content.DialogInterface;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

import app.excel.PreferenceListStore;
import app.ui.adapter.DeletableListAdapter;

public class RemarkRemoveListener implements DeletableListAdapter.DeleteListener {
    public final MainActivity activity;
    public final DeletableListAdapter adapter;

    @Override
    public void onDelete(final int position) {
        if (!adapter.items.get(position).equals("")) {
            // With showBoxOption set, nothing is removed until the user confirms a dialog that
            // names the remark.
            if (activity.showBoxOption) {
                final DialogInterface.OnClickListener onYes = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.remarkNames.remove(position);
                        adapter.notifyDataSetChanged();
                        PreferenceListStore.getInstance().saveList("remarks", activity.remarkNames);
                    }
                };
                activity.showConfirmDialog(activity.getString(R.string.delete_confirm_msg) + " '" + activity.remarkNames.get(position) + "'",
                        onYes, null);
            } else {
                // Without the confirm option the row is removed and saved at once.
                activity.remarkNames.remove(position);
                adapter.notifyDataSetChanged();
                PreferenceListStore.getInstance().saveList("remarks", activity.remarkNames);
            }
        }
    }

    public RemarkRemoveListener(MainActivity activity, DeletableListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
}
