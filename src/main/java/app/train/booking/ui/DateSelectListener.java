/*
 * Handles a single tapped day on the fragment's calendar, treating it as the start while
 * currentTab is 0 and as the end otherwise. The day goes into the fragment's CalendarDay field and
 * its static Calendar, and the matching label is updated. If the other side is already set and
 * start stays on or before end, the range is redrawn and kept. Otherwise the other side is
 * cleared, the window is narrowed around the new day and the other tab is selected.
 */
package app.train.booking.ui;

import com.ptrstovka.calendarview2.CalendarView2;

import java.util.Calendar;

import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.OnDateSelectedListener;

public class DateSelectListener implements OnDateSelectedListener {
    /**
     * The fragment whose views and fields this listener reads and writes; onCreateView must
     * already have found its views.
     */
    public final BillConfirmFragment owner;

    public DateSelectListener(BillConfirmFragment frag) {
        this.owner = frag;
    }

    @Override
    public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
        if (this.owner.currentTab == 0) {
            this.owner.startDay = date;
            BillConfirmFragment.startCalendar = Calendar.getInstance();
            // set replaces only year, month and day, so the hour and minutes of the moment of the
            // tap stay in the calendar.
            BillConfirmFragment.startCalendar.set(date.getYear(), date.getMonth(), date.getDay());
            BillConfirmFragment.startCalendar.getTimeInMillis();
            this.owner.startDateText.setText(this.owner.dateFormat.format(BillConfirmFragment.startCalendar.getTime()));
            // With no end yet, the end tab is selected at once. That runs onTabSelected, which
            // sets currentTab to 1 and sets the end-tab window.
            if (BillConfirmFragment.endCalendar == null) {
                this.owner.tabLayout.getTabAt(1).select();
            }
            // Clears what the widget drew for the tap so that either the range or the lone start
            // is drawn below.
            widget.clearSelection();
            // An existing end is kept only when isBefore holds for start against end, or when both
            // days are equal. Then the range is redrawn and the method returns early.
            if (this.owner.endDay != null) {
                // Example: with an end of 10 June, a start of 5 June or 10 June keeps the range.
                if (this.owner.startDay.isBefore(this.owner.endDay)) {
                    widget.selectRange(this.owner.startDay, this.owner.endDay);
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                } else if (this.owner.startDay.equals(this.owner.endDay)) {
                    widget.selectRange(this.owner.startDay, this.owner.endDay);
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                }
            }
            // Example: with an end of 10 June, a start of 12 June clears the end and limits the
            // window to 12 June through 12 December.
            Calendar c = Calendar.getInstance();
            c.set(date.getYear(), date.getMonth(), date.getDay());
            c.add(Calendar.MONTH, 6);
            CalendarView2.StateBuilder builder = this.owner.calendarView.state().edit();
            builder.setMinimumDate(BillConfirmFragment.startCalendar);
            builder.setMaximumDate(CalendarDay.from(c));
            builder.setFirstDayOfWeek(Calendar.SUNDAY);
            builder.commit();
            this.owner.dateAdapter.selectedItems.clear();
            this.owner.calendarView.invalidateDecorators();
            this.owner.endDay = null;
            BillConfirmFragment.endCalendar = null;
            // If the end tab is already selected, onTabReselected does nothing and the window just
            // committed stays.
            this.owner.tabLayout.getTabAt(1).select();
            // Reselects the start because clearSelection removed it.
            widget.setDateSelected(this.owner.startDay, true);
        } else {
            this.owner.endDay = date;
            BillConfirmFragment.endCalendar = Calendar.getInstance();
            BillConfirmFragment.endCalendar.set(date.getYear(), date.getMonth(), date.getDay());
            BillConfirmFragment.endCalendar.getTimeInMillis();
            this.owner.endDateText.setText(this.owner.dateFormat.format(BillConfirmFragment.endCalendar.getTime()));
            if (BillConfirmFragment.startCalendar == null) {
                this.owner.tabLayout.getTabAt(0).select();
            }
            widget.clearSelection();
            // Example: with a start of 5 June, an end of 10 June or 5 June keeps the range; an end
            // of 3 June clears the start.
            if (this.owner.startDay != null) {
                if (this.owner.startDay.isBefore(this.owner.endDay)) {
                    widget.selectRange(this.owner.startDay, this.owner.endDay);
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                } else if (this.owner.startDay.equals(this.owner.endDay)) {
                    widget.selectRange(this.owner.startDay, this.owner.endDay);
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                }
            }
            // Window for a fresh end runs from six months before it up to the end itself; the
            // lower bound is replaced by CalendarDay.today() when isBefore says so. 31 March minus six months gives
            // 30 September, because Calendar clamps the day.
            Calendar minDate = Calendar.getInstance();
            minDate.set(date.getYear(), date.getMonth(), date.getDay());
            minDate.add(Calendar.MONTH, -6);
            CalendarDay otherMinDay = CalendarDay.from(minDate);
            if (otherMinDay.isBefore(CalendarDay.today())) {
                otherMinDay = CalendarDay.today();
            }
            CalendarView2.StateBuilder builder = this.owner.calendarView.state().edit();
            builder.setMinimumDate(otherMinDay);
            builder.setMaximumDate(BillConfirmFragment.endCalendar);
            builder.setFirstDayOfWeek(Calendar.SUNDAY);
            builder.commit();
            this.owner.dateAdapter.selectedItems.clear();
            this.owner.calendarView.invalidateDecorators();
            this.owner.startDay = null;
            BillConfirmFragment.startCalendar = null;
            this.owner.tabLayout.getTabAt(0).select();
            widget.setDateSelected(this.owner.endDay, true);
        }
        // Reached only on the paths that cleared the other side, so the button is set to disabled
        // there.
        BillConfirmFragment.updateContinueButton(this.owner);
    }
}
