package app.offer.ui;

import com.mireren.offertools.OptionFlowLayout;
import com.mireren.offertools.MainActivity;

/**
 * Holds the activity for OptionFlowLayout item clicks and declares no methods of its own.
 */
public class ActivityBoundListener implements OptionFlowLayout.ItemClickListener {
    public final MainActivity activity;

    public ActivityBoundListener(MainActivity activity) {
        this.activity = activity;
    }
}
