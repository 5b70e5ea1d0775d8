/*
 * On every focus change, loads the saved "title" list; MainActivity.showPopupList is called only
 * when the field gains focus while empty and the list has entries.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;

/**
 * 标题输入框获得焦点监听器
 * 获得焦点时显示输入历史记录列表，供用户选择快速填充
 * 仅当输入框为空且历史记录存在时弹出列表
 */
public class TitleFocusListener implements android.view.View.OnFocusChangeListener {
    public final MainActivity activity;
    
    public final android.widget.EditText titleField;
    
    public TitleFocusListener(MainActivity act, android.widget.EditText et) {
        activity = act;
        titleField = et;
    }
    
    @Override
    public void onFocusChange(final android.view.View v, boolean hasFocus) {
        // Loaded even when focus is lost, before hasFocus is checked.
        java.util.ArrayList<String> list = app.excel.PreferenceListStore.getInstance().loadList("title");
        
        if (list != null && list.size() != 0) {
            if (hasFocus && titleField.getText().length() == 0) {
                MainActivity.showPopupList(activity, list, titleField, "title");
            }
        }
    }
}
