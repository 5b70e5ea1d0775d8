package com.mireren.offertools;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.excel.PreferenceListStore;
import app.manual.ManualPopup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts MainActivity as the program does and drives it through its own views. The device's
 * folders are real paths here, so each test starts from an empty cache and DOCS folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public abstract class AppTest {
    static final File CACHE = new File("/data/data/com.mireren.offertools/cache");
    static final File DOCS = new File("/sdcard/DOCS");
    static final String HEAD = ",\n,,\n,,\n\nNo.,Name,Model,Quantity,Unit price,Unit,Total,Remarks,\n";

    MainActivity activity;

    @Before
    public void device() {
        // What a device has before the app starts: its data folder and mounted storage.
        CACHE.getParentFile().mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clear(CACHE);
        clear(DOCS);
        PreferenceListStore.singleInstance = null;
        ManualPopup.instance = null;
    }

    static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.jsInfo != null && !activity.dialogOpen);
        return activity;
    }

    /** Starts with these material rows (index,name,model,num,price,unit,total,remark) in the cache. */
    MainActivity startWith(String... rows) throws Exception {
        CACHE.mkdirs();
        write(new File(CACHE, "cache.csv"), HEAD + String.join("\n", rows) + "\n", StandardCharsets.UTF_8);
        return start();
    }

    /** A custom group (category id 7) as saveCommonJson leaves it in b_common.json. */
    static void savedCustomGroup(String models, String childs) throws Exception {
        write(new File(CACHE, "b_common.json"), "{\"categoryId\":7,\"name\":\"user defined\",\"brands\":[{\"categoryId\":7,"
                + "\"brandName\":\"user defined\",\"models\":[" + models + "]}],\"childs\":[" + childs + "]}",
                StandardCharsets.UTF_8);
    }

    interface Condition {
        boolean met() throws Exception;
    }

    void waitUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.met()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(20);
                idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static <T extends View> T inDialog(int id) {
        return dialog().findViewById(id);
    }

    /** Presses the positive button of the latest (confirm) dialog. */
    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void write(File file, String text, Charset charset) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(charset));
    }

    static String read(File file) throws Exception {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Waits for a file written on a worker thread to hold the given text. */
    String waitForFile(File file, String text) {
        waitUntil(() -> read(file).contains(text));
        return readQuietly(file);
    }

    static String readQuietly(File file) {
        try {
            return read(file);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started, past the permission request that every start makes. */
    Intent nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    String names() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < activity.materials.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(activity.materials.get(i).getName());
        }
        return sb.toString();
    }

    String total() {
        return activity.totalView.getText().toString();
    }
}
