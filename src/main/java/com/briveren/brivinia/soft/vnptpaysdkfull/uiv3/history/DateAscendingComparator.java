package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import app.util2.b_2;

import java.util.Comparator;

/**
 * Ordering used to build the apply result: -1 when o1.m(o2), 0 when equal, otherwise 1.
 */
public class DateAscendingComparator implements Comparator<b_2> {
    //danh sách ngày bắt đầu / kết thúc
    @Override
    //compare hàm điều kiện sắp xếp
    public int compare(b_2 o1, b_2 o2) {
        if (o1.m(o2)) {
            return -1;
        } else if (o1.equals(o2)) {
            return 0;
        } else {
            return 1;
        }
    }
}
