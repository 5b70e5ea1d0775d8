/*
 * Adapts a list of DevicesInfo categories, each with DeviceChild entries, to an
 * ExpandableListView. Group and child ids are their positions, and selectedGroup and
 * selectedChild, set through setSelected, pick the highlighted child and the blue arrow. In the
 * first group, when its category id is 7, children get a delete icon whose handler reaches the
 * activity through the listener, removes the entry directly or after a confirm dialog depending on
 * showBoxOption, and saves.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.offer.ui.CheckedFlagListener;
import app.offer.ui.CategoryActionHolder;
import app.offer.ui.RemoveItemClickListener;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;
import com.mireren.offertools.demin.DeviceChild;
import com.mireren.offertools.demin.DevicesInfo;
import com.mireren.offertools.global.MApplication;

import java.util.ArrayList;
import java.util.List;

import app.util.ResourceUtils;

public class DeviceExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Both -1 mean nothing is selected; the category scroll listener reads selectedGroup to decide
     * whether to pin a header.
     */
    public int selectedGroup = -1;
    public int selectedChild = -1;
    public Context context;
    public List<DevicesInfo> devices = new ArrayList<>();

    /**
     * notifyDataSetChanged makes the list rebind its rows so the highlight and arrow move to the
     * new selection.
     */
    public void setSelected(int g, int c) {
        selectedGroup = g;
        selectedChild = c;
        notifyDataSetChanged();
    }

    public interface DeviceActionListener {

    }

    public DeviceActionListener listener;

    public DeviceExpandableAdapter(Context context, ArrayList<DevicesInfo> devices){
        this.context = context;
        this.devices = devices;
        LayoutInflater inflater = (LayoutInflater)context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public long getChildId(int groupPosition, int childPosition){
        return childPosition;
    }

    /**
     * Returns null when the group's child list is empty rather than indexing into it.
     */
    public DeviceChild getChild(int groupPosition, int childPosition){
        ArrayList<DeviceChild> children = devices.get(groupPosition).getChilds();
        if (children.size() == 0){
            return null;
        }
        return children.get(childPosition);
    }

    public long getCombinedChildId(long groupId, long childId){
        return super.getCombinedChildId(groupId, childId);
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent){
        // convertView is not reused: a new row is inflated each time, so all state set below
        // starts from the layout's defaults.
        View itemView=View.inflate(MApplication.appContext,R.layout.item_device_child,null);
        TextView textView=itemView.findViewById(R.id.tvLabel);
        ImageView deleteView=itemView.findViewById(R.id.ivDelete);
        final DeviceChild deviceChild = getChild(groupPosition,childPosition);
        // Only children of the first group, and only when that group's category id is 7, get a
        // working delete icon; other rows hide it.
        if (groupPosition == 0 && devices.get(groupPosition).getCategoryId() == 7) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener must be a CategoryActionHolder, or the cast fails.
                    CategoryActionHolder removeListener = (CategoryActionHolder) listener;
                    MainActivity activity = removeListener.activity;
                    // With showBoxOption off, the child is removed at once, the selection in both
                    // adapters is reset to group 0 with no child, and the common JSON is saved;
                    // otherwise a confirm dialog names the entry and hands the removal to
                    // RemoveItemClickListener.
                    if (!activity.showBoxOption) {
                        //remove without asking
                        removeListener.devicesInfo.getChilds().remove(childPosition);
                        removeListener.activity.categoryAdapter.setSelected(0, -1);
                        removeListener.activity.brandAdapter.setSelection(0, -1);
                        removeListener.activity.saveCommonJson();
                    } else {
                        activity.showConfirmDialog(removeListener.activity.getString(R.string.delete_prompt) + " '"
                                        + removeListener.activity.categoryAdapter.getChild(0, childPosition).getName() + "' ",
                                new RemoveItemClickListener(removeListener, childPosition),
                                new CheckedFlagListener(removeListener));
                    }
                }
            });
        }else {
            deleteView.setVisibility(View.GONE);
        }
        // An empty group yields a null child; the row is returned with its delete icon state set
        // but no text.
        if(null==deviceChild){
            return itemView;
        }
        textView.setText(deviceChild.getName());
        textView.getLayoutParams();
        // The highlight applies only when both the group and child positions match the selection.
        if((groupPosition == selectedGroup) && (childPosition == selectedChild)){
            textView.setTextColor(ResourceUtils.getColor(R.color.selected_text));
            textView.setBackgroundColor(ResourceUtils.getColor(R.color.item_selected_bg));
        } else {
            textView.setTextColor(ResourceUtils.getColor(R.color.text_dark));
            textView.setBackgroundColor(ResourceUtils.getColor(R.color.child_bg));
        }
        return itemView;
    }

    @Override
    public Object getGroup(int groupPosition){
        return devices.get(groupPosition);
    }

    public DevicesInfo getDevicesInfo(int groupPosition){
        return devices.get(groupPosition);
    }

    public int getChildrenCount(int groupPosition){
        ArrayList<DeviceChild> children = devices.get(groupPosition).getChilds();
        // A null or empty child list counts as zero children.
        if ((children != null) && (children.size() != 0)) {
            return children.size();
        }
        return 0;
    }

    public int getGroupCount(){
        return devices.size();
    }

    public long getGroupId(int groupPosition){
        return groupPosition;
    }

    public View getGroupView(int index, boolean isExpanded, View convertView,
                             ViewGroup parent){
        View groupView = View.inflate(MApplication.appContext, R.layout.item_device_group, null);
        TextView textView = groupView.findViewById(R.id.tvName);
        textView.setText(devices.get(index).getName());
        ImageView iconView = groupView.findViewById(R.id.ivIcon);
        iconView.setImageResource(R.drawable.down_g);
        groupView.setBackgroundColor(ResourceUtils.getColor(R.color.group_bg));
        // Collapsed groups keep the grey down arrow. An expanded group turns blue only when it is
        // the selected one; if that group has no children, the blue arrow bitmap is rotated 270
        // degrees so it points sideways instead of down.
        if (isExpanded) {
            if (selectedGroup == index) {
                iconView.setImageResource(R.drawable.down_blue);
                DevicesInfo devicesInfo = devices.get(index);
                if ((null == devicesInfo.getChilds()) || (devicesInfo.getChilds().size() == 0)) {
                    Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.down_blue)).getBitmap();
                    Matrix matrix = new Matrix();
                    matrix.setRotate(270.0F);
                    iconView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                }
            }else{
                iconView.setImageResource(R.drawable.down_g);
            }
        }

        return groupView;
    }

    public boolean hasStableIds(
    ){
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition){
        return true;
    }

    /**
     * Always false, so the list never treats the adapter as empty, even with no groups.
     */
    public boolean isEmpty(){
        return false;
    }

}
