/*
 * Handles the adapter's delete action for a unit row. Blank rows are ignored. Otherwise the entry
 * is removed from activity.unitNames, saved under "units" in PreferenceListStore, and then the
 * list is redrawn.
 */
package app.offer.ui;

import android.content.DialogInterface;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

import app.excel.PreferenceListStore;
import app.ui.adapter.DeletableListAdapter;

public class UnitRemoveListener implements DeletableListAdapter.DeleteListener {
    public final MainActivity activity;
    public final DeletableListAdapter adapter;

    @Override
    public void onDelete(final int position) {
        if (!adapter.items.get(position).equals("")) {
            // With showBoxOption set, nothing is removed until the user confirms a dialog that
            // names the unit.
            if (activity.showBoxOption) {
                final DialogInterface.OnClickListener onYes = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.unitNames.remove(position);
                        PreferenceListStore.getInstance().saveList("units", activity.unitNames);
                        adapter.notifyDataSetChanged();
                    }
                };
                activity.showConfirmDialog(activity.getString(R.string.delete_confirm_msg) + " '" + activity.unitNames.get(position) + "'",
                        onYes, null);
            } else {
                // Without the confirm option the row is removed and saved at once.
                activity.unitNames.remove(position);
                PreferenceListStore.getInstance().saveList("units", activity.unitNames);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public UnitRemoveListener(MainActivity activity, DeletableListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
}
