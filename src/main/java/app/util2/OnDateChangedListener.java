package app.util2;

import com.ptrstovka.calendarview2.CalendarView2;

/** Told when a day is selected or unselected in a calendar. */
public interface OnDateChangedListener {
    void onDateChanged(CalendarView2 widget, CalendarDay date, boolean selected);
}
