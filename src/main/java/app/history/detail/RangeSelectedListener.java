/*
 * Reacts to a day range dragged or completed on the calendar by resetting the month-tab choice and
 * refreshing the continue button.
 */
package app.history.detail;

import com.ptrstovka.calendarview2.OnRangeSelectedListener;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;

import java.util.List;

public class RangeSelectedListener implements OnRangeSelectedListener {
    public final CalendarBottomSheet owner;

    public RangeSelectedListener(CalendarBottomSheet owner) {
        this.owner = owner;
    }


    @Override
    public void onRangeSelected(CalendarView2 widget, List<CalendarDay> dates) {
        // The index goes to 0 first, so refreshTabStyles only unhighlights the tabs and leaves the
        // newly selected range in place.
        if (owner.calendar.getSelectedDate() != null || owner.calendar.getSelectedDates() != null) {
            owner.selectedIndex = 0;
            CalendarBottomSheet.refreshTabStyles(owner);
        }
        owner.updateContinueButton();
    }
}
