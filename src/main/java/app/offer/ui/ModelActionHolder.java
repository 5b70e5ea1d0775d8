/*
 * Pairs the activity with one DevicesInfo; RemoveModelClickListener and SaveFlagListener reach
 * both through it.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.demin.DevicesInfo;

import app.ui.adapter.BrandListAdapter;

public class ModelActionHolder implements BrandListAdapter.ModelActionTarget {
    public final MainActivity activity;
    public final DevicesInfo devicesInfo;

    public ModelActionHolder(MainActivity act, DevicesInfo info) {
        activity = act;
        devicesInfo = info;
    }
}
