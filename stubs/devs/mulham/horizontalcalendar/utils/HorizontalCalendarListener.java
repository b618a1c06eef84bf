// Stands for HorizontalCalendarListener (devs.mulham.horizontalcalendar, not served): told of the date a HorizontalCalendar selects.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {
    /**
     * This stub has only onDateSelected; the library's class also has onCalendarScroll and
     * onDateLongClicked, which do nothing unless overridden.
     */
    public abstract void onDateSelected(Calendar date, int position);
}
