/*
 * Continue-button handler that turns the calendar selection into a from/to pair of epoch millis,
 * passes it with the sheet's tab index to the range listener, and then dismisses the sheet.
 */
package app.history.detail;

import com.ptrstovka.calendarview2.CalendarDay;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfirmSelectionClickListener implements View.OnClickListener {
    public final CalendarBottomSheet owner;

    public ConfirmSelectionClickListener(CalendarBottomSheet owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        // -1 stays in place for any bound that no selection fills, such as toTime for a single
        // day.
        long fromTime = -1, toTime = -1;
        if (owner.calendar.getSelectedDate() != null) {
            if (owner.calendar.getSelectedDates() != null && owner.calendar.getSelectedDates().size() > 0) {
                List<CalendarDay> days = owner.calendar.getSelectedDates();
                List<CalendarDay> tmp = new ArrayList<>(days);
                // Sorting puts the earliest day first, so index 0 is the start and the last index
                // is the end of the range.
                Collections.sort(tmp, new SelectedDateOrderComparator());
                if (tmp.size() > 0) {
                    fromTime = tmp.get(0).getCalendar().getTimeInMillis();
                    // toTime is set only when the range spans two distinct days, so a one-day
                    // range reports toTime = -1.
                    if (tmp.size() > 1 && !tmp.get(tmp.size() - 1).equals(tmp.get(0))) {
                        toTime = tmp.get(tmp.size() - 1).getCalendar().getTimeInMillis();
                    }
                }
            } else {
                fromTime = owner.calendar.getSelectedDate().getCalendar().getTimeInMillis();
            }
        } else {
            if (owner.calendar.getSelectedDates() != null) {
                List<CalendarDay> days = owner.calendar.getSelectedDates();
                List<CalendarDay> tmp = new ArrayList<>(days);
                // The comparator's code matches SelectedDateOrderComparator, so this list is also
                // sorted earliest first.
                Collections.sort(tmp, new SelectedDateReverseComparator());
                if (tmp.size() > 0) {
                    fromTime = tmp.get(0).getCalendar().getTimeInMillis();
                    if (tmp.size() > 1 && !tmp.get(tmp.size() - 1).equals(tmp.get(0))) {
                        toTime = tmp.get(tmp.size() - 1).getCalendar().getTimeInMillis();
                    }
                }
            }
        }
        // Reports the tab index with the times; after a tab click both times stay -1, because
        // refreshTabStyles cleared the calendar.
        owner.rangeListener.onRangeSelected(fromTime, toTime, owner.selectedIndex);
        owner.dismiss();
    }
}
