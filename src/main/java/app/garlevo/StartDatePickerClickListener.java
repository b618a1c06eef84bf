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
        GarleVoFragment garleVoFragment = fragment;
        // the start date picker opens on the first day of the calendar's month
        (garleVoFragment.datePicker = new DatePickerDialog(garleVoFragment.getContext(),
                new StartDateSetListener(garleVoFragment),
                garleVoFragment.calendar.get(Calendar.YEAR),
                garleVoFragment.calendar.get(Calendar.MONTH),
                1)).show();
    }

    public StartDatePickerClickListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
