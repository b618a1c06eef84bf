/*
 * Shows the signed-in user's wallet screen and, in the background, loads today's transaction
 * history and, if not cached yet, the bank list. onCreate picks one of two layouts from the
 * session's wallet level, builds today's time window, then starts LoadHistoryTask and perhaps
 * LoadBanksTask. LoadHistoryTask fetches server history, reads locally stored bill-payment records
 * for the same window with readTransactionRecords, merges both with buildHistoryList and hands the
 * result to showWalletData. showWalletData fills the level-5 layout (balance, limits, history
 * list) or builds the pager for other levels. The static helpers write their results into the
 * activity's public fields, so they must run after onCreate has found the views.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import app.dialog.LoadingDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import me.relex.circleindicator.CircleIndicator;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;
import com.brivinia.soft.vn.smartdealer.R;

import wallet.api.WalletApiClient;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.database.TransactionDbHelper;
import app.database.TransactionRecord;
import app.wallet.history.HorizontalLayoutManager;
import app.wallet.history.PrepaidCardFragment;
import app.wallet.history.TransactionHistoryAdapter;
import app.wallet.history.TransactionHistoryClickListener;
import app.wallet.history.WalletFirstPageFragment;
import app.wallet.history.WalletLevelFragment;
import app.wallet.history.WalletPageChangeListener;
import app.wallet.history.WalletPagerAdapter;
import app.util2.AppUtils;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * All views and the session are looked up in onCreate, and the static helpers below reach them
 * through the activity's public fields.
 */
public class UIV3WalletActivity extends BaseActivity {

    /**
     * Groups thousands with the default locale's separator, so 15000000 prints as 15,000,000 where
     * the separator is a comma.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Holds at most the first 10 histories given to showWalletData, or exactly the list passed in
     * when it has 10 or fewer entries, null included.
     */
    public List<TransactionHistory> transactions;
    /**
     * Filled only on the non-level-5 path of showWalletData. It stays null on the level-5 layout.
     */
    public List<Fragment> fragments;
    /**
     * Both bounds use yyyyMMddHHmmss, covering today from 000000 to 235959. onCreate sets them,
     * and LoadHistoryTask and readTransactionRecords read them.
     */
    public String fromDate = "";
    public String toDate = "";

    public ViewPager viewPager;
    public CircleIndicator indicator;
    /**
     * Set to true by showWalletData when more than 10 histories arrive. Nothing shown here resets
     * it.
     */
    public boolean hasMoreHistory = false;

    public UIV3TextView tvPhone, tvWalletAmount, tvMoneyCashin, tvMoneyPay, tvMoneyTransfer, tvMoneyCashout, tvMoneyReceivedCashin;
    public View detailView, maxLevelView, normalLevelView, noHistoryView;
    public RecyclerView historyRecycler;

    /**
     * Shown just before LoadHistoryTask starts and dismissed when that task finishes or is
     * cancelled.
     */
    public LoadingDialog progressDialog = null;
    public SessionManager walletSession;

    public UIV3GuideWarningWithTextButton guideWarning;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_user_uiv3);

        // The dialog and session must exist before the branches below and the tasks, which all
        // read them.
        progressDialog = new LoadingDialog(this);
        walletSession = SessionManager.getInstance(this);

        // Year and month come from AppUtils and the day from Calendar. These are two separate
        // reads of the clock.
        int month = AppUtils.getMonth(AppUtils.getCurrentDate());
        int year = AppUtils.getYear(AppUtils.getCurrentDate());
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        StringBuilder stringBuilder = new StringBuilder();
        // Pads the day to two digits, so day 7 gives "07" and day 23 gives "23".
        if (day < 10) {
            stringBuilder.append("0");
            stringBuilder.append(day);
        } else {
            stringBuilder.append(day).append("");
        }
        String dayStr = stringBuilder.toString();

        // The month is padded the same way, so month 3 gives "03". With day 7, toDate then ends in
        // "0307235959", and fromDate is built from the same parts ending in "000000".
        if (month < 10) {
            // toDate is year, month, day and the fixed time 235959, 14 characters in all.
            // readTransactionRecords relies on that exact length.
            toDate = year + "0" + month + dayStr + "235959";
            fromDate = PaymentHelper.builderWith(year, "0")
                    .append(month)
                    .append(dayStr)
                    .append("000000").toString();
        } else {
            toDate = "" + year + month + dayStr + "235959";
            fromDate = PaymentHelper.builderWith(year, "")
                    .append(month)
                    .append(dayStr)
                    .append("000000").toString();
        }

        // Both layouts live in the same content view. Only one is made visible, and only the views
        // of that layout are looked up and wired.
        normalLevelView = findViewById(R.id.llNormalLevel);
        maxLevelView = findViewById(R.id.llMaxLevel);

        // Level "5" uses the single-card layout with limits and a history list. Every other level
        // uses the swipeable pager. showWalletData checks the same value to choose which views to
        // fill.
        if (walletSession.getWalletLevel().equalsIgnoreCase("5")) {

            normalLevelView.setVisibility(View.GONE);
            maxLevelView.setVisibility(View.VISIBLE);

            noHistoryView = findViewById(R.id.llNoHistory);
            historyRecycler = findViewById(R.id.rvHistory);

            tvPhone = findViewById(R.id.tvPhone);
            tvWalletAmount = findViewById(R.id.tvWalletAmount);
            tvMoneyPay = findViewById(R.id.tvMoneyPay);
            tvMoneyCashin = findViewById(R.id.tvMoneyCashin);
            tvMoneyTransfer = findViewById(R.id.tvMoneyTransfer);
            tvMoneyReceivedCashin = findViewById(R.id.tvMoneyReceivedCashin);
            tvMoneyCashout = findViewById(R.id.tvMoneyCashout);

            // On this layout, back goes through onBackPressed, which also just finishes.
            findViewById(R.id.ivMaxBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            findViewById(R.id.ivMaxMore).setOnClickListener(new UIV3WalletMoreClickListener());
            // Reads the account number from the session on each click, copies it as plain text and
            // toasts it after the "Đã sao chép: " prefix.
            findViewById(R.id.ivCopy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Copy", SessionManager.getInstance(UIV3WalletActivity.this).getAccountNumber()));
                    Toast.makeText(UIV3WalletActivity.this, PaymentHelper.builderOf("Đã sao chép: ").append(SessionManager.getInstance(UIV3WalletActivity.this).getAccountNumber()).toString(), Toast.LENGTH_SHORT).show();
                }
            });
            // Starts hidden. showWalletData shows it only when more than 10 histories were loaded.
            detailView = findViewById(R.id.tvDetail);
            detailView.setVisibility(View.GONE);

            // This is the same view as detailView, looked up again to attach the click handler.
            findViewById(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("action", 10);
                    // The caller receives action 10 in the result intent.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            // The close click only hides the banner. Any later need to show it must set visibility
            // again.
            guideWarning = findViewById(R.id.tvGuide);
            guideWarning.setClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guideWarning.setVisibility(View.GONE);
                }
            });

            // The three highlighted phrases must appear in this text exactly as written, because
            // the spans below locate them with indexOf.
            String content = "Thẻ " + "Trả trước" + " và " + "Ngăn Ví" + " sẽ hợp làm một, trở thành thẻ " + "VNPT Pay" + " không giới hạn số dư.";
            SpannableString spanString = new SpannableString(content);
            // The end offsets 9, 7 and 8 are the lengths of "Trả trước", "Ngăn Ví" and "VNPT Pay".
            // They have to change whenever those words change. indexOf colours only the first
            // occurrence.
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), content.indexOf("Trả trước"), content.indexOf("Trả trước") + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), content.indexOf("Ngăn Ví"), content.indexOf("Ngăn Ví") + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), content.indexOf("VNPT Pay"), content.indexOf("VNPT Pay") + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            guideWarning.setTextContent(spanString);
            // The banner is filled with the coloured text but left hidden.
            guideWarning.setVisibility(View.GONE);

        } else {
            // On lower levels, only the title, back, more and indicator views are wired here. The
            // pager itself is built later in showWalletData.
            normalLevelView.setVisibility(View.VISIBLE);
            maxLevelView.setVisibility(View.GONE);

            ((UIV3TextView) findViewById(R.id.text_tittle)).setText("Tài Khoản Ví VNPT Pay");

            findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Opens the guide screen as a plain start, with no result expected back.
            findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIV3WalletActivity.this, UIV3WalletActivityGuide.class);
                    startActivity(intent);
                }
            });
            indicator = (CircleIndicator) findViewById(R.id.indicator);

        }

        // The history task reads fromDate and toDate, so both must be set above before it starts.
        progressDialog.show();
        new LoadHistoryTask(fromDate, toDate).execute();

        // Banks are fetched only when the shared list is null or empty, so one successful load is
        // reused on later visits.
        if (ApiConstants.banks == null || ApiConstants.banks.size() <= 0) {
            new LoadBanksTask().execute();
        }
    }

    /**
     * Always answers true to BaseActivity for this screen.
     */
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK refreshes the card page.
        if (resultCode == RESULT_OK && requestCode == 100) {
            try {
                // Any exception here, such as fragments still being null on the level-5 layout or
                // a failed cast, lands in the empty catch, so the result is dropped silently.
                PrepaidCardFragment cardFragment = (PrepaidCardFragment) fragments.get(2);
                if (cardFragment.isAdded()) {
                    cardFragment.refreshCardInfo();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Finishes directly without calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Fetches the server history for the window it was built with, then chooses what to show by
     * the returned error code.
     */
    public class LoadHistoryTask extends AsyncTask<String, Void, Object> {

        public String fromDate;
        public String toDate;

        /**
         * Stores copies of the window. Arguments passed to execute are not used.
         */
        public LoadHistoryTask(String fromDate, String toDate) {
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        @Override
        public Object doInBackground(String... strings) {
            ListTransactionHistory listTransaction = new ListTransactionHistory();

            WalletApiClient client = new WalletApiClient();
            // The user id is turned into a string by prefixing "". This network call runs off the
            // main thread.
            listTransaction = client.getTransactionHistory("" + SessionManager.getInstance(UIV3WalletActivity.this).getUserId(), fromDate, toDate, UIV3WalletActivity.this);

            return listTransaction;
        }

        /**
         * Only dismisses the dialog. Nothing is shown when the task is cancelled.
         */
        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object result) {
            ListTransactionHistory listTransactionHistory = (ListTransactionHistory) result;

            // The dialog is dismissed before any branch runs, so it closes for every response,
            // including unhandled error codes.
            progressDialog.dismiss();

            // A null response shows the empty state through showWalletData(null).
            if (listTransactionHistory != null) {

                List<TransactionHistory> serverHistory;
                // Codes 112, 111 and 900 go to Utility.handleErrorCode, and the screen data is not
                // filled. Any code other than these, "00" and "49" also leaves the views as they
                // were.
                if (listTransactionHistory.getErrorCode().equalsIgnoreCase("112")
                        || listTransactionHistory.getErrorCode().equalsIgnoreCase("111")
                        || listTransactionHistory.getErrorCode().equalsIgnoreCase("900")) {
                    Utility.handleErrorCode(UIV3WalletActivity.this, listTransactionHistory.getErrorCode());
                } else if (listTransactionHistory.getErrorCode().equalsIgnoreCase("00")) {

                    List<TransactionHistory> allHistories;
                    List<TransactionRecord> localTransactionHistories = new ArrayList<>();

                    // Load lich su giao dich thanh toan tien dien, tien nuoc,...
                    localTransactionHistories = readTransactionRecords(UIV3WalletActivity.this, UIV3WalletActivity.this.fromDate, UIV3WalletActivity.this.toDate);

                    // The "00" path merges the server list, when there is one, with local records.
                    // buildHistoryList never returns null here.
                    if (listTransactionHistory.getData() != null && listTransactionHistory.getData().getListTransaction() != null) {
                        // Gop lich su tu server va local
                        allHistories = buildHistoryList(UIV3WalletActivity.this, listTransactionHistory.getData().getListTransaction(), localTransactionHistories);

                    } else {
                        // Chi co lich su local
                        allHistories = buildHistoryList(UIV3WalletActivity.this, null, localTransactionHistories);
                    }
                    // An empty merge is passed on as null, which selects the no-history views.
                    if (allHistories.size() > 0) {
                        showWalletData(UIV3WalletActivity.this, allHistories);
                    } else {
                        showWalletData(UIV3WalletActivity.this, null);
                    }
                } else if (listTransactionHistory.getErrorCode() != null && listTransactionHistory.getErrorCode().equalsIgnoreCase("49")) {
                    // Get history from local records
                    List<TransactionRecord> localTransactionHistories;

                    // Load lich su giao dich thanh toan tien dien, tien nuoc,...
                    localTransactionHistories = readTransactionRecords(UIV3WalletActivity.this, UIV3WalletActivity.this.fromDate, UIV3WalletActivity.this.toDate);
                    // Code "49" skips server data and shows only locally stored records for the
                    // same window.
                    if (localTransactionHistories.size() > 0) {

                        serverHistory = new ArrayList<>();
                        serverHistory = buildHistoryList(UIV3WalletActivity.this, null, localTransactionHistories);

                        // Hien thi danh sach
                        showWalletData(UIV3WalletActivity.this, serverHistory);

                    } else {
                        showWalletData(UIV3WalletActivity.this, null);
                    }
                }
            } else {
                // A null response reaches here and shows the empty state.
                showWalletData(UIV3WalletActivity.this, null);
            }
        }
    }

    /**
     * Loads the bank list off the main thread and caches it in ApiConstants.banks.
     */
    public class LoadBanksTask extends AsyncTask<String, Void, Object> {

        @Override
        public Object doInBackground(String... strings) {
            List<Bank> bankList = null;
            // The -99L argument goes to PaymentHelper unchanged.
            ListBank listBank = PaymentHelper.loadBankList(-99L);

            try {
                // A null listBank or null error code throws, is caught, and leaves bankList null.
                // Only code "00" yields a list.
                if (listBank.getErrorCode().equalsIgnoreCase("00")) {
                    bankList = listBank.getListBank();
                }
            } catch (Exception ignore) {
            }
            return bankList;
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onPostExecute(Object result) {

            // The unchecked cast matches doInBackground, which returns a List<Bank> or null.
            List<Bank> bankList = (List<Bank>) result;

            // The cache is replaced by a fresh copy only when a non-empty list arrived. On
            // failure, the old value stays.
            if (bankList != null && bankList.size() > 0) {
                ApiConstants.banks = new ArrayList<>();
                for (Bank bank : bankList) {
                    ApiConstants.banks.add(bank);
                }
            }
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Fills whichever layout the session level selects. A null or empty list selects the
     * no-history state on level 5, and on other levels the list is only stored.
     */
    public static void showWalletData(UIV3WalletActivity context, List<TransactionHistory> transactions) {

        // Example: 25 histories set context.transactions to a subList view of the first 10 and set
        // hasMoreHistory. With 10 or fewer, the list is stored as given.
        if (transactions != null && !transactions.isEmpty() && transactions.size() > 10) {
            context.transactions = transactions.subList(0, 10);
            context.hasMoreHistory = true;
        } else {
            context.transactions = transactions;
        }

        // The level is read again here, so it must match the layout chosen in onCreate, or the
        // level-5 views are still null.
        if (context.walletSession.getWalletLevel().equalsIgnoreCase("5")) {

            // The balance string must parse as a long, or Long.valueOf throws on the main thread.
            context.tvWalletAmount.setText(context.moneyFormat.format(Long.valueOf(context.walletSession.getBalance())) + " đ");
            context.tvPhone.setText(Utility.formatPhoneNumber(context.walletSession.getPhone()));

            // Every limit starts at 15000000 đ and is then overwritten by matching fee rows below,
            // if there are any.
            context.tvMoneyPay.setText(PaymentHelper.formatWithSuffix(context.moneyFormat, 15000000L, new StringBuilder(), " đ"));
            context.tvMoneyCashin.setText(PaymentHelper.formatWithSuffix(context.moneyFormat, 15000000L, new StringBuilder(), " đ"));
            context.tvMoneyTransfer.setText(PaymentHelper.formatWithSuffix(context.moneyFormat, 15000000L, new StringBuilder(), " đ"));
            context.tvMoneyReceivedCashin.setText(PaymentHelper.formatWithSuffix(context.moneyFormat, 15000000L, new StringBuilder(), " đ"));
            context.tvMoneyCashout.setText(PaymentHelper.formatWithSuffix(context.moneyFormat, 15000000L, new StringBuilder(), " đ"));

            // Only rows with bank id 165 and level "5" set the cash-in and cash-out limits. When
            // several rows match, the last one wins.
            if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                for (TransactionFee fee : ApiConstants.transactionFees) {
                    // The check reads getWalletLevel() on each row, so a row with a null level
                    // throws here.
                    if (fee.getBankId() == 165 && fee.getWalletLevel().equalsIgnoreCase("5")) {
                        context.tvMoneyCashin.setText(PaymentHelper.formatWithSuffix(context.moneyFormat, fee.getMaxCashInPerDay(), new StringBuilder(), " đ"));
                        context.tvMoneyCashout.setText(PaymentHelper.formatWithSuffix(context.moneyFormat, fee.getMaxCashOutPerDay(), new StringBuilder(), " đ"));
                    }
                }
            }
            // Every level "5" row in the second fee list overwrites the payment, transfer and
            // received limits. The last matching row wins.
            if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
                for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                    if (fee.getWalletLevel().equalsIgnoreCase("5")) {
                        context.tvMoneyPay.setText(PaymentHelper.formatWithSuffix(context.moneyFormat, fee.getMaxPaymentPerDay(), new StringBuilder(), " đ"));
                        context.tvMoneyTransfer.setText(PaymentHelper.formatWithSuffix(context.moneyFormat, fee.getMaxTransferPerDay(), new StringBuilder(), " đ"));
                        // The received limit shows the same maxTransferPerDay value as the
                        // transfer limit.
                        context.tvMoneyReceivedCashin.setText(PaymentHelper.formatWithSuffix(context.moneyFormat, fee.getMaxTransferPerDay(), new StringBuilder(), " đ"));
                    }
                }
            }

            // These checks use the method argument, not the truncated field, so more than 10
            // entries makes the detail link visible.
            if (transactions != null && transactions.size() != 0) {
                // The size test uses the original list, so 11 or more entries show the detail link
                // even though the field holds only 10.
                if (transactions.size() > 10) {
                    context.detailView.setVisibility(View.VISIBLE);
                }

                context.noHistoryView.setVisibility(View.GONE);
                context.historyRecycler.setVisibility(View.VISIBLE);

                // Auto-measure, together with nested scrolling turned off, lets the list size
                // itself inside the surrounding layout.
                RecyclerView.LayoutManager manager = new HorizontalLayoutManager(context);
                manager.setAutoMeasureEnabled(true);
                context.historyRecycler.setNestedScrollingEnabled(false);
                context.historyRecycler.setLayoutManager(manager);

                // The adapter receives the transactions argument as passed in, not
                // context.transactions.
                TransactionHistoryAdapter adapter = new TransactionHistoryAdapter(
                        context,
                        transactions,
                        new TransactionHistoryClickListener());
                context.historyRecycler.setAdapter(adapter);
            } else {
                context.detailView.setVisibility(View.GONE);

                context.noHistoryView.setVisibility(View.VISIBLE);
                context.historyRecycler.setVisibility(View.GONE);
            }
        } else {
            // A new pager adapter and fragment list are built on each call, replacing any earlier
            // ones.
            context.viewPager = (ViewPager) context.findViewById(R.id.viewPager);

            context.fragments = new ArrayList<>();
            context.fragments.add(new WalletFirstPageFragment());
            context.fragments.add(new WalletLevelFragment());

            WalletPagerAdapter adapter = new WalletPagerAdapter(context.getSupportFragmentManager(), context.fragments);
            context.viewPager.setAdapter(adapter);
            // A limit of 3 is more than the two pages, so both pages stay created while swiping.
            context.viewPager.setOffscreenPageLimit(3);

            // The same listener object serves as the page transformer and receives the pager and
            // adapter.
            WalletPageChangeListener listener = new WalletPageChangeListener(context, context.viewPager, adapter);
            context.viewPager.setPageTransformer(false, listener);
            context.viewPager.setCurrentItem(0);

            context.indicator.setViewPager(context.viewPager);
        }
    }

    // yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
    public static List<TransactionRecord> readTransactionRecords(Context context, String from, String to) {
        // Both bounds must have at least 14 characters, or substring throws
        // StringIndexOutOfBoundsException. The two converted strings are passed to
        // getTransactionsBetween as the query range.
        List<TransactionRecord> records = new ArrayList<>();
        TransactionDbHelper dbHelper = new TransactionDbHelper(context);
        StringBuilder fromBuilder = new StringBuilder();
        // Character ranges 0–4, 4–6 and 6–8 are year, month and day. Ranges 8–10, 10–12 and 12–14
        // are hour, minute and second, each followed by its separator.
        PaymentHelper.appendSubstring(from, 0, 4, fromBuilder, "-");
        PaymentHelper.appendSubstring(from, 4, 6, fromBuilder, "-");
        PaymentHelper.appendSubstring(from, 6, 8, fromBuilder, " ");
        PaymentHelper.appendSubstring(from, 8, 10, fromBuilder, ":");
        PaymentHelper.appendSubstring(from, 10, 12, fromBuilder, ":");
        // The seconds are appended without a separator, ending the value as HH:mm:ss.
        String fromTime = fromBuilder.append(from.substring(12, 14)).toString();
        StringBuilder toBuilder = new StringBuilder();
        PaymentHelper.appendSubstring(to, 0, 4, toBuilder, "-");
        PaymentHelper.appendSubstring(to, 4, 6, toBuilder, "-");
        PaymentHelper.appendSubstring(to, 6, 8, toBuilder, " ");
        PaymentHelper.appendSubstring(to, 8, 10, toBuilder, ":");
        PaymentHelper.appendSubstring(to, 10, 12, toBuilder, ":");
        // The end bound gets the same six-part conversion, and the query returns the records that
        // fall inside the window.
        records = dbHelper.getTransactionsBetween(fromTime, toBuilder.append(to.substring(12, 14)).toString());
        // Writes the whole record list to the error log on every load.
        Log.e("walletlog", "===========: " + records);
        return records;
    }

    // build list history
    public static List<TransactionHistory> buildHistoryList(UIV3WalletActivity context, List<TransactionHistory> serverHistories, List<TransactionRecord> records) {

        // Turns each local record into a TransactionHistory, then combines them with the server
        // list and sorts everything by creation date.
        List<TransactionHistory> result = new ArrayList<>();
        List<TransactionHistory> mergedHistories = new ArrayList<>();

        // Each record is parsed inside its own try, so a malformed record is skipped and the rest
        // still load.
        for (TransactionRecord record : records) {
            try {
                TransactionHistory transactionHistory;
                //REGEX data detail
                String[] array = record.purchaseDetail.split("#");

                // purchaseDetail is split on "#", and field 0 picks the layout. String.split drops
                // trailing empty fields, so a record whose last fields are empty gets a shorter
                // array and is skipped by the catch.
                if (array[0].equalsIgnoreCase("21") || array[0].equalsIgnoreCase("100")) {
                    // Thanh toan dien
                    String status = array[1];
                    String note = array[2];
                    String amountDiscount = "0";
                    // Field 7 counts as a discount only if it is non-empty and all digits.
                    // Otherwise, the discount stays "0".
                    if (!TextUtils.isEmpty(array[7]) && TextUtils.isDigitsOnly(array[7])) {
                        amountDiscount = array[7];
                        try {
                            // Long.valueOf catches digit strings too long for a long and resets
                            // the discount to "0" instead of dropping the record.
                            Long.valueOf(amountDiscount);
                        } catch (Exception e) {
                            amountDiscount = "0";
                        }
                    }

                    String money = array[8];
                    String amountTotal = array[9];

                    transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(AppUtils.formatDate(AppUtils.parseDate(record.transactionTime)));
                    transactionHistory.setDescription("Thanh toán tiền điện cho khách hàng " + note);
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    // Example: total 100000, discount 5000 and money 2000 give 100000 + 5000 −
                    // 2000 = 103000. A non-numeric total or money field throws, and the record is
                    // skipped.
                    long final_val = (Long.parseLong(amountTotal) + Long.parseLong(amountDiscount) - Long.parseLong(money));
                    transactionHistory.setFinalAmount("" + (final_val));
                    transactionHistory.setDetail(record.purchaseDetail);
                    mergedHistories.add(transactionHistory);

                } else if (array[0].equalsIgnoreCase("53")) {

                    // Code 53 reads status from field 2, discount from 4, money from 5 and total
                    // from 6. Its description is fixed.
                    String status = array[2];
                    String amountDiscount = "0";
                    if (!TextUtils.isEmpty(array[4]) && TextUtils.isDigitsOnly(array[4])) {
                        amountDiscount = array[4];
                        try {
                            Long.valueOf(amountDiscount);
                        } catch (Exception e) {
                            amountDiscount = "0";
                        }
                    }
                    String money = array[5];
                    String amountTotal = array[6];

                    transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(AppUtils.formatDate(AppUtils.parseDate(record.transactionTime)));
                    transactionHistory.setDescription("Mua vé máy bay");
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    long final_val = (Long.parseLong(amountTotal) + Long.parseLong(amountDiscount) - Long.parseLong(money));
                    transactionHistory.setFinalAmount("" + (final_val));
                    transactionHistory.setDetail(record.purchaseDetail);
                    mergedHistories.add(transactionHistory);

                } else if (array[0].equalsIgnoreCase("55")) {
                    // Thanh toan MYTV
                    String status = array[9];
                    // Code 55 reads status from field 9, discount from 11, money from 12 and total
                    // from 13.
                    String amountDiscount = "0";
                    if (!TextUtils.isEmpty(array[11]) && TextUtils.isDigitsOnly(array[11])) {
                        amountDiscount = array[11];
                        try {
                            Long.valueOf(amountDiscount);
                        } catch (Exception e) {
                            amountDiscount = "0";
                        }
                    }
                    String money = array[12];
                    String amountTotal = array[13];

                    transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(AppUtils.formatDate(AppUtils.parseDate(record.transactionTime)));
                    transactionHistory.setDescription("Thanh toán MYTV");
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    long final_val = (Long.parseLong(amountTotal) + Long.parseLong(amountDiscount) - Long.parseLong(money));
                    transactionHistory.setFinalAmount("" + (final_val));
                    transactionHistory.setDetail(record.purchaseDetail);
                    mergedHistories.add(transactionHistory);

                } else if (array[0].equalsIgnoreCase("6")) {
                    // Thanh toan bao hiem
                    String status = array[3];
                    String amountDiscount = "0";
                    if (!TextUtils.isEmpty(array[5]) && TextUtils.isDigitsOnly(array[5])) {
                        amountDiscount = array[5];
                        try {
                            Long.valueOf(amountDiscount);
                        } catch (Exception e) {
                            amountDiscount = "0";
                        }
                    }

                    String money = array[6];
                    String amountTotal = array[7];

                    transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(AppUtils.formatDate(AppUtils.parseDate(record.transactionTime)));
                    transactionHistory.setDescription("Thanh toán bảo hiểm Shinhan Finance");
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    // Codes 6 and 9 also store the money field as the discount amount. The other
                    // codes do not set it.
                    transactionHistory.setDiscountAmount(money);
                    long final_val = (Long.parseLong(amountTotal) + Long.parseLong(amountDiscount) - Long.parseLong(money));
                    transactionHistory.setFinalAmount("" + (final_val));
                    transactionHistory.setDetail(record.purchaseDetail);
                    mergedHistories.add(transactionHistory);

                } else if (array[0].equalsIgnoreCase("56")) {

                    // Code 56 reads status from field 1, discount from 12, money from 13 and total
                    // from 14.
                    String status = array[1];
                    String amountDiscount = "0";
                    if (!TextUtils.isEmpty(array[12]) && TextUtils.isDigitsOnly(array[12])) {
                        amountDiscount = array[12];
                        try {
                            Long.valueOf(amountDiscount);
                        } catch (Exception e) {
                            amountDiscount = "0";
                        }
                    }

                    String money = array[13];
                    String amountTotal = array[14];

                    transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(AppUtils.formatDate(AppUtils.parseDate(record.transactionTime)));
                    transactionHistory.setDescription("Thanh toan QR Code");
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    long final_val = (Long.parseLong(amountTotal) + Long.parseLong(amountDiscount) - Long.parseLong(money));
                    transactionHistory.setFinalAmount("" + (final_val));
                    transactionHistory.setDetail(record.purchaseDetail);
                    mergedHistories.add(transactionHistory);

                } else if (array[0].equalsIgnoreCase("9")) {

                    // Code 9 reads status from field 11, discount from 14, money from 15 and total
                    // from 16.
                    String status = array[11];
                    String amountDiscount = "0";
                    if (!TextUtils.isEmpty(array[14]) && TextUtils.isDigitsOnly(array[14])) {
                        amountDiscount = array[14];
                        try {
                            Long.valueOf(amountDiscount);
                        } catch (Exception e) {
                            amountDiscount = "0";
                        }
                    }

                    String money = array[15];
                    String amountTotal = array[16];

                    transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(AppUtils.formatDate(AppUtils.parseDate(record.transactionTime)));
                    transactionHistory.setDescription("Thanh toán dịch vụ MyTVNet");
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    transactionHistory.setDiscountAmount(money);
                    long final_val = (Long.parseLong(amountTotal) + Long.parseLong(amountDiscount) - Long.parseLong(money));
                    transactionHistory.setFinalAmount("" + (final_val));
                    transactionHistory.setDetail(record.purchaseDetail);
                    mergedHistories.add(transactionHistory);

                } else if (array[0].equalsIgnoreCase("14")) {
                    //Tien nuoc
                    String status = array[1];
                    // Code 14 reads its note from field 2, but the fixed description does not use
                    // it. The discount comes from field 8, money from 9 and total from 10.
                    String note = array[2];
                    String amountDiscount = "0";
                    if (!TextUtils.isEmpty(array[8]) && TextUtils.isDigitsOnly(array[8])) {
                        amountDiscount = array[8];
                        try {
                            Long.valueOf(amountDiscount);
                        } catch (Exception e) {
                            amountDiscount = "0";
                        }
                    }
                    String money = array[9];
                    String amountTotal = array[10];

                    transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(AppUtils.formatDate(AppUtils.parseDate(record.transactionTime)));
                    transactionHistory.setDescription("Thanh toán tiền nước");
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    long final_val = (Long.parseLong(amountTotal) + Long.parseLong(amountDiscount) - Long.parseLong(money));
                    transactionHistory.setFinalAmount("" + (final_val));
                    transactionHistory.setDetail(record.purchaseDetail);
                    mergedHistories.add(transactionHistory);

                } else if (array[0].equalsIgnoreCase("54")) {
                    // Ve tau
                    String status = array[8];
                    // Codes 54 and 22 share a layout: status in field 8, discount in 10, money in
                    // 11 and total in 12.
                    String amountDiscount = "0";
                    if (!TextUtils.isEmpty(array[10]) && TextUtils.isDigitsOnly(array[10])) {
                        amountDiscount = array[10];
                        try {
                            Long.valueOf(amountDiscount);
                        } catch (Exception e) {
                            amountDiscount = "0";
                        }
                    }

                    String money = array[11];
                    String amountTotal = array[12];

                    transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(AppUtils.formatDate(AppUtils.parseDate(record.transactionTime)));
                    transactionHistory.setDescription("Thanh toán vé tàu");
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    long final_val = (Long.parseLong(amountTotal) + Long.parseLong(amountDiscount) - Long.parseLong(money));
                    transactionHistory.setFinalAmount("" + (final_val));
                    transactionHistory.setDetail(record.purchaseDetail);
                    mergedHistories.add(transactionHistory);

                } else if (array[0].equalsIgnoreCase("22")) {
                    // Thanh toan hoc phi
                    String status = array[8];
                    String amountDiscount = "0";
                    if (!TextUtils.isEmpty(array[10]) && TextUtils.isDigitsOnly(array[10])) {
                        amountDiscount = array[10];
                        try {
                            Long.valueOf(amountDiscount);
                        } catch (Exception e) {
                            amountDiscount = "0";
                        }
                    }

                    String money = array[11];
                    String amountTotal = array[12];

                    transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(AppUtils.formatDate(AppUtils.parseDate(record.transactionTime)));
                    transactionHistory.setDescription("Thanh toán học phí");
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    long final_val = (Long.parseLong(amountTotal) + Long.parseLong(amountDiscount) - Long.parseLong(money));
                    transactionHistory.setFinalAmount("" + (final_val));
                    transactionHistory.setDetail(record.purchaseDetail);
                    mergedHistories.add(transactionHistory);

                } else {
                    // Giao dich khac: mo ta lay tu chi tiet
                    String status = array[1];
                    // Any other code uses field 2 as the description, with discount in field 6,
                    // money in 7 and total in 8.
                    String note = array[2];
                    String amountDiscount = "0";
                    // There is no Long.valueOf check in this branch, so a digit string too long
                    // for a long makes parseLong throw below, and the record is dropped.
                    if (!TextUtils.isEmpty(array[6]) && TextUtils.isDigitsOnly(array[6])) {
                        amountDiscount = array[6];
                    }

                    String money = array[7];
                    String amountTotal = array[8];

                    transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(AppUtils.formatDate(AppUtils.parseDate(record.transactionTime)));
                    transactionHistory.setDescription(note);
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    // Same formula as above: total plus discount minus money.
                    long final_val = (Long.parseLong(amountTotal) + Long.parseLong(amountDiscount) - Long.parseLong(money));
                    transactionHistory.setFinalAmount("" + (final_val));
                    transactionHistory.setDetail(record.purchaseDetail);
                    mergedHistories.add(transactionHistory);
                }

            } catch (Exception ignore) {
            }
        }

        // When the server sent entries, local entries are appended into the server list itself, so
        // the caller's list object is changed.
        try {
            if (serverHistories != null && serverHistories.size() > 0) {

                if (mergedHistories.size() > 0) {
                    // After this, serverHistories holds both sources, and result copies that
                    // combined list.
                    serverHistories.addAll(mergedHistories);
                }
                result.addAll(serverHistories);

            } else {
                if (mergedHistories.size() > 0) {
                    result.addAll(mergedHistories);
                }
            }
            // Sorts oldest first using the model's comparator. If sorting throws, the catch leaves
            // the list unsorted but still returned.
            Collections.sort(result, TransactionHistory.COMPARE_BY_CREATEDATE_ASC);
        } catch (Exception e) {

        }

        // Never null: an empty list comes back when neither source has entries.
        return result;
    }
}
