/*
 * Comparator that, despite its name, orders calendar days earliest first, exactly like
 * SelectedDateOrderComparator.
 */
package app.history.detail;

import com.ptrstovka.calendarview2.CalendarDay;
import java.util.Comparator;

public class SelectedDateReverseComparator implements Comparator<CalendarDay> {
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
