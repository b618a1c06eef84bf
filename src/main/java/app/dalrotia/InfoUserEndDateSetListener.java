package app.dalrotia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.brivinia.soft.vn.smartdealer.ui.fragment.dalrotia.DalroTiaFragment;

public final class InfoUserEndDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DalroTiaFragment fragment;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {

        DalroTiaFragment dalroTiaFragment = fragment;

        // The month is zero-based, so it is shifted by one in the text and stored as given for
        // reopening the picker.
        dalroTiaFragment.fromDateText = (day) + "/" + (month + 1) + "/" + year;

        dalroTiaFragment.fromDay = day;

        dalroTiaFragment.fromYear = year;

        dalroTiaFragment.fromMonth = month;

        // Only the text field changes here. Nothing is reloaded.
        dalroTiaFragment.binding.priceText.setText(dalroTiaFragment.fromDateText);
    }

    public InfoUserEndDateSetListener(DalroTiaFragment dalroTiaFragment) {
        fragment = dalroTiaFragment;
    }
}
