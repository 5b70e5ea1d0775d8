/*
 * Pairs the activity with one DevicesInfo; CheckedFlagListener and RemoveItemClickListener reach
 * both through its final fields.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.demin.DevicesInfo;

import app.ui.adapter.DeviceExpandableAdapter;

/**
 * 设备信息上下文持有类
 * 实现 DeviceActionListener 接口，为菜单监听器提供
 * Activity 和 DevicesInfo 的访问能力
 */
public class CategoryActionHolder implements DeviceExpandableAdapter.DeviceActionListener {
    public final MainActivity activity;
    public final DevicesInfo devicesInfo;

    public CategoryActionHolder(MainActivity act, DevicesInfo info) {
        activity = act;
        devicesInfo = info;
    }
}
