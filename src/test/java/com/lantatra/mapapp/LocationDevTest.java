/*
 * Checks the device-location list against the test server. Rows show members, device and time
 * span, and only running groups offer an end button. End and delete go through a confirm dialog
 * and the server, and a freshly opened page reflects both. The second test uses another account to
 * cover load-more reaching the end, a tap ignored during a refresh, the empty view after the last
 * group is deleted, and a bad token sending the user to login.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.dialog.RemindDialog;
import com.lantatra.mapapp.app.ui.home.LocationDevActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Job 8: the site's location groups, ended and deleted through the server; its paging and session rules. */
@Config(qualifiers = "h1000dp")
public class LocationDevTest extends AppTestBase {

    /**
     * Returns the dialog raised by the row's button after checking its positive text, which tells
     * the end dialog from the delete dialog.
     */
    private static RemindDialog confirm(View row, int button, String positive) {
        row.findViewById(button).performClick();
        RemindDialog dialog = (RemindDialog) ShadowDialog.getLatestDialog();
        assertEquals(positive, text(dialog.getWindow().getDecorView(), R.id.tv_positive));
        return dialog;
    }

    @Test
    public void listEndDeleteAndOpenMap() {
        login("13800000001", "123456");
        LocationDevActivity dev = start(LocationDevActivity.class);
        RecyclerView list = dev.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() == 3);
        View night = row(list, "夜间值守组");
        assertEquals("王强,刘洋", text(night, R.id.tv_user_name));
        assertEquals("塔吊监测仪", text(night, R.id.tv_sub_name));
        // The expected span is computed from today's date, one day back at 20:00 to six days ahead
        // at 06:00, with start and end joined by a hyphen.
        assertEquals(LocalDate.now().minusDays(1) + " 20:00-" + LocalDate.now().plusDays(6) + " 06:00",
                text(night, R.id.tv_date));
        assertEquals(View.VISIBLE, night.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, night.findViewById(R.id.tv_close).getVisibility());
        // This group shows delete but no end button.
        assertEquals(View.GONE, row(list, "塔吊作业组").findViewById(R.id.tv_close).getVisibility());

        RemindDialog cancelled = confirm(row(list, "塔吊作业组"), R.id.tv_delete, "确认删除");
        // The negative button only closes the dialog; the list still has three rows when the next
        // step runs.
        cancelled.findViewById(R.id.tv_negative).performClick();
        assertFalse(cancelled.isShowing());

        RemindDialog end = confirm(night, R.id.tv_close, "确认结束");
        // The text put into the dialog's description goes with the end request and returns later
        // on the map page as the remark.
        end.tvDesc.setText("夜班结束");
        end.findViewById(R.id.tv_positive).performClick();
        // The ended group leaves the current list, yet the fresh page below lists it again without
        // an end button.
        waitFor(() -> list.getChildCount() == 2 && row(list, "夜间值守组") == null);
        confirm(row(list, "基坑巡检组"), R.id.tv_delete, "确认删除").findViewById(R.id.tv_positive).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertNotNull(row(list, "塔吊作业组"));

        LocationDevActivity again = start(LocationDevActivity.class);
        RecyclerView fresh = again.findViewById(R.id.recycler);
        waitFor(() -> fresh.getChildCount() == 2);
        assertNull(row(fresh, "基坑巡检组"));
        assertNotNull(row(fresh, "塔吊作业组"));
        View ended = row(fresh, "夜间值守组");
        assertEquals(View.GONE, ended.findViewById(R.id.tv_close).getVisibility());
        ended.performClick();
        // The row tap passes the group id as a string extra, checked by peeking before next()
        // takes the intent.
        assertEquals("3", shadowOf(again).peekNextStartedActivity().getStringExtra("groupId"));
        Activity map = next(again);
        assertEquals(MapActivity.class, map.getClass());
        waitFor(() -> text(map.getWindow().getDecorView(), R.id.tv_desc).equals("备注  夜班结束"));
    }

    @Test
    public void pagingEmptyListAndExpiredSession() {
        login("13800000002", "654321");
        LocationDevActivity dev = start(LocationDevActivity.class);
        RecyclerView list = dev.findViewById(R.id.recycler);
        SmartRefreshLayout layout = dev.findViewById(R.id.swipe_refreshlayout);
        View empty = dev.findViewById(R.id.tv_empty);
        waitFor(() -> list.getChildCount() == 1);

        // The callbacks are called directly instead of by pulling; after load-more, the footer
        // shows the no-more-data text and the earlier row is still there.
        dev.onLoadMore(layout);
        waitFor(() -> viewWithText(layout, dev.getString(R.string.srl_footer_nothing)) != null);
        View shown = row(list, "汉阳巡查组");
        assertNotNull(shown);

        dev.onRefresh(layout);
        shown.performClick(); // a row tapped before the refreshed list arrives is ignored
        assertNull(nextName(dev));
        // The wait accepts either outcome, so it is the assertion that checks the empty view
        // stayed hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 1 || empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());

        confirm(row(list, "汉阳巡查组"), R.id.tv_delete, "确认删除").findViewById(R.id.tv_positive).performClick();
        waitFor(() -> list.getChildCount() == 0);
        dev.onRefresh(layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // With a token the server does not accept, a refresh leads to the login page instead of a
        // list.
        UserCache.getInstance().saveToken("expired");
        dev.onRefresh(layout);
        waitFor(() -> ".app.ui.LoginActivity".equals(nextName(dev)));
    }
}
