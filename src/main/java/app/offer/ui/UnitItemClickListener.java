/*
 * Tapping a unit copies its name into the unit field and marks that row as selected in the
 * adapter, which is then redrawn.
 */
package app.offer.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.mireren.offertools.MainActivity;

import app.ui.adapter.DeletableListAdapter;

public class UnitItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final DeletableListAdapter adapter;
    public final EditText unitField;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Blank rows are ignored. The name is read from activity.unitNames at the same position as
        // adapter.items, so the two lists must stay aligned by index.
        if (!adapter.items.get(position).equals("")) {
            unitField.setText(activity.unitNames.get(position));
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }

    public UnitItemClickListener(MainActivity activity, DeletableListAdapter adapter, EditText unitField) {
        this.activity = activity;
        this.adapter = adapter;
        this.unitField = unitField;
    }
}
