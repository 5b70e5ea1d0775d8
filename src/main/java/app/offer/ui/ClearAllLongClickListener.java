/*
 * Long-pressing clears the whole material list after the user confirms. On confirm,
 * activity.materials is emptied, the adapter gets the emptied list, the total is recomputed and
 * the cache is saved in the background, in that order.
 */
package app.offer.ui;

import android.content.DialogInterface;
import android.view.View;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

public class ClearAllLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    @Override
    public boolean onLongClick(View v) {
        // With no materials there is nothing to clear, so no dialog is shown.
        if (activity.materials.size() == 0) return false;
        activity.showConfirmDialog(activity.getString(R.string.clear_confirm_msg), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.materials.clear();
                activity.materialAdapter.setItems(activity.materials);
                activity.updateTotal();
                activity.saveCacheAsync();
            }
        }, null);
        return false;
    }

    public ClearAllLongClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
