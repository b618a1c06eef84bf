/*
 * Bottom-sheet dialog for choosing a history period, either as a custom day range on a
 * CalendarView2 or as one of six month tabs, with the choice reported through DateRangeListener.
 * newInstance packs an initial range and tab index into arguments, and onCreateView restores them.
 * The helper listener classes write selectedIndex back into this sheet and call refreshTabStyles
 * and updateContinueButton, which keep the tab highlight, the calendar selection and the continue
 * button consistent. A tab index of 0 means custom dates, 1 to 6 means a month tab, and -1 marks a
 * missing time.
 */
package app.history.detail;

import com.ptrstovka.calendarview2.CalendarDay;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ptrstovka.calendarview2.CalendarView2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CalendarBottomSheet extends BottomSheetDialogFragment {

    public View rootView;
    public CalendarView2 calendar;

    private DecimalFormat formatter = new DecimalFormat("###,###");

    /**
     * The caller must assign this before the continue button is pressed, because
     * ConfirmSelectionClickListener calls it with no null check.
     */
    public DateRangeListener rangeListener;

    /**
     * Pass -1 for fromTime when there is no initial range, and 0 for selectedIndex when no month
     * tab is preset; a toTime of -1 gives a single restored day.
     */
    public static CalendarBottomSheet newInstance(long fromTime, long toTime, int selectedIndex) {
        CalendarBottomSheet fragment = new CalendarBottomSheet();
        Bundle args = new Bundle();
        args.putLong("fromTime", fromTime);
        args.putLong("toTime", toTime);
        args.putInt("index", selectedIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    public UIV3Button continueButton;
    public UIV3TextView tabOne, tabTwo, tabThree, tabFour, tabFive, tabSix;
    /**
     * 0 means no month tab; 1 to 6 are the keys of tabsByIndex, where 1 is the current month.
     */
    public int selectedIndex;
    public Map<Integer, UIV3TextView> tabsByIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.select_time_history_bottom, container, false);
        continueButton = rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new ConfirmSelectionClickListener(this));
        calendar = rootView.findViewById(R.id.cvSelectTime);
        calendar.setDateTextAppearance(R.style.CustomTextAppearanceDateHistory);
        calendar.setSelectionMode(CalendarView2.SELECTION_MODE_RANGE);
        // The builder caps selectable days at today and starts weeks on Sunday; these edits take
        // effect only when commit() runs.
        CalendarView2.StateBuilder builder = calendar.state().edit();
        builder.setMaximumDate(CalendarDay.today());
        builder.setFirstDayOfWeek(Calendar.SUNDAY);
        builder.commit();
        // MonthTitleFormatter rejects arrays shorter than twelve, so custom_months must hold at
        // least twelve entries.
        String[] months = getResources().getStringArray(R.array.custom_months);
        calendar.setTitleFormatter(new MonthTitleFormatter(months));
        final SelectedDayDecorator selectionDecorator = new SelectedDayDecorator(getContext());
        calendar.addDecorator(selectionDecorator);
        calendar.setOnDateChangedListener(new DateChangeListener(this));
        calendar.setOnRangeSelectedListener(new RangeSelectedListener(this));

        tabOne = rootView.findViewById(R.id.tvOne);
        tabTwo = rootView.findViewById(R.id.tvTwo);
        tabThree = rootView.findViewById(R.id.tvThree);
        tabFour = rootView.findViewById(R.id.tvFour);
        tabFive = rootView.findViewById(R.id.tvFive);
        tabSix = rootView.findViewById(R.id.tvSix);
        // Keys 1 to 6 match the selectedIndex values, so refreshTabStyles can look up the
        // highlighted tab directly.
        tabsByIndex = new HashMap<>();
        tabsByIndex.put(1, tabOne);
        tabsByIndex.put(2, tabTwo);
        tabsByIndex.put(3, tabThree);
        tabsByIndex.put(4, tabFour);
        tabsByIndex.put(5, tabFive);
        tabsByIndex.put(6, tabSix);

        tabOne.setOnClickListener(new FilterClickListener1(this));
        tabTwo.setOnClickListener(new FilterClickListener2(this));
        tabThree.setOnClickListener(new FilterClickListener3(this));
        tabFour.setOnClickListener(new FilterClickListener4(this));
        tabFive.setOnClickListener(new FilterClickListener5(this));
        tabSix.setOnClickListener(new TabSixClickListener(this));

        // label the six month tabs, from the current month backwards
        for (int i = 0; i < 6; i++) {
            // Each pass uses a fresh Calendar moved back i months, so Calendar handles the year
            // rollover. For example, in February, i = 2 gives December: month 11 + 1 = 12,
            // labelled "T12/" plus the previous year.
            Calendar tmpDate = Calendar.getInstance();
            tmpDate.add(Calendar.MONTH, -i);
            int month = tmpDate.get(Calendar.MONTH);
            month = month + 1;
            TextView item = tabsByIndex.get(i + 1);
            // Months below 10 get a leading zero, so month 3 shows as "T03/" followed by the year.
            item.setText(month < 10 ? "T0" + month + "/" + tmpDate.get(Calendar.YEAR) : "T" + month + "/" + tmpDate.get(Calendar.YEAR));
        }
        Bundle args = getArguments();
        if (args != null) {
            long fromTime = args.getLong("fromTime", -1);
            long toTime = args.getLong("toTime", -1);
            selectedIndex = args.getInt("index", 0);
            if (fromTime != -1) {
                Calendar day = Calendar.getInstance();
                // The end day is toTime, or fromTime itself when toTime is -1, which selects one
                // day.
                day.setTimeInMillis(toTime != -1 ? toTime : fromTime);
                CalendarDay last = CalendarDay.from(day);
                day.setTimeInMillis(fromTime);
                // Selects every day from fromTime through the end day inclusive; the 5th to the
                // 7th selects three days. If fromTime is later than the end day, nothing is
                // selected.
                while (!CalendarDay.from(day).isAfter(last)) {
                    calendar.setDateSelected(CalendarDay.from(day), true);
                    day.add(Calendar.DATE, 1);
                }
            }
            // This runs after the dates are restored, so a positive saved index highlights its tab
            // and clears those dates again.
            refreshTabStyles(this);
        }
        updateContinueButton();
        return rootView;
    }

    /**
     * Every tab is reset to the normal style first, so only the tab for a positive selectedIndex
     * ends up highlighted. calendar.clearSelection() runs only in that case, and the button state is refreshed
     * last in every case.
     */
    public static void refreshTabStyles(CalendarBottomSheet owner) {
        int grayColor = ContextCompat.getColor(owner.getContext(), R.color.neural_500);
        int selectedColor = ContextCompat.getColor(owner.getContext(), R.color.primary_500);
        owner.tabOne.setTextColor(grayColor);
        owner.tabOne.setBackgroundResource(R.drawable.bkg_history_filter_normal);
        owner.tabTwo.setTextColor(grayColor);
        owner.tabTwo.setBackgroundResource(R.drawable.bkg_history_filter_normal);
        owner.tabThree.setTextColor(grayColor);
        owner.tabThree.setBackgroundResource(R.drawable.bkg_history_filter_normal);
        owner.tabFour.setTextColor(grayColor);
        owner.tabFour.setBackgroundResource(R.drawable.bkg_history_filter_normal);
        owner.tabFive.setTextColor(grayColor);
        owner.tabFive.setBackgroundResource(R.drawable.bkg_history_filter_normal);
        owner.tabSix.setTextColor(grayColor);
        owner.tabSix.setBackgroundResource(R.drawable.bkg_history_filter_normal);

        if (owner.selectedIndex > 0) {
            UIV3TextView selectedTab = owner.tabsByIndex.get(owner.selectedIndex);
            selectedTab.setTextColor(selectedColor);
            selectedTab.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            owner.calendar.clearSelection();
        }
        owner.updateContinueButton();
    }

    /**
     * The button is enabled for a single selected date, any range day, or a chosen month tab, and
     * disabled otherwise.
     */
    public final void updateContinueButton() {
        if (calendar.getSelectedDate() != null || (calendar.getSelectedDates() != null && calendar.getSelectedDates().size() > 0) || selectedIndex > 0) {
            continueButton.setEnabledState(true, true);
        } else {
            continueButton.setEnabledState(false, false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // SheetShowListener opens the sheet fully expanded once the dialog is shown.
        dialog.setOnShowListener(new SheetShowListener());
        return dialog;
    }

    /**
     * fromTime and toTime are the chosen days' epoch millis, or -1 when absent; index is the month
     * tab, or 0 for custom dates.
     */
    public interface DateRangeListener {
        void onRangeSelected(long fromTime, long toTime, int index);
    }
    
}
