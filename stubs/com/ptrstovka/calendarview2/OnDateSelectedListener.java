// Stands for calendarview2's OnDateSelectedListener (com.ptrstovka.calendarview2, not served): told when a day is tapped on or off.
package com.ptrstovka.calendarview2;

public interface OnDateSelectedListener {
    void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected);
}
