/*
 * Tapping a material row selects it, and tapping the selected row again clears the selection. The
 * choice lives in the adapter's selectedPosition, where -1 means none, and the list is redrawn
 * after each tap.
 */
package app.offer.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mireren.offertools.MainActivity;

import app.ui.adapter.MaterialAdapter;

public class ItemToggleClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        MaterialAdapter adapter = activity.materialAdapter;
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
        } else {
            adapter.selectedPosition = -1;
        }
        adapter.notifyDataSetChanged();
    }

    public ItemToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
