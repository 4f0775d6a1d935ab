/*
 * Base for the app tests: each test gets its own API server on a free port, made known to the app
 * through the api.base property before anything starts. Static helpers drive activities under
 * Robolectric. start builds an activity and drains the main looper, next follows the intent the
 * previous activity launched, and waitFor polls the looper because network answers are delivered
 * there. The finders locate a view by its exact text and climb to the list row that holds it.
 * Activities from startScoped are torn down after each test.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatra.mapapp.app.ui.LoginActivity;
import com.lantatra.mapapp.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in for each test and drives the app's activities. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("api.base", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        // The eight-second budget is wall-clock time. Each round idles the looper, checks the
        // condition and then sleeps 20 ms to let background threads deliver, so even a condition
        // that is already true first drains pending looper work.
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a toast that already carries this text satisfies
        // the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent());
    }

    protected static <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setClass replaces the intent's component with cls, so an intent taken from a launch
        // keeps its extras. setup runs the activity through create, start and resume and makes it
        // visible.
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the activity that the given one started last. */
    protected static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each launch can be
        // followed only once; if nothing was started, intent is null and this line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String nextName(Activity from) {
        // Peeking leaves the intent queued, so waiting on nextName does not use up what next()
        // later starts. The short class name is relative to the package and begins with a dot.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /** Finds the first visible view showing exactly this text. */
    protected static View viewWithText(View root, String text) {
        // The search is depth-first in child order and returns the first TextView whose whole text
        // equals the given string.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Activity login() {
        return login("13800000001", "123456");
    }

    /** Logs in through LoginActivity; returns Home once its tabs are in. */
    protected static Activity login(String phone, String pwd) {
        LoginActivity login = start(LoginActivity.class);
        ((TextView) login.findViewById(R.id.text_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.text_pwd)).setText(pwd);
        // The agreement toggle is tapped before login; the method then waits until the login page
        // has queued its next activity and follows it.
        login.findViewById(R.id.ll_agree).performClick();
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> nextName(login) != null);
        Activity home = next(login);
        RecyclerView tabs = home.findViewById(R.id.recycler);
        // Home's tab grid fills from the server, so the method returns only after the grid has at
        // least one child.
        waitFor(() -> tabs.getChildCount() > 0);
        return home;
    }

    /** The list row (a RecyclerView child) showing this text, or null. */
    protected static View row(View root, String text) {
        View v = viewWithText(root, text);
        // Climbs until the parent is a RecyclerView, so a match inside an item returns the whole
        // item view; a missing text stays null.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Filled only by startScoped; JUnit makes a new instance for each test, so the list starts
     * empty in every test.
     */
    private final List<ActivityController<?>> scoped = new ArrayList<>();

    /** Like start, for pages with timers: destroyed after the test so they fire into no other test. */
    protected <A extends Activity> A startScoped(Class<A> cls) {
        // Unlike start, no intent is passed; the activity is built from its class alone.
        ActivityController<A> controller = Robolectric.buildActivity(cls).setup();
        scoped.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void destroyScoped() {
        // Each controller is paused, stopped and destroyed, in the order the activities were
        // started.
        for (ActivityController<?> controller : scoped) {
            controller.pause().stop().destroy();
        }
    }
}
