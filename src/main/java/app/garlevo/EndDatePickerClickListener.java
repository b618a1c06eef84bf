/*
 * Opens a date picker preset to the year, month and day in the fragment's calendar and keeps the
 * dialog in the fragment's datePicker field. The chosen date goes to EndDateSetListener, which
 * rejects an end before the start.
 */
package app.garlevo;

import android.app.DatePickerDialog;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

import java.util.Calendar;

public final class EndDatePickerClickListener implements View.OnClickListener {
    public final GarleVoFragment fragment;

    @Override
    public final void onClick(View view) {
        (fragment.datePicker = new DatePickerDialog(fragment.getContext(),
                new EndDateSetListener(fragment),
                fragment.calendar.get(Calendar.YEAR),
                fragment.calendar.get(Calendar.MONTH),
                fragment.calendar.get(Calendar.DAY_OF_MONTH))).show();
    }

    public EndDatePickerClickListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
