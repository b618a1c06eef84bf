// Stands for calendarview2's OnRangeSelectedListener (com.ptrstovka.calendarview2, not served): told the days of a picked range.
package com.ptrstovka.calendarview2;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(CalendarView2 widget, List<CalendarDay> dates);
}
