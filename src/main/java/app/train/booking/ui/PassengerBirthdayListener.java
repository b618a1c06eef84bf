/*
 * Handles a birthday picked for one passenger row and checks it against the outbound departure
 * date before storing it. When getMaPT() returns 2, whole years up to departure must be at most 10
 * and the date goes into dob_child; when it returns 13, they must be at least 60 and the date goes
 * into dob_soer. A failed check clears that row's entry, for 13 also calls setSoGiayTo with an
 * empty string, and shows a message dialog with one OK button. Either way the adapter is redrawn.
 */
package app.train.booking.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;
import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.MessageDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PassengerBirthdayListener implements DatePickerDialog.OnDateSetListener
{
    public final VimoHanhKhach passenger;
    public final SimpleDateFormat dateFormat;
    public final PassengerAdapter host;
    public final int position;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        Calendar temp = Calendar.getInstance();
        // DatePicker months are zero-based, matching Calendar.MONTH; milliseconds keep their
        // current value, which the day-level comparison ignores.
        temp.set(year, month, day, 0, 0, 0);
        if(passenger.getMaPT() == 2)
        {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Calendar dateToCompare = Calendar.getInstance();
            try
            {
                // Departure text is parsed as dd/MM/yyyy. On a ParseException the stack trace is
                // printed and dateToCompare keeps the current time, so the check runs against
                // today.
                Date date2 = dateFormat1.parse(host.searchTrain.getGoWay().getVimoTrain().getNgayDiInTrainformat());
                dateToCompare.setTime(date2);
            }
            catch(ParseException e)
            {
                e.printStackTrace();
            }
            // This is a month carry, not an age. It is 0 when the departure day-of-month is not
            // before the birth day, and -1 when it is.
            int age = dateToCompare.get(Calendar.DATE) < temp.get(Calendar.DATE) ? -1 : 0;
            int month1 = dateToCompare.get(Calendar.MONTH) - temp.get(Calendar.MONTH)
                    + age;
            // Integer division truncates. Example: born 20/08/2014, departing 10/05/2024 gives
            // carry -1, month1 = 4 - 7 - 1 = -4, year1 = (120 - 4) / 12 = 9, so it is accepted.
            int year1 = (((dateToCompare.get(Calendar.YEAR) - temp.get(Calendar.YEAR))
                    * 12) + month1) / 12;
            // The bound is inclusive. Born 15/03/2013, departing 10/05/2024: carry -1, month1 = 4
            // - 2 - 1 = 1, year1 = (132 + 1) / 12 = 11, so it is rejected.
            if(year1 <= 10)
            {
                // Stored with the dateFormat passed in, which may differ from the dd/MM/yyyy
                // pattern used for parsing.
                host.dob_child.set(position, dateFormat.format(temp.getTime()));
                host.notifyDataSetChanged();
            }
            else
            {
                host.dob_child.set(position, "");
                host.notifyDataSetChanged();
                // Each rejection builds a new MessageDialog and replaces host.dialog with it.
                host.dialog = new MessageDialog(host.context);
                host.dialog.setButtonText(host.context.getString(R.string.dialog_ok_button));
                TextView titleView = host.dialog.titleView;
                if(titleView != null)
                {
                    titleView.setText("Th\u00f4ng B\u00e1o");
                }
                host.dialog.setMessage("\u0110\u1ed1i t\u01b0\u1ee3ng tr\u1ebb em ph\u1ea3i nh\u1ecf h\u01a1n 10 tu\u1ed5i");
                ChildAgeDismissCallback dismissCallback = new ChildAgeDismissCallback();
                // ChildAgeDismissCallback.onAction does nothing, so pressing OK adds no step
                // beyond what DialogButtonListener itself does.
                host.dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(host.dialog, dismissCallback));
                host.dialog.show();
            }
        }
        if(passenger.getMaPT() == 13)
        {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Calendar dateToCompare = Calendar.getInstance();
            try
            {
                Date date2 = dateFormat1.parse(host.searchTrain.getGoWay().getVimoTrain().getNgayDiInTrainformat());
                dateToCompare.setTime(date2);
            }
            catch(ParseException e)
            {
                e.printStackTrace();
            }
            int age = dateToCompare.get(Calendar.DATE) < temp.get(Calendar.DATE) ? -1 : 0;
            int month1 = dateToCompare.get(Calendar.MONTH) - temp.get(Calendar.MONTH)
                    + age;
            int year1 = (((dateToCompare.get(Calendar.YEAR) - temp.get(Calendar.YEAR))
                    * 12) + month1) / 12;
            // Same carry rule with an inclusive lower bound. Born 10/06/1964, departing
            // 10/05/2024: carry 0, month1 = 4 - 5 = -1, year1 = (720 - 1) / 12 = 59, so it is
            // rejected.
            if(year1 >= 60)
            {
                host.dob_soer.set(position, dateFormat.format(temp.getTime()));
                host.notifyDataSetChanged();
            }
            else
            {
                host.dob_soer.set(position, "");
                passenger.setSoGiayTo("");
                host.notifyDataSetChanged();
                host.dialog = new MessageDialog(host.context);
                host.dialog.setButtonText(host.context.getString(R.string.dialog_ok_button));
                TextView titleView = host.dialog.titleView;
                if(titleView != null)
                {
                    titleView.setText("Th\u00f4ng B\u00e1o");
                }
                host.dialog.setMessage("\u0110\u1ed1i t\u01b0\u1ee3ng ng\u01b0\u1eddi cao tu\u1ed5i ph\u1ea3i t\u1eeb 60 tu\u1ed5i tr\u1edf l\u00ean");
                ElderlyAgeDismissCallback dismissCallback = new ElderlyAgeDismissCallback();
                host.dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(host.dialog, dismissCallback));
                host.dialog.show();
            }
        }
    }

    /**
     * position indexes host.dob_child and host.dob_soer, so it must be a valid index in whichever
     * list the passenger's getMaPT() value selects.
     */
    public PassengerBirthdayListener(PassengerAdapter host, VimoHanhKhach passengerg, int position, SimpleDateFormat dateFormat)
    {
        this.host = host;
        this.passenger = passengerg;
        this.position = position;
        this.dateFormat = dateFormat;
    }
}
