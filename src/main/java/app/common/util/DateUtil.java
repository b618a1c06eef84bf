/*
 * Converts epoch milliseconds or a Date into java.sql.Timestamp and gives weekday names.
 * getDayOfWeekName produces the English names that toVietnameseWeekdayLower maps to lower-case
 * Vietnamese.
 */
package app.common.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Weekday names for the booking screens.
 */
public class DateUtil {

    public static Timestamp toTimestamp(long millis) {
        return new Timestamp(millis);
    }

    public static Timestamp toTimestamp(Date date) {
        return new Timestamp(date.getTime());
    }

    /** English weekday name, e.g. "Monday". */
    public static String getDayOfWeekName(Date date) {
        // Locale.ENGLISH fixes the language, so the output always matches the cases below,
        // whatever the device language.
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
    }

    /** Vietnamese weekday in lower case for an English weekday name, e.g. "Monday" gives "thứ hai". */
    public static String toVietnameseWeekdayLower(String englishDay) {
        // Matching ignores case. Null matches no case and comes back as null; other unknown input
        // is returned unchanged.
        switch (englishDay == null ? "" : englishDay.toLowerCase(Locale.ENGLISH)) {
            case "monday":
                return "thứ hai";
            case "tuesday":
                return "thứ ba";
            case "wednesday":
                return "thứ tư";
            case "thursday":
                return "thứ năm";
            case "friday":
                return "thứ sáu";
            case "saturday":
                return "thứ bảy";
            case "sunday":
                return "chủ nhật";
            default:
                return englishDay;
        }
    }
}
