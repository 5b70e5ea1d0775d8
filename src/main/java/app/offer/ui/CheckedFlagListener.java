package app.offer.ui;

/**
 * 复选框状态变化监听器，将勾选状态写入 noAskChecked
 * 用于 CategoryActionHolder
 */
public class CheckedFlagListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final CategoryActionHolder owner;

    public CheckedFlagListener(CategoryActionHolder holder) {
        owner = holder;
    }

    /**
     * Writes the activity's shared noAskChecked, which the remove listeners compare with
     * showBoxOption.
     */
    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        owner.activity.noAskChecked = isChecked;
    }
}
