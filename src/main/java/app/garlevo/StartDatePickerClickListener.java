package app.garlevo;

import android.app.DatePickerDialog;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

import java.util.Calendar;

/**
 * Opens the start date picker and keeps the dialog in the fragment's datePicker field.
 */
public final class StartDatePickerClickListener implements View.OnClickListener {
    public final GarleVoFragment fragment;

    @Override
    public final void onClick(View view) {
        // Picked dates go to StartDateSetListener, which checks them against the end date.
        // the start date picker opens on the first day of the calendar's month
        (fragment.datePicker = new DatePickerDialog(fragment.getContext(),
                new StartDateSetListener(fragment),
                fragment.calendar.get(Calendar.YEAR),
                fragment.calendar.get(Calendar.MONTH),
                1)).show();
    }

    public StartDatePickerClickListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
