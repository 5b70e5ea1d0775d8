package app.offer.ui;

import com.mireren.offertools.CapacityFlowLayout;
import com.mireren.offertools.MainActivity;

/**
 * Keeps the activity for use as a CapacityFlowLayout item click listener.
 */
public class FlowLayoutListener implements CapacityFlowLayout.ItemClickListener {

    public final MainActivity activity;
    public FlowLayoutListener(MainActivity activity) {
        this.activity = activity;
    }
}
