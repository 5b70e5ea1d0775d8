/*
 * Gathers eight customer fields into a map, picks an .xls or .csv file in MainActivity.docsDir by
 * activity.firstLaunch, and writes it with MainActivity.saveFile along with activity.materials.
 * Two fields come from this dialog, six from EditTexts held by the activity. A directory that is
 * missing and cannot be made stops the export only when sdcardOption is 1; an existing file is
 * overwritten only after confirmation. After saveFile returns, or in the overwrite path even after
 * it throws, the export dialog closes and firstLaunch is set back to true.
 */
package app.offer.ui;

import com.mireren.offertools.R;

import android.util.Log;

import com.mireren.offertools.MainActivity;

/**
 * 导出按钮点击监听器
 * 收集所有客户信息输入框的值，导出为xls或csv文件
 * 文件已存在时先弹出确认对话框
 */
public class ExportClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public final android.widget.EditText titleField;
    public final android.widget.EditText projectField;
    public final android.app.AlertDialog dialog;

    public ExportClickListener(MainActivity act, android.widget.EditText et1,
                               android.widget.EditText et2, android.app.AlertDialog dlg) {
        activity = act;
        titleField = et1;
        projectField = et2;
        dialog = dlg;
    }

    @Override
    public void onClick(android.view.View v) {
        // Runs before any read of MainActivity.docsDir below.
        MainActivity.initDocsDirStatic(activity);
        String title = titleField.getText().toString().trim();
        String buyCompany = activity.buyCompanyEdit.getText().toString().trim();
        String buyContact = activity.buyContactEdit.getText().toString().trim();
        String buyerTell = activity.buyerTellEdit.getText().toString().trim();
        String construCompany = activity.constructionCompanyEdit.getText().toString().trim();
        String construer = activity.constructerEdit.getText().toString().trim();
        String consTell = activity.consTellEdit.getText().toString().trim();
        String projectName = projectField.getText().toString().trim();
        // Same eight keys that SaveInfoDismissListener uses; the map is passed to saveFile.
        java.util.Map<String, String> values = new java.util.HashMap<>();
        values.put("title", title);
        values.put("buyCompany", buyCompany);
        values.put("buyContact", buyContact);
        values.put("buyerTell", buyerTell);
        values.put("construCompany", construCompany);
        values.put("construer", construer);
        values.put("consTell", consTell);
        values.put("projectName", projectName);
        java.io.File folder = new java.io.File(MainActivity.docsDir);

        // The result of mkdirs is ignored here; the directory is checked again below.
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }

        // An empty title names the file after the current time, hyphens replacing colons in the
        // pattern, while the map's title stays empty.
        if (title.equals("")) {
            long mills = System.currentTimeMillis();
            title = new java.text.SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new java.util.Date(mills));
            values.put("title", "");
        }

        // true gives .xls and false .csv, as ModeRadioListener sets it. The name is appended to
        // docsDir with no separator added.
        java.io.File fileTarget = activity.firstLaunch
                ? new java.io.File(new StringBuilder().append(MainActivity.docsDir).append(title).append(".xls").toString())
                : new java.io.File(new StringBuilder().append(MainActivity.docsDir).append(title).append(".csv").toString());
        java.io.File dir = new java.io.File(MainActivity.docsDir);
        boolean isDirCreated = dir.exists();

        // mkdirs is tried only when the directory is absent. If it still cannot be created but
        // sdcardOption is not 1, the export goes on.
        if (!(isDirCreated || dir.mkdirs())
                && activity.sdcardOption == 1) {
            activity.showConfirmDialog(activity.getString(R.string.storage_open_settings), new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    // The confirm button opens that package's launch intent with extra num = 6
                    // only when it is installed; otherwise it does nothing.
                    if (MainActivity.isPackageInstalled(activity, "com.mireren.sys.setting")) {
                        android.content.Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.mireren.sys.setting");
                        launchIntent.putExtra("num", 6);
                        activity.startActivity(launchIntent);
                    }
                }
            }, null);
            return;
        }

        // An existing file is written only from the confirmation's positive button.
        if (fileTarget.exists()) {
            activity.showConfirmDialog(activity.getString(R.string.overwrite_file), new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    try {
                        // Exceptions from the save are logged and swallowed, so both dialogs still
                        // close and firstLaunch is still reset.
                        MainActivity.saveFile(activity, activity.firstLaunch, fileTarget, activity.materials, values);
                    } catch (Exception e) {
                        Log.i("lclc MainActivity", new StringBuilder().append("onClick  : ").append(e.getMessage()).toString());
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    activity.firstLaunch = true;
                    // Inside the anonymous class, dialog names the confirmation's parameter, so
                    // the export dialog needs the qualified outer reference.
                    ExportClickListener.this.dialog.dismiss();
                }
            }, null);
        } else {
            // No try here: an exception from saveFile propagates out of onClick and skips the two
            // lines below.
            MainActivity.saveFile(activity, activity.firstLaunch, fileTarget, activity.materials, values);
            dialog.dismiss();
            // Sets xls mode again whatever format was chosen.
            activity.firstLaunch = true;
        }
    }
}
