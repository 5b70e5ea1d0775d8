/*
 * Carries an activity, a string list and a label together; SimpleListAdapter casts its callback to
 * this type to reach the activity for delete confirmation.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;

import app.ui.adapter.SimpleListAdapter;

import java.util.ArrayList;

public class ListContext implements SimpleListAdapter.ActionListener {
    public final ArrayList list;
    public final String label;
    public final MainActivity activity;

    public ListContext(MainActivity activity, ArrayList list, String label) {
        this.activity = activity;
        this.list = list;
        this.label = label;
    }
}
