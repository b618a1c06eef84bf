/*
 * Created per person with that person's index into holder.views, and the index must still be valid
 * in that list when the dialog returns.
 */
package app.pvi.person.form;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Stores the picked birthday on the person view at index: it is shown in the date row and kept in
 * that person's data as dd/MM/yyyy.
 */
public class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {
    public final FragmentHolder holder;
    public final int index;

    public BirthdayPickerListener(FragmentHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        PersonInfoView form = holder.views.get(index);
        Calendar calendar = Calendar.getInstance();
        // Month arrives zero-based, as Calendar.set expects, so it passes unchanged; the MM
        // pattern prints it one-based, month 0 as 01. Hour, minute and second keep the current
        // time.
        calendar.set(year, month, dayOfMonth);
        String date = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
        // So timeStamp carries the current time of day, not midnight of the picked day.
        form.timeStamp = calendar.getTimeInMillis();
        form.timeText.setText(date);
        form.personData.birthDay = date;
        // A picked date clears any earlier missing-birthday error for this person.
        form.birthDayError.setVisibility(View.GONE);
    }
}
