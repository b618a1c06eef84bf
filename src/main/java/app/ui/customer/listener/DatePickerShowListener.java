package app.ui.customer.listener;

import android.app.DatePickerDialog;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment.CustomerFragment;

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
        // calendar.get(1) and get(2) are Calendar.YEAR and Calendar.MONTH; both APIs count months
        // from 0.
        CustomerFragment fragment = this.fragment;
        // Opens on the first day of the month currently held by the fragment's calendar
        (fragment.datePickerDialog = new DatePickerDialog(fragment.getContext(), new DateSetListener(fragment),
                fragment.calendar.get(1), fragment.calendar.get(2), 1)).show();
    }
}
