/*
 * Checks, on top of the shared AppTest harness, the rules the app's features rest on. These are
 * CSV field escaping and its reversal, the preference-backed list store, writing a quote as CSV
 * and XLS and reading it back, charset detection, the price and quantity pickers of the new-item
 * dialog, and Chinese-locale resources. The static helpers info and rows build one quote fixture,
 * and assertSame compares what a reader returns against a freshly built copy, field by field.
 * Picker tests find dialog views through inDialog and turn pickers through AddEditDialogTest.turn.
 */
package com.mireren.offertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.NumberPicker;

import app.excel.AppUtils;
import app.excel.ExcelUtil;
import app.excel.PreferenceListStore;
import com.mireren.offertools.demin.MaterialInfo;
import com.mireren.offertools.demin.ReadInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules the jobs rest on: CSV escaping, file round trips, charsets, pickers and language. */
public class RulesTest extends AppTest {

    @Test
    public void csvFieldsAndSavedListsSurviveCommasAndEmptyItems() {
        // Each field is escaped on its own and the results are joined with plain commas. "b,c"
        // comes back quoted, empty and null both come back empty, and a lone comma becomes the
        // marker seen in the expected line.
        String line = AppUtils.escapeCsvField("a") + "," + AppUtils.escapeCsvField("b,c") + ","
                + AppUtils.escapeCsvField("") + "," + AppUtils.escapeCsvField(",") + "," + AppUtils.escapeCsvField(null);
        assertEquals("a,\"b,c\",,_isSept_,", line);
        // After unquoteCsv the quoted "b,c" must still split as one field. String.split drops
        // trailing empty strings, so the final null field is gone and only four fields remain;
        // restoreCsvField turns the marker back into ",".
        String[] fields = AppUtils.unquoteCsv(line).split(",");
        assertEquals("a|b,c||,", AppUtils.restoreCsvField(fields[0]) + "|" + AppUtils.restoreCsvField(fields[1]) + "|"
                + AppUtils.restoreCsvField(fields[2]) + "|" + AppUtils.restoreCsvField(fields[3]));

        PreferenceListStore store = PreferenceListStore.getInstance();
        // A key that was never saved reads as null, not as an empty list.
        assertNull("nothing saved yet", store.loadList("k"));
        // Four items go in and three come back: the empty item is dropped, while items that
        // contain commas keep them.
        store.saveList("k", new ArrayList<>(Arrays.asList("x, y", "", ",", "z")));
        assertEquals(Arrays.asList("x, y", ",", "z"), store.loadList("k"));
        // An emptied list reads back as an empty list, which is not the same as the null of a
        // never-saved key.
        store.saveList("k", new ArrayList<String>());
        assertEquals(0, store.loadList("k").size());
    }

    /**
     * Several values contain commas to exercise escaping. "total" is passed to the writers, but
     * assertSame removes it before comparing, so a reader is not expected to return it in its map.
     */
    static Map<String, String> info() {
        Map<String, String> map = new HashMap<>();
        map.put("title", "Offer, 7");
        map.put("buyCompany", "ACME, Ltd");
        map.put("buyContact", "Ann");
        map.put("buyerTell", "555");
        map.put("construCompany", "Builders");
        map.put("construer", "Bob");
        map.put("consTell", "777");
        map.put("projectName", "Gate, north");
        map.put("total", "17.50");
        return map;
    }

    /**
     * Commas appear in the name, model and remarks. Row b also covers an empty model and a
     * fractional quantity of 1.05.
     */
    static List<MaterialInfo> rows() {
        MaterialInfo a = new MaterialInfo(0, "Cable, coax", "m", "3", "2.50", "7.50");
        a.setModel("RG59, 75 ohm");
        a.setRemarks("roof, east");
        MaterialInfo b = new MaterialInfo(0, "Box", "pcs", "1.05", "5.00", "5.25");
        b.setModel("");
        b.setRemarks("top, left");
        return Arrays.asList(a, b);
    }

    /**
     * Each row is compared as one pipe-joined string, so a failure shows all seven fields of both
     * sides at once.
     */
    static void assertSame(ReadInfo read) {
        Map<String, String> expected = info();
        expected.remove("total");
        assertEquals(expected, read.map);
        assertEquals(2, read.materialInfos.size());
        for (int i = 0; i < 2; i++) {
            MaterialInfo e = rows().get(i), r = read.materialInfos.get(i);
            assertEquals(e.getName() + "|" + e.getModel() + "|" + e.getNum() + "|" + e.getPrice() + "|" + e.getUnit() + "|"
                    + e.getTotal() + "|" + e.getRemarks(), r.getName() + "|" + r.getModel() + "|" + r.getNum() + "|"
                    + r.getPrice() + "|" + r.getUnit() + "|" + r.getTotal() + "|" + r.getRemarks());
        }
    }

    @Test
    public void csvAndXlsFilesReadBackEveryField() throws Exception {
        ExcelUtil util = new ExcelUtil();
        File csv = new File(DOCS, "round.csv");
        DOCS.mkdirs();
        // The CSV is written and read with the same "GBK" charset. Note that writeExcel takes the
        // map before the rows, the reverse of writeCsv.
        util.writeCsv(csv, rows(), info(), "GBK");
        assertSame(util.readCsv(csv, "GBK"));
        File xls = new File(DOCS, "round.xls");
        util.writeExcel(xls, info(), rows());
        assertSame(util.readExcel(xls));
    }

    @Test
    public void detectCharsetTellsUtf8FromGbk() throws Exception {
        File f = new File(DOCS, "c.csv");
        // A UTF-8 byte order mark decides UTF-8. The next cases cover UTF-8 without a mark and
        // real GBK bytes.
        write(f, "\uFEFFname,价格\n", StandardCharsets.UTF_8);
        assertEquals("UTF-8", AppUtils.detectCharset(f.getPath()));
        write(f, "name,价格\n", StandardCharsets.UTF_8);
        assertEquals("UTF-8", AppUtils.detectCharset(f.getPath()));
        write(f, "name,价格\n", Charset.forName("GBK"));
        assertEquals("GBK", AppUtils.detectCharset(f.getPath()));
        // The first character fills the first three bytes, the same span a byte order mark would
        // use, so this case shows those bytes are still examined as content.
        write(f, "价,x\n", StandardCharsets.UTF_8);
        assertEquals("a character in the first three bytes counts", "UTF-8", AppUtils.detectCharset(f.getPath()));
        write(f, "name,price\n", StandardCharsets.UTF_8);
        assertEquals("plain ASCII keeps the GBK default", "GBK", AppUtils.detectCharset(f.getPath()));
    }

    static int value(int id) {
        return ((NumberPicker) inDialog(id)).getValue();
    }

    /**
     * Each picker holds one digit, so the values are joined in id order to make a number string
     * such as "007".
     */
    static String pickers(int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(value(id));
        }
        return sb.toString();
    }

    static final int HUNDREDS = R.id.np_price_hundreds, TENS = R.id.np_price_tens, UNITS = R.id.np_price_units, QTY_TENS = R.id.np_qty_tens,
            QTY_UNITS = R.id.np_qty_units;

    @Test
    public void priceAndQuantityPickersFollowTheFieldsAndWriteThemBack() {
        start();
        click(R.id.btn_new);
        EditText price = inDialog(R.id.et_price);
        EditText num = inDialog(R.id.et_num);
        // The integer part of the price drives the three pickers. "45.5" drops its fraction to
        // 0,4,5, and "1234" is above three digits, so it clamps to 9,9,9.
        price.setText("7");
        assertEquals("007", pickers(HUNDREDS, TENS, UNITS));
        price.setText("45.5");
        assertEquals("045", pickers(HUNDREDS, TENS, UNITS));
        price.setText("1234");
        assertEquals("999", pickers(HUNDREDS, TENS, UNITS));
        price.setText("123.45");
        // Turning a picker rewrites only its own digit and keeps the fraction. 123.45 becomes
        // 128.45 with units 8, then 108.45 with tens 0, then 608.45 with hundreds 6.
        AddEditDialogTest.turn(UNITS, 8);
        assertEquals("128.45", price.getText().toString());
        AddEditDialogTest.turn(TENS, 0);
        assertEquals("108.45", price.getText().toString());
        AddEditDialogTest.turn(HUNDREDS, 6);
        assertEquals("608.45", price.getText().toString());
        price.setText("12345.67");
        // Index 5 of "12345.67" is the point. Removing it must leave the remaining digits
        // untouched rather than clamping them through the pickers.
        price.getText().delete(5, 6);
        assertEquals("deleting the point keeps every digit", "1234567", price.getText().toString());

        // The quantity works the same way with two digits: 150 clamps to 99, and 3 shows as 0,3.
        num.setText("47");
        assertEquals("47", pickers(QTY_TENS, QTY_UNITS));
        num.setText("150");
        assertEquals("99", pickers(QTY_TENS, QTY_UNITS));
        num.setText("3");
        assertEquals("03", pickers(QTY_TENS, QTY_UNITS));
        // Written back, the quantity has no leading zero: units 5 over tens 0 gives "5", not "05".
        AddEditDialogTest.turn(QTY_UNITS, 5);
        assertEquals("5", num.getText().toString());
        AddEditDialogTest.turn(QTY_TENS, 2);
        assertEquals("25", num.getText().toString());
    }

    @Test
    @Config(qualifiers = "zh")
    public void aChineseLocaleReadsTheChineseCatalogueCacheAndUnits() throws Exception {
        start();
        // Under the zh qualifier the activity switches to Chinese. This covers the catalogue's
        // first category, the header of the saved cache.csv, and the unit list filled when the
        // new-item dialog opens.
        assertTrue(activity.isChinese);
        assertEquals("摄像机", activity.jsInfo.getCategorys().get(0).getName());
        assertTrue(read(new File(CACHE, "cache.csv")).contains("序号,名称"));
        click(R.id.btn_new);
        assertEquals(Arrays.asList(activity.unitsZh), activity.unitNames);
        // Runs any tasks still queued on the main looper before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
