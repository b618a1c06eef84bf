/*
 * Configures a date picker whose range runs from the given number of years ago up to now, then
 * turns a picked date into text, numbers and a validity flag for the listener. setMaxBirthDate
 * moves the limit that the flag is tested against; it does not change the pickable range.
 */
package app.ui.vna.passengerinfo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Birth-date picker reaching back the given number of years from today. The chosen date goes to
 * the listener as dd-MM-yyyy with its day, month (1-12) and year, and whether it is on or before
 * the latest allowed birth date.
 */
public class UIV3DateDefaultPickerV3 extends DatePickerDialog {

    public interface OnDateSelectedListener2 {
        void onDateSelected(String date, int day, int month, int year, boolean isValid);
    }

    public OnDateSelectedListener2 onDateSelected;
    /** The latest allowed birth date; today until setMaxBirthDate names a year. */
    public Calendar maxBirthDate = Calendar.getInstance();

    public UIV3DateDefaultPickerV3(Context context, int years) {
        super(context);
        Calendar min = Calendar.getInstance();
        // min is the current moment moved back by years, so with 18 the earliest pickable day is
        // this same day 18 years back.
        min.add(Calendar.YEAR, -years);
        getDatePicker().setMinDate(min.getTimeInMillis());
        // The upper bound is now, so future days cannot be chosen.
        getDatePicker().setMaxDate(System.currentTimeMillis());
        setOnDateSetListener(new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Without a listener a pick changes nothing.
                if (onDateSelected == null) {
                    return;
                }
                Calendar chosen = Calendar.getInstance();
                // DatePicker's month is 0-based and Calendar.set takes it as is; hours, minutes
                // and seconds are zeroed so the comparison below depends only on the day.
                chosen.set(year, month, dayOfMonth, 0, 0, 0);
                // Day and month are padded to two digits, the year is not: day 5 with month index
                // 2 gives "05-03-" followed by the year.
                String date = String.format("%02d-%02d-%d", dayOfMonth, month + 1, year);
                // Valid when the chosen midnight is not after maxBirthDate; since the limit sits
                // at 23:59:59 of its day, the limit day itself passes, and with the default limit
                // of now every pickable day passes.
                onDateSelected.onDateSelected(date, dayOfMonth, month + 1, year, !chosen.after(maxBirthDate));
            }
        });
    }

    /** A negative year keeps today as the limit; the day is clamped to the month's length. */
    public void setMaxBirthDate(int day, int month, int year) {
        // A negative year returns before touching the field, so whichever limit was set before
        // stays.
        if (year < 0) {
            return;
        }
        maxBirthDate = Calendar.getInstance();
        // month is 1-based here, hence month - 1; the day starts at 1 so getActualMaximum reads
        // the length of the intended month rather than one that a large day would roll into.
        maxBirthDate.set(year, month - 1, 1, 23, 59, 59);
        // Clamps the day to the month's length: day 31 with month 2 becomes 28, or 29 in a leap
        // year, instead of rolling into March.
        maxBirthDate.set(Calendar.DAY_OF_MONTH, Math.min(day, maxBirthDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void setOnDateSelected(OnDateSelectedListener2 onDateSelected) {
        this.onDateSelected = onDateSelected;
    }
}
