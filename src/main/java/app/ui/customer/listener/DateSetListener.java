/*
 * Writes the date chosen in the picker into the fragment's title view, where SearchClickListener
 * reads it as the expiry filter.
 */
package app.ui.customer.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.brivinia.soft.vn.smartdealer.ui.fragment.customerfragment.CustomerFragment;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CustomerFragment fragment;

    public DateSetListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Shown as day/month/year, month being zero-based in the picker
        String date = dayOfMonth + "/" + (month + 1) + "/" + year;
        // Day and month are not zero-padded: day 5 with picker month 2 gives 5/3/ followed by the
        // year.
        fragment.binding.titleView.setText(date);
    }
}
