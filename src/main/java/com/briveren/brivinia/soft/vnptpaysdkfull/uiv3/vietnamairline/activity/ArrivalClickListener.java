/*
 * Rolls the date strip back to the stored return date: the return time in flightData is parsed
 * with the activity's shared format and reselected on the calendar.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

class ArrivalClickListener implements View.OnClickListener {
    DateSelectListener dateSelectListener;
    public ArrivalClickListener(final DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }
    @Override
    public void onClick(final View v) {
        try {
            final Calendar dateTime = Calendar.getInstance();
            // If the stored return time fails to parse, only the stack trace is printed and the
            // calendar keeps its current selection.
            dateTime.setTime(dateSelectListener.activity.dateFormat.parse(dateSelectListener.activity.flightData.getArrivedTime()));
            // Reselect the stored return date with an inert listener, then restore the real one
            dateSelectListener.calendarView.setCalendarListener(new EmptyDateSelectListener());
            dateSelectListener.calendarView.selectDate(dateTime, true);
            dateSelectListener.calendarView.setCalendarListener(dateSelectListener.activity.dateListener);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
    }
}
