/*
 * Tapping a remark copies its text into the remark field and marks that row as selected in the
 * adapter, which is then redrawn.
 */
package app.offer.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.mireren.offertools.MainActivity;

import app.ui.adapter.DeletableListAdapter;

public class RemarkItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final DeletableListAdapter adapter;
    public final EditText remarkField;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Blank rows are ignored. The text is read from activity.remarkNames at the same position
        // as adapter.items, so the two lists must stay aligned by index.
        if (!adapter.items.get(position).equals("")) {
            remarkField.setText(activity.remarkNames.get(position));
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }

    public RemarkItemClickListener(MainActivity activity, DeletableListAdapter adapter, EditText remarkField) {
        this.activity = activity;
        this.adapter = adapter;
        this.remarkField = remarkField;
    }
}
