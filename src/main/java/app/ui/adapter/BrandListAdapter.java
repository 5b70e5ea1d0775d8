/*
 * Feeds an expandable list whose groups are Brand objects and whose children are each brand's
 * model strings. setBrands and setSelection store state and call notifyDataSetChanged, and
 * getChildView highlights the child that matches selGroup and selChild. Child rows are laid out by
 * the brand's category id. Rows of category 7 get a delete icon whose click removes a model
 * through the ModelActionHolder held in listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.offer.ui.ModelActionHolder;
import app.offer.ui.RemoveModelClickListener;
import app.offer.ui.SaveFlagListener;

import app.util.ResourceUtils;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;
import com.mireren.offertools.demin.Brand;
import com.mireren.offertools.global.MApplication;

import java.util.ArrayList;

public class BrandListAdapter extends BaseExpandableListAdapter {
	public ArrayList<Brand> brands = new ArrayList<Brand>();
	public LayoutInflater inflater;

	public ModelActionTarget listener;
	public int screenWidth;
	/**
	 * A value of -1 in either field means no row is highlighted, since positions start at zero.
	 */
	public int selGroup = -1;
	public int selChild = -1;

	public interface ModelActionTarget {
	}


	public BrandListAdapter(Context context, int screenWidth) {
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		this.screenWidth = screenWidth;
	}

	@Override
	public long getCombinedChildId(long arg0, long arg1) {
		return super.getCombinedChildId(arg0, arg1);
	}

	public void setSelection(int group, int child) {
		selGroup = group;
		selChild = child;
		notifyDataSetChanged();
	}

	public void setBrands(ArrayList<Brand> brands) {
		// A null argument is replaced with an empty list, so the count methods never see null.
		if (brands == null) {
			brands = new ArrayList<Brand>();
		}
		this.brands = brands;
		notifyDataSetChanged();
	}

	@Override
	public Brand getGroup(int groupPosition) {
		return brands.get(groupPosition);
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		if (groupPosition<0) {
			return null;
		}
		return brands.get(groupPosition).getModels().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (brands.size()==0 || brands.get(groupPosition).getModels()==null) {
			return 0;
		}
		return brands.get(groupPosition).getModels().size();
	}

	public class ChildHolder {
		public TextView label;
		public ImageView icon;
	}


	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;

		// Rows are recycled through the ChildHolder kept as the view tag, so every property below
		// is set on each bind. Otherwise a reused row would keep the icon, alignment or colors of
		// the model it showed before.
		if (convertView == null) {
			convertView = View.inflate(MApplication.appContext, R.layout.items_brand_right, null);
			holder = new ChildHolder();

			holder.label = convertView.findViewById(R.id.items_cat_right);
			holder.icon = convertView.findViewById(R.id.tv_items_model_icon);

			convertView.setTag(holder); 

		} else { 
			holder = (ChildHolder) convertView.getTag();
		}
		/*
		 * 给View对象的成员赋值
		 */
		String model = getChild(groupPosition, childPosition);
		holder.label.setText(model);
		//初始状态
		holder.label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		holder.label.setLines(1);
		holder.label.setHorizontallyScrolling(true);

		// Categories 0 to 2 are left aligned with no icon. They get 20 dp of left padding unless
		// screenWidth is exactly 800 or 480.
		if (brands.get(groupPosition).getCategoryId()>=0 && brands.get(groupPosition).getCategoryId()<3) {
			holder.icon.setVisibility(View.GONE);
			holder.label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			if (screenWidth!=800 && screenWidth!=480) {
				holder.label.setPadding(ResourceUtils.dp2px(20.0F),0,0,0);
			}
		}else {
			holder.label.setGravity(Gravity.CENTER | Gravity.CENTER);
			holder.label.setPadding(0, 0, 0, 0);
			// Only category 7 shows the delete icon. The click handler casts listener, so listener
			// must be a ModelActionHolder whenever such rows are shown.
			if (brands.get(groupPosition).getCategoryId()==7) {
				holder.icon.setVisibility(View.VISIBLE);
				// The click listener is set again on every bind, so the captured childPosition
				// matches the row's current model.
				holder.icon.setOnClickListener(new View.OnClickListener() {		
					@Override
					public void onClick(View v) {	
						ModelActionHolder removeListener = (ModelActionHolder) listener;
						MainActivity activity = removeListener.activity;
						// 直接删除型号，或先弹出确认框
						if (!activity.showBoxOption) {
							removeListener.devicesInfo.getBrands().get(0).getModels().remove(childPosition);
							removeListener.activity.brandAdapter.setSelection(0, -1);
							removeListener.activity.saveCommonJson();
							removeListener.activity.brandAdapter.setSelection(0, -1);
						} else {
							activity.showConfirmDialog(removeListener.activity.getString(R.string.delete_prompt) + " '"
									+ removeListener.activity.brandAdapter.getChild(0, childPosition) + "'",
									new RemoveModelClickListener(removeListener, childPosition),
									new SaveFlagListener(removeListener));
						}
					}
				});
			}else {
				holder.icon.setVisibility(View.GONE);
			}
		}
		// The selected colors apply only when both group and child match; every other row is reset
		// to the normal colors.
		if (selGroup==groupPosition && selChild==childPosition) {
			holder.label.setBackgroundColor(ResourceUtils.getColor(R.color.leftitem_selected));
			holder.label.setTextColor(ResourceUtils.getColor(R.color.rightitem_text));
		}else{
			holder.label.setTextColor(ResourceUtils.getColor(R.color.leftitem_text));
			holder.label.setBackgroundColor(ResourceUtils.getColor(R.color.categorySelected));
		}
		return convertView;
	}

	@Override
	public int getGroupCount() {
		return brands.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new group view is inflated on every call, ignoring convertView. The arrow switches to
		// the selected image when the group is expanded.
		View groupView = inflater.inflate(R.layout.items_brand_left, null);
		((TextView) groupView.findViewById(R.id.items_cat_left)).setText(brands.get(groupPosition).getName());
		ImageView ivExpando = groupView.findViewById(R.id.iv_expando);
		groupView.setBackgroundColor(ResourceUtils.getColor(R.color.categoryNorm));
		ivExpando.setImageResource(R.drawable.ic_arrow);
		if (isExpanded) {
			ivExpando.setImageResource(R.drawable.ic_arrow_selected);
		}
		return groupView;
	}

	@Override
	public boolean hasStableIds() {
		// Group and child ids are the positions themselves, declared as stable.
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	@Override
	public boolean isEmpty() {
		// Reports non-empty even when there are no brands.
		return false;
	}
}
