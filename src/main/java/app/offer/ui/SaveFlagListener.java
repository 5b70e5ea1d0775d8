package app.offer.ui;

/**
 * Bound to ModelActionHolder. It sets the activity's noAskChecked to the checkbox state, like
 * CheckedFlagListener.
 */
public class SaveFlagListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final ModelActionHolder holder;

    public SaveFlagListener(ModelActionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        holder.activity.noAskChecked = isChecked;
    }
}
