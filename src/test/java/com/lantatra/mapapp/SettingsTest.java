/*
 * Covers the settings page. One test walks the first-start agreement and login, toggles both
 * switches (checking the view, the stored preference and the bus value), shares to the first
 * platform and confirms logout. Another checks that a switch's value survives into a new page
 * instance, along with the version toast and label, the about page's URL and a cancelled logout.
 * The last shows that share fails until the isFirstUse preference is false when the application's
 * onCreate runs.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lantatra.mapapp.app.base.MyApplication;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.event.LiveDataBus;
import com.lantatra.mapapp.app.ui.SettingsActivity;
import com.lantatra.mapapp.app.ui.SplashActivity;
import com.lantatra.mapapp.app.ui.WebServiceActivity;
import com.lantatra.mapapp.app.util.preference.BasicDataPreferenceUtil;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 5: settings switches, share, version, about and logout. */
public class SettingsTest extends AppTestBase {

    @Test
    public void switchesSavedShareSucceedsAndLogoutClearsSession() {
        // Accepting the agreement on the splash page before logging in is what lets share succeed
        // later in this test; without it, the last test's share fails.
        Activity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // Pops the splash page's Login intent so it does not stand in front of the settings page
        // that next(home) reads.
        shadowOf(splash).getNextStartedActivity();
        Activity home = login();
        home.findViewById(R.id.ll_right_view).performClick();
        Activity settings = next(home);

        String[] keys = {SettingsActivity.VOICE_TRIP, SettingsActivity.WINDOW_TRIP};
        int[] ids = {R.id.switchWidget1, R.id.switchWidget2};
        // Each switch is tapped twice, on and then off. The view, the stored preference and the
        // bus value must all follow each tap.
        for (int i = 0; i < 2; i++) {
            String key = keys[i];
            SwitchButton button = settings.findViewById(ids[i]);
            for (boolean on : new boolean[] {true, false}) {
                tap(button);
                assertEquals(on, button.isChecked());
                // The default passed is the opposite of the expected value, so a value that was
                // never written fails the assert.
                assertEquals(on, BasicDataPreferenceUtil.getInstance().getBoolean(key, !on));
                assertEquals(on, LiveDataBus.getInstance().with(key).getValue());
            }
        }

        settings.findViewById(R.id.rl_share).performClick();
        // The share board lists platform names, and the first item is the WeChat session platform.
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("wxsession", board.getItems()[0].toString());
        board.clickOnItem(0);
        waitForToast("分享成功");

        settings.findViewById(R.id.text_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertEquals(".app.ui.LoginActivity", nextName(settings));
        int flags = shadowOf(settings).peekNextStartedActivity().getFlags();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, flags & Intent.FLAG_ACTIVITY_CLEAR_TASK); // no signed-in page stays behind
        assertTrue(settings.isFinishing());
        assertFalse(UserCache.getInstance().getLoginStatus());
        assertEquals("", UserCache.getInstance().getToken());
        assertNull(UserCache.getInstance().getUserLocalData());
    }

    @Test
    public void storedSwitchesVersionAboutAndCancelledLogout() {
        login();
        // A fresh install has both switches off. Tapping sound on in one page instance must show
        // up as checked in the next instance.
        SwitchButton sound = start(SettingsActivity.class).findViewById(R.id.switchWidget1);
        assertFalse(sound.isChecked());
        tap(sound);
        Activity settings = start(SettingsActivity.class);
        assertTrue(((SwitchButton) settings.findViewById(R.id.switchWidget1)).isChecked());
        assertFalse(((SwitchButton) settings.findViewById(R.id.switchWidget2)).isChecked());

        settings.findViewById(R.id.rl_version).performClick();
        waitForToast("暂无版本更新");
        // The version label is "V" followed by a space and the version name.
        assertEquals("V 1", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.rl_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(".app.ui.WebServiceActivity", about.getComponent().getShortClassName());
        assertEquals("http://app-host.example/about.html", about.getStringExtra(WebServiceActivity.INTENT_PARAM_KEY_URL));

        // The token is kept so the cancelled logout can be shown to leave it untouched.
        String token = UserCache.getInstance().getToken();
        settings.findViewById(R.id.text_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative).performClick();
        assertNull(nextName(settings));
        assertFalse(settings.isFinishing());
        assertTrue(UserCache.getInstance().getLoginStatus());
        assertEquals(token, UserCache.getInstance().getToken());
        assertNotNull(UserCache.getInstance().getUserLocalData());
    }

    @Test
    public void shareWorksOnlyOnceTheAgreementIsStoredAtStart() {
        login();
        Activity settings = start(SettingsActivity.class);
        settings.findViewById(R.id.rl_share).performClick();
        // The toast is "失败" followed by the error text, which shows the share library was never
        // set up.
        waitForToast("失败not initialised");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the onCreate rerun sees isFirstUse as false, as on any
        // start after the agreement, and sets up share.
        app.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", false).commit();
        app.onCreate();
        settings.findViewById(R.id.rl_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board != null && board.isShowing());
    }

    /**
     * Switches are driven by a raw touch pair at (10, 10) rather than a click. The main looper is
     * then run one second ahead so posted work finishes before the asserts.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
