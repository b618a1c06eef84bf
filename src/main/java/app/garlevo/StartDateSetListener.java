/*
 * Validates and stores the start date chosen in the picker. The date is converted to milliseconds
 * and rejected with an error toast if it falls after a set end time. Otherwise it goes into
 * fromTime, the start date field and the request.
 */
package app.garlevo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

import java.text.SimpleDateFormat;

public final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final GarleVoFragment fragment;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String date = dayOfMonth + "/" + (month + 1) + "/" + year;
        long time = 0L;
        try {
            time = new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime();
        } catch (Exception e) {
            // an unparsable date leaves the time at 0
        }
        // A time of 0 from a failed parse skips the check and is stored, which also turns off the
        // start-date check in EndDateSetListener.
        if (time != 0L) {
            long toTime = fragment.toTime;
            if (toTime != 0L && toTime < time) {
                // A start after the end is rejected, and the start time, text field and request
                // keep their previous value.
                ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.form_date_to_date_fail));
                return;
            }
        }
        fragment.fromTime = time;
        fragment.binding.edtDateFrom.setText(date);
        fragment.request.setTimeFrom(date);
    }

    public StartDateSetListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
