/*
 * Shows a horizontally scrolling date strip and a button for choosing passengers. onCreate builds
 * the calendar and sends date selections to a VnaDateSelectListener. Each button tap opens the
 * passenger picker with a new VnaSelectionCallback.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline;

import android.os.Bundle;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import devs.mulham.horizontalcalendar.HorizontalCalendar;

import java.util.Calendar;

public class VnaActivity extends BaseActivity {
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vna);

        // The selectable range runs from the moment the screen opens to one year later. The
        // default selection is one day after that moment, so today can still be picked but
        // tomorrow starts highlighted.
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.add(Calendar.DATE, 1);

        HorizontalCalendar.Builder calendarView = new HorizontalCalendar.Builder(this, R.id.calendarView);

        calendarView.range(minDate, maxDate);
        calendarView.defaultSelectedDate(defaultDate);
        calendarView.datesNumberOnScreen(6);
        calendarView.build().setCalendarListener(new VnaDateSelectListener());

        findViewById(R.id.btnShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showPassengerPicker(VnaActivity.this, new VnaSelectionCallback(), 1, 1);
            }
        });
    }
}
