/*
 * Logs in and checks Home. It covers the tab grid and site name loaded from the server, and the
 * page that each tab and the right toolbar view launch. It also covers the site popup from the
 * left view, where picking another site changes the name, reloads a smaller grid and closes the
 * popup. tap and opened read each launched page by its short class name without starting it.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

/** Job 4: Home's tab grid from the server, the site popup, and where the tabs and the right view lead. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsSiteTabsOpensTheirPagesAndSwitchesSite() {
        Activity home = login();
        RecyclerView grid = home.findViewById(R.id.recycler);
        TextView site = home.findViewById(R.id.btn_toolbar_back);
        // The first site is expected to have three tabs; waiting for the third tab's icon also
        // covers images that load after the rows appear.
        waitFor(() -> grid.getChildCount() == 3 && "东湖项目部".equals(site.getText().toString()));
        ImageView icon = grid.getChildAt(2).findViewById(R.id.iv_tab);
        waitFor(() -> icon.getDrawable() != null);
        assertEquals(".app.ui.home.EnvironmentActivity", tap(home, grid, "环境数据"));
        assertEquals(".app.ui.AddLocationSubActivity", tap(home, grid, "人员分组"));
        assertEquals(".app.ui.home.LocationDevActivity", tap(home, grid, "设备定位"));
        home.findViewById(R.id.ll_right_view).performClick();
        assertEquals(".app.ui.SettingsActivity", opened(home));

        home.findViewById(R.id.ll_left_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The site list is a popup window rather than a dialog, so it is found as the most
        // recently added window view.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View popup = windows.get(windows.size() - 1);
        RecyclerView sites = popup.findViewById(R.id.rv_site_list);
        tap(home, sites, "汉阳项目部");
        // The second site has two tabs: it keeps the device-location tab and lacks the grouping
        // tab.
        waitFor(() -> "汉阳项目部".equals(site.getText().toString()) && grid.getChildCount() == 2);
        assertNotNull(viewWithText(grid, "设备定位"));
        assertNull(viewWithText(grid, "人员分组"));
        assertFalse(popup.isAttachedToWindow());
    }

    /** Clicks the row of the list that shows the text and names the page it opened. */
    private static String tap(Activity home, RecyclerView list, String text) {
        row(list, text).performClick();
        return opened(home);
    }

    private static String opened(Activity home) {
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the intent removes it from the queue, so each check sees only the launch caused
        // by its own tap.
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }
}
