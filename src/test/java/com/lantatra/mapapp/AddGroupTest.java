/*
 * Drives the group-creation screen opened from a Home tab: each field is filled through its own
 * picker or dialog, and each submit is checked against the toast it must raise. The helpers share
 * the home and add activities that open() sets, so open must run before any other helper. The
 * first test fills every field, grants location, submits, and then finds the new row in the
 * device-location list with its joined names and time span. The second test submits after each
 * field in turn to walk the chain of messages, and ends on a range whose end lies before its
 * start, which leaves the list unchanged.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatra.mapapp.app.ui.AddLocationSubActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: a group made from Home's "ryfz" tab shows in the "sbdw" list; missing fields and the server's refusal. */
@Config(qualifiers = "h1000dp")
public class AddGroupTest extends AppTestBase {

    private Activity home;
    private AddLocationSubActivity add;

    /**
     * Logs in, taps a Home row by its text, then starts the activity that tap launched; the cast
     * fails if that activity is not the add screen.
     */
    private void open() {
        home = login("13800000001", "123456");
        row(home.findViewById(R.id.recycler), "人员分组").performClick();
        add = (AddLocationSubActivity) next(home);
    }

    private String shown(int id) {
        return text(add.getWindow().getDecorView(), id);
    }

    private void type(int id, String value) {
        ((TextView) add.findViewById(id)).setText(value);
    }

    private void submit(String message) {
        add.findViewById(R.id.tv_submit).performClick();
        waitForToast(message);
    }

    /**
     * The field launches a selection page whose list fills from the network. Each named row is
     * tapped, and the next tap waits for the relayout the selection triggers. After confirming,
     * the field must show the names joined by commas in tap order.
     */
    private void pick(int id, String... names) {
        add.findViewById(id).performClick();
        Activity select = next(add);
        RecyclerView list = select.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0);
        for (String name : names) {
            row(list, name).performClick();
            waitFor(() -> !list.isLayoutRequested());
        }
        select.findViewById(R.id.tv_sure).performClick();
        assertEquals(String.join(",", names), shown(id));
    }

    /**
     * The month is zero-based, as in DatePickerDialog, so month 0 is shown as 01. Confirming the
     * date opens a time dialog, so the looper is idled before the latest dialog is read again.
     */
    private void time(int id, int year, int month, int day, int hour, int minute) {
        add.findViewById(id).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first test grants both location permissions before the location tap and handles no
     * explanation dialog; the second grants none at first, and that dialog appears.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * A GPS fix is fed to the shadow LocationManager and the looper is idled so the page's
     * listener can write the field, which must show latitude and longitude joined by a comma.
     */
    private void fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5521);
        fix.setLongitude(114.3012);
        fix.setTime(System.currentTimeMillis());
        shadowOf(add.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30.5521,114.3012", shown(R.id.tv_location_value));
    }

    /**
     * Taps the device-location tab on home and waits for the first rows, so home must still be the
     * activity that launched it.
     */
    private RecyclerView groups() {
        row(home.findViewById(R.id.recycler), "设备定位").performClick();
        RecyclerView list = next(home).findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void createGroupShowsInList() {
        grant();
        open();
        type(R.id.et_group_name, "钢筋绑扎组");
        pick(R.id.tv_user_name, "王强", "李明");
        pick(R.id.tv_sub_name, "定位终端01");
        time(R.id.tv_start_time_value, 2030, 0, 5, 8, 30);
        time(R.id.tv_end_time_value, 2030, 0, 6, 18, 0);
        // The start and end fields use year-month-day, a space, then a 24-hour time; in the list
        // row, the two are joined by a hyphen.
        assertEquals("2030-01-05 08:30", shown(R.id.tv_start_time_value));
        assertEquals("2030-01-06 18:00", shown(R.id.tv_end_time_value));
        type(R.id.et_location_range_value, "200");
        add.findViewById(R.id.tv_location_value).performClick();
        fix();
        // The add screen finishing after the expected toast shows that it closed itself once the
        // submission was accepted.
        submit("分组创建成功");
        assertTrue(add.isFinishing());

        View made = row(groups(), "钢筋绑扎组");
        assertEquals("王强,李明", text(made, R.id.tv_user_name));
        assertEquals("定位终端01", text(made, R.id.tv_sub_name));
        assertEquals("2030-01-05 08:30-2030-01-06 18:00", text(made, R.id.tv_date));
    }

    @Test
    public void missingFieldsAndServerRefusal() {
        open();
        submit("请输入分组名称");
        type(R.id.et_group_name, "测试组");
        submit("请选择工人");
        pick(R.id.tv_user_name, "张伟");
        submit("请选择设备");
        pick(R.id.tv_sub_name, "定位终端02");
        submit("请选择开始时间");
        time(R.id.tv_start_time_value, 2030, 0, 6, 18, 0);
        submit("请选择结束时间");
        // The end chosen here lies before the start, so the last submit must be rejected even
        // though every field is filled.
        time(R.id.tv_end_time_value, 2030, 0, 5, 8, 30);
        submit("请输入定位范围");
        type(R.id.et_location_range_value, "100");
        submit("请获取当前位置");

        // Without permission, the location tap first shows an explanation dialog; permission is
        // granted before its positive button so that the fix can arrive.
        add.findViewById(R.id.tv_location_value).performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertEquals("定位权限使用说明", text(explain.getWindow().getDecorView(), R.id.tv_title));
        grant();
        explain.findViewById(R.id.tv_positive).performClick();
        fix();
        submit("结束时间需晚于开始时间");
        // Eight toasts, one for each of the eight submits, so no other toast appeared along the
        // way.
        assertEquals(8, ShadowToast.shownToastCount());
        assertFalse(add.isFinishing());
        RecyclerView list = groups();
        // The list keeps its three groups and has no row with the rejected group's name.
        assertEquals(3, list.getChildCount());
        assertNull(row(list, "测试组"));
    }
}
