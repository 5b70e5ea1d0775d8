package app.offer.ui;

import com.mireren.offertools.FlowLayout8;
import com.mireren.offertools.MainActivity;

/**
 * Holds the activity for FlowLayout8 item clicks and declares no methods of its own.
 */
public class ActivityBoundListener implements FlowLayout8.ItemClickListener {
    public final MainActivity activity;

    public ActivityBoundListener(MainActivity activity) {
        this.activity = activity;
    }
}
