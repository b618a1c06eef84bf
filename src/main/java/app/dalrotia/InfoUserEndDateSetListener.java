/*
 * Writes the date chosen in the picker back to the fragment's from fields and shows it as
 * day/month/year in priceText.
 */
package app.dalrotia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.brivinia.soft.vn.smartdealer.ui.fragment.dalrotia.DalroTiaFragment;

public final class InfoUserEndDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DalroTiaFragment fragment;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {

        // The picker's month is zero-based, so month 2 becomes 3 in the text, and day and month
        // get no leading zero.
        fragment.fromDateText = (day) + "/" + (month + 1) + "/" + year;

        fragment.fromDay = day;

        fragment.fromYear = year;

        fragment.fromMonth = month;

        fragment.binding.priceText.setText(fragment.fromDateText);
    }

    public InfoUserEndDateSetListener(DalroTiaFragment dalroTiaFragment) {
        fragment = dalroTiaFragment;
    }
}
