// Stands for calendarview2's TitleFormatter (com.ptrstovka.calendarview2, not served): the title shown for a month.
package com.ptrstovka.calendarview2.format;

import com.ptrstovka.calendarview2.CalendarDay;

public interface TitleFormatter {
    CharSequence format(CalendarDay day);
}
