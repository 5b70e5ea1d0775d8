package com.mireren.offertools;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.mireren.offertools.demin.MaterialInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of starting the app, with Robolectric standing in for the device: the manifest's
 * Application, then MainActivity (create, start, resume, visible). It waits for the loader thread,
 * prints what the main screen shows and writes target/main-screen.png.
 * Run: mvn test -Dtest=StartApp (not part of the test suite). With -Dcrash=true it then throws an
 * uncaught exception on a thread, which the app's crash handler reports and which ends the process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // What a device has before the first start: the app's own data folder and mounted storage.
        new File("/data/data/com.mireren.offertools").mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 20000;
        while ((activity.jsInfo == null || activity.dialogOpen) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.headView.titleText.getText());
        for (int i = 0; i < activity.materials.size(); i++) {
            MaterialInfo m = activity.materials.get(i);
            System.out.println((i + 1) + ". " + m.getName() + " | " + m.getModel() + " | " + m.getNum() + " x "
                    + m.getPrice() + " " + m.getUnit() + " = " + m.getTotal() + " | " + m.getRemarks());
        }
        System.out.println("Total: " + activity.totalView.getText());
        System.out.println("Catalogue categories: " + activity.jsInfo.getCategorys().size());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());

        if (Boolean.getBoolean("crash")) {
            new Thread() {
                @Override
                public void run() {
                    throw new IllegalStateException("crash asked for with -Dcrash=true");
                }
            }.start();
            Thread.sleep(20000);
        }
    }
}
