/*
 * Converts a quotation to and from a fixed-layout Excel sheet (through jxl) and a comma-separated
 * text file. A quotation here is a string map holding a title, two groups of three contact fields
 * and a project name, plus a list of MaterialInfo item rows. Both writers put the header fields in
 * the first four rows or lines, the column headers in the fifth, then the items, then a total row.
 * The readers find data only by those fixed positions, so writeExcel/readExcel and
 * writeCsv/readCsv/readMaterials must change together. Header values are written behind localized
 * label prefixes, and the readers strip those prefixes off again.
 */
package app.excel;

import android.os.Build;
import android.util.Log;

import app.util.CharsetUtils;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;
import com.mireren.offertools.demin.MaterialInfo;
import com.mireren.offertools.demin.ReadInfo;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import app.util.ResourceUtils;

/**
 * Each instance holds the localized column headers. The cell formats are static, so all instances
 * share them, and every writeExcel call replaces them.
 */
public class ExcelUtil {
    /**
     * Left-aligned, thin-bordered style for the header-field cells in rows 1 to 3. Like the other
     * static formats, it stays null until the first writeExcel call assigns it.
     */
    public static WritableCellFormat leftCellFormat;

    /**
     * Centered, bordered, non-wrapping style used for every item cell and for the total row.
     */
    public static WritableCellFormat centeredCellFormat;

    /**
     * Centered, bordered style whose number format "#0" shows whole numbers only.
     */
    public static WritableCellFormat numberCellFormat;
    /**
     * Eight localized column titles, filled in by the constructor. writeExcel writes them to row 4
     * and writeCsv to the fifth line, each indexing them in step with columnIndexes.
     */
    public String[] headers;
    // 列索引
    public int[] columnIndexes = {0, 1, 2, 3, 4, 5,6,7};

    /**
     * 10-point base font. It backs the body formats and the two signature-row formats that
     * writeExcel builds locally.
     */
    public static WritableFont baseFont;
    public static WritableFont headerFont;
    /**
     * White 11-point text on the BLUE2 palette colour; writeExcel redefines BLUE2's RGB value in
     * each workbook it creates.
     */
    public static WritableCellFormat headerFormat;
    // 定义标题字体 和 样式
    public static WritableFont titleFont;
    /**
     * 18-point, centered, bordered style for the merged title cell in row 0.
     */
    public static WritableCellFormat titleFormat;

    /**
     * Header labels are resolved through ResourceUtils when the object is built, so string
     * resources must be reachable then. Their order fixes the column order of both export formats.
     */
    public ExcelUtil() {
        headers= new String[]{
                ResourceUtils.getString(R.string.append_material_listnum),
                ResourceUtils.getString(R.string.append_material_catagory_name),
                ResourceUtils.getString(R.string.append_material_catageory_specs),
                ResourceUtils.getString(R.string.append_material_catageory_unit),
                ResourceUtils.getString(R.string.append_material_catageory_unitprice),
                ResourceUtils.getString(R.string.append_material_catageory_reference),
                ResourceUtils.getString(R.string.append_total),
                ResourceUtils.getString(R.string.append_mater_listremarks)
        };
    }

    /**
     * 存储到excel表格
     *
     * @param exportFile    文件
     * @param map           表头信息
     * @param materialInfos 列表数据
     * @throws IOException  写入异常
     * @throws WriteException
     */
    public void writeExcel(File exportFile, Map<String, String> map, List<MaterialInfo> materialInfos) throws IOException, WriteException {
        // All formats are built before the workbook exists. A WriteException raised here is only
        // printed, and the method carries on with whatever formats had been set by then.
        try {


            // Every font below uses this one face name; only the sizes and colour differ.
            String fontName = "宋体";
            //基础字体, 10号字
            baseFont = new WritableFont(WritableFont.createFont(fontName), 10);
            centeredCellFormat = new WritableCellFormat(baseFont);
            centeredCellFormat.setAlignment(Alignment.CENTRE);
            centeredCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            centeredCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            centeredCellFormat.setWrap(false);

            //数字
            numberCellFormat = new WritableCellFormat(baseFont, new NumberFormat("#0"));//显示整数
            numberCellFormat.setAlignment(Alignment.CENTRE);
            numberCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            numberCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            numberCellFormat.setWrap(false);

            //左对齐单元格样式
            leftCellFormat = new WritableCellFormat(baseFont);
            leftCellFormat.setAlignment(Alignment.LEFT);
            leftCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            leftCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            //表头字体,11号字，白色字体
            headerFont = new WritableFont(WritableFont.createFont(fontName), 11);
            headerFont.setColour(Colour.WHITE);
            headerFormat = new WritableCellFormat(headerFont);
            headerFormat.setAlignment(Alignment.CENTRE);
            headerFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            headerFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            headerFormat.setBackground(Colour.BLUE2);//设置表头的背景色
            //标题字体 18 号，样式和方法同上
            titleFont = new WritableFont(WritableFont.createFont(fontName), 18);
            titleFormat = new WritableCellFormat(titleFont);
            titleFormat.setAlignment(Alignment.CENTRE);
            titleFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);


        } catch (WriteException e) {
            e.printStackTrace();
        }
        Log.i("lclc ExcelUitil", "createExcel  : " + exportFile.getAbsolutePath());
        //创建工作簿
        WritableWorkbook workbook = Workbook.createWorkbook(exportFile);
        // Single sheet at index 0, which is the index readExcel reads back.
        WritableSheet sheet = workbook.createSheet("sheet1", 0);


        workbook.setColourRGB(Colour.BLUE2, 35, 129, 201);//自定义 BLUE2 的 RGB 值
        //设置第一行行高
        sheet.setRowView(0, 480);

        //设置其他的行的行高
        for (int i = 1; i < materialInfos.size() + 4 + 3; i++) {
            //设置标题的行高
            if (i <= 4) {
                // jxl row heights are in twentieths of a point, so 340 is 17 pt. Rows 1 to 4
                // (three header-field rows and the column-header row) get 340, and later rows get
                // 320. The loop stops before n+7, so with n = 2 items it covers rows 1 to 8.
                sheet.setRowView(i, 340);
            } else {
                sheet.setRowView(i, 320);
            }
        }
        // The two signature rows, n+6 and n+7, get 380. Row n+6 was already set by the loop and is
        // overwritten here; row n+7 lies past the loop's end. With n = 2 these are rows 8 and 9.
        sheet.setRowView(materialInfos.size() + 4 + 2, 380);
        sheet.setRowView(materialInfos.size() + 4 + 3, 380);

        //设置列宽
        if (map != null) {
            //序号	材料名称，种类	  型号及规格	    数量	     单价	     单位        总价           备注
            String title = "", buyCompany = "", buyContact = "", buyerTell = "", consCompany = "", consTrude = "", consTell = "", projectName = "";
            // Map.getOrDefault exists on Android only from API 24 (N), hence the version split. On
            // older levels a missing key makes map.get return null, and the label concatenations
            // below then render it as the text null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                title = map.getOrDefault("title", "");
                buyCompany = map.getOrDefault("buyCompany", "");
                buyContact = map.getOrDefault("buyContact", "");
                buyerTell = map.getOrDefault("buyerTell", "");
                consCompany = map.getOrDefault("construCompany", "");
                consTrude = map.getOrDefault("construer", "");
                consTell = map.getOrDefault("consTell", "");
                projectName = map.getOrDefault("projectName", "");
            } else {
                try {
                    title = map.get("title");
                    buyCompany = map.get("buyCompany");
                    buyContact = map.get("buyContact");
                    buyerTell = map.get("buyerTell");
                    consCompany = map.get("construCompany");
                    consTrude = map.get("construer");
                    consTell = map.get("consTell");
                    projectName = map.get("projectName");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Widths, in jxl character units, for the eight columns 0 to 7, in the same order as
            // headers.
            sheet.setColumnView(0, 6);
            sheet.setColumnView(1, 18);
            sheet.setColumnView(2, 25);
            sheet.setColumnView(3, 6);
            sheet.setColumnView(4, 10);
            sheet.setColumnView(5, 6);
            sheet.setColumnView(6, 10);
            sheet.setColumnView(7, 18);
            //合并相应表格
            sheet.mergeCells(0, 0, 7, 0);//标题
            // mergeCells takes the column and row of the top-left corner, then of the bottom-right
            // corner. Rows 1 and 2 are split into the column groups 0–1, 2–4 and 5–7, which is why
            // their labels are added at columns 0, 2 and 5.
            sheet.mergeCells(0, 1, 1, 1);//第1行
            sheet.mergeCells(2, 1, 4, 1);//第1行
            sheet.mergeCells(5, 1, 7, 1);//第1行
            sheet.mergeCells(0, 2, 1, 2);//第2行
            sheet.mergeCells(2, 2, 4, 2);//第2行
            sheet.mergeCells(5, 2, 7, 2);//第2行
            sheet.mergeCells(0, 3, 7, 3);//第三行
            // The signature rows sit at n+6 and n+7 (4 + n + 1 + 1 and 4 + n + 1 + 2), just below
            // the total row n+5. Each is split into the halves 0–3 and 4–7. With n = 2 these are
            // rows 8 and 9.
            sheet.mergeCells(0, 4 + materialInfos.size() + 1 + 1, 3, 4 + materialInfos.size() + 1 + 1);
            sheet.mergeCells(4, 4 + materialInfos.size() + 1 + 1, 7, 4 + materialInfos.size() + 1 + 1);
            sheet.mergeCells(0, 4 + materialInfos.size() + 1 + 2, 3, 4 + materialInfos.size() + 1 + 2);
            sheet.mergeCells(4, 4 + materialInfos.size() + 1 + 2, 7, 4 + materialInfos.size() + 1 + 2);

            //标题
            sheet.addCell(new Label(0, 0, title, titleFormat));
            // Each header field is written as its localized label, a space, then the value.
            // readExcel removes the label again by matching it as a prefix.
            sheet.addCell(new Label(0, 1, ResourceUtils.getString(R.string.dialog_addorder_company) + " " + buyCompany, leftCellFormat));
            sheet.addCell(new Label(2, 1, ResourceUtils.getString(R.string.dialog_addorder_contact) + " " + buyContact, leftCellFormat));
            sheet.addCell(new Label(5, 1, ResourceUtils.getString(R.string.dialog_addorder_buyertel) + " " + buyerTell, leftCellFormat));
            sheet.addCell(new Label(0, 2, ResourceUtils.getString(R.string.dialog_addorder_material) + " " + consCompany, leftCellFormat));
            sheet.addCell(new Label(2, 2, ResourceUtils.getString(R.string.dialog_addorder_consultant) + " " + consTrude, leftCellFormat));
            sheet.addCell(new Label(5, 2, ResourceUtils.getString(R.string.dialog_addorder_conseltel) + " " + consTell, leftCellFormat));
            sheet.addCell(new Label(0, 3, ResourceUtils.getString(R.string.dialog_addorder_projectname) + " " + projectName, leftCellFormat));

            // headers is indexed with the same i as columnIndexes, so it needs at least as many
            // entries as columnIndexes has.
            for (int i = 0; i < columnIndexes.length; i++) {
                sheet.addCell(new Label(columnIndexes[i], 4, headers[i], headerFormat));
            }
            //合计行
            for (int j = 0; j < columnIndexes.length; j++) {
                // The total row n+5 sits directly under the last item, so with n = 2 it is row 7.
                // Only column 1 (the total label) and column 6 (the map's "total" value) are
                // filled; the other six cells stay empty.
                if (j == 1) {
                    String str = ResourceUtils.getString(R.string.append_total);
                    sheet.addCell(new Label(columnIndexes[j], materialInfos.size() + 5, str, centeredCellFormat));
                } else if (j == 6) {
                    // Unlike the header fields above, this value is read with plain get on every
                    // SDK level.
                    String str = map.get("total"); //总价
                    sheet.addCell(new Label(columnIndexes[j],  materialInfos.size()+5, str, centeredCellFormat));
                }
            }
            //左下角格式
            WritableCellFormat leftBottomFormat = new WritableCellFormat(baseFont);
            WritableCellFormat rightBottomFormat = new WritableCellFormat(baseFont);
            leftBottomFormat.setAlignment(Alignment.LEFT);
            leftBottomFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            leftBottomFormat.setBorder(Border.LEFT, BorderLineStyle.THIN);
            leftBottomFormat.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            leftBottomFormat.setBorder(Border.TOP, BorderLineStyle.THIN);
            // Only label text is written in these rows; nothing else fills the merged signature
            // cells.
            sheet.addCell(new Label(0, 4 + materialInfos.size() + 1 + 1, ResourceUtils.getString(R.string.append_inparam_auditor), leftBottomFormat));
            sheet.addCell(new Label(0, 4 + materialInfos.size() + 1 + 2, ResourceUtils.getString(R.string.append_param_data), leftBottomFormat));

            //右下角格式
            rightBottomFormat.setAlignment(Alignment.LEFT);
            rightBottomFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            rightBottomFormat.setBorder(Border.LEFT, BorderLineStyle.THIN);
            rightBottomFormat.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            rightBottomFormat.setBorder(Border.TOP, BorderLineStyle.THIN);
            rightBottomFormat.setBorder(Border.RIGHT, BorderLineStyle.THIN);
            sheet.addCell(new Label(4, 4 + materialInfos.size() + 1 + 1, ResourceUtils.getString(R.string.append_inparam_recheck), rightBottomFormat));
            sheet.addCell(new Label(4, 4 + materialInfos.size() + 1 + 2, ResourceUtils.getString(R.string.append_param_data), rightBottomFormat));
        }
        //内容行,列表项目
        for (int i = 0; i < materialInfos.size(); i++) {
            // Item rows start at row 5. They are written even when map is null, and in that case
            // the sheet has no title, headers, merges, custom widths or total row. Column 0 gets
            // the item's 1-based position as text. Every cell is a text Label, so numbers are
            // stored as strings, and readExcel reads them back with getContents.
            sheet.addCell(new Label(0, i + 4 + 1, i + 1 + "", centeredCellFormat));
            sheet.addCell(new Label(1, i + 4 + 1, materialInfos.get(i).getName(), centeredCellFormat));
            sheet.addCell(new Label(2, i + 4 + 1, materialInfos.get(i).getModel(), centeredCellFormat));
            sheet.addCell(new Label(3, i + 4 + 1, materialInfos.get(i).getNum(), centeredCellFormat));
            sheet.addCell(new Label(4, i + 4 + 1, materialInfos.get(i).getPrice(), centeredCellFormat));
            sheet.addCell(new Label(5, i + 4 + 1, materialInfos.get(i).getUnit(), centeredCellFormat));
            sheet.addCell(new Label(6, i + 4 + 1, materialInfos.get(i).getTotal(), centeredCellFormat));
            sheet.addCell(new Label(7, i + 4 + 1, materialInfos.get(i).getRemarks(), centeredCellFormat));
        }
        //写入数据并关闭文件
        workbook.write();
        workbook.close();
    }

    /**
     * export to csv file.
     */
    public void writeCsv(File exportFile, List<MaterialInfo> materialInfos, Map<String, String> map, String encodeType) throws IOException {
        // Creates the file up front, and a failure here is only printed. The createOrExistsFile
        // check further down decides whether anything gets written.
        if (!exportFile.exists()) {
            try {
                exportFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The whole file text is assembled in memory before any bytes are written.
        StringBuffer stringBuffer = new StringBuffer();
        String title = "", buyCompany = "", buyContact = "", buyerTell = "", consCompany = "", consTrude = "", consTell = "", projectName = "", total = "";
        // With a null map every header field stays empty, and not even its label is written.
        if (map != null) {
            String tmp_buyCompany = "" + ResourceUtils.getString(R.string.dialog_addorder_company) + " ";
            String tmp_buyContact = "" + ResourceUtils.getString(R.string.dialog_addorder_contact) + " ";
            String tmp_buyerTell = "" + ResourceUtils.getString(R.string.dialog_addorder_buyertel) + " ";
            String tmp_consCompany = "" + ResourceUtils.getString(R.string.dialog_addorder_material) + " ";
            String tmp_consTrude = "" + ResourceUtils.getString(R.string.dialog_addorder_consultant) + " ";
            String tmp_consTell = "" + ResourceUtils.getString(R.string.dialog_addorder_conseltel) + " ";
            String tmp_projectName = "" + ResourceUtils.getString(R.string.dialog_addorder_projectname) + " ";
            // Values come from AppUtils.getMapValue with "" passed as the default, so unlike
            // writeExcel this path has no SDK-level split.
            title = "" + AppUtils.getMapValue(map, "title", "");
            buyCompany = tmp_buyCompany + AppUtils.getMapValue(map, "buyCompany", "");
            buyContact = tmp_buyContact + AppUtils.getMapValue(map, "buyContact", "");
            buyerTell = tmp_buyerTell + AppUtils.getMapValue(map, "buyerTell", "");
            consCompany = tmp_consCompany + AppUtils.getMapValue(map, "construCompany", "");
            consTrude = tmp_consTrude + AppUtils.getMapValue(map, "construer", "");
            consTell = tmp_consTell + AppUtils.getMapValue(map, "consTell", "");
            projectName = tmp_projectName + AppUtils.getMapValue(map, "projectName", "");
            total = "" + AppUtils.getMapValue(map, "total", "");
        }
        if (exportFile.getName().contains(MainActivity.cacheDir)) {//文件名含该标记时，首行写编码名而不写标题
            // readCsv takes the title from field 1 of this line. A line such as "UTF-8,," splits
            // into a single field, so a file written this way reads back with an empty title.
            stringBuffer.append(encodeType + ",,\n");
        } else {
            // The leading comma puts the title in field 1, which is where readCsv looks for it.
            stringBuffer.append("," + AppUtils.escapeCsvField(title) + "\n");
        }
        // The second and third lines hold three fields each and the fourth line one field. This
        // matches the fixed line indexes 1, 2 and 3 that readCsv reads.
        stringBuffer.append(AppUtils.escapeCsvField(buyCompany) + "," + AppUtils.escapeCsvField(buyContact) + "," + AppUtils.escapeCsvField(buyerTell) + "\n");
        stringBuffer.append(AppUtils.escapeCsvField(consCompany) + "," + AppUtils.escapeCsvField(consTrude) + "," + AppUtils.escapeCsvField(consTell) + "\n");
        stringBuffer.append(AppUtils.escapeCsvField(projectName) + "\n");
        // The header line (the fifth line) ends with a trailing comma, and its texts are not
        // passed through escapeCsvField. Both readers skip this line by position.
        for (int i=0;i<headers.length;i++)
            stringBuffer.append(headers[i] + ",");
        stringBuffer.append("\n");
        // Items are numbered from 1 in list order.
        int count = 1;
        for (MaterialInfo materialInfo : materialInfos) {//序号 名称 型号 数量 单价 单位 总价 备注
            stringBuffer.append((count++) + ",");
            stringBuffer.append(AppUtils.escapeCsvField(materialInfo.getName()) + ",");
            stringBuffer.append(AppUtils.escapeCsvField(materialInfo.getModel()) + ",");
            // matches is called directly on getNum's result, so it must be non-null. The trim cuts
            // at the first ".0", so "12.00" also becomes "12".
            String num = materialInfo.getNum();
            // Cuts a fraction of only zeros: "12.0" becomes "12", while "1.05" stays.
            if (num.matches(".*\\.0+"))
                num = num.substring(0,num.indexOf(".0"));
            stringBuffer.append(num + ",");
            // Price and total are appended as they are, without escapeCsvField, unlike the text
            // fields around them.
            stringBuffer.append(materialInfo.getPrice() + ",");
            stringBuffer.append(AppUtils.escapeCsvField(materialInfo.getUnit()) + ",");
            stringBuffer.append(materialInfo.getTotal() + ",");
            stringBuffer.append(AppUtils.escapeCsvField(materialInfo.getRemarks()) + ",");
            stringBuffer.append("\n");
        }
       // Total line: field 1 holds the total label, fields 2 to 5 are empty, field 6 holds the
       // total and field 7 is empty, matching the Excel total row. append returns the same buffer,
       // so total_a is the entire file text, not just this line. readCsv skips this line because
       // its field 0 is empty.
       String total_a =  stringBuffer.append(",").append(ResourceUtils.getString(R.string.append_total)+",")
                .append(",").append(",")
                .append(",").append(",")
                .append(total+",").append(",").append("\n").toString();

        InputStream is = null;
        if (total_a != null) {
            try {
                // An encoding name rejected by CharsetUtils or not supported by the platform falls
                // back to UTF-8 before the text is turned into bytes.
                if ((CharsetUtils.isBadCharset(encodeType) || !Charset.isSupported(encodeType))) {
                    encodeType = "UTF-8";
                }
                is = new ByteArrayInputStream(total_a.getBytes(encodeType));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Writing goes ahead only if the bytes were produced and createOrExistsFile succeeds;
        // otherwise the method logs and returns.
        File newFile = FileUtils.getFileByPath(exportFile.getAbsolutePath());
        if (is == null || !FileUtils.createOrExistsFile(newFile)) {
            Log.e("FileIOUtils", "create file <" + newFile + "> failed.");
            return;
        }
        OutputStream os = null;
        try {
            // append=false truncates any earlier content. The copy uses 524288-byte (512 KiB)
            // buffers, so most exports go out in a single read and write.
            os = new BufferedOutputStream(new FileOutputStream(newFile, false), 524288);
            byte data[] = new byte[524288];
            int len;
            is.available();
            while ((len = is.read(data)) != -1) {
                os.write(data, 0, len);
            }
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally{
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os!=null)try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads a sheet laid out by writeExcel from the same fixed cells; it never looks at the
     * column-header row.
     */
    public ReadInfo readExcel(File file) throws IOException, BiffException {
        String sheetBuyCompany = ResourceUtils.getString(R.string.dialog_addorder_company);
        String sheetConsCompany = ResourceUtils.getString(R.string.dialog_addorder_material);
        String sheetBuyContact = ResourceUtils.getString(R.string.dialog_addorder_contact);
        String sheetBuyerTell = ResourceUtils.getString(R.string.dialog_addorder_buyertel);
        String sheetProjectName = ResourceUtils.getString(R.string.dialog_addorder_projectname);
        String sheetConsultant = ResourceUtils.getString(R.string.dialog_addorder_consultant);
        String sheetConsTell = ResourceUtils.getString(R.string.dialog_addorder_conseltel);
        // Workbook.getWorkbook throws BiffException for a file jxl cannot parse as a BIFF
        // workbook.
        Workbook rwb = Workbook.getWorkbook(file);
        //获取sheet表
        Sheet sheet = rwb.getSheet(0);
        //获取行数
        int rows = sheet.getRows();
        String title = "", buyCompany = "", buyContact = "", buyerTell = "", consCompany = "", consTrude = "", consTell = "", projectName = "";
        // Each value is taken from the top-left cell of a merged group written by writeExcel,
        // which is where jxl keeps the merged content.
        title = sheet.getCell(0, 0).getContents();
        buyCompany = sheet.getCell(0, 1).getContents();
        buyContact = sheet.getCell(2, 1).getContents();
        buyerTell = sheet.getCell(5, 1).getContents();
        consCompany = sheet.getCell(0, 2).getContents();
        consTrude = sheet.getCell(2, 2).getContents();
        consTell = sheet.getCell(5, 2).getContents();
        projectName = sheet.getCell(0, 3).getContents();

        // A value that starts with its label loses that label and the surrounding spaces. Because
        // startsWith held, indexOf returns 0 and the substring begins right after the label, so
        // "<label> ACME" becomes "ACME". Values without the label are kept whole.
        if (buyCompany.startsWith(sheetBuyCompany)) {
            int index = buyCompany.indexOf(sheetBuyCompany);
            buyCompany = buyCompany.substring(index + sheetBuyCompany.length()).trim();
        }
        if (buyContact.startsWith(sheetBuyContact)) {
            int index = buyContact.indexOf(sheetBuyContact);
            buyContact = buyContact.substring(index + sheetBuyContact.length()).trim();
        }
        if (buyerTell.startsWith(sheetBuyerTell)) {
            int index = buyerTell.indexOf(sheetBuyerTell);
            buyerTell = buyerTell.substring(index + sheetBuyerTell.length()).trim();
        }
        if (consCompany.startsWith(sheetConsCompany)) {
            int index = consCompany.indexOf(sheetConsCompany);
            consCompany = consCompany.substring(index + sheetConsCompany.length()).trim();
        }
        if (consTrude.startsWith(sheetConsultant)) {
            int index = consTrude.indexOf(sheetConsultant);
            consTrude = consTrude.substring(index + sheetConsultant.length()).trim();
        }
        if (consTell.startsWith(sheetConsTell)) {
            int index = consTell.indexOf(sheetConsTell);
            consTell = consTell.substring(index + sheetConsTell.length()).trim();
        }

        if (projectName.startsWith(sheetProjectName)) {
            int index = projectName.indexOf(sheetProjectName);
            projectName = projectName.substring(index + sheetProjectName.length()).trim();
        }
        // Keys match the ones writeExcel and writeCsv read, so the map can be passed back to them.
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("buyCompany", buyCompany);
        map.put("buyContact", buyContact);
        map.put("buyerTell", buyerTell);
        map.put("construCompany", consCompany);
        map.put("construer", consTrude);
        map.put("consTell", consTell);
        map.put("projectName", projectName);
        //列项目
        List<MaterialInfo> materialList = new ArrayList<>();
        //数据内容
        for (int i = 5; i < rows - 3; i++) {
            //序号	材料名称，种类	  型号及规格	    数量	     单价	     单位        总价           备注
            String index = sheet.getCell(0, i).getContents();
            // Item rows run from row 5 up to rows − 4, leaving out the total row and the two
            // signature rows that writeExcel adds after the items. With two items getRows gives
            // 10, so rows 5 and 6 are read.
            String name = sheet.getCell(1, i).getContents();
            String spec = sheet.getCell(2, i).getContents();//型号规格
            String amount = sheet.getCell(3, i).getContents(); //数量
            // Same zero-fraction trim as in writeCsv: "3.00" becomes "3".
            if (amount.matches(".*\\.0+"))
                amount = amount.substring(0,amount.indexOf(".0"));
            String price = sheet.getCell(4, i).getContents();//单价
            String unit = sheet.getCell(5, i).getContents();//单位
            String total = sheet.getCell(6, i).getContents();//总价
            String remark = sheet.getCell(7, i).getContents();//备注
            // Column 0 must hold an integer, or parseInt throws NumberFormatException. The
            // constructor receives unit before amount, in that order.
            MaterialInfo info = new MaterialInfo(Integer.parseInt(index), name, unit, amount, price, total);
            info.setRemarks(remark);
            info.setModel(spec);
            materialList.add(info);
        }
        rwb.close();
        ReadInfo readInfo = new ReadInfo();
        readInfo.map = map;
        readInfo.materialInfos = materialList;
        return readInfo;
    }

    public ReadInfo readCsv(File file, String encodeType) {
        List<String> strings = FileIOUtils.readFile2List(file.getAbsolutePath(), encodeType);
        String title = "", buyCompany = "", buyContact = "", buyerTell = "", consCompany = "", consTrude = "", consTell = "", projectName = "";
        String buyerString = "", consString;
        // The title is field 1 of the first line, with "_isSept_" turned back into commas. For
        // example, ",Quote A" gives "Quote A". A line with no comma, or with fewer than two fields
        // after split, gives "".
        title = AppUtils.unquoteCsv(strings.get(0));
        if (title != null && !title.equals(""))
            if (title.contains(","))
                if (title.split(",").length >= 2)
                    title = title.split(",")[1].replace("_isSept_",",");
                else title = "";
            else title = "";
        if (title == null) title = "";
        buyerString = AppUtils.unquoteCsv(strings.get(1));
        String s_buyCompany = ResourceUtils.getString(R.string.dialog_addorder_company);
        String s_buyContact = ResourceUtils.getString(R.string.dialog_addorder_contact);
        String s_buyerTell = ResourceUtils.getString(R.string.dialog_addorder_buyertel);
        // An empty line or one without commas is replaced by a line of just the three labels, so
        // each of the three fields still has an entry to read.
        if (buyerString == null || buyerString.equals("") || !buyerString.contains(",")) {
            buyerString = String.format("%s ,%s ,%s", s_buyCompany, s_buyContact, s_buyerTell);
        }
        // split drops trailing empty fields, so tmpArray can hold fewer than three entries;
        // getDecodedOrDefault then supplies "" for the missing ones.
        String tmpArray[] = buyerString.split(",");

        buyCompany = getDecodedOrDefault(tmpArray, 0, "");
        buyContact = getDecodedOrDefault(tmpArray, 1, "");
        buyerTell = getDecodedOrDefault(tmpArray, 2, "");

        // The same three-field handling applies to the second contact line, reusing the s_
        // variables for that line's own labels.
        consString = AppUtils.unquoteCsv(strings.get(2));
        s_buyCompany = ResourceUtils.getString(R.string.dialog_addorder_material);
        s_buyContact = ResourceUtils.getString(R.string.dialog_addorder_consultant);
        s_buyerTell = ResourceUtils.getString(R.string.dialog_addorder_conseltel);
        if (consString == null || consString.equals("") || !consString.contains(",")) {
            consString = String.format("%s ,%s ,%s", s_buyCompany, s_buyContact, s_buyerTell);
        }
        tmpArray = consString.split(",");
        consCompany = getDecodedOrDefault(tmpArray, 0, "");
        consTrude = getDecodedOrDefault(tmpArray, 1, "");
        consTell = getDecodedOrDefault(tmpArray, 2, "");

        // An empty project name becomes its bare label, which the prefix stripping below turns
        // into "".
        projectName = AppUtils.restoreCsvField(AppUtils.unquoteCsv(strings.get(3)));
        if (projectName == null || projectName.equals(""))
            projectName = ResourceUtils.getString(R.string.dialog_addorder_projectname);
        String sheetBuyCompany = ResourceUtils.getString(R.string.dialog_addorder_company);
        String sheetConsCompany = ResourceUtils.getString(R.string.dialog_addorder_material);
        String sheetBuyContact = ResourceUtils.getString(R.string.dialog_addorder_contact);
        String sheetBuyerTell = ResourceUtils.getString(R.string.dialog_addorder_buyertel);
        String sheetProjectName = ResourceUtils.getString(R.string.dialog_addorder_projectname);
        // Same label stripping as in readExcel, applied after decoding.
        if (buyCompany.startsWith(sheetBuyCompany)) {
            int index = buyCompany.indexOf(sheetBuyCompany);
            buyCompany = buyCompany.substring(index + sheetBuyCompany.length()).trim();
        }
        if (buyContact.startsWith(sheetBuyContact)) {
            int index = buyContact.indexOf(sheetBuyContact);
            buyContact = buyContact.substring(index + sheetBuyContact.length()).trim();
        }
        if (buyerTell.startsWith(sheetBuyerTell)) {
            int index = buyerTell.indexOf(sheetBuyerTell);
            buyerTell = buyerTell.substring(index + sheetBuyerTell.length()).trim();
        }
        if (consCompany.startsWith(sheetConsCompany)) {
            int index = consCompany.indexOf(sheetConsCompany);
            consCompany = consCompany.substring(index + sheetConsCompany.length()).trim();
        }
        if (consTrude.startsWith(ResourceUtils.getString(R.string.dialog_addorder_consultant))) {
            int index = consTrude.indexOf(ResourceUtils.getString(R.string.dialog_addorder_consultant));
            consTrude = consTrude.substring(index + ResourceUtils.getString(R.string.dialog_addorder_consultant).length()).trim();
        }
        if (consTell.startsWith(ResourceUtils.getString(R.string.dialog_addorder_conseltel))) {
            int index = consTell.indexOf(ResourceUtils.getString(R.string.dialog_addorder_conseltel));
            consTell = consTell.substring(index + ResourceUtils.getString(R.string.dialog_addorder_conseltel).length()).trim();
        }
        if (projectName.startsWith(sheetProjectName)) {
            int index = projectName.indexOf(sheetProjectName);
            projectName = projectName.substring(index + sheetProjectName.length()).trim();
        }
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("buyCompany", buyCompany);
        map.put("buyContact", buyContact);
        map.put("buyerTell", buyerTell);
        map.put("construCompany", consCompany);
        map.put("construer", consTrude);
        map.put("consTell", consTell);
        map.put("projectName", projectName);
        //序号 名称 型号 数量 单价 单位 总价 备注
        String info;
        List<MaterialInfo> materialInfos = new ArrayList<>();
        // Reads lines from index 5 on. Lines without a comma are skipped, and so is the total
        // line, because its first field is empty.
        for (int i = 5; i < strings.size(); i++) {
            info = AppUtils.unquoteCsv(strings.get(i));
            if (!info.contains(","))
                continue;
            // Trailing empty fields vanish in split. For example, "2,Pipe,DN20,3,2.5,m,7.5,,"
            // yields seven entries, so the remarks fall back to "".
            String[] infoContent = info.split(",");
            if (infoContent == null || infoContent.length == 0 || infoContent[0].equals("")) {
                continue;
            }
            MaterialInfo materialInfo = new MaterialInfo();
            materialInfo.setName(getDecodedOrDefault(infoContent, 1, ""));
            materialInfo.setModel(getDecodedOrDefault(infoContent, 2, ""));
            // Price and total skip restoreCsvField. A value with no dot gets ".00" added, so "5"
            // becomes "5.00", while an empty field becomes ".00".
            String price = getOrDefault(infoContent, 4, "0.00");
            String total = getOrDefault(infoContent, 6, "0.00");
            if (!price.contains("."))
                price += ".00";
            if (!total.contains("."))
                total += ".00";
            materialInfo.setPrice(price);
            materialInfo.setNum(getDecodedOrDefault(infoContent, 3, "0"));
            materialInfo.setUnit(getDecodedOrDefault(infoContent, 5, ""));
            materialInfo.setTotal(total);
            materialInfo.setRemarks(getDecodedOrDefault(infoContent, 7, ""));
            materialInfos.add(materialInfo);
        }
        ReadInfo readInfo = new ReadInfo();
        readInfo.materialInfos = materialInfos;
        readInfo.map = map;
        return readInfo;
    }

    /**
     * Reads only the item lines of a writeCsv-style file, skipping the first five lines whatever
     * they hold. Each line is handled by the same skip and split rules as in readCsv.
     */
    public List<MaterialInfo> readMaterials(File file, String encodeType) {
        List<String> strings = FileIOUtils.readFile2List(file.getAbsolutePath(), encodeType);
        //序号 名称 型号 数量 单价 单位 总价 备注
        String info;
        List<MaterialInfo> materialInfos = new ArrayList<>();
        for (int i = 5; i < strings.size(); i++) {
            info = AppUtils.unquoteCsv(strings.get(i));
            if (!info.contains(","))
                continue;
            String[] infoContent = info.split(",");
            if (infoContent == null || infoContent.length == 0 || infoContent[0].equals("")) {
                continue;
            }
            MaterialInfo materialInfo = new MaterialInfo();
            materialInfo.setName(getDecodedOrDefault(infoContent, 1, ""));
            materialInfo.setModel(getDecodedOrDefault(infoContent, 2, ""));
            // Here price and total are decoded, and an empty value becomes "0.00" before the dot
            // check. So "" ends as "0.00" and "5" as "5.00".
            String price = getDecodedOrDefault(infoContent, 4, "0.00");
            String total = getDecodedOrDefault(infoContent, 6, "0.00");
            if (price.equals(""))
                price = "0.00";
            if (total.equals(""))
                total = "0.00";
            if (!price.contains("."))
                price += ".00";
            if (!total.contains("."))
                total += ".00";
            materialInfo.setPrice(price);
            materialInfo.setNum(getDecodedOrDefault(infoContent, 3, "0"));
            materialInfo.setUnit(getDecodedOrDefault(infoContent, 5, ""));
            materialInfo.setTotal(total);

            materialInfo.setRemarks(getDecodedOrDefault(infoContent, 7, ""));
            materialInfos.add(materialInfo);
        }

        return materialInfos;
    }

    /**
     * Returns array[index] when the index is in range and the entry is non-null. A null array, a
     * negative or too-large index, or a null entry all yield defaultValue. The readers depend on
     * this because split drops trailing empty fields.
     */
    public static String getOrDefault(String[] array, int index, String defaultValue) {
        if (index >= 0 && array != null && index < array.length) {
            String value = array[index];
            return value == null ? defaultValue : value;
        }
        return defaultValue;
    }

    /**
     * The default also passes through AppUtils.restoreCsvField, not only values found in the
     * array.
     */
    public static String getDecodedOrDefault(String[] array, int index, String defaultValue) {
        return AppUtils.restoreCsvField(getOrDefault(array, index, defaultValue));
    }
}
