/*
 * Opens a DatePickerDialog seeded from the activity's dateText and writes the picked date back to
 * it, hiding dateNote. One formatter both parses the current text and formats the result, so the
 * two always agree on the pattern.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Birth-date row of the profile screen: a date picker opens on the shown date (today when none),
 * and the picked day is shown as dd/MM/yyyy in place of the empty note.
 */
public class DateClickListener implements View.OnClickListener {
    public final UIV3ActivityEditProfile activity;

    public DateClickListener(UIV3ActivityEditProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Locale.US keeps the digits and separators in a fixed form whatever the device language.
        final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar shown = Calendar.getInstance();
        try {
            // Text that does not parse, such as an empty field, throws and leaves the calendar at
            // today.
            shown.setTime(format.parse(activity.dateText.getText().toString()));
        } catch (ParseException ignored) {
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // The picker passes the month zero-based, as Calendar expects. Example: picking 5
                // March 1990 passes month 2 and shows "05/03/1990".
                picked.set(year, month, dayOfMonth);
                activity.dateText.setText(format.format(picked.getTime()));
                activity.dateText.setVisibility(View.VISIBLE);
                activity.dateNote.setVisibility(View.GONE);
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }
}
