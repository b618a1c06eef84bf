/*
 * Keeps DateRangeSheetFragment in step with the calendar: each selection becomes the sheet's
 * static selectedDate, is shown in startDateText and makes the continue button clickable.
 */
package app.train.booking.ui;

import com.ptrstovka.calendarview2.CalendarView2;
import com.brivinia.soft.vn.smartdealer.R;

import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.OnDateSelectedListener;

import java.util.Calendar;

public class RangeDateChangeListener implements OnDateSelectedListener
{
    public final DateRangeSheetFragment sheet;

    @Override
    public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected)
    {
        // A fresh Calendar each time, so one already handed to a holder is not changed; only year,
        // month and day are set, so the time of day stays at now.
        DateRangeSheetFragment.selectedDate = Calendar.getInstance();
        DateRangeSheetFragment.selectedDate.set(date.getYear(), date.getMonth(), date.getDay());
        // Makes the Calendar recompute its fields after set.
        DateRangeSheetFragment.selectedDate.getTimeInMillis();
        sheet.startDateText.setText(sheet.dateFormat.format(DateRangeSheetFragment.selectedDate.getTime()));
        if(DateRangeSheetFragment.selectedDate != null)
        {
            sheet.continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
            sheet.continueButton.setClickable(true);
        }
        else
        {
            sheet.continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
            sheet.continueButton.setClickable(false);
        }
    }

    public RangeDateChangeListener(DateRangeSheetFragment sheet)
    {
        this.sheet = sheet;
    }
}
