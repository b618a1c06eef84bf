/*
 * Receives date selections from VnaActivity's calendar; onDateSelected has an empty body, so a
 * selection does nothing further.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;

public class VnaDateSelectListener extends HorizontalCalendarListener {
    @Override
    public void onDateSelected(Calendar calendar, int state) {
    }
}
