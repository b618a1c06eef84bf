/*
 * Reads the chosen day from the activity's datePickerDialog, sets the time to midnight, writes the
 * date as dd/MM/yyyy into the start or end field depending on fieldIndex, and then closes the
 * dialog.
 */
package teltarel.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAChosePlaceToGo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectClickListener implements View.OnClickListener {

    public final UIV3VNAChosePlaceToGo activity;
    public final int fieldIndex;

    public DateSelectClickListener(UIV3VNAChosePlaceToGo activity, int fieldIndex) {
        this.activity = activity;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void onClick(View v)
    {
        long date;

        Calendar calendar = activity.datePickerDialog.getCalendar();

        // Hour, minute and second become zero, but Calendar.set leaves the milliseconds as they
        // were.
        calendar.set(activity.datePickerDialog.getYear(),
                activity.datePickerDialog.getMonth(),
                activity.datePickerDialog.getDayOfMonth(),
                0, 0, 0);

        date = calendar.getTimeInMillis();

        try {

            // Only a time after the 1970 epoch is written; an earlier date leaves the fields as
            // they are, and the dialog still closes.
            if (date > 0) {
                // Field 1 is the start date, any other value the end date
                if (fieldIndex == 1) {
                    activity.startDateText.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date(date)));
                } else {
                    activity.endDateText.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date(date)));
                }
            }
        } catch (Exception ignored) {
        }

        activity.datePickerDialog.dismiss();
    }
}
