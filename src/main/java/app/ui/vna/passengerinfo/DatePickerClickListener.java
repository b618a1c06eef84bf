/*
 * On click, opens a date dialog set to today and limits its range from a reference date according
 * to mode. On selection it writes the date as dd/MM/yyyy into the passenger form's birth-date
 * field and passenger model, then notifies the form's listener. Modes 1, 2 and 3 each set a
 * different window before the reference date, and any other mode leaves the picker unbounded.
 */
package app.ui.vna.passengerinfo;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAEnterInformationPersonalActivity.InfoChangedCallback;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerClickListener implements View.OnClickListener {
    public final PassengerInfoView passengerInfo;
    public final int mode;
    public final String dateText;

    public DatePickerClickListener(PassengerInfoView passengerInfo, int mode, String dateText) {
        this.passengerInfo = passengerInfo;
        this.mode = mode;
        this.dateText = dateText;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(this.passengerInfo.getContext(), R.style.DatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // Picker months are zero-based like Calendar's, so they pass straight
                        // through; the time is zeroed to midnight.
                        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        try {
                            SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
                            SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
                            DatePickerClickListener.this.passengerInfo.dobDropdown.setTextContent(sf.format(new Date(calendar.getTimeInMillis())));
                            DatePickerClickListener.this.passengerInfo.dobDropdown.getTextContent().setTextColor(DatePickerClickListener.this.passengerInfo.getContext().getResources().getColor(R.color.neural_900));
                            // The same dd/MM/yyyy string goes to the model. The form's listener
                            // must implement InfoChangedCallback, and a failed cast is swallowed
                            // below after both updates have been made.
                            DatePickerClickListener.this.passengerInfo.passenger.setDateOfBirth(sf.format(new Date(calendar.getTimeInMillis())));
                            ((InfoChangedCallback) DatePickerClickListener.this.passengerInfo.listener).onInfoChanged();
                        } catch (Exception e) {
                            // errors while updating the form are ignored
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The time part is literal text, so dateText must end in T00:00:00 exactly. Otherwise
        // parsing fails, the stack trace is printed and the dialog opens with no limits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
        Calendar c = Calendar.getInstance();
        // Allows dates from 100 years before the reference up to 12 years before it: for
        // 2024-05-10, 1924-05-10 to 2012-05-10.
        if (this.mode == 1) {
            try {
                c.setTime(sdf.parse(this.dateText));
                c.add(Calendar.YEAR, -12);
                dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
                c.add(Calendar.YEAR, -88);
                dpd.getDatePicker().setMinDate(c.getTimeInMillis());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Opens on the reference minus 12 years plus one day and allows dates up to the reference
        // minus 2 years: for 2024-05-10, 2012-05-11 to 2022-05-10.
        if (this.mode == 2) {
            try {
                c.setTime(sdf.parse(this.dateText));
                c.add(Calendar.YEAR, -12);
                c.add(Calendar.DAY_OF_MONTH, 1);
                dpd.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dpd.getDatePicker().setMinDate(c.getTimeInMillis());
                c.add(Calendar.DAY_OF_MONTH, -1);
                c.add(Calendar.YEAR, 10);
                dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Opens on the reference minus 2 years plus one day and allows dates up to the day before
        // the reference: for 2024-05-10, 2022-05-11 to 2024-05-09.
        if (this.mode == 3) {
            try {
                Date d = sdf.parse(this.dateText);
                c.setTime(d);
                c.add(Calendar.YEAR, -2);
                c.add(Calendar.DAY_OF_MONTH, 1);
                dpd.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dpd.getDatePicker().setMinDate(c.getTimeInMillis());
                // Resetting from the parsed date avoids having to undo the earlier shifts.
                c.setTime(d);
                c.add(Calendar.DAY_OF_MONTH, -1);
                dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // -1 and -2 are the positive and negative button slots. Passing dpd keeps the dialog's own
        // handling, so the positive button still delivers onDateSet.
        dpd.setButton(-1, "Chọn", dpd);
        dpd.setButton(-2, "Hủy bỏ", dpd);
        dpd.show();

    }
}
