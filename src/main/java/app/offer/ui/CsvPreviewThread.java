/*
 * Loads a CSV file on a background thread and fills a preview dialog with it. run detects the
 * charset, reads every line, strips CSV quoting in place and records the widest row in
 * activity.maxColumns. It then posts to the UI thread. There it shows the raw text, builds a
 * header row of a "No." cell plus one lettered cell per column, hands the unquoted rows and column
 * count to the table adapter, and caps the list height. activity.maxColumns is state shared with
 * the activity, and each run resets it.
 */
package app.offer.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;
import com.mireren.offertools.global.MApplication;
import com.mireren.offertools.view.TableTextView;

import java.util.ArrayList;
import java.util.List;

import app.util.ResourceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import app.excel.AppUtils;
import app.ui.adapter.TableRowAdapter;

public class CsvPreviewThread extends Thread {
    public final MainActivity activity;
    public final String path;
    public final TextView summaryView;
    public final LinearLayout tableLayout;
    public final TableRowAdapter tableAdapter;
    public final ListView listView;

    @Override
    public void run() {
        // Reset first so a column count from an earlier preview does not carry into this file.
        activity.maxColumns = 0;
        String charset = AppUtils.detectCharset(path);
        final List<String> lines = FileIOUtils.readFile2List(path, charset);
        // This copy keeps the raw lines for the text view. lines is unquoted in place for the table.
        final ArrayList<String> originalLines = new ArrayList<>(lines);
        // csv에서 따옴표를 지우고 모든 행의 열개수를 얻는다.

        for (int i = 0; i < lines.size(); i++) {
        	// When unquoting returns null the raw line stays in place.
        	String temp = AppUtils.unquoteCsv(lines.get(i));
        	if (temp != null)
                lines.set(i, temp);
        }
        final StringBuffer content = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {        
            String s = lines.get(i);
            // Example: the row "1,2,3" splits into three tokens and raises maxColumns to 3 if it
            // was lower; a row whose last token is empty never raises it.
            String[] tokens = AppUtils.unquoteCsv(s).split(",");

            // 열을 표시하기 위해 열개수가 가장 많고 끝칸이 빈칸이 아닌 행을 찾는다.
            if (tokens.length > activity.maxColumns
                    && !tokens[tokens.length - 1].equals(""))
                activity.maxColumns = tokens.length;

            String os = originalLines.get(i);
            // The text view shows each raw line with a space after every comma, so "a,b" becomes
            // "a, b".
            content.append(os.replace(",", ", ") + "\n");
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                summaryView.setText(content.toString());

                // 첫 칼럼 너비는 열개수에 따라 정한다.
                float weight = 0.50F;
                // With maxColumns of 2 or less the No. column gets weight 0.12, with 3 or 4 it
                // gets 0.25, otherwise 0.5; every letter column gets 1.0.
                if (activity.maxColumns <= 2)
                    weight = 0.12F;
                else if (activity.maxColumns <= 4)
                    weight = 0.25F;
                // maxColumns + 1 cells: index 0 is the row-number column and indexes 1 to
                // maxColumns are data columns.
                for (int i = 0; i < activity.maxColumns + 1; i++) {
                    TableTextView view = new TableTextView(MApplication.appContext);
                    LinearLayout.LayoutParams params = null;
                    if (i == 0)
                        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
                    else
                        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);

                    view.setLayoutParams(params);
                    view.setGravity(Gravity.CENTER);
                    view.setPadding(2, 10, 2, 10);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.main_btn_text_size));
                    view.setBackgroundColor(ResourceUtils.getColor(R.color.table_title_bg));
                    view.setTextColor(ResourceUtils.getColor(R.color.table_text_color));
                    // Letter cells use 65 + i - 1, so i = 1 gives 'A', i = 2 gives 'B', and so on.
                    tableLayout.addView(view);

                    // 첫 칼럼엔 No., 나머지엔 A, B, C ... 를 쓴다.
                    if (i == 0)
                        view.setText("No.");
                    else
                        view.setText(String.valueOf((char) (65 + i - 1)));
                }

                // The adapter gets the unquoted rows, not the raw ones, together with the column
                // count, and notifyDataSetChanged redraws the table.
                tableAdapter.rows = lines;
                tableAdapter.columnCount = activity.maxColumns;
                tableAdapter.notifyDataSetChanged();

                //listview의 높이가 지나치게 클때 교정해준다.
                double h = listView.getLayoutParams().height;
                // A list taller than 60% of screenHeight is cut to 60%; with screenHeight 1000, a
                // height of 700 becomes 600.
                if (h > activity.screenHeight * 0.6) {
                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    params.height = (int) (0.6 * activity.screenHeight);
                }
            }
        });
    }

    /**
     * Only stores references; the file is read when start() runs run on the new thread.
     */
    public CsvPreviewThread(MainActivity activity, String path, 
    		TextView summaryView, LinearLayout tableLayout, TableRowAdapter tableAdapter, ListView listView) {
    	this.activity = activity;
    	this.path = path;
    	this.summaryView = summaryView;
    	this.tableLayout = tableLayout;
    	this.tableAdapter = tableAdapter;
    	this.listView = listView;
        
    }
}
