/*
 * Shows a bottom sheet with a single-selection calendar for picking one date from today to six
 * months ahead. The picked day lives in the static selectedDate, which RangeDateChangeListener
 * replaces on each tap and which also preselects the calendar the next time a sheet is built.
 * Pressing continue dismisses the sheet and hands that Calendar to the static pendingSelection
 * holder, which must be set beforehand. The layout's end-date text is hidden and only one tab is
 * added.
 */
package app.train.booking.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ptrstovka.calendarview2.CalendarDay;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateRangeSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener
{
    /**
     * Static, so a pick survives across sheet instances; until the first pick it holds the time
     * the class was loaded, time of day included.
     */
    public static Calendar selectedDate = Calendar.getInstance();

    /**
     * Also used by RangeDateChangeListener to show each picked date in startDateText.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public View rootView;
    public CalendarView2 calendarView;
    public TextView startDateText;
    public Button continueButton;
    public TabLayout tabLayout;
    public ViewFlipper tabFlipper;
    public String dateTabTitle = "Ng\u00e0y \u0111i";
    /**
     * Receives the chosen date when the continue button is pressed.
     */
    public static DateRangeHolder pendingSelection;

    static
    {
        Calendar.getInstance();
    }

    public DateRangeSheetFragment()
    {
        new DecimalFormat("###,###");
    }

    @Override
    public void onClick(View v)
    {
        if(v == continueButton)
        {
            // With no holder set, the tap does nothing and the sheet stays open.
            if(pendingSelection != null)
            {
                Calendar date = selectedDate;
                try
                {
                    dismiss();
                }
                catch(Exception e)
                {
                    // failures while dismissing are ignored
                }
                // Runs even when dismiss threw. The holder gets the static Calendar object itself,
                // but later picks assign a new Calendar rather than changing that one.
                pendingSelection.onDateSelected(date);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // SheetExpandListener opens the sheet fully expanded once it is shown.
        dialog.setOnShowListener(new SheetExpandListener());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.date_range_bottom_sheet_selection_v2, container, false);
        continueButton = (Button) rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);

        tabLayout = (TabLayout) rootView.findViewById(R.id.drp_tabLayout);
        tabFlipper = (ViewFlipper) rootView.findViewById(R.id.drp_viewFlipper);
        calendarView = (CalendarView2) rootView.findViewById(R.id.drp_calStartDate);
        startDateText = (TextView) rootView.findViewById(R.id.drp_tvStartDate);

        ((TextView) rootView.findViewById(R.id.drp_tvEndDate)).setVisibility(View.GONE);

        Calendar max = Calendar.getInstance();
        // Calendar.add clamps the day, so a sheet opened on 31 August gets the last day of
        // February as its maximum.
        max.add(Calendar.MONTH, 6);
        CalendarView2.StateBuilder builder = calendarView.state().edit();
        builder.setMinimumDate(CalendarDay.today());
        builder.setMaximumDate(max);
        builder.setFirstDayOfWeek(Calendar.SUNDAY);
        builder.commit();
        calendarView.setDateTextAppearance(R.style.CustomTextAppearance);
        calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_SINGLE);
        // The listener writes startDateText and the continue button, so those views must be found
        // before any date can be picked.
        calendarView.setOnDateChangedListener(new RangeDateChangeListener(this));

        TabLayout.Tab dateTab = tabLayout.newTab();
        dateTab.setText(dateTabTitle);
        tabLayout.addTab(dateTab, true);
        // Restores an earlier pick, from this or a previous sheet, into the label and the
        // calendar.
        if(selectedDate != null)
        {
            selectedDate.getTimeInMillis();
            startDateText.setText(dateFormat.format(selectedDate.getTime()));
            calendarView.setDateSelected(CalendarDay.from(selectedDate), true);
        }

        tabLayout.getTabAt(0).select();
        // Added only after the setup selections, so they never reach onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

        return rootView;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // ViewFlipper steps back one child and wraps from the first child to the last.
        tabFlipper.showPrevious();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    public interface DateRangeHolder
    {
        void onDateSelected(Calendar date);
    }
}
