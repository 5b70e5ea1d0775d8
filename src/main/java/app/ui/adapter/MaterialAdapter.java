/*
 * Binds a list of MaterialInfo rows, with one text column per field plus a 1-based index. Row
 * backgrounds alternate by parity, and the row at selectedPosition is drawn in a selected color.
 * setItems swaps the list and refreshes, and views are recycled through a MaterialHolder kept as
 * the view tag.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireren.offertools.R;
import com.mireren.offertools.demin.MaterialInfo;

import java.util.List;

public class MaterialAdapter extends BaseAdapter {
	/**
	 * -1 means no selected row.
	 */
	public int selectedPosition = -1;
	
	public List<MaterialInfo> items;
	public final int itemHeight;
	
	public MaterialAdapter(List<MaterialInfo> items, int listHeight) {
		this.items = items;
		this.itemHeight = listHeight;
	}
	
	public void setItems(List<MaterialInfo> items){
		this.items = items;
		// Selection is cleared only when the new list is empty; otherwise the old index stays and
		// highlights whatever row now sits there. The list must not be null, since size() is
		// called on it.
		if (items.size()<1) {
			selectedPosition = -1;
		}
		notifyDataSetChanged();	
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MaterialHolder holder;
		if (view == null) {    
        	view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_materials,
                    parent, false);  
        	holder = new MaterialHolder();
        	holder.indexView = view.findViewById(R.id.materialindex);
        	holder.nameView = view.findViewById(R.id.materialname);
        	holder.priceView = view.findViewById(R.id.materialprice);
        	holder.numView = view.findViewById(R.id.materialnum);
        	holder.unitView = view.findViewById(R.id.materialunit);
        	holder.remarksView = view.findViewById(R.id.materialremarks);
        	holder.totalView = view.findViewById(R.id.materialtotal);
        	holder.brandView = view.findViewById(R.id.materialBrand);
        	holder.modelView = view.findViewById(R.id.materialModel);
        	
        	if (items.size()==0) {
				ViewGroup.LayoutParams lp = view.getLayoutParams();
				lp.height = (int)(itemHeight/14);
			}        
        	view.setTag(holder); 
        	
		}else {
        	holder = (MaterialHolder) view.getTag();
		}
		
		MaterialInfo item = items.get(position);
						
        // The index column is the 1-based position, not a value from the item.
        holder.indexView.setText(String.valueOf(position + 1));
		holder.nameView.setText(item.getName());
		holder.numView.setText(item.getNum());
		holder.priceView.setText(item.getPrice());
		holder.remarksView.setText(item.getRemarks());
		holder.unitView.setText(item.getUnit());
		holder.totalView.setText(item.getTotal());
		holder.brandView.setText(item.getBrand());
		holder.modelView.setText(item.getModel());
		// The background is set on each bind because rows are recycled. Even positions use
		// optionItemNorm2 and odd ones optionItemNorm, and the selected color below overrides
		// either.
		if (position%2==0) {
			view.setBackgroundColor(view.getResources().getColor(R.color.optionItemNorm2));
		}else {
			view.setBackgroundColor(view.getResources().getColor(R.color.optionItemNorm));
		}
		
		if (selectedPosition!=-1 && selectedPosition==position) {
			view.setBackgroundColor(view.getResources().getColor(R.color.optionItemSelected));
		}
		
        return view;
	}
	
	/**
	 * Holds one row's TextViews, found once at inflation so later binds skip findViewById.
	 */
	public class MaterialHolder {
		public TextView nameView;
		public TextView priceView;
		public TextView numView;
		public TextView remarksView;
		public TextView unitView;
		public TextView indexView;
		public TextView totalView;
		public TextView brandView;
		public TextView modelView;
	}

}
