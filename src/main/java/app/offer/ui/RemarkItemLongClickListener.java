/*
 * Long-pressing a remark removes it from activity.remarkNames, redraws the list and saves the list
 * under "remarks" in PreferenceListStore. When activity.showBoxOption is set, the removal waits
 * for the user to confirm a dialog that names the remark; otherwise it happens at once.
 */
package app.offer.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

import app.excel.PreferenceListStore;
import app.ui.adapter.DeletableListAdapter;

public class RemarkItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MainActivity activity;
    public final DeletableListAdapter adapter;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long id) {
        // A blank row returns false, so the long press is not consumed.
        if (adapter.items.get(position).equals(""))
            return false;

        if (activity.showBoxOption) {
            // position is final so the confirm callback can use the row index that was pressed.
            final DialogInterface.OnClickListener onYes = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.remarkNames.remove(position);
                    adapter.notifyDataSetChanged();
                    // Saving after the removal keeps the stored list equal to the one on screen.
                    PreferenceListStore.getInstance().saveList("remarks", activity.remarkNames);
                }
            };
            activity.showConfirmDialog(activity.getString(R.string.delete_confirm_msg) + " '" + activity.remarkNames.get(position) + "'",
                    onYes, null);
        } else {
            activity.remarkNames.remove(position);
            adapter.notifyDataSetChanged();
            PreferenceListStore.getInstance().saveList("remarks", activity.remarkNames);
        }
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    public RemarkItemLongClickListener(MainActivity activity, DeletableListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
}
