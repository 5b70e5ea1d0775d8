/*
 * Deletes the file selected in the file list adapter once the user confirms, then drops its entry
 * from the activity's file list and clears the adapter's selection.
 */
package app.offer.ui;

import android.content.DialogInterface;
import android.view.View;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

import app.ui.adapter.FileListAdapter;

import java.io.File;

public class DeleteFileListener implements View.OnClickListener {
    public final MainActivity activity;
    public final FileListAdapter fileAdapter;

    public DeleteFileListener(MainActivity activity, FileListAdapter fileAdapter) {
        this.activity = activity;
        this.fileAdapter = fileAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = fileAdapter.selectedIndex;
        // A selectedIndex of -1 means no row is selected, so no prompt is shown.
        if (position == -1)
            return;
        MainActivity.showConfirmDialogStatic(activity, activity.getString(R.string.delete_file_tip),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is read again from the adapter when the user confirms, not
                        // taken from the position captured above.
                        File file = new File(activity.fileList.get(fileAdapter.selectedIndex).mPath);
                        // The list entry is removed only when the file system delete succeeds; on
                        // failure the list and selection stay as they were, but the prompt still
                        // closes.
                        if (file.delete()) {
                            activity.fileList.remove(fileAdapter.selectedIndex);
                            fileAdapter.replaceFiles(activity.fileList);
                            fileAdapter.selectedIndex = -1;
                            fileAdapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                }, null);
    }
}
