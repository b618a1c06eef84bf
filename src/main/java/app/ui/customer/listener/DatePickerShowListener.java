package app.ui.customer.listener;

import android.app.DatePickerDialog;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment.CustomerFragment;

import java.util.Calendar;

/**
 * Each click builds a new picker and stores it on the fragment, replacing any earlier one.
 */
public final class DatePickerShowListener implements View.OnClickListener {
    public final CustomerFragment fragment;

    public DatePickerShowListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Calendar and DatePickerDialog both count months from 0.
        // Opens on the first day of the month currently held by the fragment's calendar
        (fragment.datePickerDialog = new DatePickerDialog(fragment.getContext(), new DateSetListener(fragment),
                fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH), 1)).show();
    }
}
