/*
 * On confirm, deletes one entry of a stored history list, saves the list back under its label and
 * refreshes the popup.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;

/**
 * 确认删除历史记录项：移除后保存列表并刷新弹出列表
 */
public class RemoveItemConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final ListContext holder;
    public final int position;

    public RemoveItemConfirmListener(ListContext list, int pos) {
        holder = list;
        position = pos;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Removal comes first so the saved list and the refreshed popup both lack the entry.
        holder.list.remove(position);
        app.excel.PreferenceListStore.getInstance().saveList(holder.label, holder.list);
        holder.activity.popupAdapter.notifyDataSetChanged();
        MainActivity.checkNotNull(holder.activity);
    }
}
