/*
 * Covers the main screen: starting from the cache and the catalogue, selecting rows by tap and by
 * function key, moving, sorting, deleting and clearing rows, and saving cache.csv in the
 * background. Each test seeds cache.csv through startWith, acts through real views or onKeyUp,
 * then checks the materials list, the total view and the cache file, polling the file because it
 * is written on another thread.
 */
package com.mireren.offertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.excel.ExcelUtil;
import com.mireren.offertools.demin.MaterialInfo;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** Jobs 1-6: start, selection, moving, sorting, deleting and clearing rows. */
public class MainScreenTest extends AppTest {
    /**
     * Totals 7.50 + 360.00 + 40.00 = 407.50; quantities 3, 2, 1.
     */
    static final String[] ROWS = {
            "1,Cable,RG59,3,2.50,m,7.50,,",
            "2,Camera,DS-2CD,2,180.00,pcs,360.00,front door,",
            "3,Switch,,1,40.00,pcs,40.00,,"};

    @Test
    public void startCopiesTheCacheLoadsTheCatalogueAndShowsTheTotal() throws Exception {
        start();
        // Start schedules finish(), so the activity reports it is finishing even though the test
        // goes on using it.
        assertTrue("the refused licence check schedules finish()", activity.isFinishing());
        assertEquals("Offer Tools", activity.headView.titleText.getText().toString());
        assertEquals("0.00", total());
        // With no saved rows, the cache holds only the header, ending at the Remarks column.
        assertTrue(read(new File(CACHE, "cache.csv")).endsWith("Remarks,\n"));
        assertEquals(7, activity.jsInfo.getCategorys().size());
        assertEquals("Cameras", activity.jsInfo.getCategorys().get(0).getName());
        assertEquals("8-channel NVR", activity.jsInfo.getCategorys().get(1).getChilds().get(1).getName());
    }

    @Test
    public void startLoadsSavedRowsAndMergesTheCustomGroup() throws Exception {
        // A saved group with categoryId 0 and brand x; the assertions below expect eight
        // categories, id 7 first, and "user defined" as the first brand of category 1.
        write(new File(CACHE, "b_common.json"), "{\"categoryId\":0,\"name\":\"mine\",\"brands\":[{\"brandName\":\"x\"}],"
                + "\"childs\":[{\"name\":\"Box\",\"unit\":\"pcs\",\"price\":\"3\"}]}", StandardCharsets.UTF_8);
        startWith(ROWS);
        assertEquals("Cable,Camera,Switch", names());
        assertEquals("407.50", total());
        assertEquals(3, activity.materialList.getAdapter().getCount());
        assertEquals(8, activity.jsInfo.getCategorys().size());
        assertEquals(7, activity.jsInfo.getCategorys().get(0).getCategoryId());
        assertEquals("user defined", activity.jsInfo.getCategorys().get(1).getBrands().get(0).getName());
    }

    @Test
    public void tapSelectsAndClearsAndFunctionKeysMoveTheSelectionWithWrap() throws Exception {
        startWith(ROWS);
        ListView list = activity.materialList;
        list.performItemClick(null, 1, 1);
        assertEquals(1, activity.materialAdapter.selectedPosition);
        // Tapping the selected row again clears the selection to -1.
        list.performItemClick(null, 1, 1);
        assertEquals(-1, activity.materialAdapter.selectedPosition);

        // F11 moves up and F10 moves down, and both wrap at the ends of the list.
        key(KeyEvent.KEYCODE_F11);
        assertEquals("up from no selection wraps to the last row", 2, activity.materialAdapter.selectedPosition);
        key(KeyEvent.KEYCODE_F10);
        assertEquals("down from the last row wraps to the first", 0, activity.materialAdapter.selectedPosition);
        key(KeyEvent.KEYCODE_F10);
        assertEquals(1, activity.materialAdapter.selectedPosition);
        // From row 1, the first F11 goes to row 0 and the second wraps to row 2.
        key(KeyEvent.KEYCODE_F11);
        key(KeyEvent.KEYCODE_F11);
        assertEquals(2, activity.materialAdapter.selectedPosition);

        key(KeyEvent.KEYCODE_F12);
        assertEquals("F12 opens the edit dialog on the selected row", "Switch",
                ((TextView) inDialog(R.id.et_name)).getText().toString());
    }

    private void key(int code) {
        // Calls onKeyUp directly with an up event, not through a dispatched key press.
        activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    @Test
    public void moveUpAndDownKeepTheSelectionAndSaveTheCache() throws Exception {
        startWith(ROWS);
        click(R.id.btn_up);
        assertEquals("nothing selected, nothing moves", "Cable,Camera,Switch", names());
        activity.materialList.performItemClick(null, 1, 1);
        click(R.id.btn_up);
        assertEquals("Camera,Cable,Switch", names());
        // The selection follows the moved row.
        assertEquals(0, activity.materialAdapter.selectedPosition);
        click(R.id.btn_up);
        assertEquals("the first row stays first", "Camera,Cable,Switch", names());
        click(R.id.btn_down);
        click(R.id.btn_down);
        assertEquals("Cable,Switch,Camera", names());
        assertEquals(2, activity.materialAdapter.selectedPosition);
        click(R.id.btn_down);
        assertEquals("the last row stays last", "Cable,Switch,Camera", names());
        // The cache is rewritten with the index column renumbered in the new order: 1 Cable, 2
        // Switch, 3 Camera.
        String cache = waitForFile(new File(CACHE, "cache.csv"), "1,Cable,RG59,3,2.50,m,7.50,,\n2,Switch,");
        assertTrue(cache.contains("3,Camera,DS-2CD,2,180.00,pcs,360.00,front door,"));
    }

    @Test
    public void sortHeadersSortDescendingThenAscendingWithTheArrow() throws Exception {
        startWith(ROWS);
        TextView price = activity.findViewById(R.id.tv_sort_price);
        // The first click sorts a column descending and the second ascending; the arrow icon shows
        // the current direction.
        click(R.id.tv_sort_price);
        assertEquals("Camera,Switch,Cable", names());
        assertEquals(R.drawable.arrow_down_white, arrow(price));
        click(R.id.tv_sort_price);
        assertEquals("Cable,Switch,Camera", names());
        assertEquals(R.drawable.arrow_up_white, arrow(price));
        click(R.id.tv_sort_num);
        // Quantity descending, 3, 2, 1, matches the original order.
        assertEquals("quantity, descending", "Cable,Camera,Switch", names());
        assertEquals("the other header shows the plain arrow", R.drawable.arrow_u_d_whilte, arrow(price));
        click(R.id.tv_sort_total);
        // Total descending: 360.00, 40.00, 7.50.
        assertEquals("total, descending", "Camera,Switch,Cable", names());
        // Price was last ascending, so its next click sorts descending even though other columns
        // were sorted in between.
        click(R.id.tv_sort_price);
        assertEquals("price keeps its own turn: descending again", "Camera,Switch,Cable", names());
    }

    private static int arrow(TextView view) {
        // Index 2 of the compound drawables is the right-hand one; the shadow reports which
        // resource it came from.
        return shadowOf(view.getCompoundDrawables()[2]).getCreatedFromResId();
    }

    @Test
    public void deleteRemovesTheSelectedRowAfterConfirm() throws Exception {
        startWith(ROWS);
        click(R.id.btn_delete);
        assertEquals("no selection, no dialog", "Cable,Camera,Switch", names());
        activity.materialList.performItemClick(null, 1, 1);
        click(R.id.btn_delete);
        assertTrue(((TextView) inDialog(R.id.tv_confirm_message)).getText().toString().contains("Camera"));
        // The negative button cancels and keeps the row.
        dialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("cancel keeps the row", "Cable,Camera,Switch", names());
        click(R.id.btn_delete);
        confirm();
        assertEquals("Cable,Switch", names());
        // 47.50 is 7.50 + 40.00 after Camera is removed, and the selection is cleared.
        assertEquals("47.50", total());
        assertEquals(-1, activity.materialAdapter.selectedPosition);
        waitUntil(() -> !read(new File(CACHE, "cache.csv")).contains("Camera"));
    }

    @Test
    public void aSlowSaveWritesTheListAsItWasAndTheLastSaveIsKept() throws Exception {
        startWith(ROWS);
        CountDownLatch slowDisk = new CountDownLatch(1);
        List<String> saved = Collections.synchronizedList(new ArrayList<>());
        // Replaces the CSV writer with one that blocks until the latch opens, then records the row
        // names it was given before writing.
        activity.csvHelper = new ExcelUtil() {
            @Override
            public void writeCsv(File file, List<MaterialInfo> rows, Map<String, String> map, String charset)
                    throws IOException {
                try {
                    slowDisk.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                StringBuilder names = new StringBuilder();
                for (MaterialInfo row : rows) {
                    names.append(row.getName()).append(' ');
                }
                saved.add(names.toString().trim());
                super.writeCsv(file, rows, map, charset);
            }
        };
        // Deletes row 0 twice, Cable and then Camera, while both saves are still blocked.
        for (int i = 0; i < 2; i++) {
            activity.materialList.performItemClick(null, 0, 0);
            click(R.id.btn_delete);
            confirm();
        }
        slowDisk.countDown();
        waitUntil(() -> saved.size() == 2);
        // Each save writes the list as it was when that save was started, and the saves finish in
        // order, so the file ends with only Switch.
        assertEquals(Arrays.asList("Camera Switch", "Switch"), saved);
        waitForFile(new File(CACHE, "cache.csv"), HEAD + "1,Switch,");
    }

    @Test
    public void longPressOnDeleteClearsTheListAfterConfirm() throws Exception {
        startWith(ROWS);
        Button delete = activity.findViewById(R.id.btn_delete);
        // A long press on delete asks to clear the whole list.
        delete.performLongClick();
        idle();
        confirm();
        assertEquals(0, activity.materials.size());
        assertEquals("0.00", total());
        waitUntil(() -> !read(new File(CACHE, "cache.csv")).contains("Cable"));
        // The confirm dialog has closed, so dialogOpen is false again.
        assertFalse(activity.dialogOpen);
    }
}
