package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline;

import lib.wallet.sdk.full.app.widget.calendar.listener.DateSelectListener;

import java.util.Calendar;

/**
 * Receives the date chosen in the VnaActivity calendar, together with its selection state.
 */
public class VnaDateSelectListener extends DateSelectListener {
    @Override
    public void onDateSelected(Calendar calendar, int state) {
    }
}
