/*
 * Opens the user-agreement page from the login page's link. It checks the URL loaded, that the web
 * view is visible once the page-finished callback runs, and that a later empty title does not
 * replace a real one. It then pushes three history entries. The bar's back button and the system
 * back step through them, and at the first entry the back button closes the page.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.lantatra.mapapp.app.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** Job 2: a page opened from the app loads its URL, shows its title and steps back through its history. */
public class WebServiceTest extends AppTestBase {

    @Test
    public void pageLoadsShowsTitleAndBackWalksHistoryThenCloses() {
        Activity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_agreement).performClick();
        Activity page = next(login);
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        String url = "http://app.example/registration.html";
        assertEquals(url, shadow.getLastLoadedUrl());

        // The client callbacks are called by hand, because Robolectric loads no real page.
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
        View bar = page.findViewById(R.id.navigation);
        shadow.getWebChromeClient().onReceivedTitle(web, "用户协议");
        // An empty title arriving after a real one must not clear the bar's title.
        shadow.getWebChromeClient().onReceivedTitle(web, "");
        assertNotNull(viewWithText(bar, "用户协议"));

        // History becomes registration, a, b, with b current. So the first back goes to a, the
        // system back goes to registration, and the final back finds no history and finishes the
        // page.
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory("http://app.example/a.html");
        shadow.pushEntryToHistory("http://app.example/b.html");
        viewWithText(bar, "‹ 返回").performClick();
        assertEquals("http://app.example/a.html", web.getUrl());
        page.onBackPressed();
        assertEquals(url, web.getUrl());
        assertFalse(page.isFinishing());
        viewWithText(bar, "‹ 返回").performClick();
        assertTrue(page.isFinishing());
    }
}
