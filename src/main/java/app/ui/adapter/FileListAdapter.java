/*
 * Lists FileInfor entries as numbered rows showing name, folder path and last-modified time, with
 * one row highlighted by selectedIndex. Rows are recycled through FileRowHolder tags, and
 * replaceFiles swaps the contents in place and redraws.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;
import com.mireren.offertools.demin.FileInfor;
import com.mireren.offertools.global.MApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.ResourceUtils;

public class FileListAdapter extends BaseAdapter {
    //file items
    public List<FileInfor> files = new ArrayList<>();
    //selection status
    public int selectedIndex = -1;

    public FileListAdapter(List<FileInfor> files) {
        this.files = files;
    }

    //replace all items
    public void replaceFiles(List<FileInfor> files) {
        this.files.clear();
        this.files.addAll(files);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int i) {
        return files.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FileRowHolder holder;
        if (view == null) {
            holder = new FileRowHolder();
            view = LayoutInflater.from(MApplication.appContext).inflate(R.layout.item_file, viewGroup, false);
            //index name path time
            holder.indexView = view.findViewById(R.id.tvIndex);
            holder.nameView = view.findViewById(R.id.tvName);
            holder.pathView = view.findViewById(R.id.tvPath);
            holder.dateView = view.findViewById(R.id.tvDate);
            view.setTag(holder);
        } else {
            holder = (FileRowHolder) view.getTag();
        }
        //show file info row by row
        String lastModifiedDate = new SimpleDateFormat("yyyy年MM月dd日HH:mm").format(new Date(files.get(i).lastModified));
        String parentPath = files.get(i).mPath;
        // A relative path gets a leading slash, e.g. "storage/x" becomes "/storage/x"; if the
        // result contains MainActivity.docsDir it is shown as docsDir alone. Paths already
        // starting with a slash are shown unchanged.
        if (!parentPath.startsWith("/")) {
            parentPath = "/" + parentPath;
            if (parentPath.contains(MainActivity.docsDir)) {
                parentPath = MainActivity.docsDir;
            }
        }
        // The number shown is one-based: position 0 displays as "1. ".
        holder.indexView.setText((i + 1) + ". ");
        holder.nameView.setText(files.get(i).mName);
        holder.pathView.setText(parentPath);
        holder.dateView.setText(lastModifiedDate);
        // Setting a colour in both cases keeps recycled rows from carrying an old highlight.
        view.setBackgroundColor(ResourceUtils.getColor(i == selectedIndex ? R.color.file_row_selected : R.color.file_row_bg));
        return view;
    }

    public class FileRowHolder {
        public TextView indexView;
        public TextView nameView;
        public TextView pathView;
        public TextView dateView;
    }
}
