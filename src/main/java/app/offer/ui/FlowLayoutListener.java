package app.offer.ui;

import com.mireren.offertools.FlowLayout2;
import com.mireren.offertools.MainActivity;

/**
 * Keeps the activity for use as a FlowLayout2 item click listener.
 */
public class FlowLayoutListener implements FlowLayout2.ItemClickListener {

    public final MainActivity activity;
    public FlowLayoutListener(MainActivity activity) {
        this.activity = activity;
    }
}
