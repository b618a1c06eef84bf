/*
 * Dialog around a DatePicker and two buttons from a layout, shown without a title bar. The
 * constructor makes both buttons close the dialog through onClick. setButton can later replace a
 * button's listener with one that first calls a caller's DialogInterface listener and then closes.
 * Dates go in as epoch milliseconds and come out as year, 0-based month and day, or as a Calendar
 * at local midnight. Paired names such as confirm and positive, or setSelectedDate and setDate,
 * reach the same views.
 */
package app.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.Calendar;

/**
 * Date picker dialog with its own confirm and cancel buttons, which exist (and take listeners)
 * before the dialog is shown.
 */
public class DatePickerDialog2 extends Dialog implements DialogInterface.OnClickListener {

    public final DatePicker datePicker;
    public final Button positiveButton;
    public final Button confirmButton;
    public final Button negativeButton;
    public final Button cancelButton;

    public DatePickerDialog2(Context context) {
        super(context);
        // Has to come before setContentView, because Android refuses window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker2);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        // Two names for one view, so text or listeners set through either apply to the same
        // button.
        positiveButton = confirmButton = (Button) findViewById(R.id.button_positive);
        negativeButton = cancelButton = (Button) findViewById(R.id.button_negative);
        closeOnClick(positiveButton, DialogInterface.BUTTON_POSITIVE);
        closeOnClick(negativeButton, DialogInterface.BUTTON_NEGATIVE);
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    public void setDateRange(long minDate, long maxDate) {
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);
    }

    public void setDate(long millis) {
        // Splits the instant in the default time zone and drops the time of day, so two instants
        // on the same local day select the same date.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public void setSelectedDate(long millis) {
        setDate(millis);
    }

    public int getYear() {
        return datePicker.getYear();
    }

    /** 0-based, as in Calendar. */
    public int getMonth() {
        return datePicker.getMonth();
    }

    public int getDay() {
        return datePicker.getDayOfMonth();
    }

    public int getDayOfMonth() {
        return getDay();
    }

    public Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        c.set(getYear(), getMonth(), getDay(), 0, 0, 0);
        // The six-argument set leaves the milliseconds from getInstance untouched, so without this
        // line two calls for the same date could differ by up to 999 ms.
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setConfirmText(String text) {
        setPositiveText(text);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    public void setCancelText(String text) {
        setNegativeText(text);
    }

    /** Gives a button its text and a listener that receives this dialog and which button it was. */
    public void setButton(final int which, CharSequence text, final DialogInterface.OnClickListener listener) {
        // Any value other than BUTTON_POSITIVE, BUTTON_NEUTRAL included, targets the negative
        // button.
        Button button = which == DialogInterface.BUTTON_POSITIVE ? positiveButton : negativeButton;
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, while the dialog is still showing. The next
                // line then dismisses, since this listener replaces the one from closeOnClick.
                listener.onClick(DatePickerDialog2.this, which);
                DatePickerDialog2.this.onClick(DatePickerDialog2.this, which);
            }
        });
    }

    /** Either button closes the dialog; the picked date stays readable afterwards. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismiss();
    }

    private void closeOnClick(Button button, final int which) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog2.this.onClick(DatePickerDialog2.this, which);
            }
        });
    }
}
