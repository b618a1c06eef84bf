/*
 * Click handler for the date picker's positive button. It reads the chosen day from the fragment's
 * picker, shows it as dd/MM/yyyy in the time field in black, hides the time error, stores it in
 * the fragment's selectedTime and closes the picker.
 */
package app.insurance.hospital.form;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.brivinia.soft.vn.smartdealer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickListener implements View.OnClickListener {
    public final HospitalStepOneFragment fragment;

    public DatePickListener(HospitalStepOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = this.fragment.datePicker.getCalendar();
        // Sets hour, minute and second to zero, so selectedTime is the start of the chosen day.
        // The calendar's milliseconds field is left as it was.
        calendar.set(this.fragment.datePicker.getYear(), this.fragment.datePicker.getMonth(), this.fragment.datePicker.getDay(), 0, 0, 0);
        HospitalStepOneFragment.updateNextButton(this.fragment);
        long selectedTime = calendar.getTimeInMillis();
        // Only a positive epoch time is recorded. Otherwise the label and selectedTime keep their
        // earlier values, and the picker is still dismissed below.
        if (selectedTime > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                this.fragment.timeText.setText(format.format(new Date(selectedTime)));
                this.fragment.timeText.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.black));
                this.fragment.timeError.setVisibility(View.GONE);
                this.fragment.selectedTime = selectedTime;
            } catch (Exception e) {

            }
        }
        this.fragment.datePicker.dismiss();
    }
}
