/*
 * Collects paths of files ending with a given extension, first from the internal card and then
 * from the external card when the brand's audio folder is ready, and wraps each path in a
 * FileInfor. scanDirectory recurses depth-first and appends to the shared static sysCurDirFiles,
 * which findFiles clears first. Calling scanDirectory directly adds to whatever earlier results
 * remain.
 */
package app.excel;

import android.os.Build;
import android.util.Log;

import com.mireren.offertools.demin.FileInfor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileScanner {
    public static ArrayList<String> sysCurDirFiles = new ArrayList<String>();

    public static List<FileInfor> findFiles(String extName) {
        List<FileInfor> mFiles = null;

        sysCurDirFiles.clear();
        // Brands starting with neither Wlt-K nor Wlt-A scan nothing and get an empty list.
        if (Build.BRAND.startsWith("Wlt-K")) {
            scanDirectory("/mnt/sdcard/", extName);
            if (AppUtils.isAudioDirReady()) {
                scanDirectory("/mnt/external_sd/", extName);
            }
        } else if (Build.BRAND.startsWith("Wlt-A")) {
            scanDirectory("/mnt/sdcard/", extName);
            if (AppUtils.isAudioDirReady()) {
                scanDirectory("/mnt/extsd/", extName);
            }
        }

        mFiles = new ArrayList<FileInfor>();
        for (int i = 0; i < sysCurDirFiles.size(); i++) {
            String pathName = sysCurDirFiles.get(i);
            File filetemp = new File(pathName);
            FileInfor fileinfor = new FileInfor();
            fileinfor.mName = filetemp.getName();
            fileinfor.mPath = filetemp.getPath();
            fileinfor.lastModified = filetemp.lastModified();
            mFiles.add(fileinfor);
        }

        return mFiles;
    }

    public static void scanDirectory(String scanDirPath, String extName) {
        File scanFile = new File(scanDirPath);
        File[] filesList = AppUtils.listFilesNewestFirst(scanFile);
        if (filesList == null) {
            Log.i("lclc FileCSVScan", "scanFlie : " + "null");
            return;
        }
        ArrayList<String> dirList = new ArrayList<String>();

        // Entries are visited newest first, and each subdirectory is scanned in full at its place
        // in that order.
        for (int i = 0; i < filesList.length; i++) {
            if (filesList[i].isDirectory()) {
                scanDirectory(filesList[i].getAbsolutePath(),extName);
            } else {
                if (filesList[i].getAbsolutePath().endsWith(extName)) {
                    sysCurDirFiles.add(filesList[i].getAbsolutePath());
                }
            }
        }
    }
}
