/*
 * Hosts two HistoryListFragment pages, mobile top-up and card purchase, under custom tabs, and
 * loads the data they show. On the first resume while logged in and online, it chains several
 * loads. First it fetches the bank list into ApiConstants.banks if that is empty. Next it fetches
 * the wallet history for roughly the last two months, then the bank payment history through
 * AppUtils.fetchPaymentHistory. groupHistory splits the result by the first #-part of each detail
 * into historyByType, then builds the pager. The pages read historyByType and noNetwork in their
 * own onResume. loadingDialog spans the chained tasks and is closed by whichever callback ends the
 * chain.
 */
package app.history.topup;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.dialog.LoadingDialog;
import app.electric.payment.EvnPagerAdapter;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryPagerFragment extends Fragment {

    public View rootView;

    public UIV3TextView tabOneText;
    public UIV3TextView tabTwoText;

    public View tabOneIndicator;
    public View tabTwoIndicator;

    /**
     * Filled by groupHistory, and children read it by key in their own onResume, so it must be
     * ready before setupPager runs. It is created as an empty map on the first resume.
     */
    public Map<String, List<TransactionHistory>> historyByType;
    /**
     * Holds the two pages. It is non-empty once setupPager has run, which stops the adapter from
     * being built twice.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;

    public LoadingDialog loadingDialog= null;

    /**
     * Query bounds built in onCreateView from the current date. loadPaymentHistory reads the year
     * at 0-4, the month at 4-6 and the day at 6-8.
     */
    public String fromTime= "";
    public String toTime = "";

    /**
     * The wallet history from the last HistoryLoadTask, or null when that load failed. The payment
     * callbacks group from it.
     */
    public List<TransactionHistory> fetchedHistory;
    /**
     * The wallet history plus any bank payments converted in onFailure.
     */
    public List<TransactionHistory> allHistory;

    /**
     * Set when a load begins, so every later resume goes straight to setupPager.
     */
    public boolean loadStarted;
    /**
     * Read by the pages to choose between the no-internet view and the list view.
     */
    public boolean noNetwork= false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only once. Later calls return the kept view and keep the earlier fromTime and
        // toTime.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history_uiv3_topup, container, false);

            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Lịch Sử Nạp Tiền");
            View.OnClickListener backListener = new View.OnClickListener() {
                @Override public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            };

            navigationBar.backButton.setOnClickListener(backListener);


            tabOneText = (UIV3TextView) rootView.findViewById(R.id.tvTab1);
            tabTwoText = (UIV3TextView) rootView.findViewById(R.id.tvTab2);

            tabOneIndicator = rootView.findViewById(R.id.vTab1);
            tabTwoIndicator = rootView.findViewById(R.id.vTab2);

            viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);

            // Selected-tab styling uses font style 5 with the primary color, and the other tab
            // gets 24 with the neutral color. The pager then moves to the matching page.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(
                view -> {
                    tabOneText.setFontStyle(5);
                    tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                    tabTwoText.setFontStyle(24);
                    tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));

                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);

                    viewPager.setCurrentItem(0);
                }
            );

            rootView.findViewById(R.id.rlTab2).setOnClickListener(
                    view -> {
                        tabOneText.setFontStyle(24);
                        tabOneText.setTextColor(getResources().getColor(R.color.neural_500));
                        tabTwoText.setFontStyle(5);
                        tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));

                        tabTwoIndicator.setVisibility(View.VISIBLE);
                        tabOneIndicator.setVisibility(View.GONE);

                        viewPager.setCurrentItem(1);
                    }
            );

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                // Restyles the tabs from the current item on every scroll-state change, so swiping
                // keeps the tabs in step with the page.
                @Override
                public void onPageScrollStateChanged(int i) {
                    if (viewPager.getCurrentItem() == 0) {
                        tabOneText.setFontStyle(5);
                        tabOneText.setTextColor(getResources().getColor(R.color.primary_500));
                        tabTwoText.setFontStyle(24);
                        tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));

                        tabOneIndicator.setVisibility(View.VISIBLE);
                        tabTwoIndicator.setVisibility(View.GONE);
                    } else {
                        tabOneText.setFontStyle(24);
                        tabOneText.setTextColor(getResources().getColor(R.color.neural_500));
                        tabTwoText.setFontStyle(5);
                        tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));

                        tabTwoIndicator.setVisibility(View.VISIBLE);
                        tabOneIndicator.setVisibility(View.GONE);
                    }
                }
            });

            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH) + 1;
            int year = cal.get(Calendar.YEAR);

            // The builder gets the year and a zero-padded month, plus a trailing "0" when the day
            // is below 10 to pad the day appended next. For example, month 3 with day 5 yields the
            // year, "03", then "0" before the day.
            StringBuilder timeToSb = new StringBuilder();
            timeToSb.append(year);

            if (month < 10) {
                timeToSb.append("0");

                if (day < 10) {
                    timeToSb.append(month);
                    timeToSb.append("0");
                } else {
                    timeToSb.append(month);
                }
            } else {
                timeToSb.append("");

                if (day < 10) {
                    timeToSb.append(month);
                    timeToSb.append("0");
                } else {
                    timeToSb.append(month);
                }
            }

            toTime =  PaymentHelper.appendIntSuffix(timeToSb, day, "235959");

            // Calendar.add wraps across years, so going back two months from month 2 gives month
            // 12 of the previous year. The start bound is the beginning of that month.
            cal.add(Calendar.MONTH, -2);

            int month1 = cal.get(Calendar.MONTH) + 1;
            int year1 = cal.get(Calendar.YEAR);

            StringBuilder timeFromSb = new StringBuilder();
            timeFromSb.append(year1);

            if (month1 < 10) {
                timeFromSb.append("0");
            } else {
                timeFromSb.append("");
            }

            fromTime =  PaymentHelper.appendIntSuffix(timeFromSb, month1, "01000000");
        }

        return rootView;
    }

    /**
     * Fills the shared bank cache in the background, then starts HistoryLoadTask if the device is
     * still online. The dialog shown here stays open for the next task.
     */
    public class BankLoadTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(Object arrayListObject) {
            List<Bank> bankList = (List) arrayListObject;

            if (bankList != null && bankList.size() > 0) {
                // The shared cache is replaced only on a non-empty result, so a failed load leaves
                // the old value.
                ApiConstants.banks = new ArrayList<>();
                for (Bank bank : bankList) {
                    ApiConstants.banks.add(bank);
                }
            }

            // Without network the chain stops here. The dialog closes, and the pager is not built
            // on this resume.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                new HistoryLoadTask(fromTime, toTime).execute();
            } else {
                loadingDialog.dismiss();
            }
        }

        /**
         * Cancelling continues the same way as a finished load.
         */
        @Override
        public void onCancelled() {
            if (NetworkUtils.isNetworkAvailable(getContext()))
                new HistoryLoadTask(fromTime, toTime).execute();
            else {
                loadingDialog.dismiss();
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            List<Bank> bankList = null;
            ListBank listBankResult = PaymentHelper.loadBankList(-99L);
            try {
                // Only error code "00" yields a list. Any other code, or an exception such as one
                // from a null result, returns null.
                if (listBankResult.getErrorCode().equalsIgnoreCase("00")) {
                    bankList = listBankResult.getListBank();
                }
            } catch (Exception ex) {
            }

            return bankList;
        }
    }

    /**
     * Fetches the wallet transaction history for the given range, then passes it, or null, to
     * loadPaymentHistory, which keeps the dialog open.
     */
    public class HistoryLoadTask extends AsyncTask {

        public String fromDate;
        public String toDate;

        public HistoryLoadTask(String fromDate, String toDate) {
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        public void onPreExecute() {
            // The dialog may already be showing from BankLoadTask, so it is only shown when
            // needed.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                Log.e("KI", "show dialog");
            }

            super.onPreExecute();
        }

        public void onPostExecute(final Object obj) {
            ListTransactionHistory result = (ListTransactionHistory) obj;
            if (result != null) {
                // Codes 112, 111 and 900 are treated as an expired session. The task logs out,
                // restarts login when the host is ActivityHome, and shows the expired dialog
                // without grouping or building the pager.
                if ("112".equalsIgnoreCase(result.getErrorCode()) || "111".equalsIgnoreCase(result.getErrorCode()) || "900".equalsIgnoreCase(result.getErrorCode())) {
                    loadingDialog.dismiss();

                    try {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        if (getActivity() != null && getActivity() instanceof ActivityHome) {
                            ((ActivityHome) getActivity()).requireLoginFromStart();
                        }
                    } catch (Exception ex) {
                    }

                    Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());

                    return;
                } else if ("00".equalsIgnoreCase(result.getErrorCode())) {
                    // On "00" with data, the list goes on to the payment history. Every other
                    // outcome, including a null result, continues with null.
                    if (result.getData() != null && result.getData().getListTransaction() != null) {
                        loadPaymentHistory(result.getData().getListTransaction());
                        return;
                    }
                } else if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("49")) {
                }
            }

            loadPaymentHistory(null);
        }

        public Object doInBackground(Object[] arguments) {
            ListTransactionHistory result = new ListTransactionHistory();
            WalletApiClient client = new WalletApiClient();
            // Queries by the wallet id, user id and phone from SessionManager for the range
            // fromDate to toDate.
            result = client.getTransactionHistoryByUser(SessionManager.getInstance(getContext()).getWalletId() + "", fromDate, toDate, getContext(), SessionManager.getInstance(getContext()).getUserId(), SessionManager.getInstance(getContext()).getPhone());
            return result;
        }

        /**
         * Cancelling closes the dialog without grouping, so the pager is not built.
         */
        public void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is created on the first resume, so the tasks never find it null.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }

        if (historyByType == null) {
            historyByType = new HashMap<String, List<TransactionHistory>>();
        }

        // Only the first resume while logged in starts a load. Any other resume builds the pager
        // from what is already grouped.
        if (SessionManager.getInstance(getContext()).isLoggedIn() && !loadStarted) {
            loadStarted = true;

            if (NetworkUtils.isNetworkAvailable(getContext())) {

                noNetwork = false;

                // The bank list is fetched first only when the shared cache is empty. Otherwise
                // the history loads directly.
                if (ApiConstants.banks == null || ApiConstants.banks.size() <= 0) {
                    new BankLoadTask().execute();
                } else {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        new HistoryLoadTask(fromTime, toTime).execute();
                    }
                }
            } else {
                // This resume starts no load and builds no pager. Since loadStarted is already
                // set, the next resume calls setupPager, and the pages then show the no-internet
                // view.
                noNetwork = true;
            }
        } else {
            setupPager();
        }
    }
    
    /**
     * Keeps the wallet list, rewrites the two bounds as dd-MM-yyyy, and fetches the bank payment
     * history for that range. Each callback groups the data and closes the dialog.
     */
    public void loadPaymentHistory(List<TransactionHistory> transactionHistoryHistoryList) {

        // allHistory is a fresh copy, while fetchedHistory keeps the original list or null.
        allHistory = new ArrayList<>();

        if (transactionHistoryHistoryList != null) {
            allHistory.addAll(transactionHistoryHistoryList);
        }

        fetchedHistory = transactionHistoryHistoryList;

        // Dates as dd-MM-yyyy
        StringBuilder fullDateFromBuilder = new StringBuilder();

        PaymentHelper.appendSubstring(fromTime, 6, 8, fullDateFromBuilder, "-");
        PaymentHelper.appendSubstring(fromTime, 4, 6, fullDateFromBuilder, "-");
        String fullDateFrom = fullDateFromBuilder.append(fromTime.substring(0, 4)).toString();

        StringBuilder fullDateToBuilder = new StringBuilder();

        PaymentHelper.appendSubstring(toTime, 6, 8, fullDateToBuilder, "-");
        PaymentHelper.appendSubstring(toTime, 4, 6, fullDateToBuilder, "-");
        String fullDateTo = fullDateToBuilder.append(toTime.substring(0, 4)).toString();

        AppUtils.fetchPaymentHistory(getContext(), fullDateFrom, fullDateTo, new ListTransactionHistoryCallback() {
            @Override
            public void onError(String message) {
                // Only the wallet history is grouped before the dialog is closed.
                groupHistory(HistoryPagerFragment.this, fetchedHistory);

                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ListTransactionHistoryPayment paymentResult) {
                // Groups from fetchedHistory alone, as onError does.
                groupHistory(HistoryPagerFragment.this, fetchedHistory);

                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(ListTransactionHistoryPayment paymentResult) {
                List<TransactionHistory> finalListData = new ArrayList<>();

                if (fetchedHistory != null) {
                    finalListData.addAll(fetchedHistory);
                }

                if (paymentResult.getData() != null) {
                    for (TransactionHistoryPayment payment : paymentResult.getData()) {

                        TransactionHistory transactionHistory = new TransactionHistory();

                        transactionHistory.setCreateDate(payment.getCreateDate());
                        transactionHistory.setDescription(payment.getTransactionDetail());
                        transactionHistory.setType("BANK_PAYMENT");
                        transactionHistory.setTransactionStatus(payment.getStatus());

                        transactionHistory.setSendMoney(true);
                        transactionHistory.setTransactionId(payment.getTransactionId());
                        transactionHistory.setBankCode(payment.getBankCode());
                        transactionHistory.setFinalAmount(payment.getAmount());
                        transactionHistory.setAmount(payment.getBillAmount());
                        transactionHistory.setChannelId(payment.getChannelId());
                        transactionHistory.setFee(payment.getFee());
                        transactionHistory.setDiscountAmount(payment.getDiscount());

                        // When a payment has no history detail, a detail is built as
                        // code#field#provider so that groupHistory can file it. Service 33 becomes
                        // a "3" entry built from comma fields 2 and 1, and service 37 becomes a
                        // "10" entry built from fields 3 and 2. Any other service id leaves detail
                        // unset, and groupHistory then skips the entry in its catch.
                        if (TextUtils.isEmpty(payment.getHistoryDetail())) {
                            if (payment.getServiceId().equalsIgnoreCase("33")) {
                                StringBuilder sb = PaymentHelper.newBuilderFrom("3");

                                String topupValue = payment.getTransactionDetail();

                                // Without a comma the detail is just "3". That has fewer than
                                // three #-parts, so groupHistory skips it.
                                if (topupValue.contains(",")) {
                                    String[] returnArray = topupValue.split(",");

                                    sb.append("#");
                                    // Needs at least three comma fields. For example, "a,b,c"
                                    // gives "3#c#" followed by b's short code, or b itself when
                                    // mapProviderToShortCode returns empty.
                                    sb.append(returnArray[2]);

                                    sb.append("#");

                                    if (TextUtils.isEmpty(DeviceUtils.mapProviderToShortCode(returnArray[1]))) {
                                        sb.append(returnArray[1]);
                                    } else {
                                        sb.append(DeviceUtils.mapProviderToShortCode(returnArray[1]));
                                    }
                                }

                                transactionHistory.setDetail(sb.toString());
                            } else if (payment.getServiceId().equalsIgnoreCase("37")) {
                                StringBuilder sb = PaymentHelper.newBuilderFrom("10");

                                String topupValue = payment.getTransactionDetail();
                                if (topupValue.contains(",")) {
                                    String[] returnArray = topupValue.split(",");
                                    sb.append("#");
                                    // Needs at least four comma fields. For example, "a,b,c,d"
                                    // gives "10#d#" followed by c's short code, or c itself.
                                    sb.append(returnArray[3]);

                                    sb.append("#");

                                    if (TextUtils.isEmpty(DeviceUtils.mapProviderToShortCode(returnArray[2]))) {
                                        sb.append(returnArray[2]);
                                    } else {
                                        sb.append(DeviceUtils.mapProviderToShortCode(returnArray[2]));
                                    }
                                }

                                transactionHistory.setDetail(sb.toString());
                            }
                        } else {
                            transactionHistory.setDetail(payment.getHistoryDetail());
                        }

                        finalListData.add(transactionHistory);
                        allHistory.add(transactionHistory);
                    }
                }

                // The merged list goes to the pages, not fetchedHistory alone.
                groupHistory(HistoryPagerFragment.this, finalListData);

                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the "3" and "10" lists from scratch, files each send-money entry by the first
     * #-part of its detail, then builds the pager. historyByType must already exist, which
     * onResume ensures.
     */
    public static void groupHistory(HistoryPagerFragment fragment, List<TransactionHistory> transactionHistoryHistoryList) {

        List<TransactionHistory> mobileHistory = new ArrayList<TransactionHistory>();
        List<TransactionHistory> cardHistory = new ArrayList<TransactionHistory>();

        // Both keys always exist after this, so the pages get empty lists rather than null when
        // nothing matches.
        fragment.historyByType.put("3", mobileHistory);
        fragment.historyByType.put("10", cardHistory);

        if (transactionHistoryHistoryList != null && !transactionHistoryHistoryList.isEmpty()) {
            for (TransactionHistory history : transactionHistoryHistoryList) {

                if (history.getSendMoney()) {

                    try {
                        // The limit -1 keeps trailing empty parts, so "3#x#" still has three
                        // parts. A null detail throws and is skipped by the catch below.
                        String[]returnArray = history.getDetail().split("#", -1);

                        // History has 3 parts
                        if (returnArray.length >= 3) {
                            // Lịch Sử Nạp Thẻ
                            if (returnArray[0].equalsIgnoreCase("3")) {
                                fragment.historyByType.get(returnArray[0]).add(history);
                            }

                            // Lịch Sử Mua Thẻ
                            else if (returnArray[0].equalsIgnoreCase("10")) {
                                fragment.historyByType.get(returnArray[0]).add(history);
                            }
                        }
                    } catch (Exception e) {
                        // skip entries whose detail cannot be parsed
                    }
                }
            }
        }

        // Runs even for an empty or null list, so the pages are created and show their empty view.
        fragment.setupPager();
    }

    /**
     * Builds the two pages only once, and each page's IS_TOPUP value picks which list it reads.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, so each page loads its
     * data when it first becomes current. An offscreen limit of 2 keeps both pages alive.
     */
    public final void setupPager() {
        if (fragments.isEmpty()) {

            HistoryListFragment topUpFragment = new HistoryListFragment();
            Bundle topUpBundle = new Bundle();
            topUpBundle.putBoolean("IS_TOPUP", true);
            topUpFragment.setArguments(topUpBundle);
            fragments.add(topUpFragment);

            HistoryListFragment cardFragment = new HistoryListFragment();
            Bundle cardBundle = new Bundle();
            cardBundle.putBoolean("IS_TOPUP", false);
            cardFragment.setArguments(cardBundle);
            fragments.add(cardFragment);

            EvnPagerAdapter pagerAdapter = new EvnPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(2);
        }
    }
}
