/*
 * Opens a date picker when the form's date row is clicked and passes the chosen date to a
 * BirthdayPickerListener built from the form's listener and date index.
 */
package app.pvi.person.form;

import android.app.DatePickerDialog;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.Calendar;
import java.util.Objects;

public class DatePickerClickListener implements View.OnClickListener {
    public final PersonInfoView form;

    public DatePickerClickListener(PersonInfoView form) {
        this.form = form;
    }

    @Override
    public void onClick(final View v) {
        // Stores the current field values into the form's PersonData before the dialog opens.
        form.collectData();
        PersonInfoView.TimerListener listener = form.timerListener;
        final int index = form.dateIndex;
        // The listener given to setOnClickTimer must be a FragmentHolder, whose owner supplies the
        // dialog's context. If none was set, requireNonNull throws here, outside the try.
        FragmentHolder holder = (FragmentHolder) listener;
        Objects.requireNonNull(holder);
        try {
            Calendar myFrequencylcalendar = Calendar.getInstance();
            DatePickerDialog dpd = new DatePickerDialog(holder.owner.getContext(),
                    R.style.DatePickerDialog,
                    new BirthdayPickerListener(holder, index),
                    myFrequencylcalendar.get(Calendar.YEAR),
                    myFrequencylcalendar.get(Calendar.MONTH),
                    myFrequencylcalendar.get(Calendar.DAY_OF_MONTH)
            );
            // The one-second margin past now keeps today selectable while blocking future dates.
            dpd.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
            dpd.setButton(DatePickerDialog.BUTTON_POSITIVE, "Chọn", dpd);
            dpd.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Hủy bỏ", dpd);
            dpd.show();
        } catch (Exception e) {
        }
    }
}
