/*
 * Shows the signed-in user's wallet transactions for a date range, filtered by type, status and
 * account kind and grouped by month. Loading runs as a chain. loadHistory first fetches and caches
 * the bank list in ApiConstants.banks when none is cached. HistoryLoadTask then fetches the wallet
 * history, onHistoryLoaded asks AppUtils.fetchPaymentHistory for payment records, and applyFilter
 * narrows the result and hands month groups to a GroupAdapter. Every step reads the range from
 * startDate and endDate, and the filter screen result and resetFilter set the filter flags. The
 * loading dialog opened at the start of the chain stays up until a payment callback, a no-network
 * branch, a cancel or the logout branch closes it.
 */
package app.history.detail;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.promotion.list.BottomSpacingDecoration;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.network.ListTransactionHistoryCallback;
import wallet.api.WalletApiClient;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistoryPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityFilterHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state sits in public fields, because the static applyFilter reads and writes it through the
 * fragment it is given.
 */
public class HistoryFragment extends Fragment {

    /**
     * Wallet list exactly as the server returned it. It is null when the load failed or returned
     * no data, so every reader checks for null first.
     */
    public List<TransactionHistory> allHistory;
    /**
     * Start index used with substring when the year is read from the first four characters of
     * startDate or endDate.
     */
    public static final int zero = 0;
    /**
     * Set once a first load has started, so onResume loads only once; setUserVisibleHint also sets
     * it before its own reload.
     */
    public boolean dataLoaded = false;
    /**
     * Becomes true on the first onResume and is not cleared here; setUserVisibleHint waits for it
     * so it never touches views that do not exist yet.
     */
    public boolean resumed;
    /**
     * Range bounds as fourteen-character strings: year digits at 0–4, month at 4–6, day at 6–8 and
     * six time digits at the end. startDate ends in 000000 and endDate in 235959. Every reader
     * slices them by these positions, so any new writer must keep the exact width and zero
     * padding.
     */
    public String startDate = "";
    public String endDate = "";
    /**
     * Created in onCreateView and shared by both tasks and the payment callbacks, which show and
     * dismiss the same instance.
     */
    public LoadingDialog loadingDialog = null;

    /**
     * Time of the last accepted filter tap in milliseconds; zero means no tap has been accepted
     * yet.
     */
    public long lastClickTime = 0L;

    /**
     * Shows the chosen range inside filterLayout, which is visible only while a filter from the
     * filter screen is in force.
     */
    public UIV3TextView filterSummaryText;
    public View filterLayout;
    /**
     * Filter flags, all on by default. applyFilter checks a status flag first, then a type flag,
     * then filterMobileMoney or filterWallet depending on whether either side's account type is
     * "5". filterOrgTransfer is not sent to or read back from the filter screen, so only
     * resetFilter sets it.
     */
    public boolean filterCashIn = true;
    public boolean filterCashOut = true;
    public boolean filterTransfer = true;
    public boolean filterOrgTransfer = true;
    public boolean filterService = true;
    public boolean filterSuccess = true;
    public boolean filterFail = true;
    public boolean filterPending = true;
    public boolean filterGroupAnother = true;
    public boolean filterProcess = true;
    public boolean filterMobileMoney = true;
    public boolean filterWallet = true;
    public boolean filterAnother = true;

    public RecyclerView historyList;
    public View noHistoryLayout;
    public UIV3TextView noHistoryText;
    public View noInternetLayout;
    public View internetLayout;
    public View rootView;

    /**
     * Records that passed the last applyFilter, or the unfiltered input itself when that input was
     * null or empty.
     */
    public List<TransactionHistory> displayedHistory;
    /**
     * Fresh copy of the wallet list on each onHistoryLoaded; onFailure appends the converted
     * payment records to it as well.
     */
    public List<TransactionHistory> filteredHistory;

    /**
     * Maps a month title to its records. Each applyFilter rebuilds it and uses it only to find an
     * existing group while it builds the ordered list of pairs.
     */
    public Map<String, List<TransactionHistory>> groupedHistory;

    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated and wired only once and then reused, so listeners, the loading
        // dialog and the default range are not set up again when the view is recreated.
        if (this.rootView == null) {
            View inflate = layoutInflater.inflate(R.layout.fragment_history_uiv3, viewGroup, false);
            this.rootView = inflate;

            this.rootView.findViewById(R.id.ivFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Debounce: a tap counts only if no tap has counted yet or more than 1000 ms
                    // have passed since the last one. For example, taps at 5000 ms and 5800 ms
                    // open one filter screen, not two.
                    if (HistoryFragment.this.lastClickTime == 0 || System.currentTimeMillis() - HistoryFragment.this.lastClickTime > 1000) {
                        HistoryFragment.this.lastClickTime = System.currentTimeMillis();
                        Intent intent = new Intent(HistoryFragment.this.getContext(), UIV3ActivityFilterHistory.class);
                        // The current flags go to the filter screen so it opens with the present
                        // choices; onActivityResult reads the same keys back.
                        intent.putExtra("IS_CASHIN", HistoryFragment.this.filterCashIn);
                        intent.putExtra("IS_CASHOUT", HistoryFragment.this.filterCashOut);
                        intent.putExtra("IS_TRANSFER", HistoryFragment.this.filterTransfer);
                        intent.putExtra("IS_SERVICE", HistoryFragment.this.filterService);
                        intent.putExtra("IS_GROUP_ANOTHER", HistoryFragment.this.filterGroupAnother);
                        intent.putExtra("IS_SUCCESS", HistoryFragment.this.filterSuccess);
                        intent.putExtra("IS_FAIL", HistoryFragment.this.filterFail);
                        intent.putExtra("IS_PENDING", HistoryFragment.this.filterPending);
                        intent.putExtra("IS_PROCESS", HistoryFragment.this.filterProcess);
                        intent.putExtra("IS_MM", HistoryFragment.this.filterMobileMoney);
                        intent.putExtra("IS_WALLET", HistoryFragment.this.filterWallet);
                        intent.putExtra("IS_ANOTHER", HistoryFragment.this.filterAnother);
                        // startDate becomes milliseconds through its position fields.
                        // Calendar.MONTH counts from zero, so month digits "03" become 2. Only
                        // year, month and day are set, so the hour, minute and second come from
                        // the current time.
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.set(Calendar.YEAR, Integer.valueOf(HistoryFragment.this.startDate.substring(0, 4)).intValue());
                        startCalendar.set(Calendar.MONTH, Integer.valueOf(HistoryFragment.this.startDate.substring(4, 6)).intValue() - 1);
                        startCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(HistoryFragment.this.startDate.substring(6, 8)).intValue());
                        intent.putExtra("TIME_START", startCalendar.getTimeInMillis());
                        // endDate goes through the same conversion. Both need the full
                        // fourteen-character form that the code below sets before the view can be
                        // tapped.
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.set(Calendar.YEAR, Integer.valueOf(HistoryFragment.this.endDate.substring(0, 4)).intValue());
                        endCalendar.set(Calendar.MONTH, Integer.valueOf(HistoryFragment.this.endDate.substring(4, 6)).intValue() - 1);
                        endCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(HistoryFragment.this.endDate.substring(6, 8)).intValue());
                        intent.putExtra("TIME_END", endCalendar.getTimeInMillis());
                        // Request code 12345 must match the check in onActivityResult, or the
                        // chosen filter is ignored.
                        HistoryFragment.this.startActivityForResult(intent, 12345);
                    }
                }
            });

            ((UIV3TextView) this.rootView.findViewById(R.id.text_tittle)).setText("Lịch Sử Giao Dịch");
            this.historyList = (RecyclerView) this.rootView.findViewById(R.id.rvHistory);
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
            linearLayoutManager.setAutoMeasureEnabled(true);
            this.historyList.setNestedScrollingEnabled(false);
            this.historyList.setLayoutManager(linearLayoutManager);

            BottomSpacingDecoration spacingDecoration = new BottomSpacingDecoration(
                    getContext(),
                    R.dimen.dimen_10dp,
                    R.dimen.dimen_8dp
            );

            historyList.addItemDecoration(spacingDecoration);

            this.noHistoryLayout = this.rootView.findViewById(R.id.llNoHistory);
            this.noHistoryText = (UIV3TextView) this.rootView.findViewById(R.id.tvNoHistory);
            this.noInternetLayout = this.rootView.findViewById(R.id.llNoInternet);
            this.internetLayout = this.rootView.findViewById(R.id.llInternet);
            // The no-internet panel starts hidden. loadHistory and BankLoadTask later switch
            // between it and internetLayout.
            this.noInternetLayout.setVisibility(View.GONE);
            this.loadingDialog = new LoadingDialog(getContext());
            // Default range: from the first of the current month at 000000 to today at 235959.
            // Month and day padding zeros are added by hand, because the string must keep its
            // fixed positions.
            int month = AppUtils.getMonth(AppUtils.currentTimestamp());
            int year = AppUtils.getYear(AppUtils.currentTimestamp());
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            StringBuilder sb;
            // For a one-digit month a "0" goes before it, and for a one-digit day a trailing "0"
            // goes before the day. With month 3 and day 7 the builder holds the year, then "03",
            // then "0", before the day and "235959" are added.
            if (month < 10) {
                StringBuilder endBuilder;
                if (day < 10) {
                    endBuilder = new StringBuilder();
                    endBuilder.append(year);
                    endBuilder.append("0");
                    endBuilder.append(month);
                    endBuilder.append("0");
                } else {
                    endBuilder = new StringBuilder();
                    endBuilder.append(year);
                    endBuilder.append("0");
                    endBuilder.append(month);
                }
                // appendIntAndString is given the padded builder, the day and the end-of-day time
                // to form endDate.
                this.endDate = PaymentHelper.appendIntAndString(endBuilder, day, "235959");
                // The start builder holds the year plus a "0" only for a one-digit month; the
                // month and "01000000" are added when startDate is formed.
                sb = PaymentHelper.newBuilderWith(year, "0");
            } else {
                StringBuilder endBuilder;
                if (day < 10) {
                    endBuilder = new StringBuilder();
                    endBuilder.append(year);
                    endBuilder.append("");
                    endBuilder.append(month);
                    endBuilder.append("0");
                } else {
                    endBuilder = new StringBuilder();
                    endBuilder.append(year);
                    endBuilder.append("");
                    endBuilder.append(month);
                }
                this.endDate = PaymentHelper.appendIntAndString(endBuilder, day, "235959");
                sb = PaymentHelper.newBuilderWith(year, "");
            }
            // The start is always day 01 at midnight. For month 11 the result is the year followed
            // by "11" and "01000000".
            this.startDate = PaymentHelper.appendIntAndString(sb, month, "01000000");
            this.groupedHistory = new HashMap();
            this.filterLayout = this.rootView.findViewById(R.id.rlFilter);
            // The filter summary bar stays hidden until the filter screen returns a result, and
            // resetFilter hides it again.
            this.filterLayout.setVisibility(View.GONE);
            this.filterSummaryText = (UIV3TextView) this.rootView.findViewById(R.id.tvContentFilter);
            View clearFilter = this.rootView.findViewById(R.id.tvClearFilter);

            // Clearing the filter restores the default range and all flags, then reloads.
            clearFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HistoryFragment.this.resetFilter();
                }
            });
        }
        return this.rootView;
    }

    /**
     * Each call builds a new adapter from the ordered month groups, with a HistoryFragmentListener
     * wrapping this fragment.
     */
    public void showGroupedHistory(List<Pair<String, List<TransactionHistory>>> groupedList) {
        GroupAdapter adapter = new GroupAdapter(groupedList, getContext(), new HistoryFragmentListener(this));
        historyList.setAdapter(adapter);
    }

    public final void loadHistory() {
        // With no network, only the no-internet panel is shown. With network and a non-empty
        // cached bank list, the history task starts at once. With network and no cached banks,
        // BankLoadTask runs first and starts the history task itself. Network state is checked
        // again inside, so it can change between the two checks.
        if (!NetworkUtils.isNetworkAvailable(getContext()) || (ApiConstants.banks != null && ApiConstants.banks.size() > 0)) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // The task copies the range at construction, so changing startDate or endDate
                // later does not affect a load already running.
                new HistoryLoadTask(this.startDate, this.endDate).execute(new String[0]);
                this.noInternetLayout.setVisibility(View.GONE);
                this.internetLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.noInternetLayout.setVisibility(View.VISIBLE);
            this.internetLayout.setVisibility(View.GONE);
            return;
        }
        // Reached only with network up and no cached banks.
        new BankLoadTask().execute(new String[0]);
    }

    /**
     * Fetches the bank list off the main thread and fills the shared cache. It then continues to
     * the history load whenever the network is up, so a failed bank fetch never blocks the
     * history.
     */
    public class BankLoadTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] params) {
            ListBank bankList = PaymentHelper.getBankList(-99L);
            List<Bank> banks = null;
            try {
                // Only error code "00" yields a list. A null response, a null error code or any
                // other exception is swallowed and leaves banks null.
                if (bankList.getErrorCode().equalsIgnoreCase("00")) {
                    banks = bankList.getListBank();
                }
            } catch (Exception e) {
            }
            return banks;
        }

        @Override
        public void onPreExecute() {
            // The dialog opened here stays open for the chained HistoryLoadTask, whose
            // onPreExecute shows it only if it is not already showing.
            HistoryFragment.this.loadingDialog.show();
        }

        @Override
        public void onPostExecute(Object result) {
            List list = (List) result;
            // The cache is replaced only by a non-empty result. On null or empty the old value
            // stays, so when nothing was cached the next loadHistory with network fetches banks
            // again.
            if (!(list == null || list.size() <= 0)) {
                // A new list is filled item by item, so the cache does not hold the task's result
                // list itself.
                ApiConstants.banks = new ArrayList();
                for (Bank add : (List<Bank>) list) {
                    ApiConstants.banks.add(add);
                }
            }
            // The dialog is left open when the history task starts; the payment callbacks close it
            // later.
            if (NetworkUtils.isNetworkAvailable(HistoryFragment.this.getContext())) {
                new HistoryLoadTask(HistoryFragment.this.startDate, HistoryFragment.this.endDate).execute(new String[0]);
                HistoryFragment.this.noInternetLayout.setVisibility(View.GONE);
                HistoryFragment.this.internetLayout.setVisibility(View.VISIBLE);
                return;
            }
            // With no network the chain ends here, so the dialog must be closed now or it stays
            // up.
            HistoryFragment.this.loadingDialog.dismiss();
            HistoryFragment.this.noInternetLayout.setVisibility(View.VISIBLE);
            HistoryFragment.this.internetLayout.setVisibility(View.GONE);
        }

        @Override
        public void onCancelled() {
            // A cancelled bank fetch is treated like one that returned no banks: it still loads
            // history when online.
            if (NetworkUtils.isNetworkAvailable(HistoryFragment.this.getContext())) {
                new HistoryLoadTask(HistoryFragment.this.startDate, HistoryFragment.this.endDate).execute(new String[0]);
                HistoryFragment.this.noInternetLayout.setVisibility(View.GONE);
                HistoryFragment.this.internetLayout.setVisibility(View.VISIBLE);
                return;
            }
            HistoryFragment.this.loadingDialog.dismiss();
            HistoryFragment.this.noInternetLayout.setVisibility(View.VISIBLE);
            HistoryFragment.this.internetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the wallet history for the range fixed at construction and passes the result to
     * onHistoryLoaded.
     */
    public class HistoryLoadTask extends AsyncTask {
        public String fromDate;
        public String toDate;

        public HistoryLoadTask(String fromDate, String toDate) {
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        @Override
        public Object doInBackground(Object[] params) {
            new ListTransactionHistory();
            // The wallet id, user id and phone come from the session; the wallet id becomes a
            // String through concatenation with an empty string.
            return new WalletApiClient().getTransactionHistoryByUser(SessionManager.getInstance(HistoryFragment.this.getContext()).getWalletId() + "", this.fromDate, this.toDate, HistoryFragment.this.getContext(), SessionManager.getInstance(HistoryFragment.this.getContext()).getUserId(), SessionManager.getInstance(HistoryFragment.this.getContext()).getPhone());
        }

        @Override
        public void onCancelled() {
            // A cancel only closes the dialog, so the list keeps whatever it showed before.
            HistoryFragment.this.loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            // The isShowing check avoids showing the dialog twice when BankLoadTask already opened
            // it.
            if (!HistoryFragment.this.loadingDialog.isShowing()) {
                HistoryFragment.this.loadingDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Object result) {
            // The result may be null, and that path ends in onHistoryLoaded(null).
            ListTransactionHistory listTransactionHistory = (ListTransactionHistory) result;
            if (listTransactionHistory != null) {
                // Codes 112, 111 and 900 mark the session as logged out, and when the host is
                // ActivityHome they send it back to login. Errors there are swallowed so the error
                // dialog still shows. The list is not rebuilt on this path.
                if ("112".equalsIgnoreCase(listTransactionHistory.getErrorCode()) || "111".equalsIgnoreCase(listTransactionHistory.getErrorCode()) || "900".equalsIgnoreCase(listTransactionHistory.getErrorCode())) {
                    HistoryFragment.this.loadingDialog.dismiss();
                    try {
                        SessionManager.getInstance(HistoryFragment.this.getActivity()).setLoggedIn(false);
                        if (HistoryFragment.this.getActivity() != null && (HistoryFragment.this.getActivity() instanceof ActivityHome)) {
                            ((ActivityHome) HistoryFragment.this.getActivity()).requireLoginFromStart();
                        }
                    } catch (Exception e) {
                    }
                    Utility.showErrorDialog(HistoryFragment.this.getActivity(), listTransactionHistory.getErrorCode());
                    return;
                } else if ("00".equalsIgnoreCase(listTransactionHistory.getErrorCode())) {
                    // A "00" response with both data and a transaction list goes to
                    // onHistoryLoaded. A "00" response without them falls through, like a null
                    // result and every other code.
                    if (!(listTransactionHistory.getData() == null || listTransactionHistory.getData().getListTransaction() == null)) {
                        HistoryFragment.this.onHistoryLoaded(listTransactionHistory.getData().getListTransaction());
                        return;
                    }
                } else if (listTransactionHistory.getErrorCode() != null) {
                    listTransactionHistory.getErrorCode().equalsIgnoreCase("49");
                }
            }
            // A null list still runs the payment fetch, so the empty-state message appears only
            // after that fetch ends.
            HistoryFragment.this.onHistoryLoaded(null);
        }
    }

    /**
     * Merge step: it keeps the wallet list, then fetches payment records for the same range. Each
     * of the three callbacks closes the loading dialog and calls applyFilter exactly once.
     */
    public void onHistoryLoaded(List<TransactionHistory> list) {
        // A fresh list, so appending payment records at the end of onFailure never changes the
        // list the task passed in.
        this.filteredHistory = new ArrayList();
        if (list != null) {
            this.filteredHistory.addAll(list);
        }
        this.allHistory = list;
        StringBuilder startBuilder = new StringBuilder();
        // The day and month fields of startDate go to appendSubstring with "-" and the year is
        // appended last; endDate is handled the same way.
        PaymentHelper.appendSubstring(this.startDate, 6, 8, startBuilder, "-");
        PaymentHelper.appendSubstring(this.startDate, 4, 6, startBuilder, "-");
        String fromText = startBuilder.append(this.startDate.substring(zero, 4)).toString();
        StringBuilder endBuilder = new StringBuilder();
        PaymentHelper.appendSubstring(this.endDate, 6, 8, endBuilder, "-");
        PaymentHelper.appendSubstring(this.endDate, 4, 6, endBuilder, "-");
        String toText = endBuilder.append(this.endDate.substring(zero, 4)).toString();
        AppUtils.fetchPaymentHistory(getContext(), fromText, toText, new ListTransactionHistoryCallback() {
            @Override
            public void onSuccess(ListTransactionHistoryPayment listTransactionHistoryPayment) {
                HistoryFragment.this.loadingDialog.dismiss();
                // This path filters only the wallet list; the payment data passed to onSuccess is
                // not merged.
                HistoryFragment.applyFilter(HistoryFragment.this, HistoryFragment.this.allHistory);
            }

            @Override
            public void onFailure(ListTransactionHistoryPayment listTransactionHistoryPayment) {
                HistoryFragment.this.loadingDialog.dismiss();
                // Wallet records come first and converted payment records after them, so inside a
                // month group the wallet entries appear before the payment entries.
                List merged = new ArrayList();
                if (HistoryFragment.this.allHistory != null) {
                    merged.addAll(HistoryFragment.this.allHistory);
                }
                // With no payment data, merged is just the wallet list.
                if (listTransactionHistoryPayment.getData() != null) {
                    for (TransactionHistoryPayment transactionHistoryPayment : listTransactionHistoryPayment.getData()) {
                        TransactionHistory transactionHistory = new TransactionHistory();
                        transactionHistory.setCreateDate(transactionHistoryPayment.getCreateDate());
                        transactionHistory.setDescription(transactionHistoryPayment.getTransactionDetail());
                        // Tagged BANK_PAYMENT so that applyFilter judges these records only by
                        // filterAnother and filterService, never by their detail.
                        transactionHistory.setType("BANK_PAYMENT");
                        transactionHistory.setTransactionStatus(transactionHistoryPayment.getStatus());
                        transactionHistory.setSendMoney(true);
                        transactionHistory.setTransactionId(transactionHistoryPayment.getTransactionId());
                        transactionHistory.setBankCode(transactionHistoryPayment.getBankCode());
                        // The payment's amount becomes finalAmount and its bill amount becomes
                        // amount.
                        transactionHistory.setFinalAmount(transactionHistoryPayment.getAmount());
                        transactionHistory.setAmount(transactionHistoryPayment.getBillAmount());
                        transactionHistory.setChannelId(transactionHistoryPayment.getChannelId());
                        transactionHistory.setFee(transactionHistoryPayment.getFee());
                        transactionHistory.setDiscountAmount(transactionHistoryPayment.getDiscount());
                        // If the payment has its own history detail it is used as is. Otherwise
                        // only service ids "33" and "37" build one, and other services get no
                        // detail.
                        if (TextUtils.isEmpty(transactionHistoryPayment.getHistoryDetail())) {
                            String detail;
                            StringBuilder sb;
                            // Service "33": the builder starts from "3". If the transaction detail
                            // has commas, the third field and then the first field's short code
                            // are added with "#" between them; the raw field is used when the
                            // mapping is empty. For "a,b,c" the additions are "#c#" followed by
                            // b's code or b. This needs at least three comma fields.
                            if (transactionHistoryPayment.getServiceId().equalsIgnoreCase("33")) {
                                sb = PaymentHelper.newBuilderFrom("3");
                                if (transactionHistoryPayment.getTransactionDetail().contains(",")) {
                                    String[] parts = transactionHistoryPayment.getTransactionDetail().split(",");
                                    sb.append("#");
                                    sb.append(parts[2]);
                                    sb.append("#");
                                    if (TextUtils.isEmpty(DeviceUtils.mapProviderToShortCode(parts[1]))) {
                                        detail = parts[1];
                                    } else {
                                        detail = DeviceUtils.mapProviderToShortCode(parts[1]);
                                    }
                                    sb.append(detail);
                                }
                                // Without a comma, the detail is just the builder's starting text.
                                detail = sb.toString();
                                transactionHistory.setDetail(detail);
                            } else if (transactionHistoryPayment.getServiceId().equalsIgnoreCase("37")) {
                                sb = PaymentHelper.newBuilderFrom("10");
                                if (transactionHistoryPayment.getTransactionDetail().contains(",")) {
                                    String[] parts = transactionHistoryPayment.getTransactionDetail().split(",");
                                    sb.append("#");
                                    sb.append(parts[3]);
                                    sb.append("#");
                                    if (TextUtils.isEmpty(DeviceUtils.mapProviderToShortCode(parts[2]))) {
                                        detail = parts[2];
                                    } else {
                                        detail = DeviceUtils.mapProviderToShortCode(parts[2]);
                                    }
                                    sb.append(detail);
                                }
                                detail = sb.toString();
                                transactionHistory.setDetail(detail);
                            }
                        } else {
                            transactionHistory.setDetail(transactionHistoryPayment.getHistoryDetail());
                        }
                        merged.add(transactionHistory);
                        // filteredHistory also gets the converted record, so it stays a copy of
                        // merged.
                        HistoryFragment.this.filteredHistory.add(transactionHistory);
                    }
                }
                HistoryFragment.applyFilter(HistoryFragment.this, merged);
            }

            @Override
            public void onError(String message) {
                HistoryFragment.this.loadingDialog.dismiss();
                HistoryFragment.applyFilter(HistoryFragment.this, HistoryFragment.this.allHistory);
            }
        });
    }

    /**
     * Applies the flags to a list, then either shows month groups or an empty-state message built
     * from the range. It replaces displayedHistory and groupedHistory on every call.
     */
    public static void applyFilter(HistoryFragment fragment, List<TransactionHistory> list) {
        // A fresh map, so groups from a previous run never mix with this one.
        fragment.groupedHistory = new HashMap();
        StringBuilder sb;
        // Null or empty input shows the empty panel with a hint to use the filter. An input that
        // becomes empty only after filtering shows the same text without the hint.
        if (list == null || list.isEmpty()) {
            fragment.displayedHistory = list;
            fragment.noHistoryLayout.setVisibility(View.VISIBLE);
            fragment.historyList.setVisibility(View.GONE);
            // Dropping the last six time characters leaves the year, month and day. If both bounds
            // share those eight characters, the message names one day; otherwise it names the
            // start and end dates.
            if (fragment.startDate.substring(0, fragment.startDate.length() - 6).equalsIgnoreCase(fragment.endDate.substring(0, fragment.endDate.length() - 6))) {
                sb = new StringBuilder("Không tìm thấy giao dịch trong ngày ");
                // Day and month are each followed by "/", then the year, giving a day/month/year
                // text.
                PaymentHelper.appendSubstring(fragment.startDate, 6, 8, sb, "/");
                PaymentHelper.appendSubstring(fragment.startDate, 4, 6, sb, "/");
                sb.append(fragment.startDate.substring(zero, 4));
            } else {
                sb = new StringBuilder("Không tìm thấy giao dịch từ ");
                PaymentHelper.appendSubstring(fragment.startDate, 6, 8, sb, "/");
                PaymentHelper.appendSubstring(fragment.startDate, 4, 6, sb, "/");
                // The start year is followed by " đến ", and the end date is written after it in
                // the same order.
                PaymentHelper.appendSubstring(fragment.startDate, zero, 4, sb, " đến ");
                PaymentHelper.appendSubstring(fragment.endDate, 6, 8, sb, "/");
                PaymentHelper.appendSubstring(fragment.endDate, 4, 6, sb, "/");
                sb.append(fragment.endDate.substring(zero, 4));
            }
            sb.append(". Bạn vui lòng tìm kiếm theo Bộ Lọc ");
            fragment.noHistoryText.setText(sb.toString());
            return;
        }
        List<TransactionHistory> filtered = new ArrayList();
        for (TransactionHistory transactionHistory : list) {
            // Status gate: "0" needs filterSuccess, "-2", "-45" or "-85" need filterPending, and
            // "1" or "2" need filterProcess. Any other status counts as failed and passes only
            // with filterFail on and a type that has none of the four refund or credit names.
            // Status and type are read outside the try, so both must be non-null.
            boolean statusMatches = transactionHistory.getTransactionStatus().equalsIgnoreCase("0") ? fragment.filterSuccess : (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-85")) ? fragment.filterPending : (transactionHistory.getTransactionStatus().equalsIgnoreCase("1") || transactionHistory.getTransactionStatus().equalsIgnoreCase("2")) ? fragment.filterProcess : fragment.filterFail ? !transactionHistory.getType().contains("ADDITIONAL_CREDIT") && !transactionHistory.getType().contains("VOID_REFUND") && !transactionHistory.getType().contains("REFUND_FULL") && !transactionHistory.getType().contains("REFUND_PARTIAL") : false;
            if (!statusMatches) {
                continue;
            }
            boolean include;
            // A BANK_PAYMENT record stays only when both filterAnother and filterService are on.
            if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                include = fragment.filterAnother;
                if (include && !fragment.filterService) {
                    include = false;
                }
            } else {
                // a detail that cannot be read keeps the item in the list
                try {
                    // The limit -1 keeps trailing empty fields, so "a#b#" splits into three parts
                    // and counts as a full detail.
                    String[] split = transactionHistory.getDetail().split("#", -1);
                    // A first field of "53" counts as a full detail even with fewer than three
                    // parts.
                    boolean equals = split.length > 0 && split[0].equalsIgnoreCase("53");
                    // A non-refund type with a short detail goes to the type chain below. A refund
                    // or credit type goes to the group-other check at the else. A full detail with
                    // a non-refund type falls to the service check at the end of this statement.
                    if ((split.length < 3 && !equals)
                            || transactionHistory.getType().contains("ADDITIONAL_CREDIT")
                            || transactionHistory.getType().contains("VOID_REFUND")
                            || transactionHistory.getType().contains("REFUND_FULL")
                            || transactionHistory.getType().contains("REFUND_PARTIAL")) {
                        if (!transactionHistory.getType().contains("ADDITIONAL_CREDIT")
                                && !transactionHistory.getType().contains("VOID_REFUND")
                                && !transactionHistory.getType().contains("REFUND_FULL")
                                && !transactionHistory.getType().contains("REFUND_PARTIAL")) {
                            // The type chain matches substrings and the first match wins, so the
                            // order matters. A type containing "TRANSFER_IBFT" is judged by the
                            // IBFT branch, not by the generic TRANSFER one. Each branch skips the
                            // record when its type flag is off. Otherwise, if either side's
                            // account type is "5", filterMobileMoney must be on, and if not,
                            // filterWallet.
                            if (transactionHistory.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                                // Organization transfers and internal-account transfers both
                                // depend on filterOrgTransfer.
                                if (!fragment.filterOrgTransfer || ((transactionHistory.getSendWalletAccountType() != null
                                        && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || transactionHistory.getReceiveWalletAccountType() != null
                                        && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                    continue;
                                }
                            } else if (transactionHistory.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                                if (!fragment.filterOrgTransfer || ((transactionHistory.getSendWalletAccountType() != null
                                        && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || transactionHistory.getReceiveWalletAccountType() != null
                                        && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                    continue;
                                }
                            } else if (transactionHistory.getType().indexOf("TRANSFER_IBFT") >= 0) {
                                // Interbank transfers depend on filterTransfer.
                                if (!fragment.filterTransfer || ((transactionHistory.getSendWalletAccountType() != null
                                        && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || transactionHistory.getReceiveWalletAccountType() != null
                                        && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                    continue;
                                }
                            } else if (transactionHistory.getType().indexOf("TRANSFER") >= 0) {
                                // Plain transfers are judged against the signed-in user's phone,
                                // compared without regard to case.
                                String phone = SessionManager.getInstance(fragment.getContext()).getPhone();
                                // When the user is both receiver and sender, the transfer is
                                // between the user's own accounts, and the side with account type
                                // "5" decides the direction.
                                if (SessionManager.getInstance(fragment.getContext()).getPhone().equalsIgnoreCase(transactionHistory.getReceiveWalletUser())
                                        && transactionHistory.getReceiveWalletUser().equalsIgnoreCase(transactionHistory.getSendWalletUser())) {
                                    // transfer between the user's own accounts
                                    if (transactionHistory.getSendWalletAccountType() != null
                                            && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")) {
                                        // Money leaving a type "5" account counts as cash-out, and
                                        // money arriving at one as cash-in. Either way the record
                                        // also needs mobile money or wallet on. With neither side
                                        // "5" the own-account transfer is always kept.
                                        if (!fragment.filterCashOut || (!fragment.filterMobileMoney && !fragment.filterWallet)) {
                                            continue;
                                        }
                                    } else if (transactionHistory.getReceiveWalletAccountType() != null
                                            && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5")
                                            && (!fragment.filterCashIn || (!fragment.filterMobileMoney && !fragment.filterWallet))) {
                                        continue;
                                    }
                                } else {
                                    // Outgoing transfers need filterTransfer and incoming ones
                                    // need filterOrgTransfer; a transfer where the user is on
                                    // neither side skips this check.
                                    if (!TextUtils.isEmpty(transactionHistory.getSendWalletUser()) && transactionHistory.getSendWalletUser().equalsIgnoreCase(phone)) {
                                        if (!fragment.filterTransfer) {
                                            continue;
                                        }
                                    } else if (!TextUtils.isEmpty(transactionHistory.getReceiveWalletUser()) && transactionHistory.getReceiveWalletUser().equalsIgnoreCase(phone)
                                            && !fragment.filterOrgTransfer) {
                                        continue;
                                    }
                                    // The user's own side then decides the account rule: type "5"
                                    // needs filterMobileMoney and any other type needs
                                    // filterWallet. If the user is on neither side, the record is
                                    // kept.
                                    if (phone.equalsIgnoreCase(transactionHistory.getReceiveWalletUser())) {
                                        if (transactionHistory.getReceiveWalletAccountType() != null
                                                && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5")
                                                ? !fragment.filterMobileMoney : !fragment.filterWallet) {
                                            continue;
                                        }
                                    } else if (phone.equalsIgnoreCase(transactionHistory.getSendWalletUser())
                                            && (transactionHistory.getSendWalletAccountType() != null
                                            && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                            ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                        continue;
                                    }
                                }
                            } else if (transactionHistory.getType().indexOf("CASH-IN") >= 0 || transactionHistory.getType().indexOf("CASH_IN") >= 0) {
                                if (!fragment.filterCashIn || ((transactionHistory.getSendWalletAccountType() != null
                                        && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || transactionHistory.getReceiveWalletAccountType() != null
                                        && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                    continue;
                                }
                            } else if (transactionHistory.getType().indexOf("CASH-OUT") >= 0 || transactionHistory.getType().indexOf("CASH_OUT") >= 0) {
                                if (!fragment.filterCashOut || ((transactionHistory.getSendWalletAccountType() != null
                                        && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || transactionHistory.getReceiveWalletAccountType() != null
                                        && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                    continue;
                                }
                            } else if (transactionHistory.getType().contains("CASH_IN_MOBILE_MONEY_FROM_SMCS")) {
                                if (!fragment.filterCashIn || ((transactionHistory.getSendWalletAccountType() != null
                                        && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || transactionHistory.getReceiveWalletAccountType() != null
                                        && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                    continue;
                                }
                            } else if (transactionHistory.getType().contains("CASH_IN_AT_COUNTER")) {
                                if (!fragment.filterCashIn || ((transactionHistory.getSendWalletAccountType() != null
                                        && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || transactionHistory.getReceiveWalletAccountType() != null
                                        && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                    continue;
                                }
                            } else if (transactionHistory.getType().contains("CASH_OUT_MOBILE_MONEY_FROM_SMCS")) {
                                if (!fragment.filterCashOut || ((transactionHistory.getSendWalletAccountType() != null
                                        && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || transactionHistory.getReceiveWalletAccountType() != null
                                        && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                    continue;
                                }
                            } else if (transactionHistory.getType().contains("CASH_OUT_AT_COUNTER")) {
                                if (!fragment.filterCashOut || ((transactionHistory.getSendWalletAccountType() != null
                                        && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || transactionHistory.getReceiveWalletAccountType() != null
                                        && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                    continue;
                                }
                            } else if (transactionHistory.getType().contains("CASH_OUT_CASH")) {
                                if (!fragment.filterCashOut || ((transactionHistory.getSendWalletAccountType() != null
                                        && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                        || transactionHistory.getReceiveWalletAccountType() != null
                                        && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                        ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                    continue;
                                }
                            } else if (!fragment.filterService || ((transactionHistory.getSendWalletAccountType() != null
                                    && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                                    || transactionHistory.getReceiveWalletAccountType() != null
                                    && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                                    ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                                continue;
                            }
                        } else {
                            // Refund and credit types need only filterGroupAnother and the account
                            // rule.
                            if (!fragment.filterGroupAnother) {
                                continue;
                            }
                            // For example, a sender account of type "5" with filterMobileMoney off
                            // skips the record even when filterWallet is on.
                            if (transactionHistory.getSendWalletAccountType() != null && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5") || transactionHistory.getReceiveWalletAccountType() != null && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                if (!fragment.filterMobileMoney) {
                                    continue;
                                }
                            } else if (!fragment.filterWallet) {
                                continue;
                            }
                        }
                    } else if (!fragment.filterService || ((transactionHistory.getSendWalletAccountType() != null
                            && transactionHistory.getSendWalletAccountType().equalsIgnoreCase("5")
                            || transactionHistory.getReceiveWalletAccountType() != null
                            && transactionHistory.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                            ? !fragment.filterMobileMoney : !fragment.filterWallet)) {
                        continue;
                    }
                } catch (Exception e) {
                }
                // Reached when no check skipped the record, or when one of them threw.
                include = true;
            }
            if (include) {
                filtered.add(transactionHistory);
            }
        }
        // Survivors are grouped by month; when nothing survives, the empty panel is shown instead.
        if (!filtered.isEmpty()) {
            fragment.displayedHistory = filtered;
            fragment.noHistoryLayout.setVisibility(View.GONE);
            fragment.historyList.setVisibility(View.VISIBLE);
            List<Pair<String, List<TransactionHistory>>> groups = new ArrayList();
            for (TransactionHistory item : fragment.displayedHistory) {
                // createDate must match "HH:mm:ss dd/MM/yyyy". A new formatter is created for each
                // record.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                String str = "";
                try {
                    // The title is "Tháng " plus a zero-padded month, "/" and the year; month 4
                    // gives "Tháng 04/" followed by the year. A record whose date fails to parse
                    // goes into a group with an empty title.
                    Date parse = simpleDateFormat.parse(item.getCreateDate());
                    StringBuilder monthBuilder;
                    if (AppUtils.getMonth(AppUtils.toTimestamp(parse)) < 10) {
                        monthBuilder = new StringBuilder();
                        monthBuilder.append("0");
                    } else {
                        monthBuilder = new StringBuilder();
                        monthBuilder.append("");
                    }
                    str = "Tháng " + monthBuilder.append(AppUtils.getMonth(AppUtils.toTimestamp(parse))).toString() + "/"
                            + AppUtils.getYear(AppUtils.toTimestamp(parse));
                } catch (Exception e) {
                }
                // The map only finds existing groups. The pair list keeps the order in which each
                // month first appears, so groups follow input order, not date order. Each pair and
                // the map share one list, so later additions appear in the adapter's data.
                List group = (List) fragment.groupedHistory.get(str);
                if (group == null) {
                    group = new ArrayList();
                    fragment.groupedHistory.put(str, group);
                    groups.add(new Pair(str, group));
                }
                group.add(item);
            }
            fragment.showGroupedHistory(groups);
            return;
        }
        // Everything was filtered out. The message names the range but, unlike the empty-input
        // message, adds no filter hint.
        fragment.displayedHistory = filtered;
        fragment.noHistoryLayout.setVisibility(View.VISIBLE);
        fragment.historyList.setVisibility(View.GONE);
        if (fragment.startDate.substring(0, fragment.startDate.length() - 6).equalsIgnoreCase(fragment.endDate.substring(0, fragment.endDate.length() - 6))) {
            sb = new StringBuilder("Không tìm thấy giao dịch trong ngày ");
            PaymentHelper.appendSubstring(fragment.startDate, 6, 8, sb, "/");
            PaymentHelper.appendSubstring(fragment.startDate, 4, 6, sb, "/");
            sb.append(fragment.startDate.substring(zero, 4));
        } else {
            sb = new StringBuilder("Không tìm thấy giao dịch từ ");
            PaymentHelper.appendSubstring(fragment.startDate, 6, 8, sb, "/");
            PaymentHelper.appendSubstring(fragment.startDate, 4, 6, sb, "/");
            PaymentHelper.appendSubstring(fragment.startDate, zero, 4, sb, " đến ");
            PaymentHelper.appendSubstring(fragment.endDate, 6, 8, sb, "/");
            PaymentHelper.appendSubstring(fragment.endDate, 4, 6, sb, "/");
            sb.append(fragment.endDate.substring(zero, 4));
        }
        fragment.noHistoryText.setText(sb.toString());
    }

    /**
     * Restores the default range from the first of this month to today, turns every flag on, hides
     * the summary bar and reloads. It is called by the clear button and by setUserVisibleHint. The
     * range computation matches onCreateView, so both must keep the same fixed-width format.
     */
    public final void resetFilter() {
        StringBuilder sb;
        int month = AppUtils.getMonth(AppUtils.currentTimestamp());
        int year = AppUtils.getYear(AppUtils.currentTimestamp());
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (month < 10) {
            StringBuilder endBuilder;
            if (day < 10) {
                endBuilder = new StringBuilder();
                endBuilder.append(year);
                endBuilder.append("0");
                endBuilder.append(month);
                endBuilder.append("0");
            } else {
                endBuilder = new StringBuilder();
                endBuilder.append(year);
                endBuilder.append("0");
                endBuilder.append(month);
            }
            this.endDate = PaymentHelper.appendIntAndString(endBuilder, day, "235959");
            sb = PaymentHelper.newBuilderWith(year, "0");
        } else {
            StringBuilder endBuilder;
            if (day < 10) {
                endBuilder = new StringBuilder();
                endBuilder.append(year);
                endBuilder.append("");
                endBuilder.append(month);
                endBuilder.append("0");
            } else {
                endBuilder = new StringBuilder();
                endBuilder.append(year);
                endBuilder.append("");
                endBuilder.append(month);
            }
            this.endDate = PaymentHelper.appendIntAndString(endBuilder, day, "235959");
            sb = PaymentHelper.newBuilderWith(year, "");
        }
        // The start is day 01 at midnight of the current month, built like in onCreateView.
        this.startDate = PaymentHelper.appendIntAndString(sb, month, "01000000");
        this.filterCashIn = true;
        this.filterCashOut = true;
        this.filterTransfer = true;
        this.filterService = true;
        this.filterGroupAnother = true;
        this.filterSuccess = true;
        this.filterFail = true;
        this.filterPending = true;
        this.filterProcess = true;
        this.filterOrgTransfer = true;
        this.filterMobileMoney = true;
        this.filterWallet = true;
        this.filterAnother = true;
        // The bar is hidden because the defaults now apply again.
        this.filterLayout.setVisibility(View.GONE);
        loadHistory();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the fragment has been resumed, each time it becomes visible again it drops the
        // user's filter and reloads. Before the first resume nothing happens, and onResume does
        // the first load.
        if (isVisibleToUser && this.resumed) {
            // The empty panel is hidden so an old message does not show while the new load runs.
            this.noHistoryLayout.setVisibility(View.GONE);
            this.dataLoaded = true;
            resetFilter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Missing extras read as false, so any flag the filter screen
        // leaves out turns that filter off.
        if (resultCode == Activity.RESULT_OK && requestCode == 12345 && intent != null) {
            this.filterCashIn = intent.getBooleanExtra("IS_CASHIN", false);
            this.filterCashOut = intent.getBooleanExtra("IS_CASHOUT", false);
            this.filterTransfer = intent.getBooleanExtra("IS_TRANSFER", false);
            this.filterService = intent.getBooleanExtra("IS_SERVICE", false);
            this.filterGroupAnother = intent.getBooleanExtra("IS_GROUP_ANOTHER", false);
            this.filterSuccess = intent.getBooleanExtra("IS_SUCCESS", false);
            this.filterFail = intent.getBooleanExtra("IS_FAIL", false);
            this.filterPending = intent.getBooleanExtra("IS_PENDING", false);
            this.filterProcess = intent.getBooleanExtra("IS_PROCESS", false);
            this.filterMobileMoney = intent.getBooleanExtra("IS_MM", false);
            this.filterWallet = intent.getBooleanExtra("IS_WALLET", false);
            this.filterAnother = intent.getBooleanExtra("IS_ANOTHER", false);
            // -1 is the default when an extra is missing; an end time of -1 selects a single-day
            // range built from the start time.
            long startTime = intent.getLongExtra("TIME_START", -1);
            long endTime = intent.getLongExtra("TIME_END", -1);
            if (endTime == -1) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(startTime);
                // The month counts from zero.
                int month = startCalendar.get(Calendar.MONTH) + 1;
                int year = startCalendar.get(Calendar.YEAR);
                int day = startCalendar.get(Calendar.DAY_OF_MONTH);
                // The day is zero-padded by hand so that the fourteen-character positions hold.
                StringBuilder dayBuilder = new StringBuilder();
                if (day < 10) {
                    dayBuilder.append("0");
                    dayBuilder.append(day);
                } else {
                    dayBuilder.append(day);
                    dayBuilder.append("");
                }
                String dayText = dayBuilder.toString();
                String monthText;
                if (month < 10) {
                    monthText = PaymentHelper.concatInt("0", month);
                } else {
                    monthText = PaymentHelper.concatInt("", month);
                }
                // The single-day range runs from 000000 to 235959 on that one day, which also
                // makes applyFilter name just that day in its empty message.
                this.endDate = year + monthText + dayText + "235959";
                this.startDate = year + monthText + dayText + "000000";
                String dateText = dayText + "/" + monthText + "/" + year;
                // The summary reads "Ngày " followed by the day/month/year text.
                String summary = PaymentHelper.concatTwo("Ngày ", dateText);
                SpannableString spannableString = new SpannableString(summary);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
                int indexOf = summary.indexOf(dateText);
                int indexOf2 = summary.indexOf(dateText);
                // Colours the date after "Ngày ", so a ten-character date gets a span from 5 to 15.
                spannableString.setSpan(foregroundColorSpan, indexOf, dateText.length() + indexOf2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.filterSummaryText.setText(spannableString);
            } else {
                // With both times, each bound is built separately from its own Calendar, the start
                // at 000000 and the end at 235959.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(startTime);
                int startMonth = startCalendar.get(Calendar.MONTH) + 1;
                int startYear = startCalendar.get(Calendar.YEAR);
                int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                StringBuilder startDayBuilder = new StringBuilder();
                if (startDay < 10) {
                    startDayBuilder.append("0");
                    startDayBuilder.append(startDay);
                } else {
                    startDayBuilder.append(startDay);
                    startDayBuilder.append("");
                }
                String startDayText = startDayBuilder.toString();
                StringBuilder startMonthBuilder = new StringBuilder();
                if (startMonth < 10) {
                    startMonthBuilder.append("0");
                } else {
                    startMonthBuilder.append("");
                }
                String startMonthText = startMonthBuilder.append(startMonth).toString();
                // startDate gets year, month and day digits plus midnight, keeping the fixed
                // positions that applyFilter and the filter button read.
                this.startDate = startYear + startMonthText + startDayText + "000000";
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTimeInMillis(endTime);
                int endMonth = endCalendar.get(Calendar.MONTH) + 1;
                int endYear = endCalendar.get(Calendar.YEAR);
                int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
                StringBuilder endDayBuilder = new StringBuilder();
                if (endDay < 10) {
                    endDayBuilder.append("0");
                    endDayBuilder.append(endDay);
                } else {
                    endDayBuilder.append(endDay);
                    endDayBuilder.append("");
                }
                String endDayText = endDayBuilder.toString();
                String endMonthText;
                if (endMonth < 10) {
                    endMonthText = PaymentHelper.concatInt("0", endMonth);
                } else {
                    endMonthText = PaymentHelper.concatInt("", endMonth);
                }
                // endDate ends at the last second of the end day, so transactions during that day
                // are included.
                this.endDate = endYear + endMonthText + endDayText + "235959";
                String startText = startDayText + "/" + startMonthText + "/" + startYear;
                String endText = endDayText + "/" + endMonthText + "/" + endYear;
                // The summary reads "Từ " with the start text and " đến " with the end text, and
                // both dates get the main colour.
                String summary = "Từ " + startText + " đến " + endText;
                SpannableString spannableString = new SpannableString(summary);
                ForegroundColorSpan startDateSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
                int indexOf3 = summary.indexOf(startText);
                int indexOf4 = summary.indexOf(startText);
                spannableString.setSpan(startDateSpan, indexOf3, startText.length() + indexOf4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan endDateSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
                int indexOf5 = summary.indexOf(endText);
                int indexOf6 = summary.indexOf(endText);
                spannableString.setSpan(endDateSpan, indexOf5, endText.length() + indexOf6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.filterSummaryText.setText(spannableString);
            }
            // The bar is shown only after the new range and summary are set, then history reloads
            // with the chosen filter.
            this.filterLayout.setVisibility(View.VISIBLE);
            loadHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // The first resume starts the first load; later resumes reload only through
        // setUserVisibleHint.
        if (!this.dataLoaded) {
            // The empty panel is hidden so no message shows before the first result arrives.
            this.noHistoryLayout.setVisibility(View.GONE);
            this.dataLoaded = true;
            loadHistory();
        }
    }
}
