/*
 * Reacts to a single-day tap on the calendar by dropping any month-tab choice and refreshing the
 * button.
 */
package app.history.detail;

import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;

public class DateChangeListener implements OnDateSelectedListener {
    public final CalendarBottomSheet owner;

    public DateChangeListener(CalendarBottomSheet owner) {
        this.owner = owner;
    }


    @Override
    public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
        // Sets the index to 0 before refreshTabStyles, so every tab is drawn unselected and the
        // calendar selection is not cleared.
        if (owner.calendar.getSelectedDate() != null || owner.calendar.getSelectedDates() != null) {
            owner.selectedIndex = 0;
            CalendarBottomSheet.refreshTabStyles(owner);
        }
        owner.updateContinueButton();
    }
}
