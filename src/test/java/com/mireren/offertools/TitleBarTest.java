/*
 * Tests MainActivity's title bar. The back button, a clock tap and the back key each finish with
 * the close_exit transition. Broadcasts for battery, SD card, ethernet and connectivity set the
 * bar's icons, and destroying the activity unregisters four receivers. Help finds no manual page
 * for this package. An uncaught exception is written to a crash log and posted as a form; the
 * crash test points the JVM's HTTP proxy at a local ServerSocket so crashAndReadUpload can read
 * the raw POST the handler sends.
 */
package com.mireren.offertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import app.manual.ManualPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.DataInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** Jobs 15-17: the title bar, help and the crash report. */
public class TitleBarTest extends AppTest {
    static final int CLOSE_ANIMATION = R.anim.close_exit;

    /**
     * The exit animation of the last pending transition the shadow activity recorded.
     */
    int exitAnimation() {
        return shadowOf(activity).getPendingTransitionExitAnimationResourceId();
    }

    @Test
    public void backButtonClockTapAndBackKeyCloseTheActivity() {
        start();
        int before = exitAnimation();
        activity.iBackBtn.performClick();
        assertEquals(CLOSE_ANIMATION, exitAnimation());
        // The value before the click differs, so the close animation was set by the click and not
        // left over.
        assertTrue(before != CLOSE_ANIMATION);
        assertEquals("com.mireren.offertools:anim/close_exit", activity.getResources().getResourceName(CLOSE_ANIMATION));
        assertEquals(200, android.view.animation.AnimationUtils.loadAnimation(activity, CLOSE_ANIMATION).getDuration());

        // Each start() builds a fresh activity, so an earlier recorded transition cannot make the
        // next check pass.
        start();
        activity.clock.performClick();
        idle();
        assertEquals("the clock tap reaches the back button", CLOSE_ANIMATION, exitAnimation());

        start();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(CLOSE_ANIMATION, exitAnimation());
    }

    /**
     * The resource id the view's background drawable was created from.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void broadcastsSetTheBarIconsAndClosingUnregistersTheReceivers() {
        // The property is overridden before the activity is built so that its setup reads "2"; the
        // ethernet broadcast below then sets both net icons.
        ShadowSystemProperties.override("wlt.ethernet.pn", "2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Context app = RuntimeEnvironment.getApplication();

        // Level 45 of scale 50 is 90%, which the bar shows with the 85 icon.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50)
                .putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING));
        idle();
        assertEquals(R.drawable.stat_sys_battery_85, background(activity.headView.batteryIcon));
        // A FULL status alone, with no level or scale, selects the 100 icon.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", BatteryManager.BATTERY_STATUS_FULL));
        idle();
        assertEquals(R.drawable.stat_sys_battery_100, background(activity.headView.batteryIcon));

        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///mnt/external_sd")));
        idle();
        assertEquals(R.drawable.not_sdcard, background(activity.headView.sdcardIcon));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/external_sd")));
        idle();
        assertEquals(R.drawable.sdcard_in, background(activity.headView.sdcardIcon));

        // status0 "1" gives an established icon on netIcon, and status1 "0" gives an error icon on
        // netIcon2.
        app.sendBroadcast(new Intent("com.mireren.network.ethernet.changed").putExtra("status0", "1").putExtra("status1", "0"));
        idle();
        assertEquals(R.drawable.stat_sys_ethernet_established1, background(activity.headView.netIcon));
        assertEquals(R.drawable.stat_sys_ethernet_error2, background(activity.headView.netIcon2));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active Wi-Fi network shows the wifi icon and hides the second net icon.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(R.drawable.wifi, background(activity.headView.netIcon));
        assertEquals(View.GONE, activity.headView.netIcon2.getVisibility());

        // The count is taken before teardown, so exactly four fewer receivers must remain after
        // destroy.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        controller.pause().stop().destroy();
        assertEquals("battery, network, SD card and ethernet receivers are gone", receivers - 4,
                shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void helpFindsNoPageForThisPackageAndOpensNothing() {
        start();
        // Title text and title image both open help. The lookup records the package, gets -1 as
        // the app index and creates no popup.
        activity.headView.titleText.performClick();
        activity.headView.titleImage.performClick();
        idle();
        assertEquals("com.mireren.offertools", ManualPopup.instance.packageName);
        assertEquals(-1, ManualPopup.instance.appIndex);
        assertNull(ManualPopup.instance.popup);
    }

    @Test
    public void anUncaughtExceptionIsLoggedAndPostedToTheCrashLogServer() throws Exception {
        start();
        // Listening on loopback at a free port with a backlog of 1, with a 10-second accept
        // timeout so a missing upload fails the test instead of hanging it.
        ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        server.setSoTimeout(10000);
        // Plain-HTTP requests through a proxy carry the absolute URL in the request line, which is
        // what crashAndReadUpload checks.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getLocalPort());
        try {
            // The message mixes Chinese characters, "%" and "+", which must all survive URL
            // encoding; the JSON carries the trace's line break as \n.
            String log = crashAndReadUpload(server, "broken on purpose: 价格 100% + tax");
            assertTrue(log.startsWith("{\"DeviceId\":\"2001112400010155\",\"Logs\":\"java.lang.IllegalStateException: "
                    + "broken on purpose: 价格 100% + tax\\n"));
            assertTrue(read(new File("/sdcard/crash/track.log")).startsWith("java.lang.IllegalStateException: broken on purpose"));

            // With storage unmounted and the old log deleted, the upload must still carry the
            // trace held in memory.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            new File("/sdcard/crash/track.log").delete();
            assertTrue("without storage the trace in memory is posted",
                    crashAndReadUpload(server, "no storage").contains("\"Logs\":\"java.lang.IllegalStateException: no storage"));
        } finally {
            // The proxy properties are cleared in finally so later tests connect directly.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Crashes a thread and returns the JSON that the upload posts, URL-decoded from its form. */
    static String crashAndReadUpload(ServerSocket server, String message) throws Exception {
        // Throwing on a new thread reaches the app's default uncaught-exception handler.
        new Thread(() -> {
            throw new IllegalStateException(message);
        }).start();
        Socket upload = server.accept();
        // The connection stays open on a waiting daemon thread and is never answered, so the
        // handler never goes on to end the process of the test run.
        Thread holder = new Thread(() -> {
            synchronized (upload) {
                try {
                    upload.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        holder.setDaemon(true);
        holder.start();
        DataInputStream in = new DataInputStream(upload.getInputStream());
        assertTrue(in.readLine().startsWith("POST http://crashlogs.example/services/logsTrack.json"));
        int length = 0;
        // Headers are read up to the blank line. The value starts after the 15 characters of
        // "content-length:", and a missing header leaves the length at 0.
        for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        in.readFully(body);
        // The form body is URL-encoded ASCII; decoding it as UTF-8 restores the non-ASCII
        // characters of the message.
        String form = new String(body, StandardCharsets.US_ASCII);
        assertTrue(form.startsWith("request="));
        return URLDecoder.decode(form.substring("request=".length()), "UTF-8");
    }
}
