/*
 * Opens a date picker for a person's date of birth, starting on today and capped at the current
 * moment. A chosen date is written as dd/MM/yyyy into the person data and the birth-date dropdown.
 * Its millisecond value is kept on the view, and the callback is told that the data changed.
 */
package app.pvi.person;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIThirdActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.pvi.person.form.PersonData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DobPickerListener implements android.view.View.OnClickListener {
    public final PersonInfoView infoView;

    public DobPickerListener(PersonInfoView view) {
        this.infoView = view;
    }

    @Override
    public void onClick(View v) {
        // Today's year, month and day become the picker's first selection.
        Calendar calendar = Calendar.getInstance();
        final DatePickerDialog timePickerDialog = new DatePickerDialog(infoView.getContext(),R.style.DatePickerDialog,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
                Calendar dueToMillis = Calendar.getInstance();
                // onDateSet gives a zero-based month, as Calendar expects, so month 0 formats as
                // 01 in dd/MM/yyyy.
                dueToMillis.set(mYear, mMonth, mDay, 0, 0, 0);

                SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    infoView.personData.birthDay = simpleDate.format(new Date(dueToMillis.getTimeInMillis()));
                    infoView.dobDropdown.setTextContent(simpleDate.format(new Date(dueToMillis.getTimeInMillis())));
                    infoView.dobMillis = dueToMillis.getTimeInMillis();
                    ((UIV3PVIThirdActivity.UpdateContinueCallback) infoView.callback).onPersonDataChanged();
                    // This is set only after the callback returns.
                    infoView.dataLoaded = true;
                } catch (Exception e) {
                }
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = timePickerDialog.getDatePicker();
        // The extra 1000 ms keeps today selectable while later days stay blocked.
        picker.setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
        // DatePickerDialog handles its own buttons: the positive one sends the date to the
        // listener above, and the negative one cancels with no change.
        timePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE,"Chọn",timePickerDialog);
        timePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE,"Hủy bỏ",timePickerDialog);
        timePickerDialog.show();
    }
}
