/*
 * Boots the app as a launch would. It starts the API server on a free port, points the app at it
 * through a system property, builds the activity named by the package's launch intent, and runs
 * the main looper long enough to pass a timed start screen. If that activity started another, that
 * one is built as well. The visible texts of whatever is on top, the activity or a showing dialog
 * over it, are printed, and the screen is drawn into a PNG under target.
 */
package com.lantatra.mapapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantatra.mapapp.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README: mvn -Pstart test): the server stand-in on a free port, the launcher
 * activity, the splash time, then the screen reached is printed and saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port; api.base is set before any activity is created
        // so the app's requests reach this server.
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.base", server.getBaseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // 2.5 seconds of looper time lets a timed start screen post its next activity; only the
        // single next started intent is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A dialog counts as the screen only while it is still showing; only then does the printed
        // name gain a plus sign and the dialog's class name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + (screen != activity.getWindow().getDecorView() ? " + " + dialog.getClass().getSimpleName() : ""));
        printTexts(activity.getWindow().getDecorView());
        if (screen != activity.getWindow().getDecorView()) {
            printTexts(screen);
        }
        save(activity.getWindow().getDecorView(), screen);
        server.stop();
    }

    /**
     * Walks the tree depth-first and skips every subtree whose root is not VISIBLE, whether
     * INVISIBLE or GONE; each TextView with non-empty text is printed indented.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Draws the window at its laid-out size. With a dialog on top, the window is dimmed with black
     * at alpha 0x80 and the dialog is drawn centered; for example, a 400 by 800 window with a 300
     * by 200 dialog is shifted by 50 and 300.
     */
    private static void save(View window, View top) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        if (top != window) {
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((window.getWidth() - top.getWidth()) / 2f, (window.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
