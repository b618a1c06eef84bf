/*
 * Comparator that orders calendar days earliest first and treats equal days as ties.
 */
package app.history.detail;

import com.ptrstovka.calendarview2.CalendarDay;
import java.util.Comparator;

public class SelectedDateOrderComparator implements Comparator<CalendarDay> {
    @Override
    public int compare(CalendarDay a, CalendarDay b) {
        if (a.isBefore(b)) {
            return -1;
        } else if (a.equals(b)) {
            return 0;
        } else {
            return 1;
        }
    }
}
