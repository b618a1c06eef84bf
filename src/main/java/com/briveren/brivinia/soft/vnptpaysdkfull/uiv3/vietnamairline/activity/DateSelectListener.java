/*
 * Handles a date tap on the strip for the leg being booked. It checks the date against the other
 * leg, then either stores it in flightData and starts a FlightInfoTask, or shows a warning dialog.
 * When numberBooking is 1 on a one-way trip, it searches at once. When it is 1 on a round trip,
 * the departure must not be after the stored return. When it is 2, the return must not be before
 * the stored departure. The dialog's button hands control to DepartureClickListener or
 * ArrivalClickListener, which reselect the stored date, and a parse failure prints a trace and
 * does nothing else.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import app.ui.dialog.OneButtonDialog;
import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import app.text.LocalizedText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DateSelectListener extends HorizontalCalendarListener {
    UIV3VNAFlightInfo activity;
    HorizontalCalendar calendarView;
    DateSelectListener(UIV3VNAFlightInfo activity, HorizontalCalendar calendarView) {
        this.activity = activity;
        this.calendarView = calendarView;
    }
    @Override
    public void onDateSelected(final Calendar selectedDate, final int day) {
        // The shared format is replaced on each tap; its pattern pins the time to a literal
        // 00:00:00, so a date picked at 15:30 is written as that day at midnight.
        activity.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
        if (activity.numberBooking == 1 && activity.flightData.isOneWay) {
            final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            final Date now = new Date();
            now.setTime(System.currentTimeMillis());
            // The current time stamp is passed as the request time of the search.
            final String dateTime = dateTimeFormat.format(now);
            activity.flightData.setDepatureTime(activity.dateFormat.format(selectedDate.getTime()));
            activity.new FlightInfoTask("VNA", "104", dateTime, activity.flightData.getDepatureTime(), activity.flightData.getLocationGO().getCode_location(), activity.flightData.getLocationBack().getCode_location(), activity.flightData.getDoiTuongKhachHangArrayList()).execute(new String[0]);
        }
        if (activity.numberBooking == 1 && !activity.flightData.isOneWay) {
            try {
                final Date toDate = activity.dateFormat.parse(activity.flightData.getArrivedTime());
                // Formatting and then parsing drops the selected time of day, so both sides are
                // midnight values; after() is strict, so choosing the return day itself is
                // allowed.
                if (activity.dateFormat.parse(activity.dateFormat.format(selectedDate.getTime())).after(toDate)) {
                    final OneButtonDialog dialog = new OneButtonDialog(activity);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Ngày đi không được sau ngày về. Vui lòng thử lại");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    // On confirm, the calendar is moved back to the stored departure date.
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new DepartureClickListener(DateSelectListener.this)));
                    dialog.show();
                } else {
                    final SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("yyyyMMddhhmmss");
                    final Date now2 = new Date();
                    now2.setTime(System.currentTimeMillis());
                    final String dateTime2 = dateTimeFormat2.format(now2);
                    activity.flightData.setDepatureTime(activity.dateFormat.format(selectedDate.getTime()));
                    activity.new FlightInfoTask("VNA", "104", dateTime2, activity.flightData.getDepatureTime(), activity.flightData.getLocationGO().getCode_location(), activity.flightData.getLocationBack().getCode_location(), activity.flightData.getDoiTuongKhachHangArrayList()).execute(new String[0]);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (activity.numberBooking == 2) {
            try {
                final Date fromDate = activity.dateFormat.parse(activity.flightData.getDepatureTime());
                // Here the raw selected time is compared, without the midnight round trip used for
                // the outbound check.
                if (selectedDate.getTime().before(fromDate)) {
                    final OneButtonDialog dialog = new OneButtonDialog(activity);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Ngày về không được trước ngày đi. Vui lòng thử lại");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    // On confirm, the calendar is moved back to the stored return date.
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ArrivalClickListener(DateSelectListener.this)));
                    dialog.show();
                } else {
                    final SimpleDateFormat dateTimeFormat3 = new SimpleDateFormat("yyyyMMddhhmmss");
                    final Date now3 = new Date();
                    now3.setTime(System.currentTimeMillis());
                    final String dateTime3 = dateTimeFormat3.format(now3);
                    // Only the return time is updated; the search still passes the go location
                    // before the back location, as the outbound searches do.
                    activity.flightData.setArrivedTime(activity.dateFormat.format(selectedDate.getTime()));
                    activity.new FlightInfoTask("VNA", "104", dateTime3, activity.flightData.getArrivedTime(), activity.flightData.getLocationGO().getCode_location(), activity.flightData.getLocationBack().getCode_location(), activity.flightData.getDoiTuongKhachHangArrayList()).execute(new String[0]);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
