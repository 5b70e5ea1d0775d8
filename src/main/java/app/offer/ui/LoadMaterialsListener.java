/*
 * Imports materials from the file selected in the file adapter and makes them the activity's
 * material list. When the current list is empty the file is read at once; otherwise the user must
 * first confirm replacing it. A read that yields materials swaps the list, closes the file dialog,
 * refreshes the material adapter, recalculates the total and saves the cache; a read with no
 * materials only shows a toast and leaves the dialog open.
 */
package app.offer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;
import com.mireren.offertools.demin.ReadInfo;

import app.ui.adapter.FileListAdapter;

/**
 * 加载材料列表
 */
public class LoadMaterialsListener implements View.OnClickListener {
    public final MainActivity activity;
    public final FileListAdapter fileAdapter;
    public final AlertDialog dialog;

    public LoadMaterialsListener(MainActivity activity, FileListAdapter fileAdapter, AlertDialog dialog) {
        this.activity = activity;
        this.fileAdapter = fileAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int position = fileAdapter.selectedIndex;
        // -1 means no file row is selected, so nothing happens.
        if (position == -1)
            return;
        // The path is captured now, so changing the selection while the prompt is open does not
        // change which file is imported.
        final String path = activity.fileList.get(position).mPath;
        if (activity.materials.size() == 0) {
            ReadInfo info = MainActivity.readImportFile(activity, path);
            // A null result ends the click here with the dialog still open and no toast from this
            // method.
            if (info == null) {
                return;
            }
            if (info.materialInfos != null && info.materialInfos.size() > 0) {
                activity.materials = info.materialInfos;
                dialog.dismiss();
                activity.materialAdapter.setItems(activity.materials);
                // The material selection is reset because the old index may not exist in the new
                // list.
                activity.materialAdapter.selectedPosition = -1;
                activity.materialAdapter.notifyDataSetChanged();
                activity.updateTotal();
                activity.saveCacheAsync();
                MainActivity.checkNotNull(activity);
            } else {
                Toast.makeText(activity, R.string.maybe_not_support, Toast.LENGTH_LONG).show();
            }
            return;
        }
        activity.showConfirmDialog(activity.getString(R.string.clear_list_tip),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReadInfo info = MainActivity.readImportFile(activity, path);
                        if (info == null) {
                            return;
                        }
                        if (info.materialInfos != null && info.materialInfos.size() > 0) {
                            activity.materials = info.materialInfos;
                            LoadMaterialsListener.this.dialog.dismiss();
                            activity.materialAdapter.setItems(activity.materials);
                            activity.materialAdapter.selectedPosition = -1;
                            activity.materialAdapter.notifyDataSetChanged();
                            activity.updateTotal();
                            activity.saveCacheAsync();
                            MainActivity.checkNotNull(activity);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(activity, R.string.maybe_not_support, Toast.LENGTH_LONG).show();
                        }
                    }
                }, null);
    }
}
