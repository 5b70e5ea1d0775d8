/*
 * Drives the add and edit dialog of MainActivity through its real views and checks the rows,
 * totals, saved lists and cache files it produces. The static helpers find views in the latest
 * dialog by id and idle the main looper after each action, so each assertion sees the state after
 * queued work has run. Each test calls start or startWith first, because the helpers read the
 * activity and dialog those set up. Files written off the main thread are polled with waitForFile
 * or waitUntil rather than read once.
 */
package com.mireren.offertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;

import app.excel.PreferenceListStore;
import app.ui.adapter.DeletableListAdapter;
import com.mireren.offertools.demin.MaterialInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 7-10: the add/edit dialog, its saved units and remarks, and the custom group. */
public class AddEditDialogTest extends AppTest {

    /**
     * Searches only the latest dialog, so once a confirm dialog opens on top, the add dialog's
     * fields are no longer found this way.
     */
    static EditText field(int id) {
        return inDialog(id);
    }

    /**
     * Idles after setting the text so any work posted in response has run before the next step.
     */
    static void type(int id, String text) {
        field(id).setText(text);
        idle();
    }

    /**
     * performItemClick expects a flat list position, so the group index is packed and then
     * flattened; the flat position depends on which groups above it are expanded.
     */
    static void clickGroup(ExpandableListView list, int group) {
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        idle();
    }

    /**
     * Each test expands the group first, by clickGroup or expandGroup, before clicking one of its
     * children.
     */
    static void clickChild(ExpandableListView list, int group, int child) {
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
        idle();
    }

    /**
     * NumberPicker.setValue does not notify the listener, so the registered OnValueChangeListener
     * is fetched from the shadow and called with the old and new values, as a user scroll would
     * call it.
     */
    static void turn(int pickerId, int value) {
        NumberPicker picker = inDialog(pickerId);
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
        idle();
    }

    @Test
    public void addTakesNameAndModelFromTheCatalogueAndRemembersWhatIsNew() throws Exception {
        start();
        click(R.id.btn_new);
        ExpandableListView categories = inDialog(R.id.elv_categories);
        ExpandableListView brands = inDialog(R.id.elv_brands);
        // Opens catalogue group 0 and picks its second device, which fills the name, price and
        // unit.
        clickGroup(categories, 0);
        clickChild(categories, 0, 1);
        assertEquals("4MP IP camera", field(R.id.et_name).getText().toString());
        assertEquals("price and unit come from the catalogue", "260", field(R.id.et_price).getText().toString());
        // The price 260 is spread over the pickers as 2 hundreds and 6 tens.
        assertEquals(2, ((NumberPicker) inDialog(R.id.np_price_hundreds)).getValue());
        assertEquals(6, ((NumberPicker) inDialog(R.id.np_price_tens)).getValue());
        brands.expandGroup(0);
        clickChild(brands, 0, 1);
        assertEquals("DS-2CD1043", field(R.id.et_model).getText().toString());
        turn(R.id.np_qty_tens, 1);
        assertEquals("the tens picker writes the quantity", "11", field(R.id.et_num).getText().toString());
        type(R.id.et_unit, "box");
        type(R.id.et_remark, "gate");
        // Unlike AppTest.click, which searches the activity's views, click0 clicks the confirm
        // button inside the dialog.
        click0(R.id.btn_add_confirm);

        MaterialInfo row = activity.materials.get(0);
        // The total 2860.00 is the quantity 11 times the price 260.00.
        assertEquals("4MP IP camera|DS-2CD1043|11|260.00|box|2860.00|gate", row.getName() + "|" + row.getModel() + "|"
                + row.getNum() + "|" + row.getPrice() + "|" + row.getUnit() + "|" + row.getTotal() + "|" + row.getRemarks());
        // The new row becomes the selected row.
        assertEquals(0, activity.materialAdapter.selectedPosition);
        assertEquals("2860.00", total());
        // A newly typed unit and remark are stored at index 0 of their saved lists.
        assertEquals("box", PreferenceListStore.getInstance().loadList("units").get(0));
        assertEquals("gate", PreferenceListStore.getInstance().loadList("remarks").get(0));
        // After an add, the custom group, category id 7, sits first in the catalogue.
        assertEquals(7, activity.jsInfo.getCategorys().get(0).getCategoryId());
        // Both files are written in the background, so they are polled; the cache line runs name,
        // model, quantity, price, unit, total, remark, with a trailing comma.
        String common = waitForFile(new File(CACHE, "b_common.json"), "4MP IP camera");
        assertTrue(common.contains("DS-2CD1043"));
        waitForFile(new File(CACHE, "cache.csv"), "4MP IP camera,DS-2CD1043,11,260.00,box,2860.00,gate,");
    }

    private void click0(int id) {
        // Looks the button up in the latest dialog, which here is the add dialog.
        dialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void addWithoutANameShowsTheToastAndAddsNothing() {
        start();
        click(R.id.btn_new);
        type(R.id.et_price, "12");
        click0(R.id.btn_add_confirm);
        // With no name, confirm only shows the toast; the list stays empty and the dialog stays
        // open.
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.materials.size());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void editOpensFilledAndLocatedAndReplacesTheRow() throws Exception {
        // A custom group with one model, M1, and one device, Box, so the brand list has a custom
        // brand for the located model to sit behind.
        savedCustomGroup("\"M1\"", "{\"name\":\"Box\",\"unit\":\"pcs\",\"price\":\"3\"}");
        startWith("1,Cable,RG59,3,2.50,m,7.50,,", "2,Transport,Standard,1,100.00,pcs,100.00,,");
        // Selects the second row, Transport, before opening the edit dialog.
        activity.materialList.performItemClick(null, 1, 1);
        click(R.id.btn_edit);
        assertEquals("Transport", field(R.id.et_name).getText().toString());
        assertEquals("100.00", field(R.id.et_price).getText().toString());
        assertEquals("pcs", field(R.id.et_unit).getText().toString());
        assertEquals(" Standard", field(R.id.et_model).getText().toString());
        // The catalogue's seven categories plus the custom group give eight, so index 7 is the
        // last category.
        assertEquals("the device of the last category is located", 7, activity.categoryAdapter.selectedGroup);
        assertEquals(7, activity.categoryAdapter.selectedChild);
        // Brand group 1, because the custom brand occupies group 0.
        assertEquals("and its model, behind the custom brand", 1, activity.brandAdapter.selGroup);
        assertEquals(0, activity.brandAdapter.selChild);
        // The row's unit pcs is at index 0 of the unit list.
        assertEquals(0, activity.unitNames.indexOf("pcs"));
        type(R.id.et_price, "120");
        type(R.id.et_model, "Standard");
        click0(R.id.btn_add_confirm);
        // Editing replaces row 1 in place, so the order stays Cable, Transport.
        assertEquals("Cable,Transport", names());
        MaterialInfo row = activity.materials.get(1);
        assertEquals("120.00|120.00|Standard", row.getPrice() + "|" + row.getTotal() + "|" + row.getModel());
        // 127.50 is 7.50 for Cable plus the edited 120.00.
        assertEquals("127.50", total());
    }

    @Test
    @Config(qualifiers = "de")
    public void aCommaDecimalLocaleKeepsTheDecimalPointForAddingTotalsAndSorting() throws Exception {
        startWith(MainScreenTest.ROWS);
        // 407.50 is 7.50 + 360.00 + 40.00, summed with a decimal point even under the German
        // locale.
        assertEquals("407.50", total());
        click(R.id.btn_new);
        type(R.id.et_name, "Box");
        type(R.id.et_price, "2.5");
        type(R.id.et_num, "4");
        click0(R.id.btn_add_confirm);
        MaterialInfo row = activity.materials.get(3);
        // 2.5 times 4 is stored as 2.50 and 10.00; the new grand total is 407.50 + 10.00 = 417.50.
        assertEquals("2.50|10.00", row.getPrice() + "|" + row.getTotal());
        assertEquals("417.50", total());
        click(R.id.tv_sort_price);
        // Price descending gives 180.00, 40.00, then the two rows at 2.50, which keep their list
        // order: Cable before Box.
        assertEquals("Camera,Switch,Cable,Box", names());
    }

    @Test
    public void savedUnitsAndRemarksFillTheFieldAndAreRemovedAfterConfirm() {
        start();
        click(R.id.btn_new);
        android.app.AlertDialog add = dialog();
        ListView units = inDialog(R.id.lv_units);
        // The later assertions show the default unit list as pcs, bale, meter, foot, inch, roll,
        // so position 2 is meter.
        units.performItemClick(null, 2, 2);
        assertEquals("meter", field(R.id.et_unit).getText().toString());
        // A long press asks before deleting; the confirm message names the unit 'pcs'.
        units.getOnItemLongClickListener().onItemLongClick(units, null, 0, 0);
        idle();
        assertTrue(((android.widget.TextView) inDialog(R.id.tv_confirm_message)).getText().toString().contains("'pcs'"));
        confirm();
        assertEquals("[bale, meter, foot, inch, roll]", PreferenceListStore.getInstance().loadList("units").toString());

        // The delete icon is reached through a row built by the adapter's getView; after pcs is
        // removed, row 1 is meter.
        DeletableListAdapter adapter = (DeletableListAdapter) units.getAdapter();
        View row = adapter.getView(1, null, units);
        row.findViewById(R.id.ivDelete).performClick();
        idle();
        confirm();
        assertEquals("[bale, foot, inch, roll]", PreferenceListStore.getInstance().loadList("units").toString());

        // The saved remarks start empty, so one is added straight to the activity's list and the
        // adapter is notified.
        activity.remarkNames.add("north");
        ListView remarks = add.findViewById(R.id.lv_remarks);
        ((DeletableListAdapter) remarks.getAdapter()).notifyDataSetChanged();
        remarks.performItemClick(null, 0, 0);
        assertEquals("north", ((EditText) add.findViewById(R.id.et_remark)).getText().toString());
        remarks.getOnItemLongClickListener().onItemLongClick(remarks, null, 0, 0);
        idle();
        confirm();
        // Removing the only remark leaves an empty saved list.
        assertEquals("[]", PreferenceListStore.getInstance().loadList("remarks").toString());
    }

    @Test
    public void customDevicesAndModelsAreRemovedAndSavedAndOneGroupStaysOpen() throws Exception {
        savedCustomGroup("\"M1\",\"M2\"", "{\"name\":\"Box\",\"unit\":\"pcs\",\"price\":\"3\"},"
                + "{\"name\":\"Tray\",\"unit\":\"pcs\",\"price\":\"4\"}");
        start();
        click(R.id.btn_new);
        ExpandableListView categories = inDialog(R.id.elv_categories);
        // Opening the dialog for a new entry expands the custom group, group 0.
        assertTrue("a new entry opens the custom group", categories.isGroupExpanded(0));

        // The child view is built directly from the adapter to reach its delete icon.
        View box = activity.categoryAdapter.getChildView(0, 0, false, null, categories);
        box.findViewById(R.id.ivDelete).performClick();
        idle();
        // The first delete asks with a "don't ask" box; checking it and confirming turns
        // showBoxOption off.
        CheckBox dontAsk = inDialog(R.id.cb_no_ask);
        assertEquals(View.VISIBLE, dontAsk.getVisibility());
        dontAsk.setChecked(true);
        confirm();
        assertFalse("don't ask again", activity.showBoxOption);
        waitUntil(() -> !read(new File(CACHE, "b_common.json")).contains("Box"));

        // Tray is now child 0, and with asking turned off its delete runs at once without a
        // dialog.
        View tray = activity.categoryAdapter.getChildView(0, 0, false, null, categories);
        tray.findViewById(R.id.ivDelete).performClick();
        idle();
        assertEquals(0, activity.jsInfo.getCategorys().get(0).getChilds().size());
        waitUntil(() -> !read(new File(CACHE, "b_common.json")).contains("Tray"));
        ExpandableListView brands = inDialog(R.id.elv_brands);
        View m1 = activity.brandAdapter.getChildView(0, 0, false, null, brands);
        // The model icon removes M1, so the saved models become ["M2"] and the removed devices
        // stay out of the file.
        m1.findViewById(R.id.tv_items_model_icon).performClick();
        idle();
        String common = waitForFile(new File(CACHE, "b_common.json"), "[\"M2\"]");
        assertFalse(common.contains("Tray"));

        // At most one group stays open: expanding 3 after 2 leaves only group 3, and the custom
        // group 0 has closed as well.
        categories.expandGroup(2);
        categories.expandGroup(3);
        assertFalse(categories.isGroupExpanded(2));
        assertFalse(categories.isGroupExpanded(0));
        assertTrue(categories.isGroupExpanded(3));
        // The first click selects group 3; the second click on the selected group clears the
        // selection to -1.
        clickGroup(categories, 3);
        clickGroup(categories, 3);
        assertEquals("a second click on the selected group clears it", -1, activity.categoryAdapter.selectedGroup);
        // With no group selected, asking the brand adapter for group -1 returns null.
        assertNull(activity.brandAdapter.getChild(-1, 0));
    }
}
