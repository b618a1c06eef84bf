/*
 * Orders CalendarDay values earliest first, returning -1 when o1 is before o2, 0 when they are
 * equal and 1 otherwise, so that sorting the selected days puts the start at index 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import com.ptrstovka.calendarview2.CalendarDay;

import java.util.Comparator;

public class RangeDateComparator implements Comparator<CalendarDay> {
    //sắp xếp danh sách ngày đã chọn
    @Override
    public int compare(CalendarDay o1, CalendarDay o2) {
        if (o1.isBefore(o2)) {
            return -1;
        } else if (o1.equals(o2)) {
            return 0;
        } else {
            return 1;
        }
    }
}
