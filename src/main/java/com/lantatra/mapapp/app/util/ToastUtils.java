package com.lantatra.mapapp.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * The field holds only the application context, which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    /** Called once by the application with its own context. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        // init must run first, and this must be called on the main thread; use showShortSafe from
        // other threads.
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** Safe from any thread: the toast is posted to the main thread. */
    public static void showShortSafe(final String msg) {
        // The toast is posted even when called from the main thread, so it appears after the
        // current message finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showShort(msg);
            }
        });
    }
}
