/*
 * Long-pressing a unit removes it from activity.unitNames, redraws the list and saves the list
 * under "units" in PreferenceListStore. When activity.showBoxOption is set, the removal waits for
 * the user to confirm a dialog that names the unit; otherwise it happens at once.
 */
package app.offer.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

import app.excel.PreferenceListStore;
import app.ui.adapter.DeletableListAdapter;

public class UnitItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MainActivity activity;
    public final DeletableListAdapter adapter;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long id) {
        // A blank row still returns true, so the press is consumed but nothing is removed.
        if (adapter.items.get(position).equals("")) return true;

        if (activity.showBoxOption) {
            // position is final so the confirm callback can use the row index that was pressed.
            final DialogInterface.OnClickListener onYes = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.unitNames.remove(position);
                    adapter.notifyDataSetChanged();
                    PreferenceListStore.getInstance().saveList("units", activity.unitNames);
                }
            };

            activity.showConfirmDialog(activity.getString(R.string.delete_confirm_msg) + " '" + activity.unitNames.get(position) + "'",
                    onYes, null);
        } else {
            activity.unitNames.remove(position);
            adapter.notifyDataSetChanged();
            PreferenceListStore.getInstance().saveList("units", activity.unitNames);
        }
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    public UnitItemLongClickListener(MainActivity activity, DeletableListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
}
