/*
 * Runs when the customer-info dialog closes: clears activity.dialogOpen, stores the checkbox state
 * under "saveInfo", and stores the eight customer fields as one string under "input" in
 * PreferenceListStore.prefs. Fields are read only when the box is checked; an unchecked box leaves
 * the map empty, so each AppUtils.getMapValue call falls back to its "" default.
 */
package app.offer.ui;

import android.content.SharedPreferences;

import com.mireren.offertools.MainActivity;

import app.excel.AppUtils;
import app.excel.PreferenceListStore;

/**
 * 保存信息对话框关闭监听器
 * 对话框关闭时保存"保存信息"复选框的状态，并将客户信息持久化到SharedPreferences
 * 复选框未勾选时写入空值
 */
public class SaveInfoDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public final android.widget.CheckBox checkBox;
    public final android.widget.EditText titleField;
    public final android.widget.EditText projectField;

    public SaveInfoDismissListener(MainActivity act, android.widget.CheckBox cb, android.widget.EditText et1,
                                   android.widget.EditText et2) {
        activity = act;
        checkBox = cb;
        titleField = et1;
        projectField = et2;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        activity.dialogOpen = false;
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        // The returned instance is discarded; the call runs before the static prefs field is read.
        PreferenceListStore.getInstance();
        boolean checked = checkBox.isChecked();
        // commit writes synchronously, so the flag is stored before the fields below.
        PreferenceListStore.prefs.edit().putBoolean("saveInfo", checked).commit();

        // Same eight fields and keys as ExportClickListener.
        if (checkBox.isChecked()) {
            map.put("title", titleField.getText().toString().trim());
            map.put("buyCompany", activity.buyCompanyEdit.getText().toString().trim());
            map.put("buyContact", activity.buyContactEdit.getText().toString().trim());
            map.put("buyerTell", activity.buyerTellEdit.getText().toString().trim());
            map.put("construCompany", activity.constructionCompanyEdit.getText().toString().trim());
            map.put("construer", activity.constructerEdit.getText().toString().trim());
            map.put("consTell", activity.consTellEdit.getText().toString().trim());
            map.put("projectName", projectField.getText().toString().trim());
        }

        PreferenceListStore store = PreferenceListStore.getInstance();
        SharedPreferences.Editor editor = PreferenceListStore.prefs.edit();
        StringBuffer buffer = new StringBuffer();
        // 电话字段不经过编码
        String[] values = {
                store.encodeValue(AppUtils.getMapValue(map, "title", "")),
                store.encodeValue(AppUtils.getMapValue(map, "buyCompany", "")),
                store.encodeValue(AppUtils.getMapValue(map, "buyContact", "")),
                AppUtils.getMapValue(map, "buyerTell", ""),
                store.encodeValue(AppUtils.getMapValue(map, "construCompany", "")),
                store.encodeValue(AppUtils.getMapValue(map, "construer", "")),
                AppUtils.getMapValue(map, "consTell", ""),
                store.encodeValue(AppUtils.getMapValue(map, "projectName", ""))};
        // Joins in fixed order title, buyCompany, buyContact, buyerTell, construCompany,
        // construer, consTell, projectName; values a to h give "a,b,c,d,e,f,g,h,", trailing comma
        // included.
        for (int i = 0; i < 8; i++) {
            buffer.append(values[i] + ",");
        }
        // This editor is separate from the saveInfo one, so it needs its own commit.
        editor.putString("input", buffer.toString());
        editor.commit();
        MainActivity.checkNotNull(activity);
    }
}
