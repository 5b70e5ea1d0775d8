/*
 * Exercises the export dialog, the import file browser and the file preview against real files in
 * DOCS and CACHE. Export writes the material list to DOCS as a GBK CSV or as an XLS that is read
 * back with jxl, and keeps typed titles and companies in history lists offered in a drop-down.
 * Import lists the DOCS files newest first, loads one into the material list, deletes files, and
 * offers scan and settings actions, each behind a confirm dialog. The tests wait for the loading
 * spinner, the toast or the preview text, because that work completes off the main thread.
 */
package com.mireren.offertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.excel.PreferenceListStore;
import app.ui.adapter.FileListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;

import jxl.Sheet;
import jxl.Workbook;

/** Jobs 12-14: export, import and opening files. */
public class ExportImportTest extends AppTest {
    /**
     * Exported CSV files, and the CSV files these tests write, use this charset rather than UTF-8.
     */
    static final Charset GBK = Charset.forName("GBK");
    /**
     * Two rows whose totals add up to 7.50 + 360.00 = 367.50.
     */
    static final String[] ROWS = {"1,Cable,RG59,3,2.50,m,7.50,,", "2,Camera,DS-2CD,2,180.00,pcs,360.00,front door,"};
    /**
     * Kept in a field because, once a confirm dialog opens on top, the export dialog is no longer
     * the latest dialog.
     */
    AlertDialog export;

    void openExport() {
        click(R.id.btn_export);
        export = dialog();
    }

    EditText edit(int id) {
        return export.findViewById(id);
    }

    @Test
    public void exportWritesCsvAndXlsAndRemembersTheInfo() throws Exception {
        startWith(ROWS);
        openExport();
        // The comma in the title makes the CSV quote it and also becomes part of the file name
        // "Offer, A.csv".
        edit(R.id.et_title).setText("Offer, A");
        edit(R.id.et_buy_company).setText("ACME");
        edit(R.id.et_cons_company).setText("Builders");
        edit(R.id.et_project_name).setText("Gate");
        ((RadioGroup) export.findViewById(R.id.rg_mode)).check(R.id.mode_csv);
        export.findViewById(R.id.btn_export_confirm).performClick();
        idle();
        assertFalse(export.isShowing());
        // The test treats firstLaunch as true to mean that the export format has gone back to xls.
        assertTrue("the format goes back to xls", activity.firstLaunch);
        String csv = new String(java.nio.file.Files.readAllBytes(new File(DOCS, "Offer, A.csv").toPath()), GBK);
        // The contact and telephone fields were left empty, yet their labels are still written.
        assertTrue(csv, csv.startsWith(",\"Offer, A\"\nBuyer company: ACME,Contact: ,Tel: \nConstruction company: Builders,"));
        assertTrue(csv, csv.contains("2,Camera,DS-2CD,2,180.00,pcs,360.00,front door,\n,Total,,,,,367.50,,\n"));
        assertEquals("[ACME]", PreferenceListStore.getInstance().loadList("buyCompany").toString());
        // The list prints as [Offer, A, Quotation]: two entries, with the new title ahead of the
        // existing Quotation.
        assertEquals("[Offer, A, Quotation]", PreferenceListStore.getInstance().loadList("title").toString());

        openExport();
        edit(R.id.et_buy_company).requestFocus();
        idle();
        // Focusing the field opens the popup with the one saved company.
        assertEquals("the saved history drops down", 1, activity.popupAdapter.getCount());
        activity.popupList.performItemClick(null, 0, 0);
        assertEquals("ACME", edit(R.id.et_buy_company).getText().toString());
        edit(R.id.et_title).setText("Offer, A");
        ((RadioGroup) export.findViewById(R.id.rg_mode)).check(R.id.mode_csv);
        export.findViewById(R.id.btn_export_confirm).performClick();
        idle();
        // Exporting under an existing name asks before overwriting.
        assertTrue(((TextView) inDialog(R.id.tv_confirm_message)).getText().toString().contains("Overwrite"));
        confirm();
        assertFalse(export.isShowing());
        assertTrue(activity.firstLaunch);

        openExport();
        edit(R.id.et_title).setText("Offer, A");
        edit(R.id.et_buy_company).setText("ACME");
        // No format is chosen here, so this export produces an XLS.
        export.findViewById(R.id.btn_export_confirm).performClick();
        idle();
        Workbook book = Workbook.getWorkbook(new File(DOCS, "Offer, A.xls"));
        Sheet sheet = book.getSheet(0);
        // jxl's getCell takes the column first, then the row: the title is at column 0 of row 0,
        // Camera at column 1 of row 6, and the total at column 6 of row 7.
        assertEquals("Offer, A", sheet.getCell(0, 0).getContents());
        assertEquals("Buyer company: ACME", sheet.getCell(0, 1).getContents());
        assertEquals("Camera", sheet.getCell(1, 6).getContents());
        assertEquals("367.50", sheet.getCell(6, 7).getContents());
        book.close();

        openExport();
        export.findViewById(R.id.btn_export_confirm).performClick();
        idle();
        // With no title, the file is named after the date and time in the form
        // digits-digits-digits, space, digits-digits-digits, with .xls appended.
        File[] files = DOCS.listFiles((dir, name) -> name.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.xls"));
        assertEquals("an empty title gives a timestamp name", 1, files.length);
    }

    @Test
    public void historyEntriesAreRemovedAfterConfirmAndSaveInfoRefillsTheFields() throws Exception {
        startWith(ROWS);
        openExport();
        // Focus leaves the title and comes back, so a focus change fires on the title even if it
        // already held focus.
        edit(R.id.et_title).requestFocus();
        edit(R.id.et_buy_company).requestFocus();
        edit(R.id.et_title).requestFocus();
        idle();
        assertEquals("[Quotation]", activity.popupAdapter.items.toString());
        View row = activity.popupAdapter.getView(0, null, activity.popupList);
        // The row's action view deletes the history entry after confirm, which leaves the title
        // list empty.
        row.findViewById(R.id.tvAction).performClick();
        idle();
        confirm();
        assertEquals("[]", PreferenceListStore.getInstance().loadList("title").toString());

        edit(R.id.et_title).setText("T1");
        edit(R.id.et_buyer_tell).setText("555 1");
        edit(R.id.et_construer).setText("Bob, Jr");
        ((CheckBox) export.findViewById(R.id.cb_save_info)).setChecked(true);
        export.findViewById(R.id.btn_export_cancel).performClick();
        idle();
        assertFalse(activity.dialogOpen);
        openExport();
        assertEquals("T1", edit(R.id.et_title).getText().toString());
        // The buyer company was never typed in this test, so it comes back empty.
        assertEquals("", edit(R.id.et_buy_company).getText().toString());
        assertEquals("Bob, Jr", edit(R.id.et_construer).getText().toString());
        assertEquals("555 1", edit(R.id.et_buyer_tell).getText().toString());
        assertTrue(((CheckBox) export.findViewById(R.id.cb_save_info)).isChecked());
    }

    void openImport() {
        click(R.id.btn_import);
        // The file list is ready only once the spinner is gone.
        waitUntil(() -> dialog().findViewById(R.id.loading_progress).getVisibility() == View.GONE);
    }

    FileListAdapter files() {
        return (FileListAdapter) ((ListView) inDialog(R.id.lv_files)).getAdapter();
    }

    void select(String name) {
        // Clicks every row whose file name matches, then idles once.
        ListView list = inDialog(R.id.lv_files);
        for (int i = 0; i < files().getCount(); i++) {
            if (files().files.get(i).mName.equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    static void csvFile(String name, long time, String rows) throws Exception {
        File f = new File(DOCS, name);
        // A header in a different layout from HEAD, written in GBK; setting the modification time
        // controls the newest-first order.
        write(f, ",Old offer\n,,\n,,\n\n序号,名称,型号,数量,单价,单位,总价,备注,\n" + rows, GBK);
        f.setLastModified(time);
    }

    @Test
    public void importListsLoadsDeletesAndScans() throws Exception {
        // The closing Total row of old.csv is not loaded as a material; only the one device row
        // is.
        csvFile("old.csv", 1000000000000L, "1,摄像机,X1,4,200.00,台,800.00,,\n,Total,,,,,800.00,,\n");
        csvFile("new.csv", 1600000000000L, "1,Box,,2,5.00,pcs,10.00,,\n");
        csvFile("empty.csv", 1500000000000L, "");
        start();
        openImport();
        assertEquals(3, files().getCount());
        // By modification time, new.csv is newer than empty.csv, which is newer than old.csv.
        assertEquals("newest first", "new.csv", files().files.get(0).mName);
        select("old.csv");
        inDialog(R.id.btn_load).performClick();
        idle();
        assertEquals("摄像机", names());
        assertEquals("800.00", total());

        openImport();
        select("new.csv");
        inDialog(R.id.btn_load).performClick();
        idle();
        // Loading while the list already holds rows asks for confirmation, and the new rows then
        // replace the old ones.
        confirm();
        assertEquals("Box", names());
        waitForFile(new File(CACHE, "cache.csv"), "Box");

        openImport();
        AlertDialog importDialog = dialog();
        select("empty.csv");
        inDialog(R.id.btn_load).performClick();
        idle();
        confirm();
        // A file with no data rows shows the toast and leaves the current list unchanged.
        assertEquals("No rows were found; the file may not be supported", ShadowToast.getTextOfLatestToast());
        assertEquals("Box", names());

        // Deletes the selected file, empty.csv, after confirm; the list drops to two files.
        importDialog.findViewById(R.id.btn_delete_file).performClick();
        idle();
        confirm();
        assertFalse(new File(DOCS, "empty.csv").exists());
        assertEquals(2, ((FileListAdapter) ((ListView) importDialog.findViewById(R.id.lv_files)).getAdapter()).getCount());

        importDialog.findViewById(R.id.btn_scan).performClick();
        idle();
        confirm();
        // The scan reports its counts in a toast; no Excel or CSV files are counted here.
        waitUntil(() -> "Excel : 0 \nCSV:  0".equals(ShadowToast.getTextOfLatestToast()));

        importDialog.findViewById(R.id.btn_settings).performClick();
        idle();
        confirm();
        // No settings activity is found, so nothing is started after the permission requests.
        assertNull("the settings app is absent", nextStarted());
    }

    @Test
    public void openSendsXlsToAViewerAndPreviewsCsv() throws Exception {
        startWith(ROWS);
        openExport();
        edit(R.id.et_title).setText("sheet");
        export.findViewById(R.id.btn_export_confirm).performClick();
        idle();
        // The modification time 1000L makes list.csv older than sheet.xls, so the XLS is row 0 of
        // the file list.
        csvFile("list.csv", 1000L, "1,\"Box, big\",,2,5.00,pcs,10.00,,\n2,Tray,T1,1,4.00,pcs,4.00,,\n");
        openImport();
        AlertDialog importDialog = dialog();
        select("sheet.xls");
        inDialog(R.id.btn_open).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.ms-excel", view.getType());
        // The XLS is handed to a viewer through a content URI from the app's FileProvider, not
        // through a file path.
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.mireren.offertools.fileprovider", view.getData().getAuthority());

        select("list.csv");
        inDialog(R.id.btn_open).performClick();
        idle();
        AlertDialog preview = dialog();
        TextView text = preview.findViewById(R.id.tv_csv_text);
        waitUntil(() -> text.getText().length() > 0);
        // The text view shows the cells joined with ", ", including the quoted cell "Box, big".
        assertTrue(text.getText().toString(), text.getText().toString().contains("1, \"Box,  big\", , 2, 5.00"));
        assertEquals("list.csv", ((TextView) preview.findViewById(R.id.tv_file_name)).getText().toString());
        preview.findViewById(R.id.iv_switch).performClick();
        assertEquals(View.GONE, preview.findViewById(R.id.sv_csv_text).getVisibility());
        LinearLayout header = preview.findViewById(R.id.ll_table_title);
        assertEquals(View.VISIBLE, header.getVisibility());
        // One number column, then one lettered column for each of the eight CSV columns; child 2
        // is column B.
        assertEquals("No., then one letter a column", 9, header.getChildCount());
        assertEquals("B", ((TextView) header.getChildAt(2)).getText().toString());
        ListView table = preview.findViewById(R.id.lv_csv_table);
        // Five header lines plus two data rows make seven table rows; row 6 is numbered 7, so
        // numbering starts at 1.
        assertEquals(7, table.getAdapter().getCount());
        View row = table.getAdapter().getView(6, null, table);
        LinearLayout cells = row.findViewById(R.id.llRow);
        assertEquals("7", ((TextView) cells.getChildAt(0)).getText().toString());
        // Cell 0 holds the row number, so cell 2 is column B (the name) and cell 3 is column C
        // (the model).
        assertEquals("Tray", ((TextView) cells.getChildAt(2)).getText().toString());
        assertEquals("T1", ((TextView) cells.getChildAt(3)).getText().toString());

        preview.dismiss();
        activity.materials.clear();
        ((ListView) importDialog.findViewById(R.id.lv_files)).performItemClick(null, 0, 0);
        importDialog.findViewById(R.id.btn_load).performClick();
        idle();
        assertEquals("loading the xls brings its rows back", "Cable,Camera", names());
        assertEquals("367.50", total());
    }
}
