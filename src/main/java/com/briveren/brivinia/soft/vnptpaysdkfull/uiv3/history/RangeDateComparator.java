package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import app.util2.b_2;

import java.util.Comparator;

/**
 * Same rule as DateAscendingComparator, so both sort selected entries identically.
 */
public class RangeDateComparator implements Comparator<b_2> {
    //sắp xếp danh sách ngày đã chọn
    @Override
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
