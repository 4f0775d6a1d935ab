// Stand-in for the ncalendar widget: the selected date's month as day cells in 7 columns, Sunday
// first, with the selected day marked, and a row to page to the previous or next month. Tapping a
// day or paging selects a date and reports it to the listener; today is selected once attached.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public class BaseCalendar extends LinearLayout {
    private static final int MARK = 0xFF1E88E5;
    private final TextView[] cells = new TextView[42];
    private OnCalendarChangedListener listener;
    private LocalDate selected = LocalDate.now();

    /**
     * The attrs go only to LinearLayout here, while the real ncalendar reads its own styling
     * attributes from them.
     */
    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < cells.length; i++) {
            if (i % 7 == 0) {
                addView(new LinearLayout(context), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            cells[i] = cell((LinearLayout) getChildAt(i / 7), "");
        }
        LinearLayout paging = new LinearLayout(context);
        addView(paging, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        page(cell(paging, "上月"), -1);
        page(cell(paging, "下月"), 1);
        show();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                select(LocalDate.now());
            }
        });
    }

    private TextView cell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(MARK);
        row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return cell;
    }

    private void page(TextView control, final int months) {
        control.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(selected.plusMonths(months));
            }
        });
    }

    private void show() {
        LocalDate first = selected.withDayOfMonth(1);
        int blanks = first.getDayOfWeek() % 7;
        for (int i = 0; i < cells.length; i++) {
            final LocalDate day = first.plusDays(i - blanks);
            boolean inMonth = day.getMonthOfYear() == first.getMonthOfYear();
            boolean marked = day.equals(selected);
            cells[i].setText(inMonth ? String.valueOf(day.getDayOfMonth()) : "");
            cells[i].setTextColor(marked ? Color.WHITE : Color.DKGRAY);
            cells[i].setBackgroundColor(marked ? MARK : Color.TRANSPARENT);
            cells[i].setOnClickListener(inMonth ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(day);
                }
            } : null);
        }
    }

    private void select(LocalDate date) {
        selected = date;
        show();
        if (listener != null) {
            listener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date);
        }
    }
}
