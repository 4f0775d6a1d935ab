/*
 * Opens the first reading in the readings grid, follows it to its detail page, and checks the
 * chart and summary texts for today, for the previous day and for a day ten days back that has no
 * data. tapDay steps the calendar back a month when the target day lies in an earlier month, and
 * waits for the chart to empty before tapping the day's cell. The summary text is also expected to
 * use a font loaded from the app's assets.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.lantatra.mapapp.app.ui.home.EnvironmentActivity;

import org.joda.time.LocalDate;
import org.junit.Test;

/** Job 7: the detail of a tapped reading: a calendar day's figures and chart, a day without data. */
public class DetailTest extends AppTestBase {

    @Test
    public void calendarDayGivesItsFiguresAndChart() {
        login();
        EnvironmentActivity env = startScoped(EnvironmentActivity.class);
        RecyclerView grid = env.findViewById(R.id.rv_environment);
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        Activity detail = next(env);
        assertEquals("PM2.5", text(detail, R.id.tv_title_nme));
        LineChart chart = detail.findViewById(R.id.lineChart);

        waitFor(() -> chart.getData() != null);
        LineDataSet today = chart.getData().getDataSetByIndex(0);
        assertEquals("PM2.5  (μg/m³)", today.getLabel());
        // Today's first entry is expected at x 0 with y 26.
        assertEquals(0f, today.getEntryForIndex(0).getX(), 0);
        assertEquals(26f, today.getEntryForIndex(0).getY(), 0);
        assertTrue(text(detail, R.id.tv_min_and_max_value).startsWith("当日PM2.5平均值为"));
        assertEquals("暂无极高值", text(detail, R.id.tv_min_and_max_time));
        assertEquals("暂无极低值", text(detail, R.id.tv_min_time));

        LocalDate dayBefore = LocalDate.now().minusDays(1);
        tapDay(detail, LocalDate.now(), dayBefore);
        waitFor(() -> text(detail, R.id.tv_min_and_max_time).startsWith("极高值"));
        assertEquals("极高值为96μg/m³, 出现在09:00", text(detail, R.id.tv_min_and_max_time));
        assertEquals("39.3μg/m³", text(detail, R.id.tv_avg));
        assertEquals("当日PM2.5平均值为39.3μg/m³,最高值为96μg/m³,\n最低值为21μg/m³", text(detail, R.id.tv_min_and_max_value));
        LineDataSet yesterday = chart.getData().getDataSetByIndex(0);
        // The previous day has 24 entries, one per hour, so index 9 is the 09:00 entry, whose 96
        // matches the maximum in the texts above.
        assertEquals(24, yesterday.getEntryCount());
        assertEquals(96f, yesterday.getEntryForIndex(9).getY(), 0);

        // Ten days back may lie in the previous month, in which case tapDay pages back first; the
        // header shows the year and the month number without zero padding.
        LocalDate empty = LocalDate.now().minusDays(10);
        tapDay(detail, dayBefore, empty);
        waitFor(() -> chart.getData() == null);
        assertEquals(empty.getYear() + "年/" + empty.getMonthOfYear() + "月", text(detail, R.id.tv_current_year));
        assertEquals("当前日期暂无数据", chart.getNoDataText());

        assertEquals(Typeface.createFromAsset(detail.getAssets(), "font/opposans.ttf"),
                ((TextView) detail.findViewById(R.id.tv_min_and_max_value)).getTypeface());
    }

    /** Taps the day's cell in the calendar, paging back a month (a day without data) when it lies before the month shown. */
    private static void tapDay(Activity detail, LocalDate shown, LocalDate day) {
        // Comparing months alone is enough here, because the two days passed in are at most ten
        // days apart and so cannot share a month number across different years.
        View calendar = detail.findViewById(R.id.emuiCalendar);
        if (day.getMonthOfYear() != shown.getMonthOfYear()) {
            viewWithText(calendar, "上月").performClick();
            LineChart chart = detail.findViewById(R.id.lineChart);
            // After paging, the chart empties because the newly shown month has no data for the
            // day; waiting for that makes sure the page has reloaded before a day is tapped.
            waitFor(() -> chart.getData() == null);
        }
        viewWithText(calendar, String.valueOf(day.getDayOfMonth())).performClick();
    }
}
