/*
 * Maps the export-format radio buttons onto activity.firstLaunch, which ExportClickListener reads
 * to pick the extension.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

/**
 * 模式选择单选按钮监听器
 * 切换csv导出和xls导出模式
 */
public class ModeRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public ModeRadioListener(MainActivity act) {
        activity = act;
    }

    @Override
    public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
        // Any id other than these two leaves the flag unchanged.
        switch (checkedId) {
            case R.id.mode_csv:
                activity.firstLaunch = false;
                break;
            case R.id.mode_xls:
                activity.firstLaunch = true;
                break;
        }
    }
}
