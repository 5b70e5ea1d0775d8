/*
 * Reacts to a tap on a category group by updating the category selection and loading the matching
 * brands into the brand adapter. Tapping the already selected group clears the selection and the
 * brands; any other group becomes selected and its brands are shown, falling back to the brands of
 * the user-defined category (id 7) when that category sits at index 0 of the activity's category
 * data. Each path returns false, so the list still carries out its own expand or collapse of the
 * tapped group.
 */
package app.offer.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.demin.Brand;
import com.mireren.offertools.demin.DeviceChild;
import com.mireren.offertools.demin.DevicesInfo;

import java.util.ArrayList;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final MainActivity activity;
    public final ExpandableListView categoryList;
    public final RelativeLayout layout;
    public final ExpandableListView brandList;

    public GroupClickListener(MainActivity activity, ExpandableListView categoryList, RelativeLayout layout, ExpandableListView brandList) {
        this.activity = activity;
        this.categoryList = categoryList;
        this.layout = layout;
        this.brandList = brandList;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // A second tap on the selected group deselects it, collapses it and empties the brand
        // list.
        if (groupPosition == activity.categoryAdapter.selectedGroup) {
            activity.categoryAdapter.setSelected(-1, -1);
            categoryList.collapseGroup(groupPosition);
            activity.brandAdapter.setBrands(null);
            return false;
        }

        DevicesInfo devicesInfo = activity.categoryAdapter.devices.get(groupPosition);
        ArrayList<DeviceChild> children = devicesInfo.getChilds();
        ArrayList<Brand> brands = devicesInfo.getBrands();
        // The layout is hidden before any branch, so even the early return below leaves it hidden.
        layout.setVisibility(View.GONE);
        // A group with no children but with brands is selected and shown here, then falls through
        // to the general path below, which sets the same selection again; a group with neither
        // children nor brands returns without changing the selection.
        if (children == null || children.size() == 0) {
            if (brands == null || brands.size() == 0)
                return false;
            activity.categoryAdapter.selectedGroup = groupPosition;
            activity.categoryAdapter.selectedChild = -1;
            activity.categoryAdapter.notifyDataSetChanged();
            activity.brandAdapter.setBrands(brands);
            for (int i = 0; i < activity.brandAdapter.getGroupCount(); i++) {
                brandList.collapseGroup(i);
            }
        }
        activity.categoryAdapter.selectedGroup = groupPosition;
        activity.categoryAdapter.selectedChild = -1;
        activity.categoryAdapter.notifyDataSetChanged();
        // With no brands of its own, category 7 shows whatever brands it holds, and any other
        // category borrows the user-defined brands when index 0 holds category 7; otherwise the
        // brand list is cleared.
        if (brands == null || brands.size() == 0) {

            if (devicesInfo.getCategoryId() == 7) {
                ArrayList<Brand> userBrands = devicesInfo.getBrands();
                if (userBrands != null && userBrands.size() > 0) {
                    activity.brandAdapter.setBrands(userBrands);
                }
            } else {
                DevicesInfo userCategory = activity.jsInfo.getCategorys().get(0);
                if (userCategory.getCategoryId() == 7 && userCategory.getBrands() != null && userCategory.getBrands().size() > 0) {
                    activity.brandAdapter.setBrands(userCategory.getBrands());
                    return false;
                }
                activity.brandAdapter.setBrands(null);
            }
            return false;
        }
        if (devicesInfo.getCategoryId() == 7) {
            ArrayList<Brand> userBrands = devicesInfo.getBrands();
            if (userBrands != null && userBrands.size() > 0 && (!brands.containsAll(userBrands))) {
                brands.addAll(0, userBrands);
            }
        }
        // Expansion state is kept by group index, so every brand group is collapsed after the swap
        // to keep old expansions from showing on the new brands.
        activity.brandAdapter.setBrands(brands);
        for (int i = 0; i < activity.brandAdapter.getGroupCount(); i++) {
            brandList.collapseGroup(i);
        }
        // For the user-defined category the first brand group is opened and selected with no model
        // chosen (-1).
        if (devicesInfo.getCategoryId() == 7) {
            brandList.expandGroup(0);
            activity.brandAdapter.setSelection(0, -1);
        }
        return false;
    }
}
