/*
 * Application subclass whose onCreate runs on the main thread. It stores the application context,
 * a Handler bound to the main looper and that thread's id in static fields for global use.
 */
package com.mireren.offertools.global;

import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.org.wlt.appsphoto.BugUpAppliction;

public class MApplication extends BugUpAppliction {
    public static Context appContext;
    public static Handler mainHandler;
    public static int mainThreadId;
    @Override
    public void onCreate() {
        super.onCreate();
        //获取上下文
        appContext = getApplicationContext();
        mainHandler = new Handler();
        mainThreadId = Process.myTid();
    }
}
