/*
 * After the user confirms, empties the activity's file list and rescans storage for spreadsheet
 * files on a background thread. The scan puts .xls matches in fileList and .csv matches in
 * fileInfos through FileScanner, then hands back to the UI thread to report both counts, merge the
 * CSV entries after the Excel ones and show the result in the file adapter. A progress view in
 * rootView and a disabled outside-touch cancel on the dialog bracket the scan.
 */
package app.offer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

import app.excel.FileScanner;
import app.ui.adapter.FileListAdapter;

/**
 * 导入文件监听器
 */
public class ImportFilesListener implements View.OnClickListener {
    public final MainActivity activity;
    public final FileListAdapter fileAdapter;
    public final View rootView;
    public final AlertDialog dialog;

    public ImportFilesListener(MainActivity activity, FileListAdapter fileAdapter, View rootView, AlertDialog dialog) {
        this.activity = activity;
        this.fileAdapter = fileAdapter;
        this.rootView = rootView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showConfirmDialogStatic(activity, activity.getString(R.string.clear_and_import_tips),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        activity.fileList.clear();
                        fileAdapter.replaceFiles(activity.fileList);
                        rootView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
                        // Keeps an outside tap from closing the dialog while the scan runs; it is
                        // allowed again once results are shown.
                        dialog.setCanceledOnTouchOutside(false);
                        new Thread() {
                            @Override
                            public void run() {
                                activity.fileList = FileScanner.findFiles(".xls");
                                activity.fileInfos = FileScanner.findFiles(".csv");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Counts are taken before the merge: with 3 .xls and 2
                                        // .csv files the toast shows Excel 3 and CSV 2, and the
                                        // adapter then lists 5 entries with the Excel files first.
                                        Toast.makeText(activity, String.format("Excel : %d \nCSV:  %d",
                                                activity.fileList.size(), activity.fileInfos.size()), Toast.LENGTH_LONG).show();
                                        activity.fileList.addAll(activity.fileInfos);
                                        rootView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                                        fileAdapter.replaceFiles(activity.fileList);
                                        dialog.setCanceledOnTouchOutside(true);
                                    }
                                });
                            }
                        }.start();
                    }
                }, null);

    }

}
