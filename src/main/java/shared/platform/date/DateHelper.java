/*
 * Weekday helpers for the flight screens; the weekday number and its name both come from AppUtils.
 */
package shared.platform.date;

import java.util.Date;

import app.util2.AppUtils;

/** Weekday names of the flight screens. */
public class DateHelper {
    /**
     * Returns the same Date instance, not a copy.
     */
    public static Date fromDate(Date date) { return date; }
    public static int dayOfWeek(Date date) { return AppUtils.dayOfWeek(date); }
    public static String dayName(int dayOfWeek) { return AppUtils.toVietnameseWeekday(dayOfWeek); }
}
