/*
 * Handles the calendar dialog's confirm button. It reads the chosen year, month and day, and a
 * positive result is shown as dd/MM/yyyy in the time box and stored as timeStart. It then
 * refreshes the continue button and closes the dialog.
 */
package app.pvi.person;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVISecondActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateConfirmListener implements android.view.View.OnClickListener {

    public final UIV3PVISecondActivity activity;

    public DateConfirmListener(UIV3PVISecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Calendar current = activity.calendarDialog.getCalendar();
        // Hours, minutes and seconds are set to zero so the stored time starts the chosen day;
        // this call does not touch milliseconds.
        current.set(activity.calendarDialog.getYear(), activity.calendarDialog.getMonth(), activity.calendarDialog.getDay(), 0, 0, 0);
        long timeInMillis = current.getTimeInMillis();
        // A result that is not positive leaves timeBox and timeStart at their earlier values.
        if (timeInMillis > 0L) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                this.activity.timeBox.setTextContent(format.format(new Date(timeInMillis)));
                this.activity.timeStart = timeInMillis;
            } catch (Exception e) {
            }
        }
        // Runs whether or not a date was stored.
        this.activity.refreshContinueButton();
        this.activity.calendarDialog.dismiss();
    }
}
