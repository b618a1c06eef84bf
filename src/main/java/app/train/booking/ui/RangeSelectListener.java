package app.train.booking.ui;

import com.ptrstovka.calendarview2.CalendarView2;

import java.util.Calendar;
import java.util.List;

import app.util.PaymentHelper;
import app.util2.b_2;
import app.util2.q_2;

/**
 * Handles a range pick with the same rules as DateSelectListener, taking the start or end from the
 * picked list.
 */
public class RangeSelectListener implements q_2 {
    public final BillConfirmFragment owner;

    public RangeSelectListener(BillConfirmFragment frag) {
        this.owner = frag;
    }

    @Override
    public void a(CalendarView2 widget, List<b_2> dates) {
        if (this.owner.currentTab == 0) {
            // An empty list changes nothing, on either tab.
            if (dates.size() <= 0) {
                return;
            }
            // The start tab takes the first picked day.
            b_2 startDate = dates.get(0);
            this.owner.startDay = startDate;
            BillConfirmFragment.startCalendar = Calendar.getInstance();
            BillConfirmFragment.startCalendar.set(startDate.a, startDate.b, startDate.c);
            BillConfirmFragment.startCalendar.getTimeInMillis();
            this.owner.startDateText.setText(this.owner.dateFormat.format(BillConfirmFragment.startCalendar.getTime()));
            if (BillConfirmFragment.endCalendar == null) {
                this.owner.tabLayout.getTabAt(1).select();
            }
            // A kept range only refreshes the button. Unlike DateSelectListener, d() and i() are
            // not called on this path.
            BillConfirmFragment fragment = this.owner;
            if (fragment.endDay != null) {
                if (fragment.startDay.m(fragment.endDay)) {
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                } else if (fragment.startDay.equals(fragment.endDay)) {
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                }
            }
            // Otherwise clear the selections, narrow the window to the start plus six months, drop
            // the end and select the start alone. Continue becomes disabled because endCalendar is
            // null.
            widget.d();
            Calendar c = Calendar.getInstance();
            c.set(startDate.a, startDate.b, startDate.c);
            c.add(2, 6);
            b_2 maxDate = b_2.b(c);
            CalendarView2.g_2 builder = this.owner.calendarView.E.a();
            builder.c(BillConfirmFragment.startCalendar);
            builder.e = maxDate;
            builder.a = 1;
            builder.a();
            this.owner.dateAdapter.selectedItems.clear();
            this.owner.calendarView.g_4.u();
            BillConfirmFragment resetFragment = this.owner;
            resetFragment.endDay = null;
            BillConfirmFragment.endCalendar = null;
            resetFragment.tabLayout.getTabAt(1).select();
            BillConfirmFragment selectFragment = this.owner;
            widget.j(selectFragment.startDay, true);
            BillConfirmFragment.updateContinueButton(this.owner);
        } else if (dates.size() <= 0) {
        } else {
            // The end tab takes the element that PaymentHelper.itemFromEnd returns for 1.
            b_2 endDate = (b_2) PaymentHelper.itemFromEnd(dates, 1);
            this.owner.endDay = endDate;
            BillConfirmFragment.endCalendar = Calendar.getInstance();
            BillConfirmFragment.endCalendar.set(endDate.a, endDate.b, endDate.c);
            BillConfirmFragment.endCalendar.getTimeInMillis();
            this.owner.endDateText.setText(this.owner.dateFormat.format(BillConfirmFragment.endCalendar.getTime()));
            if (BillConfirmFragment.startCalendar == null) {
                this.owner.tabLayout.getTabAt(0).select();
            }
            BillConfirmFragment fragment = this.owner;
            if (fragment.startDay != null) {
                if (fragment.startDay.m(fragment.endDay)) {
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                } else if (fragment.startDay.equals(fragment.endDay)) {
                    BillConfirmFragment.updateContinueButton(this.owner);
                    return;
                }
            }
            widget.d();
            // Lower bound is six months before the end, replaced by b_2.n() when m says so; the
            // upper bound is the end itself. The start is then dropped.
            Calendar minCal = Calendar.getInstance();
            minCal.set(endDate.a, endDate.b, endDate.c);
            minCal.add(2, -6);
            b_2 minDate = b_2.b(minCal);
            if (minDate.m(b_2.n())) {
                minDate = b_2.n();
            }
            CalendarView2.g_2 builder2 = this.owner.calendarView.E.a();
            builder2.d = minDate;
            builder2.b(BillConfirmFragment.endCalendar);
            builder2.a = 1;
            builder2.a();
            this.owner.dateAdapter.selectedItems.clear();
            this.owner.calendarView.g_4.u();
            BillConfirmFragment resetFragment = this.owner;
            resetFragment.startDay = null;
            BillConfirmFragment.startCalendar = null;
            resetFragment.tabLayout.getTabAt(0).select();
            BillConfirmFragment selectFragment = this.owner;
            widget.j(selectFragment.endDay, true);
            BillConfirmFragment.updateContinueButton(this.owner);
        }
    }
}
