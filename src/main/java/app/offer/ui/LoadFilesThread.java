/*
 * Background worker that lists the .xls/.XLS and .csv/.CSV files in MainActivity.docsDir into the
 * activity's fileList and fileInfos, appends the CSV entries after the Excel ones, and then, on
 * the UI thread, hides the loading progress view and shows the merged list in the file adapter. It
 * must be run with start() so the directory scan stays off the UI thread; view changes are posted
 * back through runOnUiThread.
 */
package app.offer.ui;

import android.view.View;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

import app.excel.AppUtils;
import app.ui.adapter.FileListAdapter;

import java.io.File;

/**
 * 线程扫描
 */
public class LoadFilesThread extends Thread{
    public final MainActivity activity;
    public final View rootView;
    public final FileListAdapter fileAdapter;

    public LoadFilesThread(MainActivity activity,View rootView,FileListAdapter fileAdapter){
        super();
        this.activity = activity;
        this.rootView = rootView;
        this.fileAdapter = fileAdapter;
    }

    @Override
    public void run() {
        activity.fileList = AppUtils.listMatchingFiles(new File(MainActivity.docsDir), ".xls", ".XLS");
        activity.fileInfos = AppUtils.listMatchingFiles(new File(MainActivity.docsDir), ".csv", ".CSV");
        if (activity.fileInfos != null) {
            activity.fileList.addAll(activity.fileInfos);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                fileAdapter.replaceFiles(activity.fileList);
            }
        });
    }
}
