/*
 * Opens the selection page after logging in, in worker mode (type 1, four rows) or device mode
 * (type 2, three rows). Each test taps rows, reads each row's tick image and the count line, then
 * confirms. The result is read from the LiveDataBus key for that mode, and it carries comma-joined
 * ids and names.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatra.mapapp.app.bean.SelectedBean;
import com.lantatra.mapapp.app.event.LiveDataBus;
import com.lantatra.mapapp.app.ui.SelectDevActivity;

import org.junit.Test;

/** Job 11: the select page's list, ticks, count and the joined ids and names it hands back. */
public class SelectDevTest extends AppTestBase {

    private SelectDevActivity select;
    private RecyclerView list;

    /**
     * Waits until the list has laid out every row, because the rows come from the server
     * asynchronously.
     */
    private void open(int type, int rows) {
        login("13800000001", "123456");
        select = start(SelectDevActivity.class, new Intent().putExtra("type", type));
        list = select.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() == rows);
    }

    private void tap(String name) {
        row(list, name).performClick();
        // Waits for the relayout that a tap triggers, so the tick images read afterwards are
        // current.
        waitFor(() -> !list.isLayoutRequested());
    }

    /**
     * Gives the resource id that the row's check drawable was created from, which tells ticked
     * apart from unticked.
     */
    private int tick(String name) {
        return shadowOf(((ImageView) row(list, name).findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId();
    }

    private void sure(String key, String ids, String names) {
        select.findViewById(R.id.tv_sure).performClick();
        // The value is read right after the click, so the page posts its result before the click
        // returns.
        SelectedBean bean = LiveDataBus.getInstance().<SelectedBean>with(key).getValue();
        assertEquals(ids, bean.getId());
        assertEquals(names, bean.getName());
        assertTrue(select.isFinishing());
    }

    @Test
    public void tickTwoWorkersAndConfirm() {
        open(1, 4);
        tap("王强");
        tap("李明");
        assertEquals(R.mipmap.icon_select, tick("王强"));
        assertEquals(R.mipmap.icon_select, tick("李明"));
        assertEquals(R.mipmap.icon_unselect, tick("张伟"));
        assertEquals("已选择  2位工人", text(select.getWindow().getDecorView(), R.id.tv_count));
        sure("selectUser", "101,102", "王强,李明");
    }

    @Test
    public void untickDeviceDropsIt() {
        open(2, 3);
        tap("定位终端01");
        tap("塔吊监测仪");
        // The third tap unticks the first device. The count falls to one and only id 203 is handed
        // back.
        tap("定位终端01");
        assertEquals(R.mipmap.icon_unselect, tick("定位终端01"));
        assertEquals(R.mipmap.icon_select, tick("塔吊监测仪"));
        assertEquals("已选择  1个设备", text(select.getWindow().getDecorView(), R.id.tv_count));
        sure("selectDev", "203", "塔吊监测仪");
    }
}
