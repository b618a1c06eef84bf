/*
 * Bottom sheet holding a single-selection calendar for picking a date no later than today. The
 * host assigns the static dateListener before showing the sheet, and onCreateView hands that
 * listener to the calendar, so each pick goes straight back to the host, which may then dismiss
 * the sheet.
 */
package app.promotion.draw;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.ptrstovka.calendarview2.CalendarView2;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ptrstovka.calendarview2.OnDateSelectedListener;

import java.util.Calendar;

public class CalendarDateFragment extends BottomSheetDialogFragment {

    /**
     * Static and shared by every instance, so each new sheet uses whichever listener was assigned
     * last; if none was assigned, picks are not reported.
     */
    public static OnDateSelectedListener dateListener;

    public CalendarView2 calendarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.booking_flight_choose_date_fragment, container, false);

        LinearLayout calendarLayout = view.findViewById(R.id.calendarLayout);
        calendarView = calendarLayout.findViewById(R.id.calendarView);
        // Apply today's date to the calendar state and commit it
        CalendarView2.StateBuilder stateBuilder = calendarView.state().edit();
        // Caps selectable dates at the current moment, so future days cannot be picked.
        stateBuilder.setMaximumDate(Calendar.getInstance());
        stateBuilder.commit();
        CustomTextView tvCalendarTitle = view.findViewById(R.id.calendarTitle);
        tvCalendarTitle.setVisibility(View.GONE);

        // Opens the calendar on the current month.
        calendarView.setCurrentDate(Calendar.getInstance());
        calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_SINGLE);
        calendarView.setSelectionColor(Color.parseColor("#00BCD4"));
        calendarView.setOnDateChangedListener(dateListener);

        return view;
    }
}
