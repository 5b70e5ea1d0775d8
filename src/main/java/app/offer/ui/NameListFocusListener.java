/*
 * On gaining focus, copies each material's name, in list order, from activity.materials into a new
 * local list; losing focus does nothing.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;

/**
 * 获得焦点时收集所有材料名称到列表中
 */
public class NameListFocusListener implements android.view.View.OnFocusChangeListener {
    public final MainActivity activity;

    public NameListFocusListener(MainActivity act) {
        activity = act;
    }

    @Override
    public void onFocusChange(android.view.View v, boolean hasFocus) {
        if (hasFocus) {
            java.util.ArrayList<String> names = new java.util.ArrayList<>();
            int i = 0;
            while (i < activity.materials.size()) {
                names.add(activity.materials.get(i).getName());
                i++;
            }
        }
    }
}
