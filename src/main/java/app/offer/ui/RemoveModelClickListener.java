/*
 * On confirm, updates showBoxOption, removes the model at position and calls saveCommonJson,
 * resetting the brand adapter to group 0 with no child before and after that call.
 */
package app.offer.ui;


/**
 * 删除型号菜单项点击监听器
 * 从第一个品牌的型号列表中移除指定位置的型号
 * 删除后重置品牌选中状态并保存数据
 */
public class RemoveModelClickListener implements android.content.DialogInterface.OnClickListener {
    public final ModelActionHolder holder;

    public final int position;

    public RemoveModelClickListener(ModelActionHolder holder1, int pos) {
        holder = holder1;
        position = pos;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // As with item removal, showBoxOption is flipped when it equals noAskChecked.
        if (holder.activity.showBoxOption == holder.activity.noAskChecked) {
            holder.activity.showBoxOption = !holder.activity.noAskChecked;
        }
        // position indexes brand 0's model list, whichever brand the adapter had selected.
        holder.devicesInfo.getBrands().get(0).getModels().remove(position);
        holder.activity.brandAdapter.setSelection(0, -1);
        holder.activity.saveCommonJson();
        holder.activity.brandAdapter.setSelection(0, -1);
    }
}
