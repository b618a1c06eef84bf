/*
 * Lets the user pick transaction-history filters and a date range, then returns them to the caller
 * as Intent extras. The filters are six transaction-type flags, four status flags and three
 * money-source flags. onCreate looks up the views and reads the incoming extras into the boolean
 * fields. It then repaints each row through its update method and preselects the incoming range on
 * the calendar. Each click in onClick changes flags, repaints the rows it touched and calls
 * updateApplyButton, which enables Apply only when every group has a choice and a day is picked.
 * Apply sorts the selected days and writes the earliest as TIME_START and the latest as TIME_END
 * under the same keys onCreate reads, so a result can be passed straight back in.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ptrstovka.calendarview2.CalendarView2;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.history.detail.MonthTitleFormatter;
import app.history.detail.SelectedDayDecorator;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.ptrstovka.calendarview2.OnRangeSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class UIV3ActivityFilterHistory extends BaseActivity implements View.OnClickListener {
    //activity hiển thị bộ lọc lịch sử
    //có bộ lọc theo nhiều tiêu chí khác nhau
    public View cashInRow;
    /**
     * Each filter is a triple: a clickable row, a boolean flag that holds its state and a check
     * icon. The flag is what updateApplyButton tests and what Apply returns; the row and icon only
     * mirror it through the matching update method.
     */
    public boolean cashIn;
    public ImageView cashInCheck;
    public View cashOutRow;
    public boolean cashOut;
    public ImageView cashOutCheck;
    public View transferRow;
    public boolean transfer;
    public ImageView transferCheck;
    public View receivedRow;
    public boolean received;
    public ImageView receivedCheck;
    public View serviceRow;
    public boolean service;
    public ImageView serviceCheck;
    public View groupAnotherRow;
    public boolean groupAnother;
    public ImageView groupAnotherCheck;
    public View successRow;
    public boolean success;
    public ImageView successCheck;
    public View failRow;
    public boolean fail;
    public ImageView failCheck;
    public View pendingRow;
    public boolean pending;
    public ImageView pendingCheck;
    public View processRow;
    public boolean process;
    public ImageView processCheck;
    public View mmRow;
    public boolean mm;
    public ImageView mmCheck;
    public View walletRow;
    public boolean wallet;
    public ImageView walletCheck;
    public View anotherRow;
    public boolean isAnother;
    /**
     * Starts true, so the first updateApplyButton call only clears this flag and keeps Apply
     * disabled, whatever triggers it (a calendar listener or a row tap). The real rule is checked
     * from the second call on.
     */
    public boolean firstCall = true;
    public ImageView anotherCheck;
    /**
     * Used in range mode; its selection is read both by updateApplyButton and when Apply builds
     * the result.
     */
    public CalendarView2 calendarView;
    public UIV3Button applyButton;

    //vị trí ngày bắt đầu trong danh sách đã sắp xếp
    public static final int DEFAULT_INDEX = 0;

    /**
     * Views are looked up and listeners attached before the incoming Intent is bound. This order
     * matters because every update*Filter call dereferences the row and icon fields, which are
     * still null until findViewById has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests dark status-bar icons; this call replaces any other system UI visibility flags
        // set on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_filter_history);

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivReload).setOnClickListener(this);

        calendarView = findViewById(R.id.cvSelectTime);
        calendarView.setDateTextAppearance(R.style.CustomTextAppearanceDateHistory);
        // Range mode lets a span of days be selected, so the selection is later read as a list
        // rather than a single date.
        calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_RANGE);
        //cấu hình trạng thái lịch
        CalendarView2.StateBuilder stateBuilder = calendarView.state().edit();
        // Caps the selectable days at today, so no future day can be chosen.
        stateBuilder.setMaximumDate(CalendarDay.today());
        stateBuilder.setFirstDayOfWeek(Calendar.SUNDAY);
        // The state changes take effect only once the builder is committed.
        stateBuilder.commit();

        //format month in multi language
        String[] months = getResources().getStringArray(R.array.custom_months);
        calendarView.setTitleFormatter(new MonthTitleFormatter(months));

        SelectedDayDecorator selectedDayDecorator = new SelectedDayDecorator(this);
        calendarView.addDecorator(selectedDayDecorator);

        // Both single-day and range selections re-run the enable check, so Apply follows the
        // calendar as well as the filter rows.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
                updateApplyButton();
            }
        });

        calendarView.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(CalendarView2 widget, List<CalendarDay> dates) {
                updateApplyButton();
            }
        });

        findViewById(R.id.tvGroupAll).setOnClickListener(this);
        findViewById(R.id.tvStateAll).setOnClickListener(this);
        findViewById(R.id.tvMoneyAll).setOnClickListener(this);

        applyButton = findViewById(R.id.btnApply);
        applyButton.setOnClickListener(this);
        // Apply starts disabled until updateApplyButton finds every group satisfied.
        applyButton.setEnabledState(false, false);

        // Every row uses this activity as its click listener, and onClick tells the rows apart by
        // view id.
        cashInRow = findViewById(R.id.rlCashin);
        cashInCheck = findViewById(R.id.ivCashInCheck);
        cashInRow.setOnClickListener(this);

        cashOutRow = findViewById(R.id.rlCashout);
        cashOutCheck = findViewById(R.id.ivCashOutCheck);
        cashOutRow.setOnClickListener(this);

        transferRow = findViewById(R.id.rlTransfer);
        transferCheck = findViewById(R.id.ivTransferCheck);
        transferRow.setOnClickListener(this);

        receivedRow = findViewById(R.id.rlReceived);
        receivedCheck = findViewById(R.id.ivReceivedCheck);
        receivedRow.setOnClickListener(this);

        serviceRow = findViewById(R.id.rlService);
        serviceCheck = findViewById(R.id.ivServiceCheck);
        serviceRow.setOnClickListener(this);

        groupAnotherRow = findViewById(R.id.rlGroupAnother);
        groupAnotherCheck = findViewById(R.id.ivGroupAnotherCheck);
        groupAnotherRow.setOnClickListener(this);

        successRow = findViewById(R.id.rlSuccess);
        successCheck = findViewById(R.id.ivSuccessCheck);
        successRow.setOnClickListener(this);

        failRow = findViewById(R.id.rlFail);
        failCheck = findViewById(R.id.ivFailCheck);
        failRow.setOnClickListener(this);

        pendingRow = findViewById(R.id.rlPending);
        pendingCheck = findViewById(R.id.ivPendingCheck);
        pendingRow.setOnClickListener(this);

        processRow = findViewById(R.id.rlProcess);
        processCheck = findViewById(R.id.ivProcessCheck);
        processRow.setOnClickListener(this);

        mmRow = findViewById(R.id.rlMM);
        mmCheck = findViewById(R.id.ivMMCheck);
        mmRow.setOnClickListener(this);

        walletRow = findViewById(R.id.rlWallet);
        walletCheck = findViewById(R.id.ivWalletCheck);
        walletRow.setOnClickListener(this);

        anotherRow = findViewById(R.id.rlAnother);
        anotherCheck = findViewById(R.id.ivAnotherCheck);
        anotherRow.setOnClickListener(this);

        //nhận Intent
        Intent intent = getIntent();
        if (intent != null) {
            //bind data
            cashIn = intent.getBooleanExtra("IS_CASHIN", false);
            cashOut = intent.getBooleanExtra("IS_CASHOUT", false);
            transfer = intent.getBooleanExtra("IS_TRANSFER", false);
            received = intent.getBooleanExtra("IS_RECEIVED", false);
            service = intent.getBooleanExtra("IS_SERVICE", false);
            groupAnother = intent.getBooleanExtra("IS_GROUP_ANOTHER", false);
            success = intent.getBooleanExtra("IS_SUCCESS", false);
            fail = intent.getBooleanExtra("IS_FAIL", false);
            pending = intent.getBooleanExtra("IS_PENDING", false);
            process = intent.getBooleanExtra("IS_PROCESS", false);
            // -1 marks an absent start. The end defaults to the start, so a lone TIME_START of T
            // gives a range from T to T.
            long timeStart = intent.getLongExtra("TIME_START", -1);
            long timeEnd = intent.getLongExtra("TIME_END", timeStart);
            // This covers a lone TIME_END of T: the start is -1 here and becomes T, again giving a
            // one-day range. With neither key present, both values stay -1.
            if (timeStart == -1) {
                timeStart = timeEnd;
            }
            mm = intent.getBooleanExtra("IS_MM", false);
            wallet = intent.getBooleanExtra("IS_WALLET", false);
            isAnother = intent.getBooleanExtra("IS_ANOTHER", false);

            // These calls repaint each row from the flag just read. They only draw and never touch
            // Apply; its state is left to the calendar listeners and the clicks.
            updateCashInFilter();
            updateCashOutFilter();
            updateServiceFilter();
            updateTransferFilter();
            updateReceivedFilter();
            updateGroupAnotherFilter();
            updateFailFilter();
            updatePendingFilter();
            updateSuccessFilter();
            updateProcessFilter();
            updateMmFilter();
            updateWalletFilter();
            updateAnotherFilter();

            // Both Calendars are built even when the times are -1, but they are only used when the
            // check below passes.
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTimeInMillis(timeStart);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTimeInMillis(timeEnd);
            CalendarDay dateStart = CalendarDay.from(calendarStart);
            CalendarDay dateEnd = CalendarDay.from(calendarEnd);

            // Preselection is skipped only when both time extras were absent, or when the start
            // was passed as -1 with no end.
            if (timeStart != -1) {
                calendarView.selectRange(dateStart, dateEnd);
                // Moves the calendar's displayed page to the end day, so the month holding the
                // last selected day is visible.
                calendarView.setCurrentDate(dateEnd);
            }
        }
    }

    /**
     * Apply is enabled only when four conditions all hold: at least one of the six type flags is
     * on, at least one of the four status flags, at least one of the three money-source flags, and
     * the calendar holds a single date or a non-empty date list. Example: cashIn, pending and
     * wallet on with one day selected gives true for both arguments; turning pending off with no
     * other status on gives false.
     */
    public final void updateApplyButton() {
        //lần gọi đầu tiên (firstCall) chỉ tắt nút áp dụng
        if (firstCall) {
            firstCall = false;
            applyButton.setEnabledState(false, false);
        } else {
            if ((cashIn || cashOut || transfer || received || service || groupAnother)
                    && (success || fail || pending || process)
                    && (mm || wallet || isAnother)
                    && (calendarView.getSelectedDate() != null || (calendarView.getSelectedDates() != null && calendarView.getSelectedDates().size() > 0))) {
                applyButton.setEnabledState(true, true);
            } else {
                applyButton.setEnabledState(false, false);
            }
        }
    }

    /**
     * Paints one row from its flag. The checked state uses the checked row background and checked
     * icon background; the unchecked state uses the normal background and the unchecked icon.
     * Every update method below follows this pattern. They only draw, so a caller that changes a
     * flag must also call updateApplyButton.
     */
    public final void updateAnotherFilter() {
        if (isAnother) {
            anotherRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            // In the checked branch the foreground image is cleared so only the background
            // drawable shows. The unchecked branch leaves the image resource as it is.
            anotherCheck.setImageResource(0);
            anotherCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            anotherRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            anotherCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    /* update các bộ lọc */

    public final void updateCashInFilter() {
        // Repeats the same checked and unchecked painting for the cash-in row, driven by cashIn.
        if (cashIn) {
            cashInRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            cashInCheck.setImageResource(0);
            cashInCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            cashInRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            cashInCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updateCashOutFilter() {
        if (cashOut) {
            cashOutRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            cashOutCheck.setImageResource(0);
            cashOutCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            cashOutRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            cashOutCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updateFailFilter() {
        if (fail) {
            failRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            failCheck.setImageResource(0);
            failCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            failRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            failCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updateGroupAnotherFilter() {
        if (groupAnother) {
            groupAnotherRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            groupAnotherCheck.setImageResource(0);
            groupAnotherCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            groupAnotherRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            groupAnotherCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updateMmFilter() {
        if (mm) {
            mmRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            mmCheck.setImageResource(0);
            mmCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            mmRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            mmCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updatePendingFilter() {
        if (pending) {
            pendingRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            pendingCheck.setImageResource(0);
            pendingCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            pendingRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            pendingCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updateProcessFilter() {
        if (process) {
            processRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            processCheck.setImageResource(0);
            processCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            processRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            processCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updateReceivedFilter() {
        if (received) {
            receivedRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            receivedCheck.setImageResource(0);
            receivedCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            receivedRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            receivedCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updateServiceFilter() {
        if (service) {
            serviceRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            serviceCheck.setImageResource(0);
            serviceCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            serviceRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            serviceCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updateSuccessFilter() {
        if (success) {
            successRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            successCheck.setImageResource(0);
            successCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            successRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            successCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updateTransferFilter() {
        if (transfer) {
            transferRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            transferCheck.setImageResource(0);
            transferCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            transferRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            transferCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    public final void updateWalletFilter() {
        if (wallet) {
            walletRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            walletCheck.setImageResource(0);
            walletCheck.setBackgroundResource(R.drawable.ic_history_checked);
        } else {
            walletRow.setBackgroundResource(R.drawable.bkg_history_filter_normal);
            walletCheck.setBackgroundResource(R.drawable.ic_history_uncheck);
        }
    }

    /**
     * Tests the clicked id against each view in turn with separate if blocks. Filter branches
     * change flags, repaint and re-run the Apply check; Close and Apply end the activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            // Ends the activity without calling setResult on this path, so the caller receives the
            // platform default, RESULT_CANCELED, unless a result was set earlier.
            finish();
        }

        // Reload turns all thirteen flags off, repaints every row and clears the calendar
        // selection. It then re-checks Apply, which ends up disabled because no group has a choice
        // left.
        if (id == R.id.ivReload) {
            cashIn = false;
            updateCashInFilter();
            cashOut = false;
            updateCashOutFilter();
            transfer = false;
            updateTransferFilter();
            received = false;
            updateReceivedFilter();
            service = false;
            updateServiceFilter();
            groupAnother = false;
            updateGroupAnotherFilter();
            success = false;
            updateSuccessFilter();
            fail = false;
            updateFailFilter();
            pending = false;
            updatePendingFilter();
            process = false;
            updateProcessFilter();
            mm = false;
            updateMmFilter();
            wallet = false;
            updateWalletFilter();
            isAnother = false;
            updateAnotherFilter();
            calendarView.clearSelection();
            updateApplyButton();
        }

        // Switches on all six type flags and paints those rows checked inline, using the same
        // drawables as the checked branch of each update method. It never turns them off, so
        // tapping it again leaves them on.
        if (id == R.id.tvGroupAll) {
            cashIn = true;
            cashOut = true;
            transfer = true;
            received = true;
            service = true;
            groupAnother = true;
            cashInRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            cashInCheck.setImageResource(0);
            cashInCheck.setBackgroundResource(R.drawable.ic_history_checked);
            cashOutRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            cashOutCheck.setImageResource(0);
            cashOutCheck.setBackgroundResource(R.drawable.ic_history_checked);
            transferRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            transferCheck.setImageResource(0);
            transferCheck.setBackgroundResource(R.drawable.ic_history_checked);
            receivedRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            receivedCheck.setImageResource(0);
            receivedCheck.setBackgroundResource(R.drawable.ic_history_checked);
            serviceRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            serviceCheck.setImageResource(0);
            serviceCheck.setBackgroundResource(R.drawable.ic_history_checked);
            groupAnotherRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            groupAnotherCheck.setImageResource(0);
            groupAnotherCheck.setBackgroundResource(R.drawable.ic_history_checked);
            updateApplyButton();
        }

        // Does the same for the four status flags, setting each one on and painting its row
        // checked.
        if (id == R.id.tvStateAll) {
            success = true;
            fail = true;
            pending = true;
            process = true;
            successRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            successCheck.setImageResource(0);
            successCheck.setBackgroundResource(R.drawable.ic_history_checked);
            failRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            failCheck.setImageResource(0);
            failCheck.setBackgroundResource(R.drawable.ic_history_checked);
            pendingRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            pendingCheck.setImageResource(0);
            pendingCheck.setBackgroundResource(R.drawable.ic_history_checked);
            processRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            processCheck.setImageResource(0);
            processCheck.setBackgroundResource(R.drawable.ic_history_checked);
            updateApplyButton();
        }

        // Does the same for the three money-source flags, isAnother included.
        if (id == R.id.tvMoneyAll) {
            mm = true;
            wallet = true;
            isAnother = true;
            mmRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            mmCheck.setImageResource(0);
            mmCheck.setBackgroundResource(R.drawable.ic_history_checked);
            walletRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            walletCheck.setImageResource(0);
            walletCheck.setBackgroundResource(R.drawable.ic_history_checked);
            anotherRow.setBackgroundResource(R.drawable.bkg_history_filter_checked);
            anotherCheck.setImageResource(0);
            anotherCheck.setBackgroundResource(R.drawable.ic_history_checked);
            updateApplyButton();
        }

        // A single row tap flips that row's flag and then repaints it. Example: cashIn goes from
        // false to true, the row is painted checked, and Apply is re-checked against all groups.
        if (id == R.id.rlCashin) {
            cashIn = !cashIn;
            updateCashInFilter();
            updateApplyButton();
        }

        if (id == R.id.rlCashout) {
            cashOut = !cashOut;
            updateCashOutFilter();
            updateApplyButton();
        }

        if (id == R.id.rlTransfer) {
            transfer = !transfer;
            updateTransferFilter();
            updateApplyButton();
        }

        if (id == R.id.rlReceived) {
            received = !received;
            updateReceivedFilter();
            updateApplyButton();
        }

        if (id == R.id.rlService) {
            service = !service;
            updateServiceFilter();
            updateApplyButton();
        }

        if (id == R.id.rlGroupAnother) {
            groupAnother = !groupAnother;
            updateGroupAnotherFilter();
            updateApplyButton();
        }

        if (id == R.id.rlSuccess) {
            success = !success;
            updateSuccessFilter();
            updateApplyButton();
        }

        if (id == R.id.rlFail) {
            fail = !fail;
            updateFailFilter();
            updateApplyButton();
        }

        if (id == R.id.rlPending) {
            pending = !pending;
            updatePendingFilter();
            updateApplyButton();
        }

        if (id == R.id.rlProcess) {
            process = !process;
            updateProcessFilter();
            updateApplyButton();
        }

        if (id == R.id.rlMM) {
            mm = !mm;
            updateMmFilter();
            updateApplyButton();
        }

        if (id == R.id.rlWallet) {
            wallet = !wallet;
            updateWalletFilter();
            updateApplyButton();
        }

        if (id == R.id.rlAnother) {
            isAnother = !isAnother;
            updateAnotherFilter();
            updateApplyButton();
        }

        //kết quả trả về từ intent
        if (id == R.id.btnApply) {
            // Every flag is written back under the same key onCreate reads, so this result can be
            // fed unchanged into a later launch of this screen.
            Intent filterHistoryIntent = new Intent();
            filterHistoryIntent.putExtra("IS_CASHIN", cashIn);
            filterHistoryIntent.putExtra("IS_CASHOUT", cashOut);
            filterHistoryIntent.putExtra("IS_TRANSFER", transfer);
            filterHistoryIntent.putExtra("IS_RECEIVED", received);
            filterHistoryIntent.putExtra("IS_SERVICE", service);
            filterHistoryIntent.putExtra("IS_GROUP_ANOTHER", groupAnother);
            filterHistoryIntent.putExtra("IS_SUCCESS", success);
            filterHistoryIntent.putExtra("IS_FAIL", fail);
            filterHistoryIntent.putExtra("IS_PENDING", pending);
            filterHistoryIntent.putExtra("IS_PROCESS", process);
            filterHistoryIntent.putExtra("IS_MM", mm);
            filterHistoryIntent.putExtra("IS_WALLET", wallet);
            filterHistoryIntent.putExtra("IS_ANOTHER", isAnother);
            // Two paths produce the same time extras. Here a single date exists; the list is
            // preferred when it is non-empty, and otherwise only the single date is used.
            if (calendarView.getSelectedDate() != null) {
                if (calendarView.getSelectedDates() != null && calendarView.getSelectedDates().size() > 0) {
                    List<CalendarDay> dates = calendarView.getSelectedDates();
                    // The list is copied before sorting so the calendar's own returned list is not
                    // reordered.
                    List<CalendarDay> myDates = new ArrayList<>(dates);
                    Collections.sort(myDates, new DateAscendingComparator());
                    if (myDates.size() > 0) {
                        // The earliest day after sorting becomes the start, stored as epoch millis
                        // from its Calendar.
                        filterHistoryIntent.putExtra("TIME_START", myDates.get(DEFAULT_INDEX).getCalendar().getTimeInMillis());
                        // TIME_END is written only when there is more than one day and the last
                        // day differs from the first. Example: selecting days 3 to 5 gives START =
                        // 3 and END = 5, while a single day 5 gives only START = 5. On reopening,
                        // onCreate then defaults the end to that start.
                        if (myDates.size() > 1 && !myDates.get(myDates.size() - 1).equals(myDates.get(DEFAULT_INDEX))) {
                            filterHistoryIntent.putExtra("TIME_END", myDates.get(myDates.size() - 1).getCalendar().getTimeInMillis());
                        }
                    }
                } else {
                    // With no list selection, only the single day is sent as TIME_START, which
                    // onCreate reads back as a one-day range.
                    filterHistoryIntent.putExtra("TIME_START", calendarView.getSelectedDate().getCalendar().getTimeInMillis());
                }
            } else {
                // With no single date, the code falls back to the list. A null or empty list adds
                // no time extras at all, so onCreate would skip preselection.
                if (calendarView.getSelectedDates() != null) {
                    List<CalendarDay> dates = calendarView.getSelectedDates();
                    List<CalendarDay> myDates = new ArrayList<>(dates);
                    // Uses the same ascending order, so index 0 is the earliest day and the last
                    // index is the latest.
                    Collections.sort(myDates, new RangeDateComparator());
                    if (myDates.size() > 0) {
                        filterHistoryIntent.putExtra("TIME_START", myDates.get(DEFAULT_INDEX).getCalendar().getTimeInMillis());
                        if (myDates.size() > 1 && !myDates.get(myDates.size() - 1).equals(myDates.get(DEFAULT_INDEX))) {
                            filterHistoryIntent.putExtra("TIME_END", myDates.get(myDates.size() - 1).getCalendar().getTimeInMillis());
                        }
                    }
                }
            }
            // Hands the extras back with RESULT_OK, then closes the screen.
            setResult(Activity.RESULT_OK, filterHistoryIntent);
            finish();
        }
    }
}
