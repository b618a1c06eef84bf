/*
 * Stores the date chosen in the picker in the fragment's to fields and shows it as day/month/year
 * in statusText.
 */
package app.dalrotia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.brivinia.soft.vn.smartdealer.ui.fragment.dalrotia.DalroTiaFragment;

public final class InfoUserStartDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DalroTiaFragment fragment;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {

        // The month from the picker is zero-based, so index 0 is written as 1, and no leading
        // zeros are added.
        fragment.toDateText = (day) + "/" + (month + 1) + "/" + year;

        fragment.toDay = day;

        fragment.toMonth = month;

        fragment.toYear = year;

        fragment.binding.statusText.setText(fragment.toDateText);
    }

    public InfoUserStartDateSetListener(DalroTiaFragment dalroTiaFragment) {
        fragment = dalroTiaFragment;
    }
}
