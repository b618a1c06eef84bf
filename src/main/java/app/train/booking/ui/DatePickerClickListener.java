/*
 * Opens a date picker for the birthday of the passenger at the given position and hands the picked
 * date to a PassengerBirthdayListener. The allowed range depends on the passenger type code from
 * getMaPT and is measured from the outbound travel date, which is parsed in dd/MM/yyyy form. Any
 * exception while reading the passenger, parsing the date or building the dialog ends the click
 * with no dialog shown.
 */
package app.train.booking.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerClickListener implements View.OnClickListener {
    public final PassengerAdapter fragment;
    public final int position;

    public DatePickerClickListener(PassengerAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {

            Calendar newCalendar = Calendar.getInstance();

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());


            VimoHanhKhach model = fragment.searchTrain.getVimoHanhKhachArrayList().get(position);

            Calendar minDate = Calendar.getInstance();
            minDate.setTime(sdf.parse(fragment.searchTrain.getGoWay().getVimoTrain().getNgayDiInTrainformat()));


            // The dialog opens on today's date; the listener receives the adapter, passenger
            // model, position and the same formatter.
            DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.context,
                    new PassengerBirthdayListener(fragment,model,position,sdf), newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


            // passenger type 2: born at most ten years before the travel date and not in the future
            if (model.getMaPT() == 2) {
                datePickerDialog.getDatePicker().setMinDate(0);
                // Example: a travel date in year Y gives a minimum on the same day and month of
                // year Y-10.
                minDate.add(Calendar.YEAR, -10);
                datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                // The maximum is the current time plus one second.
                datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
            }

            // passenger type 13: at least sixty years old on the travel date
            if (model.getMaPT() == 13) {

                // For travel in year Y, the latest allowed birthday is the same day and month of
                // year Y-60; no minimum is set for this type.
                minDate.add(Calendar.YEAR, -60);

                datePickerDialog.getDatePicker().setMaxDate(minDate.getTimeInMillis());
            }


            // The dialog is its own button listener, so both buttons use DatePickerDialog's
            // built-in handling, where the positive button reports the date to the listener.
            datePickerDialog.setButton(Dialog.BUTTON_POSITIVE, "Chọn", datePickerDialog);
            datePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, "Hủy bỏ", datePickerDialog);

            datePickerDialog.show();

        } catch (Exception err) {

        }
    }
}
