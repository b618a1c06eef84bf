// Stands for HorizontalCalendar (devs.mulham.horizontalcalendar, not served): a scrolling row of the days of a range, one selectable.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

public class HorizontalCalendar {
    private final List<Calendar> days = new ArrayList<>();
    private final List<TextView> cells = new ArrayList<>();
    private HorizontalCalendarListener listener;
    private int selected = -1;

    HorizontalCalendar(Builder builder) {
        Calendar day = (Calendar) builder.start.clone();
        while (!day.after(builder.end)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DATE, 1);
        }
        // Days are added as plain TextViews to whatever ViewGroup has this id, whereas the library
        // expects the id of its own HorizontalCalendarView, a RecyclerView that centres the
        // selected date.
        View root = builder.activity.findViewById(builder.rootViewId);
        if (root instanceof ViewGroup) {
            HorizontalScrollView scroll = new HorizontalScrollView(builder.activity);
            LinearLayout row = new LinearLayout(builder.activity);
            int width = builder.activity.getResources().getDisplayMetrics().widthPixels / builder.datesOnScreen;
            SimpleDateFormat format = new SimpleDateFormat("EEE\ndd", Locale.getDefault());
            for (int i = 0; i < days.size(); i++) {
                final int position = i;
                TextView cell = new TextView(builder.activity);
                cell.setText(format.format(days.get(i).getTime()));
                cell.setGravity(android.view.Gravity.CENTER);
                cell.setOnClickListener(v -> select(position));
                row.addView(cell, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                cells.add(cell);
            }
            scroll.addView(row);
            ((ViewGroup) root).addView(scroll);
        }
        int initial = indexOf(builder.defaultDate != null ? builder.defaultDate : builder.start);
        if (initial >= 0) mark(initial);
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    public HorizontalCalendarListener getCalendarListener() {
        return listener;
    }

    public Calendar getSelectedDate() {
        return selected < 0 ? null : days.get(selected);
    }

    /** Selects the day of the given date (the time of day is ignored) and tells the listener. */
    public void selectDate(Calendar date, boolean immediate) {
        // The immediate flag is ignored and nothing scrolls here, whereas the library scrolls the
        // date to the centre, smoothly unless immediate is true.
        int position = indexOf(date);
        if (position >= 0) select(position);
    }

    private void select(int position) {
        mark(position);
        if (listener != null) listener.onDateSelected(days.get(position), position);
    }

    private void mark(int position) {
        if (selected >= 0 && selected < cells.size()) cells.get(selected).setTextColor(Color.DKGRAY);
        selected = position;
        if (position < cells.size()) cells.get(position).setTextColor(Color.BLUE);
    }

    private int indexOf(Calendar date) {
        for (int i = 0; i < days.size(); i++) {
            Calendar d = days.get(i);
            if (d.get(Calendar.YEAR) == date.get(Calendar.YEAR) && d.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) return i;
        }
        return -1;
    }

    public static class Builder {
        final Activity activity;
        final int rootViewId;
        Calendar start = Calendar.getInstance();
        Calendar end;
        Calendar defaultDate;
        int datesOnScreen = 5;

        public Builder(Activity activity, int rootViewId) {
            this.activity = activity;
            this.rootViewId = rootViewId;
            end = (Calendar) start.clone();
            end.add(Calendar.MONTH, 1);
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int count) {
            datesOnScreen = Math.max(1, count);
            return this;
        }

        public Builder defaultSelectedDate(Calendar date) {
            defaultDate = date;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
