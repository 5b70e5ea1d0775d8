/*
 * When a child row of the category list is tapped, the device's name goes into the activity's
 * focused edit text. The unit and price fields are filled only while they are empty. The tapped
 * group and child are then stored as the selection in the category adapter, and the list is
 * redrawn.
 */
package app.offer.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.demin.DeviceChild;

public class DeviceChildClickListener implements ExpandableListView.OnChildClickListener {
    public final MainActivity activity;
    public final EditText unitField;
    public final EditText priceField;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        DeviceChild child = activity.categoryAdapter.getChild(groupPosition, childPosition);
        // A null child consumes the click without changing anything.
        if (child == null) return true;

        activity.focusedEdit.setText(child.getName());
        activity.focusedEdit.requestFocus();
        // Puts the cursor after the inserted name.
        activity.focusedEdit.setSelection(child.getName().length());

        if (unitField.getText().toString().equals("")) {
            unitField.setText(child.getUnit());
        }
        String price = priceField.getText().toString();
        // Price counts as empty when blank or exactly "0", "0.0" or "0.00"; any other text, such
        // as "0.000" or "12", is kept.
        if (price.equals("") || price.equals("0") || price.equals("0.0") || price.equals("0.00")) {
            priceField.setText(child.getPrice());
        }

        activity.categoryAdapter.selectedGroup = groupPosition;
        activity.categoryAdapter.selectedChild = childPosition;
        activity.categoryAdapter.notifyDataSetChanged();
        // Returning true marks the child click as handled.
        return true;
    }

    public DeviceChildClickListener(MainActivity activity, EditText unitField, EditText priceField) {
        this.activity = activity;
        this.unitField = unitField;
        this.priceField = priceField;
    }
}
