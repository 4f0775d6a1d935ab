/*
 * Starts the splash page and runs the main looper 2 seconds ahead for its delay. On a first start
 * it shows the agreement dialog. That dialog's four links alternate between the user agreement and
 * the privacy policy, and each opens the matching web page. Agreeing opens Login and remembers the
 * choice, so the next start goes straight to Login. Declining leads to a second prompt whose close
 * button finishes the splash page, and a logged-in start goes to Home.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.dialog.HomeDialog;
import com.lantatra.mapapp.app.ui.SplashActivity;
import com.lantatra.mapapp.app.ui.WebServiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 1: the first start's agreement and the routing of later starts. */
public class SplashTest extends AppTestBase {

    private SplashActivity startAndWait() {
        SplashActivity splash = start(SplashActivity.class);
        // Two seconds covers the splash page's wait before it either shows the dialog or routes
        // onward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return splash;
    }

    @Test
    public void firstStartShowsAgreementAndAgreeOpensLogin() {
        SplashActivity splash = startAndWait();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HomeDialog);
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The four spans alternate: even indexes are the user agreement and odd indexes the
        // privacy policy. For example, index 2 must read 《远航项目助手用户协议》 and open registration.html.
        assertEquals(4, links.length);
        for (int i = 0; i < links.length; i++) {
            String[] title = i % 2 == 0 ? new String[]{"用户协议", "registration"} : new String[]{"隐私政策", "privacy"};
            assertEquals("《远航项目助手" + title[0] + "》",
                    text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            // getNextStartedActivity pops each link's intent, so every loop pass reads its own.
            assertEquals("http://app-host.example/" + title[1] + ".html", shadowOf(splash).getNextStartedActivity()
                    .getStringExtra(WebServiceActivity.INTENT_PARAM_KEY_URL));
        }
        dialog.findViewById(R.id.tv_positive).performClick();
        assertEquals(".app.ui.LoginActivity", nextName(splash));
        assertTrue(splash.isFinishing());

        // Pops the Login intent, because nextName only peeks and started intents are queued
        // application-wide. Otherwise the second start would read the first start's intent.
        shadowOf(splash).getNextStartedActivity();
        SplashActivity again = startAndWait();
        // The latest dialog is still the first one, now closed, so the second start opened none.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(".app.ui.LoginActivity", nextName(again));
    }

    @Test
    public void declineShowsSecondPrompt() {
        SplashActivity splash = startAndWait();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("关闭应用", ((TextView) prompt.findViewById(R.id.tv_negative)).getText().toString());
        prompt.findViewById(R.id.tv_negative).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInStartOpensHome() {
        startAndWait();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // Login status is set only after agreeing; otherwise the dialog would show first.
        UserCache.getInstance().setLoginStatus(true);
        assertEquals(".app.ui.home.HomeActivity", nextName(startAndWait()));
    }
}
