/*
 * Loads a user's wallet transaction history for a date range and shows it as a list grouped by
 * month, with type chips, a separate filter screen, text search and income and expense totals. A
 * full load runs from loadHistory. If the shared bank cache is empty, BankLoadTask runs first.
 * HistoryLoadTask then fetches wallet entries, and onHistoryLoaded fetches payment history for the
 * same range before it calls filterHistory, which filters, sorts, groups and hands the result to
 * showAdapterList. The chips, onActivityResult and resetFilter change the shared flag fields and
 * the startDate and endDate strings, then either re-filter the cached allTransactions or reload.
 * The loading dialog is closed by HistoryLayoutManager once the new list has laid out, or directly
 * when the result is empty.
 */
package app.history.detail;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistoryPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityFilterHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3HistoryTitleItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.ProviderCodes;
import app.promotion.list.BottomSpacingDecoration;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.network.ListTransactionHistoryCallback;
import androidx.core.content.ContextCompat;
import wallet.api.WalletApiClient;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Transaction history screen. It loads wallet history for a date range, merges payment records,
 * filters by type, status and account flags, and shows the result grouped by month.
 */
public class HistoryTransactionsTabFragment extends Fragment {

    /**
     * Range bounds in yyyyMMddHHmmss form. Callers slice them by fixed positions, so they must
     * always be 14 characters in that layout.
     */
    public String startDate = "";
    /**
     * Pairs with startDate. Every assignment in this class builds it with a 235959 time part, so
     * the last day of the range is always included in full.
     */
    public String endDate = "";
    /**
     * Created once in onCreateView and shared by BankLoadTask, HistoryLoadTask, applyTypeFilter,
     * filterHistory and the layout manager. Any of them may show or dismiss it, so several paths
     * check isShowing before calling show.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Time in milliseconds of the last accepted click on the filter button. The initial 0 always
     * lets the first click through, whatever the clock reads.
     */
    public long lastClickTime = 0;

    /**
     * Inflated once and kept for the fragment's lifetime. onCreateView returns this same instance
     * every time, and onDestroyView removes it from its old parent so that it can be attached
     * again.
     */
    public View rootView;

    /**
     * The six chips map to applyTypeFilter types 1 to 6 in the order they are declared here.
     * applyTypeFilter and resetFilter always restyle all six together, so at most one of them
     * stays highlighted.
     */
    public UIV3TextView allButton;
    public UIV3TextView transferButton;
    public UIV3TextView receivedButton;
    public UIV3TextView cashInButton;
    public UIV3TextView cashOutButton;
    public UIV3TextView paymentButton;
    /**
     * Summary row that replaces suggestView after a result from the filter screen. It holds the
     * date text, a clear control wired to resetFilter, and the income and expense texts that
     * filterHistory writes while filterActive is true.
     */
    public UIV3HistoryTitleItem suggestItem;
    public RecyclerView recyclerView;
    /**
     * Shown in place of recyclerView whenever a filterHistory run ends with nothing to display,
     * whether the input was empty or every entry was filtered out.
     */
    public View emptyView;
    /**
     * noInternetView and internetView are always toggled as a pair. loadHistory and BankLoadTask
     * show one and hide the other, depending on the network check at that moment.
     */
    public View noInternetView;
    public View internetView;
    /**
     * Every text change is copied into searchText and applied to the current adapter through
     * HistoryFilter.
     */
    public UIV3EditText searchEditText;
    /**
     * Everything loaded for the current range, including merged payment entries. The type chips
     * re-filter this without fetching.
     */
    public List<TransactionHistory> allTransactions;
    /**
     * Result of the most recent filterHistory run, sorted newest first. On the empty branches it
     * holds either the list that was passed in, which may be null, or the empty result list.
     */
    public List<TransactionHistory> filteredTransactions;
    /**
     * Month label to that month's entries. It is rebuilt on every filter run.
     */
    public Map<String, List<TransactionHistory>> groupedTransactions;
    /**
     * Holds a HistoryLayoutManager, whose layout callbacks read and clear pending and layoutPasses
     * and close the loading dialog.
     */
    public LinearLayoutManager layoutManager;
    /**
     * The filter button's icon, label and count badge. onActivityResult switches them to the
     * active style and resetFilter switches them back. The badge is made INVISIBLE rather than
     * GONE, so it keeps its space in the layout.
     */
    public ImageView filterIcon;
    public UIV3TextView filterLabel;
    public UIV3TextView filterCountView;
    /**
     * Visible while no filter-screen result is applied. It is hidden whenever suggestItem is shown
     * and shown again by resetFilter.
     */
    public View suggestView;
    /**
     * Only a filter-screen result sets this to true, and only resetFilter sets it back to false.
     * The chips leave it unchanged. While it is true, filterHistory computes totals and
     * showAdapterList may hide month headers.
     */
    public boolean filterActive;
    /**
     * All flags start true, meaning nothing is filtered out.
     */
    public boolean isCashIn = true;
    /**
     * The chips change only the cash-in, cash-out, transfer, received and service flags and
     * isGroupAnother. The status and account flags below change only through the filter screen or
     * resetFilter.
     */
    public boolean isCashOut = true;
    public boolean isTransfer = true;
    public boolean isReceived = true;
    public boolean isService = true;
    /**
     * isSuccess, isFail, isPending and isProcess each gate one status bucket. filterHistory checks
     * the status before any type or account rule.
     */
    public boolean isSuccess = true;
    public boolean isFail = true;
    public boolean isPending = true;
    public boolean isGroupAnother = true;
    public boolean isProcess = true;
    /**
     * isMm covers entries where the sending or receiving account type is "5". isWallet covers all
     * other entries. Most branches in filterHistory pick exactly one of the two.
     */
    public boolean isMm = true;
    public boolean isWallet = true;
    /**
     * Read only for merged BANK_PAYMENT entries, and only together with isService. Both must be
     * true for such an entry to stay.
     */
    public boolean isAnother = true;
    /**
     * The raw wallet list from the last HistoryLoadTask result, before any payment entries are
     * merged in. It is null when the request failed or returned no list.
     */
    public List<TransactionHistory> sourceTransactions;
    // search
    public String searchText = "";
    /**
     * pending asks the layout manager to dismiss the dialog after layout. loading blocks a second
     * load from onResume.
     */
    public boolean pending, loading;
    /**
     * A new adapter replaces this one on every non-empty filterHistory run. It is null until the
     * first run, which is why the search watcher checks it before filtering.
     */
    public TransactionHistoryAdapter adapter;
    /**
     * Assigned only in onResume. The expense total in filterHistory reads the phone from it.
     */
    public SessionManager session;
    /**
     * Completed layout passes counted since pending was last set.
     */
    public int layoutPasses = 0;

    /**
     * Applies the result of the filter screen. It reads all thirteen flags and the chosen dates,
     * rewrites startDate and endDate, fills the summary row, and switches the filter button to its
     * active style with a count badge. No load or re-filter starts here. The new range takes
     * effect the next time loadHistory runs, for example from onResume when the parent conditions
     * hold.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12345 must match the request code passed to startActivityForResult in the filter click
        // handler.
        if (resultCode == Activity.RESULT_OK && requestCode == 12345) {
            // With a null Intent the request code can still match, but nothing changes, so the
            // previous flags, range and badge stay as they were.
            if (data != null) {
                // A missing extra reads as false, which turns that category off. The filter screen
                // is expected to return all thirteen flags.
                isCashIn = data.getBooleanExtra("IS_CASHIN", false);
                isCashOut = data.getBooleanExtra("IS_CASHOUT", false);
                isTransfer = data.getBooleanExtra("IS_TRANSFER", false);
                isReceived = data.getBooleanExtra("IS_RECEIVED", false);
                isService = data.getBooleanExtra("IS_SERVICE", false);
                isGroupAnother = data.getBooleanExtra("IS_GROUP_ANOTHER", false);
                isSuccess = data.getBooleanExtra("IS_SUCCESS", false);
                isFail = data.getBooleanExtra("IS_FAIL", false);
                isPending = data.getBooleanExtra("IS_PENDING", false);
                isProcess = data.getBooleanExtra("IS_PROCESS", false);
                isMm = data.getBooleanExtra("IS_MM", false);
                isWallet = data.getBooleanExtra("IS_WALLET", false);
                isAnother = data.getBooleanExtra("IS_ANOTHER", false);
                // A TIME_END of -1 means a single day was picked. Only TIME_START is then used,
                // for both ends of the range.
                long timeStart = data.getLongExtra("TIME_START", -1);
                long timeEnd = data.getLongExtra("TIME_END", -1);

                // Becomes the summary row's title. A single day is passed to
                // PaymentHelper.concatTwo with the "Ngày " prefix, and a range to joinThree with "
                // - " between the two dd/MM/yyyy dates.
                String time = "";
                if (timeEnd == -1) {
                    // Calendar.getInstance uses the device's default time zone, so the picked
                    // milliseconds are turned into a local year, month and day.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timeStart);
                    // Calendar.MONTH counts from 0, so 1 is added to get a month from 1 to 12.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int year = calendar.get(Calendar.YEAR);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    StringBuilder d = new StringBuilder();
                    // A day below 10 gets a leading zero, so the day part is always two
                    // characters. Day 7 becomes "07", and day 23 stays "23".
                    if (day < 10) {
                        d.append("0").append(day);
                    } else {
                        d.append(day).append("");
                    }
                    String days = d.toString();
                    StringBuilder m = new StringBuilder();
                    // The month is padded the same way. Month 3 gives "03" and month 11 gives
                    // "11". This keeps the yyyyMMdd positions that later substring calls rely on.
                    if (month < 10) {
                        m.append("0");
                    } else {
                        m.append("");
                    }
                    String months = (m.append(month)).toString();
                    // Dates are yyyyMMddHHmmss. Day 7 of month 3 gives "yyyy0307000000" to
                    // "yyyy0307235959", covering the whole day.
                    endDate = year + months + days + "235959";
                    startDate = year + months + days + "000000";
                    time = PaymentHelper.concatTwo("Ngày ", days + "/" + months + "/" + year);
                } else {
                    // The start of a range is built exactly as in the single-day branch. Only the
                    // end date comes from TIME_END.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timeStart);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int year = calendar.get(Calendar.YEAR);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    StringBuilder d = new StringBuilder();
                    if (day < 10) {
                        d.append("0").append(day);
                    } else {
                        d.append(day).append("");
                    }
                    String days = d.toString();
                    StringBuilder m = new StringBuilder();
                    if (month < 10) {
                        m.append("0");
                    } else {
                        m.append("");
                    }
                    String months = (m.append(month)).toString();
                    // For a range, the start day begins at 000000 and the end day below ends at
                    // 235959, so both end days are included.
                    startDate = year + months + days + "000000";
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(timeEnd);
                    // The end fields come from their own Calendar, so a range may cross months or
                    // years. For example, a start on day 1 of month 2 and an end on day 15 of
                    // month 3 give "yyyy0201000000" and "yyyy0315235959".
                    int month1 = endCalendar.get(Calendar.MONTH) + 1;
                    int year1 = endCalendar.get(Calendar.YEAR);
                    int day1 = endCalendar.get(Calendar.DAY_OF_MONTH);
                    StringBuilder d1 = new StringBuilder();
                    if (day1 < 10) {
                        d1.append("0").append(day1);
                    } else {
                        d1.append(day1).append("");
                    }
                    String days2 = d1.toString();
                    StringBuilder m1 = new StringBuilder();
                    if (month1 < 10) {
                        m1.append("0");
                    } else {
                        m1.append("");
                    }
                    String months1 = (m1.append(month1)).toString();
                    endDate = year1 + months1 + days2 + "235959";
                    time = PaymentHelper.joinThree(days + "/" + months + "/" + year, " - ", days2 + "/" + months1 + "/" + year1);
                }
                // The clear icon is shown and the row's filterLayout is hidden, so the row now
                // shows the chosen dates instead of its default content.
                suggestItem.findViewById(R.id.ivClear).setVisibility(View.VISIBLE);
                suggestItem.filterLayout.setVisibility(View.GONE);
                suggestItem.titleView.setText(time);
                // Clearing the summary row calls resetFilter, which restores every flag and the
                // default range and then reloads.
                suggestItem.clearListener = new UIV3HistoryTitleItem.OnClearListener() {
                    @Override
                    public void onClear() {
                        resetFilter(HistoryTransactionsTabFragment.this);
                    }
                };
                // The count starts at 1 for the date range and adds one for each enabled flag.
                // With all thirteen flags on, the badge shows 14.
                int iCountFilter = 1;
                if (isCashIn) {
                    iCountFilter++;
                }
                if (isCashOut) {
                    iCountFilter++;
                }
                if (isTransfer) {
                    iCountFilter++;
                }
                if (isReceived) {
                    iCountFilter++;
                }
                if (isService) {
                    iCountFilter++;
                }

                if (isSuccess) {
                    iCountFilter++;
                }
                if (isFail) {
                    iCountFilter++;
                }
                if (isPending) {
                    iCountFilter++;
                }
                if (isGroupAnother) {
                    iCountFilter++;
                }
                if (isProcess) {
                    iCountFilter++;
                }
                if (isMm) {
                    iCountFilter++;
                }
                if (isWallet) {
                    iCountFilter++;
                }
                if (isAnother) {
                    iCountFilter++;
                }
                // filterActive switches on the income and expense totals in filterHistory and can
                // hide month headers in showAdapterList.
                filterActive = true;
                // The badge stays visible until resetFilter makes it INVISIBLE again. The number
                // shown is iCountFilter computed above.
                filterCountView.setText(iCountFilter + "");
                filterCountView.setVisibility(View.VISIBLE);
                // The active icon and the primary_500 label colour mark the filter button as in
                // use. resetFilter restores ic_history_filter and neural_900.
                filterIcon.setImageResource(R.drawable.ic_history_filter_active);
                filterLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));

                // From here on, the summary row takes the place of suggestView until the filter is
                // cleared.
                suggestItem.setVisibility(View.VISIBLE);
                suggestView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the screen on the first call. It wires the filter button, the six chips, the list
     * with its layout manager and spacing, the empty and offline views, the loading dialog, the
     * default date range and the search box. It starts no load itself. Loading begins in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused. Views and listeners are set up only on the first
        // call. onDestroyView detaches it so it can be attached again.
        if (rootView == null) {
            // attachToRoot is false, so the container attaches the returned view itself. This fits
            // the cached view being detached again in onDestroyView.
            rootView = inflater.inflate(R.layout.fragment_history_uiv3_new_exchange, container, false);

            // Opens the filter screen with the current thirteen flags and the current range turned
            // into milliseconds, so that the screen starts from what is already applied.
            rootView.findViewById(R.id.llFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks within 1000 ms of the last accepted one are ignored, so a double tap
                    // opens the filter screen only once.
                    if (lastClickTime == 0 || (System.currentTimeMillis() - lastClickTime) > 1000) {
                        // The timestamp is updated only on accepted clicks. Rapid repeated taps
                        // therefore do not keep pushing the one-second window forward.
                        lastClickTime = System.currentTimeMillis();
                    } else {
                        return;
                    }
                    // Each flag goes out under the same key that onActivityResult reads back. A
                    // key renamed in one place must be renamed in the other, or a returned value
                    // reads as false.
                    Intent intent = new Intent(getContext(), UIV3ActivityFilterHistory.class);
                    intent.putExtra("IS_CASHIN", isCashIn);
                    intent.putExtra("IS_CASHOUT", isCashOut);
                    intent.putExtra("IS_TRANSFER", isTransfer);
                    intent.putExtra("IS_RECEIVED", isReceived);
                    intent.putExtra("IS_SERVICE", isService);
                    intent.putExtra("IS_GROUP_ANOTHER", isGroupAnother);
                    intent.putExtra("IS_SUCCESS", isSuccess);
                    intent.putExtra("IS_FAIL", isFail);
                    intent.putExtra("IS_PENDING", isPending);
                    intent.putExtra("IS_PROCESS", isProcess);
                    intent.putExtra("IS_MM", isMm);
                    intent.putExtra("IS_WALLET", isWallet);
                    intent.putExtra("IS_ANOTHER", isAnother);

                    Calendar calendar = Calendar.getInstance();
                    // startDate and endDate must already hold at least yyyyMMdd. They are set
                    // further down in this method before any click can happen. The month is
                    // reduced by 1 because Calendar months start at 0. The time of day is left at
                    // the current time.
                    calendar.set(Calendar.YEAR, Integer.valueOf(startDate.substring(0, 4)));
                    calendar.set(Calendar.MONTH, Integer.valueOf(startDate.substring(4, 6)) - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(startDate.substring(6, 8)));
                    // Only the year, month and day are overwritten. The hour, minute and second
                    // keep the current time, so TIME_START and TIME_END carry the same time of
                    // day.
                    intent.putExtra("TIME_START", calendar.getTimeInMillis());
                    Calendar endCalendar = Calendar.getInstance();
                    // endDate is parsed in the same way. For a single-day range both extras fall
                    // on the same calendar day.
                    endCalendar.set(Calendar.YEAR, Integer.valueOf(endDate.substring(0, 4)));
                    endCalendar.set(Calendar.MONTH, Integer.valueOf(endDate.substring(4, 6)) - 1);
                    endCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(endDate.substring(6, 8)));
                    intent.putExtra("TIME_END", endCalendar.getTimeInMillis());
                    // The result comes back in onActivityResult with the same request code.
                    startActivityForResult(intent, 12345);
                }
            });

            filterIcon = rootView.findViewById(R.id.ivFilter);
            filterLabel = rootView.findViewById(R.id.tvFilter);
            filterCountView = rootView.findViewById(R.id.tvFilterCount);
            // Hidden at start, because the default state counts no filter.
            filterCountView.setVisibility(View.INVISIBLE);
            suggestView = rootView.findViewById(R.id.vSuggest);
            allButton = rootView.findViewById(R.id.tvAll);
            allButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyTypeFilter(HistoryTransactionsTabFragment.this, 1);
                }
            });
            transferButton = rootView.findViewById(R.id.tvTransfer);
            transferButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyTypeFilter(HistoryTransactionsTabFragment.this, 2);
                }
            });
            receivedButton = rootView.findViewById(R.id.tvReveceived);
            receivedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyTypeFilter(HistoryTransactionsTabFragment.this, 3);
                }
            });
            cashInButton = rootView.findViewById(R.id.tvCashin);
            cashInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyTypeFilter(HistoryTransactionsTabFragment.this, 4);
                }
            });
            cashOutButton = rootView.findViewById(R.id.tvCashout);
            cashOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyTypeFilter(HistoryTransactionsTabFragment.this, 5);
                }
            });
            paymentButton = rootView.findViewById(R.id.tvPayment);
            paymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyTypeFilter(HistoryTransactionsTabFragment.this, 6);
                }
            });
            // Hidden at first. Only a result from the filter screen makes it visible.
            suggestItem = rootView.findViewById(R.id.htSuggest);
            suggestItem.setVisibility(View.GONE);
            recyclerView = rootView.findViewById(R.id.rvHistory);
            // The custom layout manager is what dismisses the loading dialog after the list has
            // laid out.
            layoutManager = new HistoryLayoutManager(HistoryTransactionsTabFragment.this, getContext());
            // Auto-measure lets the RecyclerView ask this layout manager to size the list to its
            // content.
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            BottomSpacingDecoration itemDecoration = new BottomSpacingDecoration(getContext(),
                    R.dimen.dimen_10dp, R.dimen.dimen_8dp);
            // Added only once, because this block runs only for the first inflation. Adding it on
            // every onCreateView would stack the spacing.
            recyclerView.addItemDecoration(itemDecoration);


            emptyView = rootView.findViewById(R.id.llNoHistory);
            UIV3TextView btnEmpty = rootView.findViewById(R.id.tvNoHistory);
            noInternetView = rootView.findViewById(R.id.llNoInternet);
            internetView = rootView.findViewById(R.id.llInternet);

            // The offline view starts hidden. loadHistory decides later which of the two views to
            // show.
            noInternetView.setVisibility(View.GONE);
            // Created here so that it exists before any load, chip click or layout callback tries
            // to show or dismiss it.
            loadingDialog = new LoadingDialog(getContext());


            // The default range runs from the first day of the month two months back to the end of
            // today.
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            StringBuilder m = new StringBuilder();
            m.append(year);
            if (month < 10) {
                m.append("0");
                // The "0" placed after the month is the leading zero of a one-digit day. Month 3,
                // day 7 builds "yyyy030" before the day is appended, giving "yyyy0307235959".
                if (day >= 10){
                    m.append(month);
                }else {
                    m.append(month).append("0");
                }
                endDate = PaymentHelper.appendIntSuffix(m, day, "235959");
            } else {
                // Months 10 to 12 need no leading zero. The day padding works as in the branch
                // above, so month 11, day 4 builds "yyyy110" and ends as "yyyy1104235959".
                m.append("");
                if (day >= 10){
                    m.append(month);
                }else {
                    m.append(month).append("0");
                }
                endDate = PaymentHelper.appendIntSuffix(m, day, "235959");
            }
            // The year is read after going back two months, so January and February wrap into the
            // previous year. For example, month 1 becomes month 11 of the year before. The day is
            // not used, so month-end clamping has no effect.
            calendar.add(Calendar.MONTH, -2);
            month = calendar.get(Calendar.MONTH) + 1;
            year = calendar.get(Calendar.YEAR);
            // A fresh builder is needed because m still holds the end date text.
            m = new StringBuilder();
            m.append(year);
            if (month < 10) {
                m.append("0");
            } else {
                m.append("");
            }
            // The start is always day 01 at 00:00:00. For example, month 1 gives "yyyy0101000000".
            startDate = PaymentHelper.appendIntSuffix(m, month, "01000000");

            // Starts empty. filterHistory replaces the map on every run anyway.
            groupedTransactions = new HashMap<>();

            searchEditText = rootView.findViewById(R.id.edit_text);
            // Clearing the text goes through the TextWatcher below, so the list is filtered again
            // with an empty query.
            rootView.findViewById(R.id.image_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEditText.setText("");
                }
            });
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // searchText is kept so that showAdapterList can reapply it when a new adapter
                    // replaces this one.
                    searchText = s.toString();
                    if (adapter != null) {
                        try {
                            // A new HistoryFilter is built against the current adapter on every
                            // keystroke. Each one filters the adapter created by the latest
                            // showAdapterList.
                            HistoryFilter filter = new HistoryFilter(adapter);

                            filter.filter(searchText);
                        } catch (Exception e) {
                        }

                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // "All" starts highlighted to match the default flags, which are all true.
            allButton.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));

            allButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white_border_primiary);

        }

        // On later calls the cached view comes back as it was, with every field, listener and the
        // date range set during the first build still in place.
        return rootView;
    }

    /**
     * Types: 1 is all, 2 is transfer, 3 is received, 4 is cash-in, 5 is cash-out, and 6 is
     * payment. Only the six type flags change here. The status and account flags are kept. Any
     * other value leaves the flags as they are and highlights no chip.
     */
    public static void applyTypeFilter(HistoryTransactionsTabFragment fragment, int type) {
        // Colours are resolved through the fragment's context, so this must run while the fragment
        // is attached.
        int normalColor = ContextCompat.getColor(fragment.getContext(), R.color.neural_500);
        int selectColor = ContextCompat.getColor(fragment.getContext(), R.color.primary_500);

        // Every chip is reset to the plain style first, so that for types 1 to 6 exactly one chip
        // ends highlighted.
        fragment.allButton.setTextColor(normalColor);
        fragment.allButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        fragment.transferButton.setTextColor(normalColor);
        fragment.transferButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        fragment.receivedButton.setTextColor(normalColor);
        fragment.receivedButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        fragment.cashInButton.setTextColor(normalColor);
        fragment.cashInButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        fragment.cashOutButton.setTextColor(normalColor);
        fragment.cashOutButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        fragment.paymentButton.setTextColor(normalColor);
        fragment.paymentButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        if (type == 1) {

            fragment.isTransfer = true;
            fragment.isReceived = true;
            fragment.isCashIn = true;
            fragment.isCashOut = true;
            fragment.isService = true;
            // isGroupAnother follows the chips too. It stays on only for "all", so credit and
            // refund types appear only under the all chip.
            fragment.isGroupAnother = true;

            fragment.allButton.setTextColor(selectColor);
            fragment.allButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white_border_primiary);

        } else if (type == 2) {

            // A single chip keeps its own type flag and clears the other five. Chips never
            // combine. Picking transfer and then received leaves only isReceived on.
            fragment.isTransfer = true;
            fragment.isReceived = false;
            fragment.isCashIn = false;
            fragment.isCashOut = false;
            fragment.isService = false;
            fragment.isGroupAnother = false;

            fragment.transferButton.setTextColor(selectColor);
            fragment.transferButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white_border_primiary);

        } else if (type == 3) {

            fragment.isTransfer = false;
            fragment.isReceived = true;
            fragment.isCashIn = false;
            fragment.isCashOut = false;
            fragment.isService = false;
            fragment.isGroupAnother = false;

            fragment.receivedButton.setTextColor(selectColor);
            fragment.receivedButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white_border_primiary);

        } else if (type == 4) {

            fragment.isTransfer = false;
            fragment.isReceived = false;
            fragment.isCashIn = true;
            fragment.isCashOut = false;
            fragment.isService = false;
            fragment.isGroupAnother = false;

            fragment.cashInButton.setTextColor(selectColor);
            fragment.cashInButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white_border_primiary);

        } else if (type == 5) {

            fragment.isTransfer = false;
            fragment.isReceived = false;
            fragment.isCashIn = false;
            fragment.isCashOut = true;
            fragment.isService = false;
            fragment.isGroupAnother = false;

            fragment.cashOutButton.setTextColor(selectColor);
            fragment.cashOutButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white_border_primiary);

        } else if (type == 6) {

            fragment.isTransfer = false;
            fragment.isReceived = false;
            fragment.isCashIn = false;
            fragment.isCashOut = false;
            // Payment keeps only isService on. In filterHistory this admits entries with a
            // service-style detail, any type that no specific rule matches, and BANK_PAYMENT
            // entries when isAnother is also on.
            fragment.isService = true;
            fragment.isGroupAnother = false;

            fragment.paymentButton.setTextColor(selectColor);
            fragment.paymentButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white_border_primiary);

        }
        // Without cached data, the full load runs again. Otherwise the cached list is re-filtered
        // locally. The dialog shown here is dismissed by the layout-pass logic or by the empty
        // branch of filterHistory.
        if (fragment.allTransactions == null || fragment.allTransactions.isEmpty()) {
            fragment.loadHistory();
        } else {
            // isShowing stops show from being called on a dialog that a running load has already
            // put up.
            if (!fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.show();
            }
            // The cached list already holds any payment entries merged by onHistoryLoaded, so the
            // chip change shows results without a network call.
            fragment.filterHistory(fragment.allTransactions);
        }
    }

    /**
     * Restores every flag to true and the default two-month range, hides the date summary row, and
     * reloads from the network.
     */
    public static void resetFilter(HistoryTransactionsTabFragment fragment) {
        // filterActive goes false first, so the reload's filterHistory skips the totals and
        // showAdapterList keeps the month headers.
        fragment.filterActive = false;
        fragment.filterCountView.setVisibility(View.INVISIBLE);
        fragment.filterIcon.setImageResource(R.drawable.ic_history_filter);
        fragment.filterLabel.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.neural_900));

        // All thirteen flags return to true, matching the field initializers and the state of a
        // first load.
        fragment.isCashIn = true;
        fragment.isCashOut = true;
        fragment.isTransfer = true;
        fragment.isReceived = true;
        fragment.isService = true;
        fragment.isGroupAnother = true;
        fragment.isSuccess = true;
        fragment.isFail = true;
        fragment.isPending = true;
        fragment.isProcess = true;
        fragment.isWallet = true;
        fragment.isMm = true;
        fragment.isAnother = true;

        int normalColor = ContextCompat.getColor(fragment.getContext(), R.color.neural_500);

        // Chips are reset and "all" is highlighted, the same result applyTypeFilter gives for type
        // 1.
        fragment.allButton.setTextColor(normalColor);
        fragment.allButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        fragment.transferButton.setTextColor(normalColor);
        fragment.transferButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        fragment.receivedButton.setTextColor(normalColor);
        fragment.receivedButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        fragment.cashInButton.setTextColor(normalColor);
        fragment.cashInButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        fragment.cashOutButton.setTextColor(normalColor);
        fragment.cashOutButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        fragment.paymentButton.setTextColor(normalColor);
        fragment.paymentButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white);

        int selectColor = ContextCompat.getColor(fragment.getContext(), R.color.primary_500);
        fragment.allButton.setTextColor(selectColor);
        fragment.allButton.setBackgroundResource(R.drawable.uiv3_seach_view_bkg_white_border_primiary);

        // suggestView comes back and the summary row is hidden below, the reverse of what
        // onActivityResult does.
        fragment.suggestView.setVisibility(View.VISIBLE);


        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        StringBuilder m = new StringBuilder();
        m.append(year);
        if (month < 10) {
            m.append("0");
            if (day >= 10){
                m.append(month);
            }else {
                m.append(month).append("0");
            }
            fragment.endDate = PaymentHelper.appendIntSuffix(m, day, "235959");
        } else {
            m.append("");
            if (day >= 10){
                m.append(month);
            }else {
                m.append(month).append("0");
            }
            fragment.endDate = PaymentHelper.appendIntSuffix(m, day, "235959");
        }
        // The range is recomputed exactly as in onCreateView, so that a reset matches the initial
        // screen.
        calendar.add(Calendar.MONTH, -2);
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        m = new StringBuilder();
        m.append(year);
        if (month < 10) {
            m.append("0");
        } else {
            m.append("");
        }
        fragment.startDate = PaymentHelper.appendIntSuffix(m, month, "01000000");
        fragment.suggestItem.setVisibility(View.GONE);

        // Unlike a chip change, a reset always fetches again, because the range may have been
        // narrowed by the filter screen.
        fragment.loadHistory();

    }

    /**
     * Starts a full load for the current startDate and endDate. It checks the network, fetches the
     * bank list first if the shared cache is empty, and otherwise starts HistoryLoadTask directly.
     * It returns at once. Results arrive later in onHistoryLoaded and then filterHistory, which
     * clear loading and arm the dialog dismissal.
     */
    public final void loadHistory() {
        // loading blocks onResume from starting a second load while this one is in flight.
        // layoutPasses restarts so that the dismiss logic counts passes for this load only.
        loading = true;
        pending = false;
        layoutPasses = 0;
        // With no network, nothing is fetched and the offline view is shown. pending is set so
        // that a later layout pass can clear the dialog state.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            noInternetView.setVisibility(View.VISIBLE);
            internetView.setVisibility(View.GONE);
            pending = true;
            loading = false;
        } else {
            // The bank list is loaded once into a shared cache before the first history request.
            // BankLoadTask chains into HistoryLoadTask when it finishes.
            if (ApiConstants.banks == null || ApiConstants.banks.size() <= 0) {
                // In this branch the history request is started from BankLoadTask's onPostExecute
                // or onCancelled, not here.
                BankLoadTask bankLoadTask = new BankLoadTask();
                bankLoadTask.execute();
            } else {
                // The network is checked a second time just before the request starts. In this
                // branch no task shows the dialog, so it is only shown if the request actually
                // starts.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // The task copies the current range when it is built, so later changes to the
                    // fields do not affect this request.
                    HistoryLoadTask historyLoadTask = new HistoryLoadTask(startDate, endDate);
                    historyLoadTask.execute();
                    noInternetView.setVisibility(View.GONE);
                    internetView.setVisibility(View.VISIBLE);

                } else {
                    noInternetView.setVisibility(View.VISIBLE);
                    internetView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Fetches the bank list in the background and stores it in the shared ApiConstants.banks cache
     * when it is non-empty. It then starts HistoryLoadTask, or shows the offline view and closes
     * the dialog. It is the first step of loadHistory whenever the cache is empty, and history
     * loading goes on whether the bank call succeeds, fails or is cancelled.
     */
    public class BankLoadTask extends AsyncTask<String, Void, List<Bank>> {
        /**
         * Shows the dialog on the main thread before the fetch. HistoryLoadTask later sees that it
         * is already showing and does not show it again.
         */
        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        /**
         * Runs off the main thread. It returns the bank list only when the response code is "00".
         * Any other code, or an exception while checking, leaves the result null.
         */
        @Override
        public List<Bank> doInBackground(String... strings) {
            ListBank bankList = PaymentHelper.fetchListBank(-99L);
            List<Bank> bankOut = null;
            try {
                // equalsIgnoreCase is called on the response's code, so a null response or a null
                // code throws and is caught below, leaving bankOut null.
                if (bankList.getErrorCode().equalsIgnoreCase("00")) {
                    bankOut = bankList.getListBank();

                }
            } catch (Exception ex) {

            }
            return bankOut;
        }

        /**
         * Runs on the main thread with the result of doInBackground, which may be null.
         */
        @Override
        public void onPostExecute(List<Bank> bankHistories) {
            // The shared cache is replaced only when the bank call returned at least one entry.
            // History still loads either way.
            if (bankHistories != null && bankHistories.size() > 0) {
                // A new list is built and filled, so an earlier cache is replaced rather than
                // appended to.
                ApiConstants.banks = new ArrayList<>();
                for (Bank bs : bankHistories) {
                    ApiConstants.banks.add(bs);
                }
            }
            // The network is checked again after the fetch. If it has gone, the dialog from
            // onPreExecute is dismissed here, because no history task will run to close it.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                HistoryLoadTask historyLoadTask = new HistoryLoadTask(startDate, endDate);
                historyLoadTask.execute();
                noInternetView.setVisibility(View.GONE);
                internetView.setVisibility(View.VISIBLE);
            } else {
                loadingDialog.dismiss();
                noInternetView.setVisibility(View.VISIBLE);
                internetView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled bank load still goes on to the history request, so cancelling it does
            // not leave the screen empty.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                HistoryLoadTask historyLoadTask = new HistoryLoadTask(startDate, endDate);
                historyLoadTask.execute();
                noInternetView.setVisibility(View.GONE);
                internetView.setVisibility(View.VISIBLE);
            } else {
                loadingDialog.dismiss();
                noInternetView.setVisibility(View.VISIBLE);
                internetView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the wallet's transaction history for the captured range, using the session's wallet
     * id, user id and phone. It sends the result either to onHistoryLoaded or to the
     * session-expiry handling. It shows the dialog if nothing has shown it yet and leaves closing
     * it to the later steps.
     */
    public class HistoryLoadTask extends AsyncTask<String, Void, ListTransactionHistory> {

        /**
         * These fields shadow the fragment's dates and capture them when the task is built, so a
         * filter change during the request does not alter it.
         */
        public String startDate;
        public String endDate;

        /**
         * loadHistory and BankLoadTask always pass the fragment's current startDate and endDate.
         */
        public HistoryLoadTask(String startDate, String endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * Shows the dialog only if BankLoadTask has not already shown it. The "KI" log line marks
         * the case where this task opened it.
         */
        @Override
        public void onPreExecute() {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                Log.e("KI", "show dialog");
            }
            super.onPreExecute();
        }

        /**
         * Runs off the main thread. The wallet id is turned into a string by joining it to "".
         * Whatever the client returns goes to onPostExecute, which also handles null.
         */
        @Override
        public ListTransactionHistory doInBackground(String... strings) {
            ListTransactionHistory out = new ListTransactionHistory();
            WalletApiClient api = new WalletApiClient();

            out = api.getTransactionHistoryByUser("" + SessionManager.getInstance(getContext()).getWalletId(), startDate, endDate, getContext(), SessionManager.getInstance(getContext()).getUserId(), SessionManager.getInstance(getContext()).getPhone());
            return out;
        }

        /**
         * Runs on the main thread. Every path except session expiry ends in onHistoryLoaded, which
         * fetches payment history before anything is shown.
         */
        @Override
        public void onPostExecute(ListTransactionHistory data) {
            if (data != null) {
                // These error codes are treated as an expired session. The user is logged out and
                // the expiry dialog is shown, and no list is built.
                if ("112".equalsIgnoreCase(data.getErrorCode()) || "111".equalsIgnoreCase(data.getErrorCode()) || "900".equalsIgnoreCase(data.getErrorCode())) {
                    loading = false;
                    pending = true;
                    loadingDialog.dismiss();
                    try {
                        // The logout steps sit in a try block, so a failure there still lets the
                        // expiry dialog below appear.
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        // onLogout is called only when the hosting activity is an ActivityHome.
                        // Any other host is only marked as logged out through SessionManager.
                        if (getActivity() != null && getActivity() instanceof ActivityHome) {
                            ((ActivityHome) getActivity()).onLogout();
                        }
                    } catch (Exception ex) {

                    }
                    Utility.showSessionExpiredDialog(getActivity(), data.getErrorCode());
                } else if ("00".equalsIgnoreCase(data.getErrorCode())) {
                    // A successful response with no data still goes through onHistoryLoaded(null),
                    // so payment history is fetched and the empty state is shown.
                    if (data.getData() != null && data.getData().getListTransaction() != null) {
                        onHistoryLoaded(data.getData().getListTransaction());
                    } else {
                        onHistoryLoaded(null);
                    }
                } else if (data.getErrorCode() != null && data.getErrorCode().equalsIgnoreCase("49")) {
                    onHistoryLoaded(null);
                } else {
                    // Every other failure, including code "49", is handled like an empty result.
                    onHistoryLoaded(null);
                }
            } else {
                // A null response is handled like an empty result, so payment history is still
                // fetched for the range.
                onHistoryLoaded(null);
            }
        }

        /**
         * Called instead of onPostExecute on cancellation. Clearing loading lets onResume start a
         * new load, and pending is set as on the other paths that stop a load.
         */
        @Override
        public void onCancelled() {
            loading = false;
            pending = true;
            loadingDialog.dismiss();
        }
    }


    /**
     * Receives the wallet list, or null for an empty or failed result, and stores it. It then
     * fetches payment history for the same range and passes filterHistory either the wallet list
     * alone or the wallet list with converted payment records. The list on screen changes only
     * when one of the three callbacks runs.
     */
    public void onHistoryLoaded(List<TransactionHistory> listData) {
        // A new list on every load, so entries from an earlier range or an earlier merge never
        // carry over into this one.
        allTransactions = new ArrayList<>();

        if (listData != null) {
            allTransactions.addAll(listData);
        }
        // allTransactions is a new list, but sourceTransactions keeps the same list reference that
        // was passed in, and it may be null.
        sourceTransactions = listData;

        StringBuilder formattedStartDate = new StringBuilder();
        // Reorders the yyyyMMdd prefix into day, month and year joined by "-". For example,
        // "yyyy0307000000" becomes "07-03-yyyy".
        PaymentHelper.appendSubstring(startDate, 6, 8, formattedStartDate, "-");
        PaymentHelper.appendSubstring(startDate, 4, 6, formattedStartDate, "-");
        formattedStartDate.append(startDate.substring(0, 4));
        String fsDate = formattedStartDate.toString();

        // The end date is turned into the same day-month-year form. Both strings go to
        // fetchPaymentHistory in that form, not as the 14-character value.
        StringBuilder formattedEndDate = new StringBuilder();
        PaymentHelper.appendSubstring(endDate, 6, 8, formattedEndDate, "-");
        PaymentHelper.appendSubstring(endDate, 4, 6, formattedEndDate, "-");
        formattedEndDate.append(endDate.substring(0, 4));

        // Payment history for the same date range is fetched after the wallet history. The list is
        // built only inside these callbacks.
        AppUtils.fetchPaymentHistory(getContext(), fsDate,
                formattedEndDate.toString(),
                new ListTransactionHistoryCallback() {
                    @Override
                    public void onSuccess(ListTransactionHistoryPayment  response) {
                        // The success path filters only the wallet entries and does not merge the
                        // response.
                        filterHistory(sourceTransactions);
                    }


                    @Override
                    public void onFailure(ListTransactionHistoryPayment response) {
                        // The failure path merges payment records into the wallet list. Each
                        // record becomes a "BANK_PAYMENT" entry marked as outgoing.
                        List<TransactionHistory> newData = new ArrayList<>();

                        if (sourceTransactions != null) {
                            newData.addAll(sourceTransactions);
                        }
                        // The merged entries are also appended to allTransactions, so later
                        // re-filters from the type chips include them without another fetch.
                        if (response.getData() != null){
                            for (TransactionHistoryPayment transPaument: response.getData()){
                                // Each payment record becomes a new TransactionHistory, so it can
                                // go through the same filtering, sorting and grouping as wallet
                                // entries.
                                TransactionHistory t1 = new TransactionHistory();

                                t1.setCreateDate(transPaument.getCreateDate());
                                t1.setDescription(transPaument.getTransactionDetail());
                                // BANK_PAYMENT is the type filterHistory checks to skip detail
                                // parsing, and to count expenses only when the status is "0".
                                t1.setType("BANK_PAYMENT");
                                t1.setTransactionStatus(transPaument.getStatus());
                                // Marked as sending money, so the totals always count it on the
                                // expense side, never as income.
                                t1.setSendMoney(true);
                                t1.setTransactionId(transPaument.getTransactionId());
                                t1.setBankCode(transPaument.getBankCode());
                                t1.setFinalAmount(transPaument.getAmount());
                                t1.setAmount(transPaument.getBillAmount());
                                t1.setChannelId(transPaument.getChannelId());
                                t1.setFee(transPaument.getFee());
                                t1.setDiscountAmount(transPaument.getDiscount());
                                // A non-empty history detail is used as is. Otherwise, a detail is
                                // built only for service ids "33" and "37". Any other service
                                // leaves the detail unset.
                                if (TextUtils.isEmpty(transPaument.getHistoryDetail())){
                                    // The service id is compared directly, so it must be non-null
                                    // whenever the history detail is empty.
                                    if (transPaument.getServiceId().equalsIgnoreCase("33")){
                                        StringBuilder newD1 = PaymentHelper.newBuilderFrom("3");
                                        // A comma-separated detail must have at least three fields
                                        // here (four for "37" below), or the index throws. The
                                        // provider name is replaced by its short code when one
                                        // exists. For example, "p,ABC,123" gives "3#123#" followed
                                        // by the short code, or "ABC" if there is none.
                                        if (transPaument.getTransactionDetail().contains(",")){
                                            String[] a = transPaument.getTransactionDetail().split(",");
                                            newD1.append("#").append(a[2]).append("#")
                                                    .append(TextUtils.isEmpty(ProviderCodes.mapProviderToShortCode(a[1]))?a[1]:ProviderCodes.mapProviderToShortCode(a[1]));
                                        }
                                        // Without a comma the detail is just the prefix. For
                                        // service "33" that is "3".
                                        t1.setDetail(newD1.toString());
                                    }else if (transPaument.getServiceId().equalsIgnoreCase("37")){
                                        // Same layout as service "33", with the prefix "10" and
                                        // the fields shifted by one. a[3] follows the first "#",
                                        // and a[2] is looked up for its short code. For example,
                                        // "p,q,ABC,123" gives "10#123#" followed by the short
                                        // code, or "ABC".
                                        StringBuilder newD1 = PaymentHelper.newBuilderFrom("10");
                                        if (transPaument.getTransactionDetail().contains(",")){
                                            String[] a = transPaument.getTransactionDetail().split(",");
                                            newD1.append("#").append(a[3]).append("#")
                                                    .append(TextUtils.isEmpty(ProviderCodes.mapProviderToShortCode(a[2]))?a[2]:ProviderCodes.mapProviderToShortCode(a[2]));
                                        }
                                        t1.setDetail(newD1.toString());
                                    }
                                }else {
                                    t1.setDetail(transPaument.getHistoryDetail());
                                }

                                newData.add(t1);
                                allTransactions.add(t1);
                            }
                        }

                        // newData holds the wallet entries first and then the payment entries.
                        // filterHistory sorts them all by date, so this order does not reach the
                        // screen.
                        filterHistory(newData);
                    }


                    @Override
                    public void onError(String errorCode) {
                        // On error, the wallet entries alone are shown. filterHistory sets pending
                        // so that the layout fallback can still clear state.
                        filterHistory(sourceTransactions);
                    }
                });


    }

    /**
     * Replaces the list's adapter with one built from the month groups, decides whether month
     * headers are shown, and reapplies the current search text. It is called only from the
     * non-empty branch of filterHistory, after pending has been set.
     */
    public void showAdapterList(List<Pair<String, List<TransactionHistory>>> listHistory) {
        boolean showHeader = true;
        if (filterActive) {
            // Only the month characters of the two dates (positions 4 to 6) are compared, not the
            // year. Headers are hidden only when a filter is active and both dates fall in the
            // same month.
            if (startDate.substring(4, 6).equalsIgnoreCase(endDate.substring(4, 6))) {
                showHeader = false;
            }
        }
        // Setting a new adapter starts a layout. Because filterHistory has already set pending,
        // the completed passes of that layout let HistoryLayoutManager close the dialog.
        adapter = new TransactionHistoryAdapter(listHistory, getContext(), new HistoryScreen(this), showHeader);
        recyclerView.setAdapter(adapter);
        // Perform the filtering
        HistoryFilter filter = new HistoryFilter(adapter);
        // A new adapter starts unfiltered, so the current search text is reapplied here. Otherwise
        // a reload would show every entry while the search box still holds text.
        filter.filter(searchText);
    }


    /**
     * Filters the given list by the status, type and account flags, sorts what is kept newest
     * first, groups it by month, totals income and expenses when a filter-screen result is active,
     * and shows the list or the empty state. The parameter shadows the field allTransactions, so
     * this method reads only the list it is given. The field is never touched here.
     */
    public final void filterHistory(List<TransactionHistory> allTransactions) {
        // Setting pending here, before any early return, is what lets the layout manager dismiss
        // the dialog after the new adapter lays out. The empty branches also dismiss the dialog
        // directly, because no list layout follows them.
        pending = true;
        // A fresh map on every run stops month groups from a previous filter merging into this
        // one.
        groupedTransactions = new HashMap<>();
        if (allTransactions == null || allTransactions.isEmpty()) {
            // loading is cleared so that onResume may start a new load.
            loading = false;

            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {

            }
            // The list passed in, possibly null, is kept as the result.
            this.filteredTransactions = allTransactions;
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The totals read zero while the summary row is in use, so values from an earlier
            // range do not remain.
            if (filterActive) {
                suggestItem.moneyInView.setText("+0 đ");
                suggestItem.moneyOutView.setText("-0 đ");
            }
            return;
        }
        // A local list that shadows the field. It is copied to the field only after filtering.
        List<TransactionHistory> filteredTransactions = new ArrayList<>();

        for (TransactionHistory trans : allTransactions) {
            // Only the status check below can clear this. An entry that gets past it is decided by
            // checkService alone.
            boolean isTransFilter = true;
            // The status is read outside the try below, so every entry must carry a non-null
            // status. Status buckets: "0" is gated by isSuccess; "-2", "-45" and "-85" by
            // isPending; "1" and "2" by isProcess; every other value counts as failed.
            if (trans.getTransactionStatus().equalsIgnoreCase("0")) {
                if (!isSuccess) {
                    isTransFilter = false;
                }
            } else if (trans.getTransactionStatus().equalsIgnoreCase("-2") || trans.getTransactionStatus().equalsIgnoreCase("-45") || trans.getTransactionStatus().equalsIgnoreCase("-85")) {

                if (!isPending) {
                    isTransFilter = false;
                }
            } else if (trans.getTransactionStatus().equalsIgnoreCase("1") || trans.getTransactionStatus().equalsIgnoreCase("2")) {

                if (!isProcess) {

                    isTransFilter = false;
                }
            } else {

                // In the failed bucket, credit and refund types are dropped even while isFail is
                // on. When isFail is off, the whole bucket is dropped.
                if (isFail) {
                    // Type matching uses contains, so any type whose name includes one of these
                    // words is left out of the failed bucket.
                    if (trans.getType().contains("ADDITIONAL_CREDIT") || trans.getType().contains("VOID_REFUND") || trans.getType().contains("REFUND_FULL") || trans.getType().contains("REFUND_PARTIAL")){
                        isTransFilter = false;
                    }
                } else {
                    isTransFilter = false;
                }
            }
            if (!isTransFilter) {
                continue;
            }
            // Starts true. A branch that never assigns it keeps the entry.
            boolean checkService = true;
            // Merged bill-payment entries skip the detail parsing below. They are kept only when
            // both isAnother and isService are on.
            if (trans.getType().equalsIgnoreCase("BANK_PAYMENT")) {

                if (isAnother) {
                    if (isService) {
                        checkService = true;

                    } else {
                        checkService = false;
                    }
                } else {
                    checkService = false;
                }
            } else {
                try {
                    // The -1 limit keeps trailing empty fields, so "3#x#" still splits into three
                    // parts and counts toward the three-field rule. A null detail throws here and
                    // is caught below, which keeps the entry.
                    String[] contentArr = trans.getDetail().split("#", -1);
                    // With this flag, a detail that is just "53" is treated as a service entry
                    // even though it splits into a single field.
                    boolean _53_GENERIC = false;
                    if (contentArr.length > 0 && contentArr[0].equalsIgnoreCase("53")) {
                        _53_GENERIC = true;
                    }

                    // A detail with three or more '#' fields, or whose first field is "53", is
                    // treated as a service entry unless the type is a credit or refund. Its flag
                    // is then isService, further gated by isMm or isWallet.
                    if ((contentArr.length >= 3 || _53_GENERIC) && !trans.getType().contains("ADDITIONAL_CREDIT") && !trans.getType().contains("VOID_REFUND") && !trans.getType().contains("REFUND_FULL") && !trans.getType().contains("REFUND_PARTIAL")) {


                        if (isService) {
                            // This account test passes when either the sending or the receiving
                            // side has type "5". Null types are skipped by the null checks, so an
                            // entry with neither type set falls to isWallet.
                            if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                if (isMm) {
                                    checkService = true;
                                } else {
                                    checkService = false;
                                }
                            } else {
                                if (isWallet) {
                                    checkService = true;
                                } else {
                                    checkService = false;
                                }
                            }
                        } else {
                            checkService = false;
                        }
                    } else {
                        // Credit and refund types fail this test and fall through to the
                        // isGroupAnother branch at the bottom.
                        if (!trans.getType().contains("ADDITIONAL_CREDIT") && !trans.getType().contains("VOID_REFUND") && !trans.getType().contains("REFUND_FULL") && !trans.getType().contains("REFUND_PARTIAL")) {
                            // Order matters: the specific transfer types are tested before the
                            // plain "TRANSFER" match, because each of them also contains
                            // "TRANSFER". Moving the generic check up would send them to the
                            // direction logic instead.
                            if (trans.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {

                                // Organization transfers are gated by isReceived, and then the
                                // either-side account test picks isMm or isWallet.
                                if (isReceived) {
                                    if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                        if (isMm) {

                                            checkService = true;
                                        } else {

                                            checkService = false;
                                        }
                                    } else {
                                        if (isWallet) {

                                            checkService = true;
                                        } else {

                                            checkService = false;
                                        }
                                    }
                                } else {

                                    checkService = false;
                                }
                            } else if (trans.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                                if (isReceived) {
                                    if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                        if (isMm) {

                                            checkService = true;
                                        } else {

                                            checkService = false;
                                        }
                                    } else {
                                        if (isWallet) {

                                            checkService = true;
                                        } else {

                                            checkService = false;
                                        }
                                    }
                                } else {

                                    checkService = false;
                                }
                            } else if (trans.getType().indexOf("TRANSFER_IBFT") >= 0) {
                                if (isTransfer) { //CHUYEN LIEN NGAN HANG
                                    if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                        if (isMm) {

                                            checkService = true;
                                        } else {

                                            checkService = false;
                                        }
                                    } else {
                                        if (isWallet) {

                                            checkService = true;
                                        } else {

                                            checkService = false;
                                        }
                                    }
                                } else {

                                    checkService = false;
                                }

                            } else if (trans.getType().indexOf("TRANSFER") >= 0) {
                                // For a plain transfer, the direction is decided by comparing the
                                // logged-in phone with the sender and receiver, ignoring case.
                                String myPhone = SessionManager.getInstance(getContext()).getPhone();
                                // Sender, receiver and current user are all the same phone, so
                                // this is a move between the user's own accounts. An account type
                                // "5" on the sending side is gated by isCashOut, and on the
                                // receiving side by isCashIn, then by isMm or isWallet. If neither
                                // side has type "5", checkService keeps its initial true.
                                if (SessionManager.getInstance(getContext()).getPhone().equalsIgnoreCase(trans.getReceiveWalletUser()) && trans.getReceiveWalletUser().equalsIgnoreCase(trans.getSendWalletUser())) {
                                    //chuyen MM
                                    if (trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5")) {
                                        if (isCashOut) {
                                            // Here either account flag is enough, unlike the other
                                            // branches, which require the specific one.
                                            if (isMm || isWallet) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        } else {

                                            checkService = false;
                                        }
                                    } else {
                                        if (trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                            if (isCashIn) {

                                                if (isMm || isWallet) {

                                                    checkService = true;
                                                } else {

                                                    checkService = false;
                                                }
                                            } else {

                                                checkService = false;
                                            }
                                        }
                                    }
                                } else {
                                    // Sent by the user is gated by isTransfer, and received by the
                                    // user by isReceived. If the user is neither party,
                                    // checkService stays true and the entry is kept.
                                    if (!TextUtils.isEmpty(trans.getSendWalletUser()) && trans.getSendWalletUser().equalsIgnoreCase(myPhone)) {
                                        if (isTransfer) {

                                            checkService = true;
                                        } else {

                                            checkService = false;
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(trans.getReceiveWalletUser()) && trans.getReceiveWalletUser().equalsIgnoreCase(myPhone)) {
                                            if (isReceived) {

                                                checkService = true;

                                            } else {

                                                checkService = false;
                                            }
                                        }
                                    }

                                    // the account-type check applies only when the direction check passed
                                    if (checkService) {
                                        // The account type that decides between isMm and isWallet
                                        // is the one on the user's own side of the transfer, not
                                        // either side.
                                        if (myPhone.equalsIgnoreCase(trans.getReceiveWalletUser())) {
                                            if (trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                                if (isMm) {

                                                    checkService = true;
                                                } else {

                                                    checkService = false;
                                                }
                                            } else {
                                                if (isWallet) {

                                                    checkService = true;
                                                } else {

                                                    checkService = false;
                                                }
                                            }
                                        } else {
                                            // When the user is the sender but not the receiver,
                                            // the sender's account type decides between isMm and
                                            // isWallet.
                                            if (myPhone.equalsIgnoreCase(trans.getSendWalletUser())) {
                                                if (trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5")) {
                                                    if (isMm) {

                                                        checkService = true;
                                                    } else {

                                                        checkService = false;
                                                    }
                                                } else {
                                                    if (isWallet) {

                                                        checkService = true;
                                                    } else {

                                                        checkService = false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            } else {
                                // Cash-in and cash-out are matched as substrings in both "-" and
                                // "_" spellings. Any other type lands in the final isService
                                // branch.
                                if (trans.getType().indexOf("CASH-IN") >= 0 || trans.getType().indexOf("CASH_IN") >= 0) {
                                    // Cash-in entries need isCashIn, and then the either-side
                                    // account test picks isMm or isWallet.
                                    if (isCashIn) {
                                        if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                            if (isMm) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        } else {
                                            if (isWallet) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        }
                                    } else {

                                        checkService = false;
                                    }
                                } else if (trans.getType().indexOf("CASH-OUT") >= 0 || trans.getType().indexOf("CASH_OUT") >= 0) {
                                    if (isCashOut) {
                                        if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                            if (isMm) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        } else {
                                            if (isWallet) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        }
                                    } else {

                                        checkService = false;
                                    }
                                } else if (trans.getType().contains("CASH_IN_MOBILE_MONEY_FROM_SMCS")) {
                                    if (isCashIn) {
                                        if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                            if (isMm) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        } else {
                                            if (isWallet) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        }
                                    } else {

                                        checkService = false;
                                    }
                                } else if (trans.getType().contains("CASH_IN_AT_COUNTER")) {
                                    if (isCashIn) {
                                        if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                            if (isMm) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        } else {
                                            if (isWallet) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        }
                                    } else {

                                        checkService = false;
                                    }
                                } else if (trans.getType().contains("CASH_OUT_MOBILE_MONEY_FROM_SMCS")) {
                                    if (isCashOut) {
                                        if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                            if (isMm) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        } else {
                                            if (isWallet) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        }
                                    } else {

                                        checkService = false;
                                    }
                                } else if (trans.getType().contains("CASH_OUT_AT_COUNTER")) {
                                    if (isCashOut) {
                                        if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                            if (isMm) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        } else {
                                            if (isWallet) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        }
                                    } else {

                                        checkService = false;
                                    }
                                } else if (trans.getType().contains("CASH_OUT_CASH")) {
                                    if (isCashOut) {
                                        if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                            if (isMm) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        } else {
                                            if (isWallet) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        }
                                    } else {

                                        checkService = false;
                                    }
                                } else {
                                    if (isService) {
                                        if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                            if (isMm) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        } else {
                                            if (isWallet) {

                                                checkService = true;
                                            } else {

                                                checkService = false;
                                            }
                                        }
                                    } else {

                                        checkService = false;
                                    }
                                }
                            }
                        } else {
                            // Credit and refund types are shown only under the "other" group flag,
                            // still split by account type "5" into isMm or isWallet.
                            if (isGroupAnother) {
                                if ((trans.getSendWalletAccountType() != null && trans.getSendWalletAccountType().equalsIgnoreCase("5") || trans.getReceiveWalletAccountType() != null && trans.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                    if (isMm) {

                                        checkService = true;
                                    } else {

                                        checkService = false;
                                    }
                                } else {
                                    if (isWallet) {

                                        checkService = true;
                                    } else {

                                        checkService = false;
                                    }
                                }
                            } else {

                                checkService = false;
                            }
                        }
                    }
                } catch (Exception ex) {
                    // entries that cannot be checked are kept
                    checkService = true;
                }
            }

            // isTransFilter is always true by this point because of the continue above, so
            // checkService alone decides.
            if (isTransFilter && checkService) {
                filteredTransactions.add(trans);
            }
        }
        // Chooses between showing the list and showing the empty state. An input whose entries
        // were all filtered out takes the else branch.
        if (filteredTransactions != null && !filteredTransactions.isEmpty()) {
            loading = false;
            // Newest first. DateComparator returns 1 when the left entry is earlier.
            Collections.sort(filteredTransactions, new
                    DateComparator());
            this.filteredTransactions = filteredTransactions;
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Pairs of a month label and that month's entries, in display order. showAdapterList
            // passes them straight to the adapter.
            List<Pair<String, List<TransactionHistory>>> listHistory = new ArrayList<>();
            // Entries are grouped by month. Because the list is sorted newest first and groups are
            // appended to listHistory in first-seen order, groups also appear newest month first.
            for (TransactionHistory trans : this.filteredTransactions) {
                // Format the transaction date and time into a string key
                // Group the transaction by the date key
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                // If the date cannot be parsed, the key stays "", so all such entries share one
                // group with an empty title.
                String date = "";
                try {
                    // createDate must be in "HH:mm:ss dd/MM/yyyy" form, for example "14:05:09
                    // 07/03/yyyy", which gives the key "Tháng 03/yyyy".
                    Date createdDate = dateFormat.parse(trans.getCreateDate());
                    StringBuilder m1 = new StringBuilder();
                    if (AppUtils.getMonth(AppUtils.toCalendar(createdDate)) < 10) {
                        m1.append("0");
                    } else {
                        m1.append("");
                    }
                    // The month is zero-padded to two digits, so month 3 gives "03" and month 11
                    // gives "11".
                    date = ("Tháng " + (m1.append(AppUtils.getMonth(AppUtils.toCalendar(createdDate)))).toString()) + "/" + AppUtils.getYear(AppUtils.toCalendar(createdDate));

                } catch (Exception ex) {

                }
                // groupedTransactions finds the group list by key, and the same list object is
                // held in listHistory, so adding to one fills both.
                List<TransactionHistory> transES;
                // If no group exists for the key, create a new one
                if (groupedTransactions.get(date) == null) {

                    transES = new ArrayList<>();
                    groupedTransactions.put(date, transES);
                    // The pair is added only when its group is created, so each month label
                    // appears once in listHistory.
                    listHistory.add(new Pair<>(date, transES));

                } else {

                    transES = groupedTransactions.get(date);
                }

                // Add the transaction to the group
                transES.add(trans);
            }
            // Income and expense totals are computed only while the filter sheet's filter is
            // active, because only then is the summary row shown.
            if (filterActive) {

                // Both totals start at zero. Each matching entry goes through
                // PaymentHelper.addFinalAmount, which returns the new running total.
                long in = 0;
                long out = 0;
                for (TransactionHistory th : this.filteredTransactions) {
                    // Outgoing amounts count when the status is "0", "1", "-2", "-45", "-65" or
                    // "-85". Bill-payment entries count only when the status is "0". Incoming
                    // amounts count only when the status is "0" or "1".
                    if (th.getSendMoney()) {
                        if (th.getTransactionStatus().equalsIgnoreCase("0") || th.getTransactionStatus().equalsIgnoreCase("1") || th.getTransactionStatus().equalsIgnoreCase("-2") || th.getTransactionStatus().equalsIgnoreCase("-45") || th.getTransactionStatus().equalsIgnoreCase("-65") || th.getTransactionStatus().equalsIgnoreCase("-85")) {

                            // Ends true for every type that is not a transfer, and for transfers
                            // that are not between the user's own accounts. Only true entries add
                            // to expenses in the non-payment branch.
                            boolean isLastClause = false;
                            if (th.getType() != null && th.getType().indexOf("TRANSFER") >= 0) {
                                // A transfer between the user's own accounts (sender equals the
                                // user and equals the receiver) is left out of expenses. session
                                // is set in onResume, so this relies on the fragment having
                                // resumed.
                                if (session.getPhone().equalsIgnoreCase(th.getSendWalletUser()) && th.getSendWalletUser().equalsIgnoreCase(th.getReceiveWalletUser())) {

                                    isLastClause = false;
                                } else {
                                    isLastClause = true;
                                }
                            } else {
                                isLastClause = true;
                            }
                            // BANK_PAYMENT entries skip isLastClause and follow their own status
                            // rule. Any other status from the list above adds nothing for them.
                            if (th.getType() != null && th.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                if (th.getTransactionStatus().equalsIgnoreCase("0")) {
                                    out = PaymentHelper.addFinalAmount(th, out);
                                }
                            } else {
                                if (isLastClause) {
                                    out = PaymentHelper.addFinalAmount(th, out);
                                }
                            }
                        }
                    } else {
                        if (th.getTransactionStatus().equalsIgnoreCase("0") || th.getTransactionStatus().equalsIgnoreCase("1")) {
                            in = PaymentHelper.addFinalAmount(th, in);
                        }
                    }
                }
                // Grouping by thousands with no decimals. For example, 1234567 prints as
                // "1,234,567" with a comma-grouping locale, giving "+1,234,567 đ".
                DecimalFormat df = new DecimalFormat("###,###");
                suggestItem.moneyInView.setText(PaymentHelper.formatNumberToString(df, in, PaymentHelper.newBuilderFrom("+"), " đ"));
                suggestItem.moneyOutView.setText(PaymentHelper.formatNumberToString(df, out, PaymentHelper.newBuilderFrom("-"), " đ"));
            }

            // The iterator's remove is used so that the list can shrink while it is walked without
            // a concurrent-modification error.
            ListIterator<Pair<String, List<TransactionHistory>>> it = listHistory.listIterator();
            while (it.hasNext()) {
                Pair<String, List<TransactionHistory>> next = it.next();
                if (next.second.isEmpty()) {
                    it.remove();
                }
            }

            // Called after the totals are written, so the summary row is already current when the
            // new adapter lays out.
            showAdapterList(listHistory);
        } else {
            // Same as the null-input branch: clear loading, close the dialog directly and show the
            // empty state, since no list layout follows.
            loading = false;

            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {

            }
            // The empty result list is kept here, not null.
            this.filteredTransactions = filteredTransactions;
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (filterActive) {
                suggestItem.moneyInView.setText("+0 đ");
                suggestItem.moneyOutView.setText("-0 đ");
            }
        }
    }

    /**
     * Keeps the cached view for reuse and only detaches it. The view fields keep pointing at the
     * same view tree, which onCreateView returns next time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // The cached rootView is detached from its old parent so that the next onCreateView
            // can return it. Without this, adding a view that already has a parent throws.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    /**
     * Reloads each time this fragment resumes while its HistoryTabsFragment parent is visible and
     * resumed. A range chosen in the filter screen is loaded this way.
     */
    @Override
    public void onResume() {
        super.onResume();
        // session is needed by the expense totals in filterHistory, so it must be set before the
        // first load finishes.
        if (session == null) {
            session = SessionManager.getInstance(getContext());
        }
        // Loads only when embedded in HistoryTabsFragment and that parent is both visible and
        // resumed. Skipped while a load is already running.
        if (getParentFragment() != null && getParentFragment() instanceof HistoryTabsFragment) {
            // Check if the parent fragment is visible
            if (getParentFragment().getUserVisibleHint() && getParentFragment().isResumed()) {
                if (!loading) {
                    // The empty view is hidden before the request, so an old empty state does not
                    // show while the new data is loading.
                    emptyView.setVisibility(View.GONE);
                    loading = true;
                    loadHistory();
                }

            }
        }
    }

    /**
     * Vertical, non-reversed list whose layout callbacks drive dismissal of the fragment's loading
     * dialog.
     */
    public static class HistoryLayoutManager extends LinearLayoutManager {

        /**
         * The fragment whose pending, layoutPasses and loadingDialog are read and changed from the
         * layout callbacks.
         */
        private final HistoryTransactionsTabFragment owner;

        /**
         * Keeps a strong reference to the fragment for as long as the RecyclerView holds this
         * layout manager.
         */
        public HistoryLayoutManager(HistoryTransactionsTabFragment historyFragment, Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
            this.owner = historyFragment;
        }

        /**
         * Adds only a log line after the normal layout. Dismissal logic lives in
         * onLayoutCompleted.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            super.onLayoutChildren(recycler, state);
            Log.e("KI", "onLayoutChildren :" + state.toString());
        }

        /**
         * Closes the loading dialog once the list has actually laid out. While pending is true,
         * the first completed pass after a load or re-filter only counts and arms a 3-second
         * fallback. The second pass resets the counter, clears pending and dismisses the dialog.
         * filterHistory sets pending to true before building the adapter, which is what arms this.
         */
        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            Log.e("KI", "onLayoutCompleted :" + state.toString());
            // Check if pending is true
            if (owner.pending) {

                // The counter grows only while pending is true. loadHistory, the second pass and
                // RetryRunnable reset it to 0.
                owner.layoutPasses += 1;
                // The no-argument Handler binds to the calling thread's looper. Layout completes
                // on the main thread, so the fallback runs there. Every first pass while pending
                // posts its own runnable, and each one only acts if pending is still true when it
                // fires.
                if (owner.layoutPasses >= 2) {
                    // Apply the logic after the second layout pass
                    owner.layoutPasses = 0;
                    owner.pending = false;

                    try {
                        owner.loadingDialog.dismiss();
                    } catch (Exception e) {
                        // No-op
                    }
                } else {
                    // Check again after 3 seconds
                    new Handler().postDelayed(new RetryRunnable(this), 3000);
                }
            }
        }


        /**
         * Delayed fallback posted by onLayoutCompleted. It holds the layout manager and reaches
         * the fragment's fields through it.
         */
        public static class RetryRunnable implements Runnable {
            private final HistoryLayoutManager owner;

            public RetryRunnable(HistoryLayoutManager owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                // Fallback for when a second layout pass never comes, for example when the list is
                // short or stays unchanged. It clears the same state the second pass would clear,
                // so the dialog cannot stay up indefinitely.
                if (owner.owner.pending) {
                    // Reset layoutPasses and the pending flag
                    owner.owner.layoutPasses = 0;
                    owner.owner.pending = false;
                    try {
                        owner.owner.loadingDialog.dismiss();
                    } catch (Exception e) {
                        // No-op
                    }
                }
            }
        }

    }

    // Sort TranSactionHistories By Date Comparator
    public static class DateComparator implements Comparator<TransactionHistory> {
        /**
         * Dates come from AppUtils.parseDate on each createDate. Equal dates return 0, and
         * Collections.sort is stable, so entries with the same date keep their input order, with
         * wallet entries ahead of merged payment entries.
         */
        @Override
        public int compare(TransactionHistory arg0, TransactionHistory arg1) {
            // Sorts newest first: an earlier left date returns 1. Both dates are parsed again for
            // each comparison.
            if (AppUtils.parseDate(arg0.getCreateDate()).before(AppUtils.parseDate(arg1.getCreateDate()))) {
                return 1;
            } else if (AppUtils.parseDate(arg0.getCreateDate()).after(AppUtils.parseDate(arg1.getCreateDate()))) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
