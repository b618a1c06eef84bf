/*
 * Date picker callback for IdentityInfoFragment that formats the picked date and writes it into
 * one of three inputs.
 */
package app.ekyc.avatar;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Writes the picked date, as dd/MM/yyyy, into the date box named by dateType (BIRTHDAY, STARTDATE
 * or EXPIREDATE), then rechecks the submit button.
 */
public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final IdentityInfoFragment fragment;
    public final String dateType;

    public DateSetListener(IdentityInfoFragment fragment, String dateType) {
        this.fragment = fragment;
        this.dateType = dateType;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based.
        String date = String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year);
        // With day 5 and month index 0 the string starts "05/01/", the year padded to four digits.
        // Matching dateType ignores case; an unknown value writes nothing, yet the submit state is
        // still rechecked below.
        if (dateType.equalsIgnoreCase("BIRTHDAY")) {
            fragment.birthdayInput.setTime(date);
        } else if (dateType.equalsIgnoreCase("STARTDATE")) {
            fragment.startDateInput.setTime(date);
        } else if (dateType.equalsIgnoreCase("EXPIREDATE")) {
            fragment.expireDateInput.setTime(date);
        }
        fragment.updateSubmitState();
    }
}
