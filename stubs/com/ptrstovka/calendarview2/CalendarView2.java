// Stands for CalendarView2 (com.ptrstovka.calendarview2, not served): a month grid between a minimum and a maximum day; days are picked singly or as a range.
package com.ptrstovka.calendarview2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ptrstovka.calendarview2.format.TitleFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView2 extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;
    public static final int SELECTION_MODE_RANGE = 3;

    public class StateBuilder {
        private int firstDayOfWeek = CalendarView2.this.firstDayOfWeek;
        private CalendarDay minimumDate = CalendarView2.this.minimumDate;
        private CalendarDay maximumDate = CalendarView2.this.maximumDate;

        public StateBuilder setFirstDayOfWeek(int day) {
            firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            minimumDate = day;
            return this;
        }

        public StateBuilder setMinimumDate(Calendar calendar) {
            return setMinimumDate(CalendarDay.from(calendar));
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            maximumDate = day;
            return this;
        }

        public StateBuilder setMaximumDate(Calendar calendar) {
            return setMaximumDate(CalendarDay.from(calendar));
        }

        public void commit() {
            CalendarView2.this.firstDayOfWeek = firstDayOfWeek;
            CalendarView2.this.minimumDate = minimumDate;
            CalendarView2.this.maximumDate = maximumDate;
            render();
        }
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    private final State state = new State();
    private final List<CalendarDay> selected = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final LinearLayout grid;
    /**
     * This is always Sunday by default here, while the library starts from the locale's first day
     * of the week.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private CalendarDay shownMonth = CalendarDay.today();
    private int selectionMode = SELECTION_MODE_SINGLE;
    /**
     * This default is fixed here, while the library defaults to the theme's accent colour.
     */
    private int selectionColor = 0xFF3F51B5;
    private int dateTextAppearance;
    private TitleFormatter titleFormatter;
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;

    /**
     * No custom XML attributes are read here, while the library's view takes the selection mode,
     * colours and more from its mcv_ attributes.
     */
    public CalendarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        TextView previous = cell("<");
        previous.setOnClickListener(v -> showMonth(-1));
        title = cell("");
        TextView next = cell(">");
        next.setOnClickListener(v -> showMonth(1));
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(header);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        render();
    }

    public State state() {
        return state;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        clearSelection();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        render();
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter;
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void invalidateDecorators() {
        render();
    }

    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            shownMonth = CalendarDay.from(day.getYear(), day.getMonth(), 1);
            render();
        }
    }

    public void setCurrentDate(Calendar calendar) {
        setCurrentDate(CalendarDay.from(calendar));
    }

    /** The last day picked, or null. */
    public CalendarDay getSelectedDate() {
        return selected.isEmpty() ? null : selected.get(selected.size() - 1);
    }

    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(selected);
    }

    public void clearSelection() {
        selected.clear();
        render();
    }

    /** Makes {@code day} the only day picked. */
    public void setSelectedDate(CalendarDay day) {
        selected.clear();
        setDateSelected(day, true);
    }

    public void setDateSelected(CalendarDay day, boolean select) {
        if (day == null) {
            return;
        }
        selected.remove(day);
        if (select) {
            selected.add(day);
        }
        render();
    }

    public void selectRange(CalendarDay first, CalendarDay last) {
        selected.clear();
        selected.addAll(daysBetween(first, last));
        render();
    }

    private static List<CalendarDay> daysBetween(CalendarDay first, CalendarDay last) {
        if (last.isBefore(first)) {
            CalendarDay swap = first;
            first = last;
            last = swap;
        }
        List<CalendarDay> days = new ArrayList<>();
        Calendar c = first.getCalendar();
        for (CalendarDay d = first; !d.isAfter(last); c.add(Calendar.DAY_OF_MONTH, 1), d = CalendarDay.from(c)) {
            days.add(d);
        }
        return days;
    }

    private boolean enabled(CalendarDay day) {
        return (minimumDate == null || !day.isBefore(minimumDate)) && (maximumDate == null || !day.isAfter(maximumDate));
    }

    /**
     * Any month can be reached here, and there is no swiping. The library also pages by swipe and
     * disables the arrows at the minimum and maximum months.
     */
    private void showMonth(int delta) {
        Calendar c = shownMonth.getCalendar();
        c.add(Calendar.MONTH, delta);
        shownMonth = CalendarDay.from(c);
        render();
    }

    private void onDayClicked(CalendarDay day) {
        boolean wasSelected = selected.contains(day);
        switch (selectionMode) {
            case SELECTION_MODE_NONE:
                return;
            case SELECTION_MODE_MULTIPLE:
                setDateSelected(day, !wasSelected);
                notifyDate(day, !wasSelected);
                return;
            case SELECTION_MODE_RANGE:
                if (selected.size() == 1 && !wasSelected) {
                    selectRange(selected.get(0), day);
                    if (rangeListener != null) {
                        rangeListener.onRangeSelected(this, getSelectedDates());
                    }
                    return;
                }
                selected.clear();
                setDateSelected(day, true);
                notifyDate(day, true);
                return;
            default:
                selected.clear();
                setDateSelected(day, true);
                notifyDate(day, true);
        }
    }

    private void notifyDate(CalendarDay day, boolean isSelected) {
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, isSelected);
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
        cell.setText(text);
        return cell;
    }

    /**
     * No row of weekday names is drawn above the days, though the library shows one.
     */
    private void render() {
        if (grid == null) {
            return;
        }
        title.setText(titleFormatter != null ? titleFormatter.format(shownMonth)
                : DateFormat.format("MMMM yyyy", shownMonth.getCalendar()));
        grid.removeAllViews();
        Calendar c = shownMonth.getCalendar();
        int lead = (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                CalendarDay day = CalendarDay.from(c);
                boolean inMonth = day.getMonth() == shownMonth.getMonth();
                TextView cell = cell(inMonth ? String.valueOf(day.getDay()) : "");
                if (dateTextAppearance != 0) {
                    cell.setTextAppearance(dateTextAppearance);
                }
                if (inMonth) {
                    decorate(cell, day);
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            grid.addView(row);
        }
    }

    private void decorate(TextView cell, CalendarDay day) {
        boolean enabled = enabled(day);
        cell.setEnabled(enabled);
        cell.setAlpha(enabled ? 1f : 0.4f);
        if (enabled) {
            cell.setOnClickListener(v -> onDayClicked(day));
        }
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        if (facade.selectionDrawable != null) {
            cell.setBackground(facade.selectionDrawable.getConstantState() != null
                    ? facade.selectionDrawable.getConstantState().newDrawable() : facade.selectionDrawable);
        } else if (selected.contains(day)) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            cell.setBackground(circle);
        }
    }
}
