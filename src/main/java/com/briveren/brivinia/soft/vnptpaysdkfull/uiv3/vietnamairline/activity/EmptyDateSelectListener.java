package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import lib.app.sdk.core.base.widget.calendar.listener.CalendarDateListener;

import java.util.Calendar;

/**
 * Does nothing on a pick, so a programmatic reselect starts no search.
 */
class EmptyDateSelectListener extends CalendarDateListener {
    @Override
    public void onDateSet(final Calendar selectedDate, final int day) {
    }
}
