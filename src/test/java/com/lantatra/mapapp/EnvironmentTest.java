/*
 * Checks the readings page against the first station's readings held by the test server. The grid
 * gets one row for each reading, showing name, value with unit, an hourly time and an icon in a
 * fixed order. Two preference switches decide whether abnormal readings play the alarm sound and
 * show the alarm dialog, and each test sets them before opening the page. The second test rewrites
 * every threshold on the server so that all readings are normal, and appends an eighth reading to
 * see the icons start over.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lantatra.mapapp.app.bean.EnvironMentBean;
import com.lantatra.mapapp.app.dialog.AlarmSoundDialog;
import com.lantatra.mapapp.app.ui.home.EnvironmentActivity;
import com.lantatra.mapapp.app.util.preference.BasicDataPreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 6: the readings grid (any number of readings), the alarm popup and sound and their switches, a tap opens the detail. */
public class EnvironmentTest extends AppTestBase {

    /**
     * The switches are written before the page starts so they are in place when it loads. The wait
     * ends when the laid-out rows match the server's reading count, not a fixed number.
     */
    private EnvironmentActivity open(boolean sound, boolean popup) {
        BasicDataPreferenceUtil.getInstance().setBoolean("voice_trip", sound);
        BasicDataPreferenceUtil.getInstance().setBoolean("window_trip", popup);
        EnvironmentActivity env = startScoped(EnvironmentActivity.class);
        waitFor(() -> rows(env.findViewById(R.id.rv_environment)).size() == readings().size());
        return env;
    }

    /**
     * This returns the server's live JSON array, so any edit made to it is served the next time
     * the page loads.
     */
    private JsonArray readings() {
        return server.getData().getAsJsonArray("stations").get(0).getAsJsonObject().getAsJsonArray("readings");
    }

    private static List<View> rows(RecyclerView rv) {
        // A fixed 1080 by 4000 px measure and layout makes the list create children without a real
        // window; only the children laid out are returned, not every adapter item.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** Whether the page played the alarm sound once its load completes (its pool is only in a private field). */
    private static boolean played(EnvironmentActivity env) throws Exception {
        // The pool is read from the private field by reflection, and a null pool counts as not
        // played. The resource is marked loaded first, so a play waiting on the load can happen
        // before the check.
        java.lang.reflect.Field f = EnvironmentActivity.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        SoundPool pool = (SoundPool) f.get(env);
        if (pool == null) {
            return false;
        }
        shadowOf(pool).notifyResourceLoaded(R.raw.audio_exception, true);
        return shadowOf(pool).wasResourcePlayed(R.raw.audio_exception);
    }

    @Test
    public void readingsFillTheGridAndAbnormalOnesRaiseTheAlarm() throws Exception {
        login();
        EnvironmentActivity env = open(true, true);
        List<View> rows = rows(env.findViewById(R.id.rv_environment));
        String[] names = {"PM2.5", "PM10", "噪声", "温度", "湿度", "风速", "TSP"};
        String[] units = {"μg/m³", "μg/m³", "dB", "℃", "%RH", "m/s", "μg/m³"};
        int[] icons = {R.mipmap.icon_pm_25, R.mipmap.icon_pm_10, R.mipmap.icon_env_3, R.mipmap.icon_env_4,
                R.mipmap.icon_env_5, R.mipmap.icon_env_6, R.mipmap.icon_env_7};
        for (int i = 0; i < 7; i++) {
            assertEquals(names[i], text(rows.get(i), R.id.tv_type));
            // The value must be digits and dots followed directly by the unit with no space, and
            // the time must end in :00, a whole hour.
            assertTrue(text(rows.get(i), R.id.tv_content).matches("[\\d.]+" + units[i]));
            assertTrue(text(rows.get(i), R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:00"));
            assertEquals(icons[i], shadowOf(((ImageView) rows.get(i).findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        }

        Dialog alarm = ShadowDialog.getLatestDialog();
        assertTrue(alarm instanceof AlarmSoundDialog && alarm.isShowing());
        List<View> alarms = rows(alarm.findViewById(R.id.recycler));
        // Two readings on the server lie outside their thresholds, PM10 above and humidity below,
        // in that order. The humidity alarm carries the same time as the humidity row at index 4.
        assertEquals(2, alarms.size());
        assertEquals("PM10高于阈值", text(alarms.get(0), R.id.tv_content));
        assertEquals("湿度低于阈值", text(alarms.get(1), R.id.tv_content));
        assertEquals(text(rows.get(4), R.id.tv_date), text(alarms.get(1), R.id.tv_time));
        assertTrue(played(env));
        alarm.findViewById(R.id.tv_close).performClick();
        assertFalse(alarm.isShowing());

        // The tap starts the detail page with the reading as a parcelable extra that carries its
        // name and icon resource.
        rows.get(0).performClick();
        Intent detail = shadowOf(env).getNextStartedActivity();
        assertEquals(".app.ui.TestCanlderActivity", detail.getComponent().getShortClassName());
        EnvironMentBean.NUmberBean reading = detail.getParcelableExtra("envBean");
        assertEquals("PM2.5", reading.getName());
        assertEquals(R.mipmap.icon_pm_25, reading.getResource());
    }

    @Test
    public void eachSwitchAloneAndAllNormalReadings() throws Exception {
        login();
        // With sound only, the sound plays and no dialog is ever created.
        assertTrue(played(open(true, false)));
        assertNull(ShadowDialog.getLatestDialog());

        EnvironmentActivity popupOnly = open(false, true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlarmSoundDialog);
        assertFalse(played(popupOnly));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();

        // Bounds of -1000 and 1000 put every reading inside its range.
        for (JsonElement r : readings()) {
            r.getAsJsonObject().addProperty("low", -1000);
            r.getAsJsonObject().addProperty("high", 1000);
        }
        // A deep copy of the first reading is appended, giving eight readings.
        readings().add(readings().get(0).deepCopy());
        Dialog before = ShadowDialog.getLatestDialog();
        EnvironmentActivity normal = open(true, true);
        // The latest dialog is still the one closed earlier, so the all-normal page raised no new
        // alarm dialog.
        assertTrue(ShadowDialog.getLatestDialog() == before && !before.isShowing());
        assertFalse(played(normal));
        // An eighth reading takes the icons from the start again.
        View eighth = rows(normal.findViewById(R.id.rv_environment)).get(7);
        assertEquals(R.mipmap.icon_pm_25, shadowOf(((ImageView) eighth.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
    }
}
