package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import com.ptrstovka.calendarview2.CalendarDay;

import java.util.Comparator;

/**
 * Ordering used to build the apply result: -1 when o1.isBefore(o2), 0 when equal, otherwise 1.
 */
public class DateAscendingComparator implements Comparator<CalendarDay> {
    //danh sách ngày bắt đầu / kết thúc
    @Override
    //compare hàm điều kiện sắp xếp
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
