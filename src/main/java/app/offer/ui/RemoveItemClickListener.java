package app.offer.ui;

/**
 * 删除物品菜单项点击监听器
 * 从设备信息的子列表中移除指定位置的项
 * 删除后重置分类和品牌选中状态并保存数据
 */
public class RemoveItemClickListener implements android.content.DialogInterface.OnClickListener {
    public final CategoryActionHolder owner;

    public final int position;

    public RemoveItemClickListener(CategoryActionHolder holder, int pos) {
        owner = holder;
        position = pos;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // When showBoxOption equals noAskChecked it is flipped, so after a removal the two values
        // always differ.
        if (owner.activity.showBoxOption == owner.activity.noAskChecked) {
            owner.activity.showBoxOption = !owner.activity.noAskChecked;
        }
        // The position is the child index captured when the menu was built. Both adapters are then
        // reset to group 0 with no child, and the data is saved.
        owner.devicesInfo.getChilds().remove(position);
        owner.activity.categoryAdapter.setSelected(0, -1);
        owner.activity.brandAdapter.setSelection(0, -1);
        owner.activity.saveCommonJson();
    }
}
