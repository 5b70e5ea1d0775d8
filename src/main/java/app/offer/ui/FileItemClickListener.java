/*
 * Records the tapped row as the file adapter's selectedIndex and redraws the list so the highlight
 * moves; the delete and load listeners read that index to decide which file to act on.
 */
package app.offer.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mireren.offertools.MainActivity;

import app.ui.adapter.FileListAdapter;

public class FileItemClickListener implements AdapterView.OnItemClickListener {
    public final FileListAdapter fileAdapter;

    public FileItemClickListener(MainActivity activity, FileListAdapter fileAdapter) {
        this.fileAdapter = fileAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fileAdapter.selectedIndex = position;
        fileAdapter.notifyDataSetChanged();
    }
}
