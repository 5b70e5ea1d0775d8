/*
 * Fills an EditText from a popup list: tapping an entry copies that entry's text into the field
 * and closes the popup.
 */
package app.offer.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mireren.offertools.MainActivity;

import java.util.ArrayList;

public class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final EditText input;
    public final ArrayList items;
    public final PopupWindow popup;

    public DropdownItemClickListener(MainActivity context, EditText input, ArrayList items, PopupWindow popup) {
        this.input = input;
        this.items = items;
        this.popup = popup;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries are cast to CharSequence, so the list must hold strings or other CharSequence
        // values.
        this.input.setText((CharSequence)items.get(position));
        popup.dismiss();
        // Moves the cursor after the new text so typing continues at the end.
        input.setSelection(input.getText().length());
    }
}
