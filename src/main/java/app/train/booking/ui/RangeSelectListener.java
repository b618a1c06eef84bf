/*
 * Handles a range picked on the fragment's calendar. On the start tab it takes the first day as
 * the start; on the end tab it takes the day chosen by PaymentHelper.itemFromEnd. It writes the
 * fragment's CalendarDay field, static Calendar and label as DateSelectListener does. If the other
 * side is set and start stays on or before end, only the button is refreshed; otherwise the other
 * side is cleared, the window is narrowed and the other tab is selected.
 */
package app.train.booking.ui;

import com.ptrstovka.calendarview2.CalendarView2;

import java.util.Calendar;
import java.util.List;

import app.util.PaymentHelper;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.OnRangeSelectedListener;

public class RangeSelectListener implements OnRangeSelectedListener {
    /**
     * Fragment whose fields and views are updated; onCreateView must already have found its views.
     */
    public final BillConfirmFragment owner;

    public RangeSelectListener(BillConfirmFragment frag) {
        this.owner = frag;
    }

    @Override
    public void onRangeSelected(CalendarView2 widget, List<CalendarDay> dates) {
        if (this.owner.currentTab == 0) {
            // An empty list leaves every field and view untouched.
            if (dates.size() <= 0) {
                return;
            }
            CalendarDay startDate = dates.get(0);
            this.owner.startDay = startDate;
            BillConfirmFragment.startCalendar = Calendar.getInstance();
            BillConfirmFragment.startCalendar.set(startDate.getYear(), startDate.getMonth(), startDate.getDay());
            BillConfirmFragment.startCalendar.getTimeInMillis();
            this.owner.startDateText.setText(this.owner.dateFormat.format(BillConfirmFragment.startCalendar.getTime()));
            // Selecting the end tab here runs onTabSelected, so currentTab becomes 1 before the
            // checks below.
            if (BillConfirmFragment.endCalendar == null) {
                this.owner.tabLayout.getTabAt(1).select();
            }
            // A kept range only refreshes the button. Unlike DateSelectListener, clearSelection() and
            // selectRange() are not called on this path.
            if (this.owner.endDay != null) {
                // Example: with an end of 10 June, a range starting 5 June is kept and only the
                // button is refreshed.
                if (this.owner.startDay.isBefore(this.owner.endDay)) {
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                } else if (this.owner.startDay.equals(this.owner.endDay)) {
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                }
            }
            widget.clearSelection();
            // The window runs from the new start to six months after it, for example 12 June
            // through 12 December.
            Calendar c = Calendar.getInstance();
            c.set(startDate.getYear(), startDate.getMonth(), startDate.getDay());
            c.add(Calendar.MONTH, 6);
            CalendarDay maxDate = CalendarDay.from(c);
            CalendarView2.StateBuilder builder = this.owner.calendarView.state().edit();
            builder.setMinimumDate(BillConfirmFragment.startCalendar);
            builder.setMaximumDate(maxDate);
            builder.setFirstDayOfWeek(Calendar.SUNDAY);
            builder.commit();
            // Dropping the decorator's items and the end clears the old range marks and the stored
            // end.
            this.owner.dateAdapter.selectedItems.clear();
            this.owner.calendarView.invalidateDecorators();
            this.owner.endDay = null;
            BillConfirmFragment.endCalendar = null;
            // Does nothing more if the end tab was already selected at the earlier check, since
            // reselection is ignored.
            this.owner.tabLayout.getTabAt(1).select();
            widget.setDateSelected(this.owner.startDay, true);
            BillConfirmFragment.updateContinueButton(this.owner);
        } else if (dates.size() <= 0) {
        } else {
            // Whatever itemFromEnd returns for this list and 1 is cast to CalendarDay; the cast
            // fails if it is anything else.
            CalendarDay endDate = (CalendarDay) PaymentHelper.itemFromEnd(dates, 1);
            this.owner.endDay = endDate;
            BillConfirmFragment.endCalendar = Calendar.getInstance();
            BillConfirmFragment.endCalendar.set(endDate.getYear(), endDate.getMonth(), endDate.getDay());
            BillConfirmFragment.endCalendar.getTimeInMillis();
            this.owner.endDateText.setText(this.owner.dateFormat.format(BillConfirmFragment.endCalendar.getTime()));
            // With no start yet, the start tab is selected, which runs onTabSelected and sets
            // currentTab to 0.
            if (BillConfirmFragment.startCalendar == null) {
                this.owner.tabLayout.getTabAt(0).select();
            }
            if (this.owner.startDay != null) {
                // Example: with a start of 5 June, an end of 10 June or 5 June keeps the range; 3
                // June clears the start.
                if (this.owner.startDay.isBefore(this.owner.endDay)) {
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                } else if (this.owner.startDay.equals(this.owner.endDay)) {
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                }
            }
            widget.clearSelection();
            // Lower bound is six months before the end, replaced by CalendarDay.today() when isBefore says so; the
            // upper bound is the end itself. The start is then dropped.
            Calendar minCal = Calendar.getInstance();
            minCal.set(endDate.getYear(), endDate.getMonth(), endDate.getDay());
            minCal.add(Calendar.MONTH, -6);
            CalendarDay minDate = CalendarDay.from(minCal);
            if (minDate.isBefore(CalendarDay.today())) {
                minDate = CalendarDay.today();
            }
            CalendarView2.StateBuilder builder = this.owner.calendarView.state().edit();
            builder.setMinimumDate(minDate);
            builder.setMaximumDate(BillConfirmFragment.endCalendar);
            builder.setFirstDayOfWeek(Calendar.SUNDAY);
            builder.commit();
            // Clears the old marks and the start, returns to the start tab and marks only the new
            // end.
            this.owner.dateAdapter.selectedItems.clear();
            this.owner.calendarView.invalidateDecorators();
            this.owner.startDay = null;
            BillConfirmFragment.startCalendar = null;
            this.owner.tabLayout.getTabAt(0).select();
            widget.setDateSelected(this.owner.endDay, true);
            BillConfirmFragment.updateContinueButton(this.owner);
        }
    }
}
