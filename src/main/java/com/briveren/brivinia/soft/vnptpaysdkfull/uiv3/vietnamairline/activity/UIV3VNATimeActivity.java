/*
 * Lets the user pick a go date and, in round-trip mode, a back date on a CalendarView2, then hands
 * them back to the caller. The starting state comes from the intent extras IS_ROUNDTRIP,
 * CLICK_START_DATE, TAB_SELECTION, GO_TIME and BACK_TIME. The chosen days live in
 * startDate/endDate, with matching Calendars and millisecond values. tabSelection decides which of
 * the two a tap replaces. selectTripLeg switches the tab and resets the calendar's allowed window,
 * and refreshCalendar re-applies the mode at start and when the switch changes. The two selection
 * listeners keep the pair ordered, and updateApplyButton enables Apply once the needed dates
 * exist. Apply returns the dates with RESULT_OK.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ptrstovka.calendarview2.CalendarView2;
import com.suke.widget.SwitchButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.history.detail.MonthTitleFormatter;
import app.history.detail.SelectedDayDecorator;

import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.ptrstovka.calendarview2.OnRangeSelectedListener;
import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UIV3VNATimeActivity extends BaseActivity {
    public SwitchButton roundTripSwitch;

    public CalendarView2 calendarView;

    public UIV3TextView startDateText;
    public UIV3TextView oneWayDateText;
    public UIV3TextView backDateText;
    public UIV3TextView goTitleText;
    public UIV3TextView backTitleText;
    public View goDivider;
    public View backDivider;
    public UIV3Button applyButton;
    public View roundTripLayout;
    public View oneWayLayout;

    /**
     * roundTrip is the current mode, toggled by the switch. tabSelection is 0 for the go tab and 1
     * for the back tab, written by selectTripLeg and refreshCalendar. goTime and backTime are
     * milliseconds, and a value of 0 means no date, since only values above 0 are parsed.
     */
    public boolean roundTrip = false;
    public int tabSelection = 0;
    public long goTime = 0;
    public long backTime = 0;
    /**
     * When set together with round trip, the end of onCreate forces the go tab once and then
     * clears this flag.
     */
    public boolean clickStartDate = false;
    /**
     * The decorator's selectedDays set is cleared whenever the drawn pair must disappear, followed
     * by invalidateDecorators so the change shows.
     */
    public SelectedDayDecorator rangeDecorator;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    /**
     * A null CalendarDay means that leg has not been chosen. Each Calendar is assigned alongside
     * its CalendarDay and serves as a minimum or maximum bound for the calendar window.
     */
    public CalendarDay startDate, endDate;
    public Calendar startCalendar, endCalendar;


    /**
     * @param bSelectGoDay if bSelectGoDay==true , get goTime
     * else get backTime
     */
    public final void selectTripLeg(boolean bSelectGoDay) {
        // The first part only switches which title and divider are shown and records the tab. The
        // second part rebuilds the calendar window for that tab.
        if (bSelectGoDay) {
            tabSelection = 0;
            goTitleText.setVisibilityState(9);
            backTitleText.setVisibilityState(8);
            goDivider.setVisibility(View.VISIBLE);
            backDivider.setVisibility(View.GONE);
        } else {
            tabSelection = 1;
            goTitleText.setVisibilityState(8);
            backTitleText.setVisibilityState(9);
            goDivider.setVisibility(View.GONE);
            backDivider.setVisibility(View.VISIBLE);
        }
        // When a back date exists, range mode is used and the pair is reselected so both ends stay
        // visible while the go date is changed. Without a back date, single mode is used.
        if (tabSelection == 0) {
            if (endDate == null) {
                calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_SINGLE);
            } else {
                calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_RANGE);
                calendarView.selectRange(startDate, endDate);
            }
            // go date: from today up to the chosen back date, if any
            CalendarView2.StateBuilder selectionBuilder = calendarView.state().edit();
            selectionBuilder.setMinimumDate(CalendarDay.today());
            if (endDate != null) {
                // Capping at endCalendar stops a new go date from landing after the chosen back
                // date.
                selectionBuilder.setMaximumDate(endCalendar);
            }
            selectionBuilder.setFirstDayOfWeek(Calendar.SUNDAY);
            selectionBuilder.commit();
        } else {
            // back date: from the chosen go date, or today
            CalendarView2.StateBuilder selectionBuilder = calendarView.state().edit();
            if (startDate != null) {
                selectionBuilder.setMinimumDate(startCalendar);
            } else {
                selectionBuilder.setMinimumDate(CalendarDay.today());
            }
            selectionBuilder.setFirstDayOfWeek(Calendar.SUNDAY);
            selectionBuilder.commit();
            // A second edit/commit sets the maximum to one year from now. This replaces any
            // earlier maximum, such as the ten-year bound set in onCreate or a six-month bound set
            // by the listeners.
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.setTimeInMillis(System.currentTimeMillis());
            maxCalendar.add(Calendar.YEAR, 1);
            CalendarView2.StateBuilder selectionBuilderNextYear = calendarView.state().edit();
            selectionBuilderNextYear.setMaximumDate(maxCalendar);
            selectionBuilderNextYear.commit();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vna_chose_time);

        UIV3NavigationBar uiv3NavigationBar = findViewById(R.id.nbTitle);
        // The navigation bar's back button just closes the screen, so no result is set and the
        // caller sees a cancelled result.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        uiv3NavigationBar.backButton.setOnClickListener(onClickListener);
        uiv3NavigationBar.setTittle("Chọn Ngày");
        uiv3NavigationBar.rightIcon.setVisibility(View.GONE);
        // Without extras, the defaults are one way, go tab, and no dates.
        if (getIntent() != null) {
            roundTrip = getIntent().getBooleanExtra("IS_ROUNDTRIP", false);
            clickStartDate = getIntent().getBooleanExtra("CLICK_START_DATE", false);
            tabSelection = getIntent().getIntExtra("TAB_SELECTION", 0);
            goTime = getIntent().getLongExtra("GO_TIME", 0);
            backTime = getIntent().getLongExtra("BACK_TIME", 0);
        }
        roundTripSwitch = findViewById(R.id.sbRound);
        roundTripSwitch.setChecked(roundTrip);

        roundTripLayout = findViewById(R.id.llRoundTrip);
        oneWayLayout = findViewById(R.id.llNormal);

        goTitleText = findViewById(R.id.tvGoTextTitle);
        startDateText = findViewById(R.id.tvStartDate);

        backTitleText = findViewById(R.id.tvBackTextTitle);
        backDateText = findViewById(R.id.tvBackDate);
        goDivider = findViewById(R.id.vDivideGo);
        backDivider = findViewById(R.id.vDivideBack);
        oneWayDateText = findViewById(R.id.tvStartDateOneWay);


        calendarView = (CalendarView2) findViewById(R.id.calStartDate);

        // The initial window runs from today to ten years ahead, with weeks starting on Sunday.
        // selectTripLeg and the listeners narrow it later.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, 10);
        CalendarView2.StateBuilder selectionBuilderNextYear = calendarView.state().edit();
        selectionBuilderNextYear.setMinimumDate(CalendarDay.today());
        selectionBuilderNextYear.setMaximumDate(maxCalendar);
        selectionBuilderNextYear.setFirstDayOfWeek(Calendar.SUNDAY);
        selectionBuilderNextYear.commit();

        calendarView.setDateTextAppearance(R.style.CustomTextAppearanceDateHistory);
        // Range mode is the starting mode. refreshCalendar switches to single mode when the trip
        // is one way.
        calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_RANGE);
        String[] monthStrings = getResources().getStringArray(R.array.custom_months);
        calendarView.setTitleFormatter(new MonthTitleFormatter(monthStrings));

        rangeDecorator = new SelectedDayDecorator(this);
        calendarView.addDecorator(rangeDecorator);

        applyButton = findViewById(R.id.btnApply);


        // Each toggle re-runs refreshCalendar, which moves the layouts, the selection mode and the
        // tab to the new mode.
        roundTripSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                roundTrip = isChecked;
                refreshCalendar();
            }
        });
        findViewById(R.id.llGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTripLeg(true);
            }
        });

        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTripLeg(false);
            }
        });

        // startDate is dereferenced without a check. This relies on updateApplyButton enabling the
        // button only once startDate is non-null. BACK_TIME is left out when there is no back
        // date, so the caller keeps its own default.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("IS_ROUNDTRIP", roundTrip);
                intent.putExtra("GO_TIME", startDate.getCalendar().getTimeInMillis());
                if (endDate != null)
                    intent.putExtra("BACK_TIME", endDate.getCalendar().getTimeInMillis());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // This runs before the dates are parsed below, so any selectTripLeg call here sees null
        // dates and uses single mode with today as the minimum. refreshCalendar at the end of
        // setup re-applies everything once the dates are loaded.
        if (roundTrip) {
            roundTripLayout.setVisibility(View.VISIBLE);
            oneWayLayout.setVisibility(View.GONE);
            if (tabSelection == 0)
                selectTripLeg(true);
            else
                selectTripLeg(false);
        } else {
            roundTripLayout.setVisibility(View.GONE);
            oneWayLayout.setVisibility(View.VISIBLE);

        }
        if (goTime > 0) {
            startDate = CalendarDay.from(new Date(goTime));
            startCalendar = Calendar.getInstance();
            // Calendar.set(year, month, day) leaves the time-of-day fields from getInstance
            // untouched. The millisecond value therefore carries the current clock time on the
            // chosen day, and goTime is rewritten to that value.
            startCalendar.set(startDate.getYear(), startDate.getMonth(), startDate.getDay());
            goTime = startCalendar.getTimeInMillis();
            startDateText.setText(formatDateLabel(startCalendar.getTime()));
            oneWayDateText.setText(formatDateLabel(startCalendar.getTime()));
        }
        if (backTime > 0) {
            endDate = CalendarDay.from(new Date(backTime));
            endCalendar = Calendar.getInstance();
            endCalendar.set(endDate.getYear(), endDate.getMonth(), endDate.getDay());
            // The back date is normalised the same way as the go date. Only the round-trip label
            // shows it.
            backTime = endCalendar.getTimeInMillis();
            backDateText.setText(formatDateLabel(endCalendar.getTime()));
        }

        // This must come after both dates are loaded, so that it can select them and choose the
        // tab (back if a go date exists, otherwise go).
        refreshCalendar();
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {

            // Handles single-day taps. In round trip the tapped day replaces the date of the
            // active tab. If the other date exists and either startDate.isBefore(endDate) holds or the
            // two are equal, both are kept and drawn as a pair. Otherwise the other date is
            // cleared, the highlight reset and the tab switched so that date is picked next. In
            // one way the day only replaces the go date.
            @Override
            public void onDateSelected(CalendarView2 widget, CalendarDay day, boolean selected) {

                if (roundTrip) {
                    if (tabSelection == 0) {
                        startDate = day;
                        startCalendar = Calendar.getInstance();
                        startCalendar.set(day.getYear(), day.getMonth(), day.getDay());
                        goTime = startCalendar.getTimeInMillis();
                        startDateText.setText(formatDateLabel(startCalendar.getTime()));
                        oneWayDateText.setText(formatDateLabel(startCalendar.getTime()));
                        // When no back date exists yet, the tab moves to back so the next tap
                        // fills it in.
                        if (endCalendar == null) {
                            selectTripLeg(false);
                        }
                        // The selection is cleared before selectRange so that only the new pair
                        // remains.
                        widget.clearSelection();
                        if (endDate != null) {

                            if (startDate.isBefore(endDate)) {
                                widget.selectRange(startDate, endDate);
                                updateApplyButton();
                                return;
                            } else if (startDate.equals(endDate)) {
                                widget.selectRange(startDate, endDate);
                                updateApplyButton();
                                return;
                            }
                        }
                        // Reached when there is no back date, or when the new go date falls after
                        // it. The back date is then dropped and the back tab is opened for a fresh
                        // pick.
                        endDate = null;
                        endCalendar = null;
                        selectTripLeg(false);
                        // back date may be at most six months after the go date
                        Calendar mySixMonthCalendar = Calendar.getInstance();
                        mySixMonthCalendar.set(day.getYear(), day.getMonth(), day.getDay());
                        // Example: for go day d, the window becomes startCalendar up to d plus six
                        // months.
                        mySixMonthCalendar.add(Calendar.MONTH, 6);

                        CalendarView2.StateBuilder selectionBuilder = calendarView.state().edit();
                        selectionBuilder.setMinimumDate(startCalendar);
                        selectionBuilder.setMaximumDate(CalendarDay.from(mySixMonthCalendar));
                        selectionBuilder.setFirstDayOfWeek(Calendar.SUNDAY);
                        selectionBuilder.commit();
                        // The range highlight is cleared before widget.setDateSelected marks the single day, so
                        // the previous pair does not stay on screen.
                        rangeDecorator.selectedDays.clear();
                        calendarView.invalidateDecorators();
                        widget.setDateSelected(startDate, true);
                    } else {
                        // This branch mirrors the go branch: the tapped day becomes the back date,
                        // and its label is updated.
                        endDate = day;
                        endCalendar = Calendar.getInstance();
                        endCalendar.set(day.getYear(), day.getMonth(), day.getDay());
                        backTime = endCalendar.getTimeInMillis();
                        backDateText.setText(formatDateLabel(endCalendar.getTime()));
                        // When no go date exists yet, the tab moves to go so that the go date is
                        // picked next.
                        if (startCalendar == null) {
                            selectTripLeg(true);
                        }
                        widget.clearSelection();

                        if (startDate != null) {
                            if (startDate.isBefore(endDate)) {
                                widget.selectRange(startDate, endDate);
                                updateApplyButton();
                                return;
                            } else if (startDate.equals(endDate)) {
                                widget.selectRange(startDate, endDate);
                                updateApplyButton();
                                return;
                            }
                        }

                        // Reached when there is no go date, or when the new back date falls before
                        // it. The go date is then dropped and the go tab is reopened.
                        startDate = null;
                        startCalendar = null;
                        selectTripLeg(true);
                        // go date may be at most six months before the back date, but not before today
                        Calendar mySixMonthCalendar = Calendar.getInstance();
                        mySixMonthCalendar.set(day.getYear(), day.getMonth(), day.getDay());
                        mySixMonthCalendar.add(Calendar.MONTH, -6);

                        // Example: if the back date is two months from today, back minus six
                        // months lies before today, so the minimum is clamped to today. The
                        // maximum is the back date itself.
                        CalendarDay minDate = CalendarDay.from(mySixMonthCalendar);
                        if (minDate.isBefore(CalendarDay.today())) {
                            minDate = CalendarDay.today();
                        }
                        CalendarView2.StateBuilder selectionBuilder = calendarView.state().edit();
                        selectionBuilder.setMinimumDate(minDate);
                        selectionBuilder.setMaximumDate(endCalendar);
                        selectionBuilder.setFirstDayOfWeek(Calendar.SUNDAY);
                        selectionBuilder.commit();
                        rangeDecorator.selectedDays.clear();
                        calendarView.invalidateDecorators();
                        widget.setDateSelected(endDate, true);
                    }

                } else {
                    // In one-way mode only the go date changes. The tab, the window and the
                    // highlight are left as they were.
                    startDate = day;
                    startCalendar = Calendar.getInstance();
                    startCalendar.set(day.getYear(), day.getMonth(), day.getDay());
                    goTime = startCalendar.getTimeInMillis();
                    oneWayDateText.setText(formatDateLabel(startCalendar.getTime()));
                    startDateText.setText(formatDateLabel(startCalendar.getTime()));

                }
                // Reached after a one-way tap and after either reset branch. The ordered-pair
                // branches return early after updating the button themselves.
                updateApplyButton();
            }
        });
        // Called when the widget reports a range in range mode. The go tab takes the first entry
        // of the list and the back tab takes the last. When the pair is ordered, the widget's own
        // range is kept, with no clearSelection or selectRange.
        calendarView.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(CalendarView2 widget, List<CalendarDay> dates) {
                if (tabSelection == 0) {
                    // An empty list leaves every date untouched, and only the button state is
                    // refreshed.
                    if (dates.size() > 0) {
                        CalendarDay day = dates.get(0);
                        startDate = day;
                        startCalendar = Calendar.getInstance();
                        startCalendar.set(day.getYear(), day.getMonth(), day.getDay());
                        goTime = startCalendar.getTimeInMillis();
                        startDateText.setText(formatDateLabel(startCalendar.getTime()));
                        oneWayDateText.setText(formatDateLabel(startCalendar.getTime()));
                        if (endCalendar == null) {
                            selectTripLeg(false);
                        }
                        if (endDate != null) {
                            if (startDate.isBefore(endDate)) {
                                updateApplyButton();
                                return;
                            } else if (startDate.equals(endDate)) {
                                updateApplyButton();
                                return;
                            }
                        }
                        // For an unordered pair or a missing back date, the range is cleared, the
                        // back date dropped, and the window limited to six months after the go
                        // day, the same as the single-tap path.
                        widget.clearSelection();
                        endDate = null;
                        endCalendar = null;
                        selectTripLeg(false);
                        Calendar mySixMonthCalendar = Calendar.getInstance();
                        mySixMonthCalendar.set(day.getYear(), day.getMonth(), day.getDay());
                        mySixMonthCalendar.add(Calendar.MONTH, 6);

                        CalendarView2.StateBuilder selectionBuilder = calendarView.state().edit();
                        selectionBuilder.setMinimumDate(startCalendar);
                        selectionBuilder.setMaximumDate(CalendarDay.from(mySixMonthCalendar));
                        selectionBuilder.setFirstDayOfWeek(Calendar.SUNDAY);
                        selectionBuilder.commit();
                        rangeDecorator.selectedDays.clear();
                        calendarView.invalidateDecorators();
                        widget.setDateSelected(startDate, true);
                    }
                } else {
                    if (dates.size() > 0) {
                        // The last entry becomes the back date. For example, a five-day list gives
                        // its fifth entry.
                        CalendarDay day = dates.get(dates.size() - 1);
                        endDate = day;
                        endCalendar = Calendar.getInstance();
                        endCalendar.set(day.getYear(), day.getMonth(), day.getDay());
                        backTime = endCalendar.getTimeInMillis();
                        backDateText.setText(formatDateLabel(endCalendar.getTime()));
                        if (startCalendar == null) {
                            selectTripLeg(true);
                        }
                        if (startDate != null) {
                            if (startDate.isBefore(endDate)) {
                                updateApplyButton();
                                return;
                            } else if (startDate.equals(endDate)) {
                                updateApplyButton();
                                return;
                            }
                        }
                        widget.clearSelection();
                        startDate = null;
                        startCalendar = null;
                        selectTripLeg(true);
                        Calendar mySixMonthCalendar = Calendar.getInstance();
                        mySixMonthCalendar.set(day.getYear(), day.getMonth(), day.getDay());
                        mySixMonthCalendar.add(Calendar.MONTH, -6);

                        // The minimum is clamped to today exactly as in the single-tap path, so
                        // the go date can never precede today.
                        CalendarDay minDate = CalendarDay.from(mySixMonthCalendar);
                        if (minDate.isBefore(CalendarDay.today())) {
                            minDate = CalendarDay.today();
                        }
                        CalendarView2.StateBuilder selectionBuilder = calendarView.state().edit();
                        selectionBuilder.setMinimumDate(minDate);
                        selectionBuilder.setMaximumDate(endCalendar);
                        selectionBuilder.setFirstDayOfWeek(Calendar.SUNDAY);
                        selectionBuilder.commit();
                        rangeDecorator.selectedDays.clear();
                        calendarView.invalidateDecorators();
                        widget.setDateSelected(endDate, true);
                    }
                }
                updateApplyButton();
            }
        });
        // This runs after refreshCalendar, which moves to the back tab whenever a go date exists.
        // It overrides that choice when the caller asked to edit the go date.
        if (roundTrip && clickStartDate) {
            selectTripLeg(true);
            clickStartDate = false;
        }

    }

    /**
     * Builds a label made of a short weekday prefix, " - ", and the date as dd/MM/yyyy. The prefix
     * and separator are coloured and bolded. AppUtils.formatDayName supplies the weekday name. A
     * null or empty name leaves the prefix empty, and any name outside the seven cases throws
     * IllegalArgumentException.
     */
    public final SpannableString formatDateLabel(Date startDate) {
        StringBuilder label = new StringBuilder();
        String nameDay = AppUtils.formatDayName(startDate);
        if (nameDay != null && !nameDay.equalsIgnoreCase("")) {
            switch (nameDay) {
                case "Monday"://Thu 2
                    label.append("T2");
                    break;
                case "Tuesday":
                    label.append("T3");
                    break;
                case "Wednesday":
                    label.append("T4");
                    break;
                case "Thursday":
                    label.append("T5");
                    break;
                case "Friday":
                    label.append("T6");
                    break;
                case "Saturday":
                    label.append("T7");
                    break;
                case "Sunday":
                    label.append("CN");
                    break;
                default:
                    throw new IllegalArgumentException("Invalid day of the week: ");
            }
        }
        label.append(" - ");
        // SimpleDateFormat uses the device's default locale and time zone here.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");//dd/MM/yyyy
        String strDate = sdfDate.format(startDate);
        CharSequence charSequence = label.toString() + strDate;
        SpannableString spannableString = new SpannableString(charSequence);
        // label.length() counts the separator as well. Example: "CN - " has length 5, so the span
        // covers 0 to 5 and the date part stays plain.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_500)), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final void updateApplyButton() {
        // Round trip needs both dates, while one way needs only the go date.
        boolean isEnable = roundTrip ? (startDate != null && endDate != null) : startDate != null;
        applyButton.setEnabledState(isEnable, isEnable);
    }

    /**
     * Re-applies the mode at start and whenever the switch changes. In round trip, a back date for
     * which endDate.isBefore(startDate) holds is dropped and backTime reset to 0. The tab then moves to
     * back if a go date exists, otherwise to go. In one way the range highlight is cleared and
     * only the go date is kept selected.
     */
    public final void refreshCalendar() {
        if (roundTrip) {
            roundTripLayout.setVisibility(View.VISIBLE);
            oneWayLayout.setVisibility(View.GONE);
            calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_RANGE);
            if (startDate != null) {
                // Once a go date exists, the tab moves to back so that the next tap picks the
                // return date.
                tabSelection = 1;
                if (endDate != null) {
                    if (endDate.isBefore(startDate)) {
                        endDate = null;
                        backTime = 0;
                        calendarView.setSelectedDate(startDate);
                    } else {
                        calendarView.selectRange(startDate, endDate);
                    }
                } else {
                    calendarView.setSelectedDate(startDate);
                }
            } else {
                // With no go date, the go tab is used. A lone back date is still shown as a single
                // selection.
                tabSelection = 0;
                if (endDate != null) {
                    calendarView.setSelectedDate(endDate);

                }
            }
            if (tabSelection == 0)
                selectTripLeg(true);
            else
                selectTripLeg(false);
        } else {
            roundTripLayout.setVisibility(View.GONE);
            oneWayLayout.setVisibility(View.VISIBLE);
            // The highlight and the selection are cleared before switching to single mode, so no
            // round-trip pair stays drawn.
            rangeDecorator.selectedDays.clear();
            calendarView.clearSelection();
            calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_SINGLE);
            if (startDate != null) {
                calendarView.setSelectedDate(startDate);
            }
        }
        updateApplyButton();
    }


}
