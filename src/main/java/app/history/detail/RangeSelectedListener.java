package app.history.detail;

import com.ptrstovka.calendarview2.CalendarView2;

import java.util.List;

public class RangeSelectedListener implements g.p.a.q_2 {
    public final CalendarBottomSheet owner;

    public RangeSelectedListener(CalendarBottomSheet owner) {
        this.owner = owner;
    }


    @Override
    public void a(CalendarView2 widget, List<g.p.a.b_2> dates) {
        // Selecting a range clears the month tab index and restyles the tabs, so the two kinds of
        // choice are not combined.
        if (owner.calendar.getSelectedDate() != null || owner.calendar.getSelectedDates() != null) {
            owner.selectedIndex = 0;
            CalendarBottomSheet.refreshTabStyles(owner);
        }
        owner.updateContinueButton();
    }
}
