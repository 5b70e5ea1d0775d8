/*
 * Copies the clicked model name from the brand adapter into the edit text and marks that group and
 * child as selected.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;

/**
 * 品牌列表子项点击监听器
 * 点击型号时填充输入框，更新选中状态
 */
public class ChildClickListener implements android.widget.ExpandableListView.OnChildClickListener {
    public final MainActivity activity;

    public final android.widget.EditText editText;

    public ChildClickListener(MainActivity act, android.widget.EditText et) {
        activity = act;
        editText = et;
    }

    @Override
    public boolean onChildClick(android.widget.ExpandableListView parent, android.view.View v,
                                int groupPosition, int childPosition, long id) {
        String name = activity.brandAdapter.getChild(groupPosition, childPosition);
        // The text is set even for an empty or null name; only a non-empty name also gets focus
        // with the cursor after its last character.
        editText.setText(name);

        if (name != null && !name.equals("")) {
            editText.setText(name);
            editText.requestFocus();
            editText.setSelection(name.length());
        }

        activity.brandAdapter.selGroup = groupPosition;
        activity.brandAdapter.selChild = childPosition;
        activity.brandAdapter.notifyDataSetChanged();
        // false leaves the click to the list's default handling.
        return false;
    }
}
