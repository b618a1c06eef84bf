/*
 * Rolls the date strip back to the stored departure date by parsing flightData's departure time
 * with the activity's shared format, reselecting it, and then reattaching the activity's date
 * listener.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

class DepartureClickListener implements View.OnClickListener {
    DateSelectListener dateSelectListener;
    public DepartureClickListener(final DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }
    @Override
    public void onClick(final View v) {
        try {
            final Calendar dateTime = Calendar.getInstance();
            // On a parse failure only the trace is printed, and the selection stays where the user
            // left it.
            dateTime.setTime(dateSelectListener.activity.dateFormat.parse(dateSelectListener.activity.flightData.getDepatureTime()));
            // Reselect the stored departure date without a listener, then restore it
            dateSelectListener.calendarView.setCalendarListener(null);
            dateSelectListener.calendarView.selectDate(dateTime, true);
            dateSelectListener.calendarView.setCalendarListener(dateSelectListener.activity.dateListener);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
    }
}
