/*
 * Renders comma-separated text rows as a table: each row gets a row-number cell followed by
 * columnCount text cells. Cells are built in code when a row view is first inflated and kept in a
 * RowHolder; later binds only set text and colours.
 */
package app.ui.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.mireren.offertools.R;
import com.mireren.offertools.global.MApplication;
import com.mireren.offertools.view.TableTextView;

import java.util.ArrayList;
import java.util.List;

import app.excel.AppUtils;
import app.excel.ExcelUtil;
import app.util.ResourceUtils;

public class TableRowAdapter extends BaseAdapter {
    /**
     * Should be set before the first row is built, because a holder's cell array is sized from it
     * once and reused on recycled views.
     */
    public int columnCount = 0;
    public List<String> rows = new ArrayList<>();

    public class RowHolder {
        public TableTextView[] cells;
        public LinearLayout container;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RowHolder holder;
        if (view == null) {
            view = LayoutInflater.from(MApplication.appContext).inflate(R.layout.item_table_row, viewGroup, false);
            holder = new RowHolder();
            holder.cells = new TableTextView[columnCount + 1];
            holder.container = view.findViewById(R.id.llRow);

            // The number column is narrow next to the weight-1 data cells: up to 2 columns use
            // 0.12, up to 4 use 0.25, more use 0.5. E.g. with 3 columns it gets 0.25 of 3.25 total
            // weight, about 8% of the width.
            float weight = 0.5F;
            int columns = columnCount;
            if (columns <= 2) {
                weight = 0.12F;
            } else if (columns <= 4) {
                weight = 0.25F;
            }

            for (int i = 0; i < columnCount + 1; i++) {
                TableTextView cell;
                //check if last line
                if (position == getCount() - 1) {
                    cell = new TableTextView(viewGroup.getContext(), true);
                } else {
                    cell = new TableTextView(viewGroup.getContext(), false);
                }
                if (i == 0) {
                    cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
                } else {
                    cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
                }
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(2, 10, 2, 10);
                cell.setTextColor(ResourceUtils.getColor(R.color.text_dark));
                // Pixels, matching getDimension, so the size is not scaled twice.
                cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.chip_text_size));
                holder.container.addView(cell);
                holder.cells[i] = cell;
            }
            view.setTag(holder);
        } else {
            holder = (RowHolder) view.getTag();
        }
        holder.cells[0].setBackgroundColor(ResourceUtils.getColor(R.color.table_num_bg));
        holder.cells[0].setText("" + (position + 1));
        String value = rows.get(position);
        value = AppUtils.restoreCsvField(value);
        // String.split drops trailing empty fields and the "" default fills gaps, so "a,b" with 3
        // columns shows a, b and an empty cell; fields beyond columnCount are not shown.
        String[] strings = value.split(",");
        for (int k = 0; k < columnCount; k++) {
            holder.cells[k + 1].setText(ExcelUtil.getOrDefault(strings, k, ""));
            holder.cells[k + 1].setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }
        return view;
    }
}
