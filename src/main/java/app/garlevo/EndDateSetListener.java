package app.garlevo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.garlevo.GarleVoFragment;

import java.text.SimpleDateFormat;

public final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final GarleVoFragment fragment;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Same text form as the start date: the month is shifted by one and nothing is
        // zero-padded.
        String date = dayOfMonth + "/" + (month + 1) + "/" + year;
        long time = 0L;
        try {
            time = new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime();
        } catch (Exception e) {
            // an unparsable date leaves the time at 0
        }
        long fromTime = fragment.fromTime;
        // An end before the start is rejected and neither the end time, the field nor the request
        // changes. Zero on either side skips the check.
        if (fromTime != 0L && time != 0L && time < fromTime) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.form_date_to_date_fail));
        } else {
            fragment.toTime = time;
            // The request carries the text form, not the parsed time.
            fragment.binding.edtDateTo.setText(date);
            fragment.request.setTimeTo(date);
        }
    }

    public EndDateSetListener(GarleVoFragment garleVoFragment) {
        fragment = garleVoFragment;
    }
}
