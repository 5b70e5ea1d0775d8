/*
 * Opens the file picked in the file list. Names containing ".xls" go to an outside app through an
 * ACTION_VIEW intent, and names containing ".csv" open an in-app preview dialog. The pick comes
 * from the adapter's selectedIndex, used as an index into activity.fileList. For CSV, this method
 * builds and sizes the dialog, then CsvPreviewThread fills its text and table views.
 * ToggleViewClickListener switches between the text and table panels, and CloseDialogClickListener
 * closes the dialog.
 */
package app.offer.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;

import app.ui.adapter.FileListAdapter;
import app.ui.adapter.TableRowAdapter;
import app.excel.AppUtils;

import java.io.File;

public class FileOpenClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final FileListAdapter fileSelection;

    @Override
    public void onClick(View v) {
        // -1 means nothing is selected, so the click does nothing.
        if (fileSelection.selectedIndex==-1) return;   
        File file = new File(activity.fileList.get(fileSelection.selectedIndex).mPath);
        // Matching is by substring, so a name such as "a.xlsx" also takes this branch.
        if (file.exists() && file.getName().contains(".xls")) {
            String path = file.getAbsolutePath();
            File excelFile = new File(path);
            if (!excelFile.exists()) {
                Toast.makeText(activity, "file is null", Toast.LENGTH_SHORT).show();
            } else {
                // 파일을 외부 앱으로 연다.
                Intent intent = new Intent();
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", excelFile);
                } else {
                    uri = Uri.fromFile(excelFile);
                }
                // The viewer is started in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                // The MIME type is chosen by the path's ending: ".xls" gives the Excel type,
                // ".csv" gives "text/plain".
                if (path.endsWith(".xls")) {
                    intent.setDataAndType(uri, "application/vnd.ms-excel");
                } else if (path.endsWith(".csv")) {
                    intent.setDataAndType(uri, "text/plain");
                }
                // If no installed app handles the intent, the exception is printed and nothing
                // else happens.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (file.exists() && file.getName().contains(".csv")) {
        	Log.i("lclc MainActivity", "onClick file : " + file.getAbsolutePath());
        	Log.i("lclc MainActivity", "onClick getCharset : " + AppUtils.detectCharset(file.getAbsolutePath()));
            String path = file.getAbsolutePath();

            // csv 파일은 미리보기 대화상자로 보여준다.
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.PreviewDialogStyle).create();
            View content = LayoutInflater.from(activity).inflate(R.layout.dialog_csv_preview, null);
            ImageView toggleImage = content.findViewById(R.id.iv_switch);
            TextView contentText = content.findViewById(R.id.tv_csv_text);
            TextView fileNameText = content.findViewById(R.id.tv_file_name);
            ImageButton closeButton = content.findViewById(R.id.ib_close);
            ListView tableList = content.findViewById(R.id.lv_csv_table);
            LinearLayout headerLayout = content.findViewById(R.id.ll_table_title);
            View textPanel = content.findViewById(R.id.sv_csv_text);
            TableRowAdapter tableAdapter = new TableRowAdapter();
            tableList.setAdapter(tableAdapter);
            ViewGroup.LayoutParams listParams = tableList.getLayoutParams();
            double screenHeight = activity.screenHeight;
            // The table list is given 60% of screenHeight, e.g. 600 for 1000, and the text view
            // gets the same minimum height, so both panels match.
            int listHeight = listParams.height = (int) (screenHeight * 0.6);
            contentText.setMinHeight(listHeight);
            toggleImage.setOnClickListener(new ToggleViewClickListener(activity, textPanel, headerLayout, tableList));
            // Shows only the part after the last '/', so "/sdcard/a.csv" shows "a.csv".
            fileNameText.setText(path.substring(path.lastIndexOf("/") + 1));
            closeButton.setOnClickListener(new CloseDialogClickListener(activity, dialog));
            dialog.setView(content, 0, 0, 0, 0);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            // The window is sized after show(): 70% of screenHeight tall and 75% of screenWidth
            // wide.
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            double dialogHeight = activity.screenHeight;
            attributes.height = (int) (dialogHeight * 0.7);
            int screenWidth = activity.screenWidth;
            double dialogWidth = screenWidth;
            attributes.width = (int) (0.75 * dialogWidth);
            // On a screen exactly 480 wide the dialog gets 85% instead, 408 rather than 360.
            if (screenWidth == 480) {
                attributes.width = (int) (dialogWidth * 0.85);
            }
            dialog.getWindow().setAttributes(attributes);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setOnDismissListener(activity.new DialogDismissListener());
            // The loader starts last, after every view it posts results to has been created and
            // attached.
            new CsvPreviewThread(activity, path, contentText, headerLayout, tableAdapter, tableList).start();
        }
    }

    public FileOpenClickListener(MainActivity activity, FileListAdapter fileSelection) {
        this.activity = activity;
        this.fileSelection = fileSelection;
    }
}
