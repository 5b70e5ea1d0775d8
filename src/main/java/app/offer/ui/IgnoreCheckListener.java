/*
 * Accepts checkbox state changes and does nothing with them; the constructor keeps no reference to
 * the activity.
 */
package app.offer.ui;

import android.widget.CompoundButton;

import com.mireren.offertools.MainActivity;

/**
 * 忽略复选监听器
 */
public class IgnoreCheckListener implements CompoundButton.OnCheckedChangeListener {
    public IgnoreCheckListener(MainActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
