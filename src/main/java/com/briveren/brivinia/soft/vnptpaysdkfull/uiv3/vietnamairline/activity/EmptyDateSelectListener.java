/*
 * Calendar listener that ignores every selection, installed briefly by ArrivalClickListener while
 * it reselects a date.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;

class EmptyDateSelectListener extends HorizontalCalendarListener {
    @Override
    public void onDateSelected(final Calendar selectedDate, final int day) {
    }
}
