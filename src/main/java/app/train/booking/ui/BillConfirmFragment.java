/*
 * Shows a bottom sheet in which the user picks a start day and an end day on a range-mode
 * calendar, with two tabs deciding which of the two a tap sets. onCreateView finds the views,
 * builds the tabs and restores the last chosen days. DateSelectListener and RangeSelectListener
 * then write the chosen days straight into this fragment's fields and its static calendars, and
 * onTabSelected narrows the selectable window each time the tab changes. The start and end
 * calendars, the confirm listener and the opening tab are static, so every instance shares them
 * and they outlive a dismissed sheet. The continue button hands both calendars to the static
 * confirm listener.
 */
package app.train.booking.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.material.tabs.TabLayout;
import com.ptrstovka.calendarview2.CalendarView2;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ptrstovka.calendarview2.CalendarDay;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class BillConfirmFragment extends BottomSheetDialogFragment
    implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    public ViewFlipper flipper;
    /**
     * Day-month-year pattern with dashes, used for both date labels here and by both listeners.
     */
    public final SimpleDateFormat dateFormat;
    public Button continueButton;
    public View rootView;
    public CalendarView2 calendarView;
    /**
     * Decorator whose selectedItems the listeners clear before redrawing whenever one side of the
     * range is dropped.
     */
    public SelectedItemDecoration dateAdapter;
    public TextView startDateText;
    public TextView endDateText;
    /**
     * Receives both calendars from onClick; while it is null the continue button does nothing.
     */
    public static OnRangeConfirmListener confirmListener;
    public CalendarDay startDay;
    public CalendarDay endDay;
    /**
     * Both start at the time the class loads, so a first sheet shows today as start and end. The
     * listeners set one to null when that side is dropped, and updateContinueButton enables the
     * button only while both are non-null.
     */
    public static Calendar startCalendar = Calendar.getInstance();
    public static Calendar endCalendar = Calendar.getInstance();
    public TabLayout tabLayout;
    /**
     * 0 while the start tab is selected and 1 for the end tab; the listeners read it to decide
     * which side a tapped day sets.
     */
    public int currentTab = 0;
    public String startTabLabel = "Ngày đi";
    public String endTabLabel = "Ngày về";
    /**
     * Tab opened first. It must be 0 or 1: any non-zero value builds the end-tab layout, and the
     * value is also passed to getTabAt below.
     */
    public static int selectedTab = 0;


    public BillConfirmFragment() {
        new DecimalFormat("###,###");
        this.dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    }

    /**
     * The show listener expands the sheet fully as soon as it appears.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        ExpandOnShowListener listener = new ExpandOnShowListener();
        dialog.setOnShowListener(listener);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.date_range_bottom_sheet_selection_v2, container, false);
        this.continueButton = this.rootView.findViewById(R.id.continue_button);
        this.continueButton.setOnClickListener(this);
        this.tabLayout = this.rootView.findViewById(R.id.drp_tabLayout);
        this.flipper = this.rootView.findViewById(R.id.drp_viewFlipper);
        this.calendarView = (CalendarView2) this.rootView.findViewById(R.id.drp_calStartDate);
        this.startDateText = (TextView) this.rootView.findViewById(R.id.drp_tvStartDate);
        this.endDateText = (TextView) this.rootView.findViewById(R.id.drp_tvEndDate);
        // Default window runs from CalendarDay.today() to six months after now. From 31 August, Calendar.add
        // clamps the day and gives the last day of February.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 6);
        CalendarView2.StateBuilder builder = this.calendarView.state().edit();
        builder.setMinimumDate(CalendarDay.today());
        builder.setMaximumDate(c);
        builder.setFirstDayOfWeek(Calendar.SUNDAY);
        builder.commit();
        this.calendarView.setDateTextAppearance(R.style.CustomTextAppearance);
        this.calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_RANGE);
        // Both calendar listeners get this fragment and act on its fields, so the views found
        // above must already be set.
        this.calendarView.setOnDateChangedListener(new DateSelectListener(this));
        this.calendarView.setOnRangeSelectedListener(new RangeSelectListener(this));
        dateAdapter = new SelectedItemDecoration(getContext());
        this.calendarView.addDecorator(dateAdapter);
        // The start tab is always added first, so in both branches index 0 is start and index 1 is
        // end. The listeners' getTabAt(0) and getTabAt(1) calls depend on this order.
        if (selectedTab == 0) {
            this.currentTab = 0;

            TabLayout.Tab tab = this.tabLayout.newTab();
            tab.setText(this.startTabLabel);
            this.tabLayout.addTab(tab, true);
            tab = this.tabLayout.newTab();
            tab.setText(this.endTabLabel);
            this.tabLayout.addTab(tab);
        } else {
            this.currentTab = 1;
            TabLayout.Tab tab = this.tabLayout.newTab();
            tab.setText(this.startTabLabel);
            this.tabLayout.addTab(tab);
            tab = this.tabLayout.newTab();
            tab.setText(this.endTabLabel);
            this.tabLayout.addTab(tab, true);
            // The flipper starts on its first child, so one step forward shows the end-date panel
            // to match the selected end tab.
            this.flipper.showNext();
        }

        // Because the calendars are static, a sheet reopened after earlier picks restores those
        // days. With the initial values both days are today, isAfter fails and only that one day
        // is selected.
        if (this.startCalendar != null) {
            this.startCalendar.getTimeInMillis();
            this.startDateText.setText(this.dateFormat.format(this.startCalendar.getTime()));
            // The month stays zero-based, matching the Calendar.set calls that rebuild a Calendar
            // from a CalendarDay.
            int year = this.startCalendar.get(Calendar.YEAR);
            int month = this.startCalendar.get(Calendar.MONTH);
            int day = this.startCalendar.get(Calendar.DAY_OF_MONTH);
            this.startDay = CalendarDay.from(year, month, day);
        }

        if (this.endCalendar != null) {
            this.endCalendar.getTimeInMillis();
            this.endDateText.setText(this.dateFormat.format(this.endCalendar.getTime()));
            int year = this.endCalendar.get(Calendar.YEAR);
            int month = this.endCalendar.get(Calendar.MONTH);
            int day = this.endCalendar.get(Calendar.DAY_OF_MONTH);
            this.endDay = CalendarDay.from(year, month, day);
        }

        // A range is drawn only when both days exist and isAfter holds for end against start.
        // Otherwise the single known day is selected and shown.
        if (this.startDay != null) {
            if (this.endDay != null && this.endDay.isAfter(this.startDay)) {
                this.calendarView.selectRange(this.startDay, this.endDay);
            } else {
                this.calendarView.setDateSelected(this.startDay, true);
            }
            this.calendarView.setCurrentDate(this.startDay);
        } else if (this.endDay != null) {
            this.calendarView.setDateSelected(this.endDay, true);
            this.calendarView.setCurrentDate(this.endDay);
        }

        TabLayout.Tab tab = this.tabLayout.getTabAt(selectedTab);
        tab.select();
        // Narrow the window to the side not being edited. On the start tab it runs from six months
        // before the end up to the end; that lower bound is replaced by CalendarDay.today() when isBefore says so. On
        // the end tab it runs from the start to six months after it.
        if (selectedTab == 0) {
            // With no end known, the default window set above is left as it is. Example: an end of
            // 20 March gives 20 September of the year before, which becomes today if today is
            // later.
            if (this.endDay != null) {
                Calendar minDate = Calendar.getInstance();
                minDate.set(this.endDay.getYear(), this.endDay.getMonth(), this.endDay.getDay());
                minDate.add(Calendar.MONTH, -6);
                CalendarDay otherMinDay = CalendarDay.from(minDate);
                if (otherMinDay.isBefore(CalendarDay.today())) {
                    otherMinDay = CalendarDay.today();
                }

                CalendarView2.StateBuilder minBuilder = this.calendarView.state().edit();
                minBuilder.setMinimumDate(otherMinDay);
                minBuilder.setMaximumDate(endCalendar);
                minBuilder.setFirstDayOfWeek(Calendar.SUNDAY);
                minBuilder.commit();
            }
        } else if (this.startDay != null) {
            // Example: a start of 10 January gives a window from that start to 10 July.
            Calendar maxDate = Calendar.getInstance();
            maxDate.set(this.startDay.getYear(), this.startDay.getMonth(), this.startDay.getDay());
            maxDate.add(Calendar.MONTH, 6);
            CalendarView2.StateBuilder maxBuilder = this.calendarView.state().edit();
            maxBuilder.setMinimumDate(startCalendar);
            maxBuilder.setMaximumDate(CalendarDay.from(maxDate));
            maxBuilder.setFirstDayOfWeek(Calendar.SUNDAY);
            maxBuilder.commit();
        }

        // Added only after the tabs are built and selected, so those selections do not run
        // onTabSelected and step the flipper a second time.
        this.tabLayout.addOnTabSelectedListener(this);

        return this.rootView;
    }

    /**
     * Called by both listeners after each change. It reads the static calendars, not startDay and
     * endDay, to pick the enabled or disabled drawable and clickability.
     */
    public static void updateContinueButton(
        BillConfirmFragment frag) {

        if (frag.startCalendar != null && frag.endCalendar != null) {
            frag.continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
            frag.continueButton.setClickable(true);
        } else {
            frag.continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
            frag.continueButton.setClickable(false);
        }

    }

    /**
     * Acts only on the continue button, and only when the listener and both days are set. It
     * passes the static calendars, which keep the time of day from Calendar.getInstance, with only
     * the date fields replaced.
     */
    @Override
    public void onClick(View v) {
        if (v == this.continueButton &&
            this.confirmListener != null
            && this.startDay != null && this.endDay != null) {
            this.confirmListener.onRangeConfirmed(this.startCalendar, this.endCalendar);
        }

    }

    /**
     * Reselecting a tab does nothing, so a listener's select() on the tab already shown leaves
     * currentTab, the flipper and the window unchanged.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Runs for every tab change after onCreateView registers it, including the select() calls made
     * by the two calendar listeners. It records the tab, steps the flipper and rebuilds the window
     * from the other side's day.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.currentTab = tab.getPosition();
        Calendar newMinDate;
        CalendarDay day;
        if (this.currentTab == 0) {
            // Selection alternates between the two tabs, so stepping back here and forward below
            // keeps the flipper on the panel of the selected tab.
            this.flipper.showPrevious();
            if (this.endDay != null) {
                // Same window onCreateView uses for the start tab: from six months before the end,
                // raised to today if earlier, up to the end.
                newMinDate = Calendar.getInstance();
                newMinDate.set(this.endDay.getYear(), this.endDay.getMonth(), this.endDay.getDay());
                newMinDate.add(Calendar.MONTH, -6);
                day = CalendarDay.from(newMinDate);
                if (day.isBefore(CalendarDay.today())) {
                    day = CalendarDay.today();
                }

                CalendarView2.StateBuilder builder = this.calendarView.state().edit();
                builder.setMinimumDate(day);
                builder.setMaximumDate(endCalendar);
                builder.setFirstDayOfWeek(Calendar.SUNDAY);
                builder.commit();
            } else {
                // With no end yet, this is the default window from today to six months ahead.
                newMinDate = Calendar.getInstance();
                newMinDate.add(Calendar.MONTH, 6);
                day = CalendarDay.from(newMinDate);

                CalendarView2.StateBuilder builder = this.calendarView.state().edit();
                builder.setMinimumDate(CalendarDay.today());
                builder.setMaximumDate(day);
                builder.setFirstDayOfWeek(Calendar.SUNDAY);
                builder.commit();
            }
        } else {
            this.flipper.showNext();
            if (this.startDay != null) {
                // Window from the start to six months after it, so an end cannot be picked before
                // the start or more than six months later.
                newMinDate = Calendar.getInstance();
                newMinDate.set(this.startDay.getYear(), this.startDay.getMonth(), this.startDay.getDay());
                newMinDate.add(Calendar.MONTH, 6);
                day = CalendarDay.from(newMinDate);
                CalendarView2.StateBuilder builder = this.calendarView.state().edit();
                builder.setMinimumDate(startCalendar);
                builder.setMaximumDate(day);
                builder.setFirstDayOfWeek(Calendar.SUNDAY);
                builder.commit();
            } else {
                newMinDate = Calendar.getInstance();
                newMinDate.add(Calendar.MONTH, 6);
                day = CalendarDay.from(newMinDate);

                CalendarView2.StateBuilder builder = this.calendarView.state().edit();
                builder.setMinimumDate(CalendarDay.today());
                builder.setMaximumDate(day);
                builder.setFirstDayOfWeek(Calendar.SUNDAY);
                builder.commit();
            }
        }

    }

    /**
     * Implemented by the caller and stored in confirmListener; it gets the start and end calendars
     * in that order.
     */
    public interface OnRangeConfirmListener {
        void onRangeConfirmed(Calendar startDate, Calendar endDate);
    }
}
