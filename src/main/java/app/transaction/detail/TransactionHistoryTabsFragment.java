/*
 * Loads one period of wallet transaction history, merges it with payment records stored on the
 * device, and shows the result in a three-tab pager. onCreate sets the compact bounds for the
 * current month, and onCreateView starts a background fetch. The fetch's onPostExecute queries
 * local records with queryTransactionRecords, merges them through buildTransactionList, and then
 * either builds the tabs with showTabs or refills the existing ones with populateFragments. The
 * filter screen reports new bounds through onActivityResult, which starts the filtered fetch. The
 * fields fromTime, toTime, optionalSearch and loadingDialog are shared by the tasks and callbacks,
 * and the static ApiConstants.banks list acts as a process-wide bank cache.
 */
package app.transaction.detail;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivityFilter;
import com.brivinia.soft.vn.smartdealer.R;

import wallet.api.WalletApiClient;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.database.TransactionDbHelper;
import app.database.TransactionRecord;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Android recreates fragments through a public no-argument constructor, and all state lives in
 * fields that the lifecycle callbacks and the inner tasks read and write on the main thread.
 */
public class TransactionHistoryTabsFragment extends Fragment {

    public static final String TAG = PrudentialActivity.class.getName();

    /**
     * Once set, rootView is kept for the fragment's lifetime. Its non-null value is the only guard
     * against inflating again and starting a second HistoryLoadTask.
     */
    public View rootView;

    /**
     * These are bound once in onCreateView. showTabs attaches a new adapter to viewPager and then
     * binds tabLayout to it.
     */
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    /**
     * The tasks switch these two containers as a pair, one VISIBLE and the other GONE, so that
     * either the tabs or the no-history message shows.
     */
    public LinearLayout historyContainer, emptyContainer;
    public TextView emptyText;

    /**
     * Both bounds are 14-character yyyyMMddHHmmss strings. They are sent to the server and also
     * read directly by queryTransactionRecords inside both tasks' onPostExecute. onCreate fills
     * them before onCreateView can start a load, so the empty defaults never reach its substring
     * calls.
     */
    public String fromTime = "", toTime = "";
    /**
     * HistoryLoadTask and FilterHistoryTask share this one dialog. Each shows it in onPreExecute
     * and dismisses it in onPostExecute or onCancelled.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Sent to the filter screen as an extra and replaced by the value that screen returns. It
     * stays 0 until the first filter result arrives.
     */
    public int monthSelected = 0;
    /**
     * Set from the filter result and read only by FilterHistoryTask, where it chooses the wording
     * of the empty message for error code 49.
     */
    public boolean optionalSearch = false;

    public TransactionHistoryTabsFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog is created here, where getActivity() is already available, so it exists
        // before any task's onPreExecute calls show().
        super.onCreate(savedInstanceState);
        this.loadingDialog = new LoadingDialog(getActivity());
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();

        // Month and year feed the two bounds below. The month is zero-padded when it is below 10,
        // so that each bound keeps its fixed 14-character layout.
        int month = AppUtils.getMonth(AppUtils.currentTimestamp());
        int year = AppUtils.getYear(AppUtils.currentTimestamp());

        // times are built as yyyyMMddHHmmss, covering the whole current month
        String sMonth = (month < 10) ? ("0" + month) : ("" + month);
        // The end bound is the last day of the current month at 23:59:59. The day count from
        // AppUtils.daysInMonth is appended as returned. For example, month 3 with a 31-day result
        // gives year + "03" + "31" + "235959".
        this.toTime = (month < 10) ? (year + "0" + month + AppUtils.daysInMonth("0" + month + "/" + year) + "235959") : (year + "" + sMonth + AppUtils.daysInMonth("" + month + "/" + year) + "235959");
        // The start bound is always the first of the month at 00:00:00, with single-digit months
        // padded to two digits.
        this.fromTime = (month < 10) ? ("" + year + "0" + month + "01000000") : ("" + year + "" + sMonth + "01000000");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the first load started only once. A recreated view, for example
        // after returning from the back stack, reuses rootView without reloading.
        if (rootView == null) {
            // With attachToRoot set to false, the fragment machinery attaches the view to the
            // container later.
            rootView = inflater.inflate(R.layout.transaction_history_fragment_main, container, false);
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back button hands off to the host activity's back handling rather than
                    // popping anything itself.
                    getActivity().onBackPressed();
                }
            });
            ImageView ivFilter = (ImageView) rootView.findViewById(R.id.ivFilter);
            ivFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current monthSelected goes to the filter screen. Request code 1 is not
                    // checked on return, because onActivityResult looks only at resultCode.
                    Intent i = new Intent(getActivity(), TransactionHistoryActivityFilter.class);
                    i.putExtra("monthSelected", monthSelected);
                    startActivityForResult(i, 1);
                }
            });

            // The pager and tab strip stay empty until showTabs installs an adapter.
            viewPager = (ViewPager) rootView.findViewById(R.id.tag_top_viewpager);
            tabLayout = (SmartTabLayout) rootView.findViewById(R.id.tag_top_viewpagertab);

            // historyContainer holds the tabs, and emptyContainer holds emptyText, which the tasks
            // fill with the no-transactions message.
            this.historyContainer = rootView.findViewById(R.id.lnTabHistory);
            this.emptyContainer = rootView.findViewById(R.id.lnNoHistory);
            this.emptyText = rootView.findViewById(R.id.tvNoHistory);

            // Banks are fetched only while the shared ApiConstants.banks cache is null or empty.
            if (ApiConstants.banks == null || ApiConstants.banks.size() <= 0) {
                // This runs alongside HistoryLoadTask; neither task waits for the other. Its
                // result only updates ApiConstants.banks.
                new BankListLoadTask().execute();
            }

            // The first load uses the current-month bounds computed in onCreate.
            new HistoryLoadTask(this.fromTime, this.toTime).execute();
        }
        return rootView;
    }

    /**
     * Converts the compact yyyyMMddHHmmss bounds to yyyy-MM-dd HH:mm:ss before querying the local
     * database. For example, ...01000000 becomes ...-01 00:00:00. Both strings must be at least 14
     * characters, or substring throws.
     */
    public static List<TransactionRecord> queryTransactionRecords(Context ctx, String fromTime, String toTime) {
        // This empty list is only a placeholder; the query result replaces it.
        List<TransactionRecord> records = new ArrayList<>();

        // A new helper is created on every call. The caller's context is passed in, and the method
        // runs on whichever thread calls it, which here is the main thread in onPostExecute.
        TransactionDbHelper dbHelper = new TransactionDbHelper(ctx);

        // yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
        StringBuilder sbFromTime = new StringBuilder();
        // Each call copies a fixed slice and then a separator. Year, month and day take slices
        // 0-4, 4-6 and 6-8, followed by "-", "-" and a space, which gives the yyyy-MM-dd date
        // part.
        PaymentHelper.appendSubstring(fromTime, 0, 4, sbFromTime, "-");
        PaymentHelper.appendSubstring(fromTime, 4, 6, sbFromTime, "-");
        PaymentHelper.appendSubstring(fromTime, 6, 8, sbFromTime, " ");
        // Hour and minute come from slices 8-10 and 10-12, each followed by ":".
        PaymentHelper.appendSubstring(fromTime, 8, 10, sbFromTime, ":");
        PaymentHelper.appendSubstring(fromTime, 10, 12, sbFromTime, ":");
        // Seconds are appended last with no separator, which completes the 19-character yyyy-MM-dd
        // HH:mm:ss form.
        sbFromTime.append(fromTime.substring(12, 14));

        StringBuilder sbToTime = new StringBuilder();
        // The end bound is rebuilt with the same slices and separators, so a month end of
        // ...31235959 becomes ...-31 23:59:59.
        PaymentHelper.appendSubstring(toTime, 0, 4, sbToTime, "-");
        PaymentHelper.appendSubstring(toTime, 4, 6, sbToTime, "-");
        PaymentHelper.appendSubstring(toTime, 6, 8, sbToTime, " ");
        PaymentHelper.appendSubstring(toTime, 8, 10, sbToTime, ":");
        PaymentHelper.appendSubstring(toTime, 10, 12, sbToTime, ":");
        sbToTime.append(toTime.substring(12, 14));

        // Both bounds are passed as formatted strings, so the range test inside
        // getTransactionsBetween depends on the stored times using this same layout.
        records = dbHelper.getTransactionsBetween(sbFromTime.toString(), sbToTime.toString());
        Log.e("jdoe", "===========: " + records);
        return records;
    }

    /**
     * Merges server history with locally stored records and returns them sorted by create date,
     * ascending. Each local purchaseDetail is '#'-separated; field 0 picks the layout, so status,
     * fee, discount and amount sit at different indexes per code. A record that fails to parse is
     * dropped silently. records must not be null, since the loop runs outside any try.
     */
    public static List<TransactionHistory> buildTransactionList(TransactionHistoryTabsFragment host, List<TransactionHistory> list, List<TransactionRecord> records) {
        // newList is the value returned. historyList collects only the records converted from
        // local storage.
        List<TransactionHistory> newList = new ArrayList<>();
        List<TransactionHistory> historyList = new ArrayList<>();

        // Each record is converted on its own; an exception skips just that record, because the
        // try sits inside the loop.
        for (TransactionRecord record: records) {
            try {
                String purchaseDetail = record.purchaseDetail;
                // String.split drops trailing empty strings, so a detail whose last fields are
                // blank yields a shorter array; reading a high index then throws and the record is
                // skipped by the catch below.
                String[] detailArr = purchaseDetail.split("#");

                TransactionHistory history = null;

                // Field 0 alone decides which index layout is used for the rest of the array.
                String code = detailArr[0];
                // Codes 21 and 100 share one layout: status is at 1, customer name at 2, fee at 7,
                // discount at 8 and amount at 9, so at least 10 fields are needed.
                if (code.equalsIgnoreCase("21") || code.equalsIgnoreCase("100")) {
                    String status = detailArr[1];
                    String customerName = detailArr[2];
                    // Fee falls back to "0" when empty or not all digits. The Long.valueOf probe
                    // also catches digit strings too long for a long, which isDigitsOnly accepts.
                    String fee = (!TextUtils.isEmpty(detailArr[7]) && TextUtils.isDigitsOnly(detailArr[7])) ? detailArr[7] : "0";
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }
                    // Discount and amount are read as raw strings here and parsed only in the
                    // final-amount sum below.
                    String discountAmount = detailArr[8];
                    String amount = detailArr[9];
                    history = new TransactionHistory();
                    // The transaction time is parsed from its dash form and reformatted.
                    // populateFragments later parses createDate as "HH:mm:ss dd/MM/yyyy" for the
                    // month header, and the sort compares createDate, so both rely on this output
                    // format.
                    history.setCreateDate(AppUtils.formatFullDateTime(AppUtils.parseDashDateTime(record.transactionTime)));
                    // The customer name from field 2 is appended to a fixed description.
                    history.setDescription("Thanh toán tiền điện cho khách hàng " + customerName);
                    // Every local entry is given the same type and sendMoney flag, whichever
                    // branch builds it.
                    history.setType("BANK_PAYMENT");
                    history.setTransactionStatus(status);
                    history.setSendMoney(true);
                    // Final amount is amount + fee - discount, e.g. 100000 + 1100 - 5000 = 96100.
                    // Amount and discount are not pre-checked, so a non-numeric value throws and
                    // the whole record is dropped.
                    history.setFinalAmount("" + (Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discountAmount)));
                    // The whole unsplit string is kept on the item, with no field removed.
                    history.setDetail(purchaseDetail);

                } else if (code.equalsIgnoreCase("56")) {
                    // Code 56 layout: status is at 1, fee at 12, discount at 13 and amount at 14,
                    // so at least 15 fields are needed.
                    String status = detailArr[1];
                    String fee = (!TextUtils.isEmpty(detailArr[12]) && TextUtils.isDigitsOnly(detailArr[12])) ? detailArr[12] : "0";
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }
                    // For code 56, no other field is read besides status, fee, discount and
                    // amount.
                    String discountAmount = detailArr[13];
                    String amount = detailArr[14];
                    history = new TransactionHistory();
                    history.setCreateDate(AppUtils.formatFullDateTime(AppUtils.parseDashDateTime(record.transactionTime)));
                    // This description is fixed text; unlike codes 21, 100 and the default branch,
                    // it takes nothing from the detail fields.
                    history.setDescription("Thanh toan QR Code");
                    history.setType("BANK_PAYMENT");
                    history.setTransactionStatus(status);
                    history.setSendMoney(true);
                    history.setFinalAmount("" + (Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discountAmount)));
                    history.setDetail(purchaseDetail);

                } else if (code.equalsIgnoreCase("22")) {
                    // Code 22 keeps status at index 8 rather than 1; the indexes in each branch
                    // must match that code's stored layout.
                    String status = detailArr[8];
                    // Code 22 reads fee at 10, discount at 11 and amount at 12, so at least 13
                    // fields are needed.
                    String fee = (!TextUtils.isEmpty(detailArr[10]) && TextUtils.isDigitsOnly(detailArr[10])) ? detailArr[10] : "0";
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }
                    String discountAmount = detailArr[11];
                    String amount = detailArr[12];
                    history = new TransactionHistory();
                    history.setCreateDate(AppUtils.formatFullDateTime(AppUtils.parseDashDateTime(record.transactionTime)));
                    history.setDescription("Thanh toán học phí");
                    history.setType("BANK_PAYMENT");
                    history.setTransactionStatus(status);
                    history.setSendMoney(true);
                    history.setFinalAmount("" + (Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discountAmount)));
                    history.setDetail(purchaseDetail);

                } else if (code.equalsIgnoreCase("6")) {
                    // Code 6 layout: status is at 3, fee at 5, discount at 6 and amount at 7. Its
                    // 8 fields are the fewest of the fixed layouts after code 53.
                    String status = detailArr[3];
                    String fee = (!TextUtils.isEmpty(detailArr[5]) && TextUtils.isDigitsOnly(detailArr[5])) ? detailArr[5] : "0";
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }
                    // This value is used twice, once for the item's discount field and once in the
                    // final-amount subtraction.
                    String discountAmount = detailArr[6];
                    String amount = detailArr[7];
                    history = new TransactionHistory();
                    history.setCreateDate(AppUtils.formatFullDateTime(AppUtils.parseDashDateTime(record.transactionTime)));
                    history.setDescription("Thanh toán bảo hiểm Shinhan Finance");
                    history.setType("BANK_PAYMENT");
                    history.setTransactionStatus(status);
                    history.setSendMoney(true);
                    // Only codes 6 and 9 also copy the discount onto the history item.
                    history.setDiscountAmount(discountAmount);
                    history.setFinalAmount("" + (Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discountAmount)));
                    history.setDetail(purchaseDetail);

                } else if (code.equalsIgnoreCase("9")) {
                    // Code 9 has the widest layout: status is at 11, fee at 14, discount at 15 and
                    // amount at 16, so at least 17 fields are needed.
                    String status = detailArr[11];
                    String fee = (!TextUtils.isEmpty(detailArr[14]) && TextUtils.isDigitsOnly(detailArr[14])) ? detailArr[14] : "0";
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }
                    String discountAmount = detailArr[15];
                    String amount = detailArr[16];
                    history = new TransactionHistory();
                    history.setCreateDate(AppUtils.formatFullDateTime(AppUtils.parseDashDateTime(record.transactionTime)));
                    history.setDescription("Thanh toán dịch vụ MyTVNet");
                    history.setType("BANK_PAYMENT");
                    history.setTransactionStatus(status);
                    history.setSendMoney(true);
                    // For example, amount 200000, fee 0 and discount 10000 store "10000" here and
                    // give a final amount of 190000.
                    history.setDiscountAmount(discountAmount);
                    history.setFinalAmount("" + (Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discountAmount)));
                    history.setDetail(purchaseDetail);

                } else if (code.equalsIgnoreCase("14")) {
                    // Code 14 uses the code 21 layout shifted by one: fee is at 8, discount at 9
                    // and amount at 10. Field 2 is read into title, but the description stays
                    // fixed.
                    String status = detailArr[1];
                    String title = detailArr[2];
                    String fee = (!TextUtils.isEmpty(detailArr[8]) && TextUtils.isDigitsOnly(detailArr[8])) ? detailArr[8] : "0";
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }
                    String discountAmount = detailArr[9];
                    String amount = detailArr[10];
                    history = new TransactionHistory();
                    history.setCreateDate(AppUtils.formatFullDateTime(AppUtils.parseDashDateTime(record.transactionTime)));
                    history.setDescription("Thanh toán tiền nước");
                    history.setType("BANK_PAYMENT");
                    history.setTransactionStatus(status);
                    history.setSendMoney(true);
                    history.setFinalAmount("" + (Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discountAmount)));
                    history.setDetail(purchaseDetail);

                } else if (code.equalsIgnoreCase("53")) {
                    // Code 53 layout: status is at 2, fee at 4, discount at 5 and amount at 6, so
                    // 7 fields are enough.
                    String status = detailArr[2];
                    String fee = (!TextUtils.isEmpty(detailArr[4]) && TextUtils.isDigitsOnly(detailArr[4])) ? detailArr[4] : "0";
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }
                    String discountAmount = detailArr[5];
                    String amount = detailArr[6];
                    history = new TransactionHistory();
                    history.setCreateDate(AppUtils.formatFullDateTime(AppUtils.parseDashDateTime(record.transactionTime)));
                    history.setDescription("Mua vé máy bay");
                    history.setType("BANK_PAYMENT");
                    history.setTransactionStatus(status);
                    history.setSendMoney(true);
                    history.setFinalAmount("" + (Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discountAmount)));
                    history.setDetail(purchaseDetail);

                } else if (code.equalsIgnoreCase("55")) {
                    // Code 55 layout: status is at 9, fee at 11, discount at 12 and amount at 13,
                    // so at least 14 fields are needed.
                    String status = detailArr[9];
                    String fee = (!TextUtils.isEmpty(detailArr[11]) && TextUtils.isDigitsOnly(detailArr[11])) ? detailArr[11] : "0";
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }
                    String discountAmount = detailArr[12];
                    String amount = detailArr[13];
                    history = new TransactionHistory();
                    history.setCreateDate(AppUtils.formatFullDateTime(AppUtils.parseDashDateTime(record.transactionTime)));
                    history.setDescription("Thanh toán MYTV");
                    history.setType("BANK_PAYMENT");
                    history.setTransactionStatus(status);
                    history.setSendMoney(true);
                    history.setFinalAmount("" + (Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discountAmount)));
                    history.setDetail(purchaseDetail);

                } else if (code.equalsIgnoreCase("54")) {
                    // Code 54 reads the same indexes as code 22: status at 8, fee at 10, discount
                    // at 11 and amount at 12. Only the description differs.
                    String status = detailArr[8];
                    String fee = (!TextUtils.isEmpty(detailArr[10]) && TextUtils.isDigitsOnly(detailArr[10])) ? detailArr[10] : "0";
                    try {
                        Long.valueOf(fee);
                    } catch (Exception e) {
                        fee = "0";
                    }
                    String discountAmount = detailArr[11];
                    String amount = detailArr[12];
                    history = new TransactionHistory();
                    history.setCreateDate(AppUtils.formatFullDateTime(AppUtils.parseDashDateTime(record.transactionTime)));
                    history.setDescription("Thanh toán vé tàu");
                    history.setType("BANK_PAYMENT");
                    history.setTransactionStatus(status);
                    history.setSendMoney(true);
                    history.setFinalAmount("" + (Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discountAmount)));
                    history.setDetail(purchaseDetail);

                } else {
                    // Codes not matched above use the default layout, with the title in field 2 as
                    // the description. Here the fee has no long-range probe, so an oversized fee
                    // makes parseLong throw and the record is dropped.
                    String status = detailArr[1];
                    String title = detailArr[2];
                    // Default layout: fee is at 6, discount at 7 and amount at 8. For example,
                    // amount 50000, fee 0 and discount 0 give a final amount of 50000.
                    String fee = (!TextUtils.isEmpty(detailArr[6]) && TextUtils.isDigitsOnly(detailArr[6])) ? detailArr[6] : "0";
                    String discountAmount = detailArr[7];
                    String amount = detailArr[8];
                    history = new TransactionHistory();
                    history.setCreateDate(AppUtils.formatFullDateTime(AppUtils.parseDashDateTime(record.transactionTime)));
                    history.setDescription(title);
                    history.setType("BANK_PAYMENT");
                    history.setTransactionStatus(status);
                    history.setSendMoney(true);
                    history.setFinalAmount("" + (Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discountAmount)));
                    history.setDetail(purchaseDetail);

                }

                // Every branch assigns history, so a null is never added here.
                historyList.add(history);

            } catch (Exception e) {
            }
        }

        // The merge runs after every record has been tried, so the local entries that survive are
        // added in one step.
        try {
            // A non-empty server list is kept first. For example, 3 server items and 2 local ones
            // grow list to 5, and all 5 are copied. With a null or empty server list, only the
            // local entries are used.
            if (list != null && list.size() > 0) {
                if (historyList.size() > 0) {
                    // The caller's list is modified here: local entries are appended to it before
                    // it is copied into newList.
                    list.addAll(historyList);
                }
                newList.addAll(list);
            }
            else {
                // With no server items and no usable local records, newList stays empty. Callers
                // treat an empty result as no data.
                if (historyList.size() > 0) {
                    newList.addAll(historyList);
                }
            }
            // If sorting throws, the exception is swallowed and newList is returned unsorted.
            Collections.sort(newList, TransactionHistory.COMPARE_BY_CREATEDATE_ASC);

        } catch (Exception e) {
        }

        return newList;
    }

    /**
     * Updates tabs that already exist instead of rebuilding the adapter. Tab 1 gets the full list,
     * tab 2 the first partition and tab 3 the second.
     */
    public static void populateFragments(TransactionHistoryTabsFragment host, List<TransactionHistory> list) {
        // These default to empty lists, so a partition of any other size still hands the second
        // and third tabs a non-null list.
        List<TransactionHistory> success = new ArrayList<>();
        List<TransactionHistory> fail = new ArrayList<>();
        // The same partition runs in showTabs; both methods take index 0 as success and index 1 as
        // fail.
        List<List<TransactionHistory>> historiesByType = Utility.partitionTransactions(list);
        // Only an exact two-way partition is used; any other result leaves both the success and
        // fail tabs empty.
        if (historiesByType.size() > 0 && historiesByType.size() == 2) {
            success = historiesByType.get(0);
            fail = historiesByType.get(1);
        }

        // The child fragment manager holds the pager's tab fragments, because showTabs builds the
        // adapter on getChildFragmentManager(). Any other child fragment is skipped by the
        // instanceof checks below.
        List<Fragment> frags = host.getChildFragmentManager().getFragments();
        // If no child fragments exist yet, the adapter is built first and the fragment list is
        // read again.
        if (frags == null || frags.size() == 0) {
            // showTabs also shows the history container and stores the lists on the activity. If
            // the second read still finds no fragments, the loop below is skipped.
            host.showTabs(list);
            frags = host.getChildFragmentManager().getFragments();
        }
        if (frags != null && frags.size() > 0) {
            Log.e(TAG, "=====size Fragment: " + frags.size());
            // Each tab type is matched on its own, and each one receives a different list and is
            // called through its own show method.
            for (Fragment fragment : frags) {

                if (fragment instanceof TransactionHistoryFragment) {
                    TransactionHistoryFragment f = (TransactionHistoryFragment) fragment;
                    // The list is assigned before the header is built, because the header code
                    // reads its first element through this field.
                    f.listTransaction = list;
                    List<Pair<String, List>> lstPlainNormal = new ArrayList<>();
                    String date = "";
                    // The header is built from the first item, which is the oldest after the
                    // ascending sort. The create date must match "HH:mm:ss dd/MM/yyyy". An empty
                    // list or a parse failure leaves the header as "". For example, a month of 3
                    // gives "Tháng 03/yyyy".
                    SimpleDateFormat simpleDateFormatServer = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    try {
                        Date tmp = simpleDateFormatServer.parse(f.listTransaction.get(0).getCreateDate());
                        date = "Tháng " + ((AppUtils.getMonth(AppUtils.toTimestamp(tmp)) < 10) ? "0" : "") + AppUtils.getMonth(AppUtils.toTimestamp(tmp)) + "/" + AppUtils.getYear(AppUtils.toTimestamp(tmp));
                    } catch (Exception e) {
                    }

                    // A single header pairs with a single section list, so each tab shows one
                    // group labelled with the month of its oldest item.
                    lstPlainNormal = new ArrayList<>();
                    List<List<?>> histories = new ArrayList<>();
                    // There is one header and one section; headers[i] must stay aligned with
                    // histories.get(i).
                    histories.add(0, list);

                    String[] headers = new String[] {
                            date,
                    };
                    for (int i = 0; i < headers.length; i++) {
                        lstPlainNormal.add(new Pair<String, List>(headers[i], histories.get(i)));
                    }

                    // The raw List cast removes the Pair's generic type so that it matches the
                    // receiving method's parameter.
                    f.showSections((List) lstPlainNormal);
                }

                // The second tab gets the first partition. When that partition is empty, get(0)
                // throws inside the try, and the header stays "".
                if (fragment instanceof TransactionHistoryFragment2) {
                    TransactionHistoryFragment2 f = (TransactionHistoryFragment2) fragment;
                    f.transactions = success;
                    List<Pair<String, List>> lstPlainNormal = new ArrayList<>();
                    String date = "";
                    SimpleDateFormat simpleDateFormatServer = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    try {
                        // The header comes from this tab's own first item, so the three tabs can
                        // show different months when a filtered range spans several.
                        Date tmp = simpleDateFormatServer.parse(f.transactions.get(0).getCreateDate());
                        date = "Tháng " + ((AppUtils.getMonth(AppUtils.toTimestamp(tmp)) < 10) ? "0" : "") + AppUtils.getMonth(AppUtils.toTimestamp(tmp)) + "/" + AppUtils.getYear(AppUtils.toTimestamp(tmp));
                    } catch (Exception e) {
                    }

                    lstPlainNormal = new ArrayList<>();
                    List<List<?>> histories = new ArrayList<>();
                    histories.add(0, success);

                    String[] headers = new String[] {
                            date,
                    };
                    for (int i = 0; i < headers.length; i++) {
                        lstPlainNormal.add(new Pair<String, List>(headers[i], histories.get(i)));
                    }

                    f.showTransactions((List) lstPlainNormal);
                }

                // The third tab gets the second partition, with the same header rule as the other
                // two.
                if (fragment instanceof TransactionHistoryFragment3) {
                    TransactionHistoryFragment3 f = (TransactionHistoryFragment3) fragment;
                    f.transactions = fail;
                    List<Pair<String, List>> lstPlainNormal = new ArrayList<>();
                    String date = "";
                    SimpleDateFormat simpleDateFormatServer = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    try {
                        Date tmp = simpleDateFormatServer.parse(f.transactions.get(0).getCreateDate());
                        date = "Tháng " + ((AppUtils.getMonth(AppUtils.toTimestamp(tmp)) < 10) ? "0" : "") + AppUtils.getMonth(AppUtils.toTimestamp(tmp)) + "/" + AppUtils.getYear(AppUtils.toTimestamp(tmp));
                    } catch (Exception e) {
                    }

                    lstPlainNormal = new ArrayList<>();
                    List<List<?>> histories = new ArrayList<>();
                    histories.add(0, fail);

                    String[] headers = new String[] {
                            date,
                    };
                    for (int i = 0; i < headers.length; i++) {
                        lstPlainNormal.add(new Pair<String, List>(headers[i], histories.get(i)));
                    }

                    // Each tab class has its own update method, so a new tab type needs its own
                    // instanceof branch here.
                    f.showTransactionList((List) lstPlainNormal);
                }
            }
        }
    }

    /**
     * Shows the history container and publishes the full, success and fail lists onto the host
     * activity when it is one of the two known types. Each call replaces the pager adapter, which
     * recreates the three tabs.
     */
    public final void showTabs(List<TransactionHistory> rs) {
        // The container switch is repeated here so that a direct call, such as the one from
        // populateFragments, still shows the tabs.
        this.emptyContainer.setVisibility(View.GONE);
        this.historyContainer.setVisibility(View.VISIBLE);

        List<TransactionHistory> success = new ArrayList<>();
        List<TransactionHistory> fail = new ArrayList<>();
        // Partition index 0 goes to the activity's transactions field and to the second tab, and
        // index 1 goes to pendingTransactions and the third tab.
        List<List<TransactionHistory>> historiesByType = Utility.partitionTransactions(rs);
        if (historiesByType.size() > 0 && historiesByType.size() == 2) {
            success = historiesByType.get(0);
            fail = historiesByType.get(1);
        }

        // The full and partitioned lists are stored on the activity before the new adapter is
        // built. Any other host activity receives nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof TransactionHistoryActivity) {
            TransactionHistoryActivity act = (TransactionHistoryActivity) activity;
            act.filteredTransactions = rs;
            act.transactions = success;
            act.pendingTransactions = fail;

        } else if (activity instanceof ProfileActivity) {
            ProfileActivity act = (ProfileActivity) activity;
            act.filteredTransactions = rs;
            act.transactions = success;
            act.pendingTransactions = fail;
        }

        // One empty Bundle is shared by all three items, so the tab fragments get no arguments
        // from here.
        Bundle args = new Bundle();
        FragmentPagerItems itemsFragment = new FragmentPagerItems(getActivity());
        // Pager order is fixed: all, then the first partition, then the second. populateFragments
        // matches tabs by class, not by position.
        itemsFragment.add(FragmentPagerItem.of(getString(R.string.tab_all), 1.0f, TransactionHistoryFragment.class, args));
        itemsFragment.add(FragmentPagerItem.of(getString(R.string.tab_thu), 1.0f, TransactionHistoryFragment2.class, args));
        itemsFragment.add(FragmentPagerItem.of(getString(R.string.tab_chi), 1.0f, TransactionHistoryFragment3.class, args));

        // Using the child fragment manager is what lets populateFragments find these tabs later
        // through getChildFragmentManager().getFragments().
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(this.getChildFragmentManager(), itemsFragment);

        // make sure we include all tabs
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(adapter);
        // The tab strip is bound after the adapter is set, so it reads the three titles from the
        // adapter.
        this.tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled filter screen, leaves the bounds
        // and the shown tabs unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        // The filter screen must return fromTime, toTime and monthSelected; a missing monthSelected
        // fails when unboxed. "optional" may be absent, in which case it falls back to false.
        if (resultCode == Activity.RESULT_OK) {
            Log.e("---activityRs ", ">>>>cap nhat tim kiem-----");
            // data and its extras must be non-null whenever RESULT_OK is returned, because they
            // are dereferenced here without a check.
            this.fromTime = (String) data.getExtras().getSerializable("fromTime");
            this.toTime = (String) data.getExtras().getSerializable("toTime");
            this.monthSelected = (int) data.getExtras().getSerializable("monthSelected");
            try {
                // The cast inside the try turns a missing or non-boolean value into false instead
                // of a crash.
                this.optionalSearch = (boolean) data.getExtras().getSerializable("optional");
            } catch (Exception e) {
                this.optionalSearch = false;
            }

            // Filtered results go through FilterHistoryTask, which refreshes the existing tabs
            // rather than recreating them.
            new FilterHistoryTask(this.fromTime, this.toTime).execute();
        }
    }

    /**
     * Initial load for the current month. Local records are queried with the fragment's fromTime
     * and toTime fields, not with this task's startTime and endTime.
     */
    public class HistoryLoadTask extends AsyncTask<String, Void, ListTransactionHistory> {
        /**
         * The task is an inner class, so it reads and writes the fragment's fields directly. This
         * reference points to the same instance.
         */
        public final TransactionHistoryTabsFragment fragment = TransactionHistoryTabsFragment.this;
        /**
         * These bounds are sent to the server. The local query in onPostExecute reads the
         * fragment's fields instead, and on the first load they hold the same values.
         */
        public String startTime, endTime;

        public HistoryLoadTask(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public ListTransactionHistory doInBackground(String... args) {
            // The value built here is overwritten by the API result, so null can still come back
            // from doInBackground.
            ListTransactionHistory ls = new ListTransactionHistory();
            Log.e(TAG, this.startTime + "====" +  this.endTime);
            WalletApiClient api = new WalletApiClient();
            // The wallet id is turned into a string by concatenation. This call runs on the
            // background thread, and all view work waits for onPostExecute.
            ls = api.getTransactionHistory(SessionManager.getInstance(getActivity()).getWalletId() + "", this.startTime, this.endTime, getContext());

            return ls;
        }

        @Override
        public void onPreExecute() {
            // The shared dialog is shown before the request starts and dismissed first thing in
            // onPostExecute or onCancelled.
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(ListTransactionHistory rs) {
            loadingDialog.dismiss();

            // A null response only logs. The dialog is already dismissed, and neither container
            // has been switched by this task.
            if (rs == null) {
                PaymentLogger.log(TAG, Log.DEBUG, "Không tìm thấy dữ liệu!");
                return;
            }

            // These three codes route to the session-expired dialog and show nothing else.
            if (rs.getErrorCode().equalsIgnoreCase("112") || rs.getErrorCode().equalsIgnoreCase("111") || rs.getErrorCode().equalsIgnoreCase("900")) {
                Utility.showSessionExpiredDialog(getActivity(), rs.getErrorCode());
            } else if (rs.getErrorCode().equalsIgnoreCase("00")) {
                emptyContainer.setVisibility(View.GONE);
                historyContainer.setVisibility(View.VISIBLE);
                List<TransactionHistory> list = new ArrayList<>();
                // Local records are queried before the branch, so both the server-data and
                // no-server-data cases merge the same set.
                List<TransactionRecord> records = queryTransactionRecords(getContext(), fromTime, toTime);
                // A successful response without a transaction list still shows local records,
                // because null is passed as the server list.
                if (rs.getData() == null || rs.getData().getListTransaction() == null)  {
                    list = buildTransactionList(TransactionHistoryTabsFragment.this, null, records);
                } else {
                    list = buildTransactionList(TransactionHistoryTabsFragment.this, rs.getData().getListTransaction(), records);
                }

                // An empty merged list only logs; the containers stay switched to the history view
                // with no tabs built.
                if (list.size() > 0)  {
                    showTabs(list);
                } else {
                    PaymentLogger.log(TAG, Log.DEBUG, "Không tìm thấy dữ liệu!");
                }

            } else {
                // For code 49, local records alone are shown when any exist. Otherwise the empty
                // view is shown, and the return below skips the error dialog.
                if (rs.getErrorCode() != null && rs.getErrorCode().equalsIgnoreCase("49")) {
                    // Code 49 gets a second chance. The local query runs with the same bounds, and
                    // any record found is shown without server data.
                    List<TransactionRecord> records = queryTransactionRecords(getContext(), fromTime, toTime);
                    if (records.size() > 0) {
                        emptyContainer.setVisibility(View.GONE);
                        historyContainer.setVisibility(View.VISIBLE);
                        List<TransactionHistory> list = new ArrayList<>();
                        list = buildTransactionList(TransactionHistoryTabsFragment.this, null, records);
                        showTabs(list);

                        return;
                    }
                }

                // This point is reached by code 49 with no local records and by every other
                // non-success code, so both show the empty view.
                emptyContainer.setVisibility(View.VISIBLE);
                historyContainer.setVisibility(View.GONE);

                try {
                    // The month here is not zero-padded, for example "3/yyyy", unlike the "Tháng
                    // 03/yyyy" tab header. Any failure leaves the previous empty text unchanged.
                    String period = (AppUtils.getMonth(AppUtils.parseTimestamp2(fromTime)) + "/" + AppUtils.getYear(AppUtils.parseTimestamp2(fromTime)));
                    // The img tag's src name is passed to the image getter given to Html.fromHtml,
                    // which supplies the icon shown inline in the text.
                    String content = "Không phát sinh giao dịch trong tháng " + period + ". Bạn vui lòng ấn biểu tượng " + " <img src=\"history1\" align=\"top\"> " + "để chuyển tìm kiếm trên thời gian khác. ";
                    // The image getter gets this task instance, while FilterHistoryTask uses a
                    // different getter class.
                    emptyText.setText(Html.fromHtml(content, new DrawableImageGetter(this), null));
                } catch (Exception e) {
                }

                // Code 49 means the empty view was already shown, so no error dialog follows.
                if (rs.getErrorCode().equalsIgnoreCase("49")) {
                    return;
                }

                // Unknown error codes fall back to the generic busy message.
                String message = ApiConstants.mainMessages.get(rs.getErrorCode()) != null ? ApiConstants.mainMessages.get(rs.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";
                // The error dialog is built again on each failure, with a single "skip" button and
                // the message looked up by error code.
                MessageDialog messageDialog = new MessageDialog(getActivity());
                if (messageDialog.button != null) {
                    messageDialog.button.setText("Bỏ qua");
                    messageDialog.button.setVisibility(View.VISIBLE);
                }
                // The title comes from an app_name string in a different resource package than the
                // layouts.
                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessage(message);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                // The listener is empty, so the button does only what DialogButtonListener does
                // with the dialog.
                messageDialog.button.setOnClickListener(new DialogButtonListener(messageDialog, listener));

                // The dialog is shown after the empty view has been set, so the empty message
                // stays under it.
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation only dismisses the dialog; the fragment's fields and views are left as
            // they were.
            loadingDialog.dismiss();
        }

    }

    /**
     * Used after filtering. Unlike HistoryLoadTask, it updates the existing tabs through
     * populateFragments, only logs on a null response, has no session-expired branch, and picks
     * the empty-state wording by optionalSearch.
     */
    public class FilterHistoryTask extends AsyncTask<String, Void, ListTransactionHistory> {
        /**
         * Same pattern as in HistoryLoadTask: the fields used in onPostExecute are the outer
         * fragment's.
         */
        public final TransactionHistoryTabsFragment fragment = TransactionHistoryTabsFragment.this;
        /**
         * These are the bounds just returned by the filter screen. onActivityResult also stores
         * them on the fragment, so the local query below uses the same range.
         */
        public String startTime, endTime;

        public FilterHistoryTask(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public ListTransactionHistory doInBackground(String... args) {
            ListTransactionHistory ls = new ListTransactionHistory();
            Log.e(TAG, this.startTime + "====" +  this.endTime);
            WalletApiClient api = new WalletApiClient();
            // The server request is the same as on the first load; only the bounds and the
            // post-processing differ.
            ls = api.getTransactionHistory(SessionManager.getInstance(getActivity()).getWalletId() + "", this.startTime, this.endTime, getContext());

            return ls;
        }

        @Override
        public void onPreExecute() {
            // This uses the fragment's shared dialog, the same one the first-load task uses.
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(ListTransactionHistory rs) {
            loadingDialog.dismiss();

            // Every branch below assumes a non-null error code on a non-null response.
            if (rs != null) {
                if (rs.getErrorCode().equalsIgnoreCase("00")) {
                    emptyContainer.setVisibility(View.GONE);
                    historyContainer.setVisibility(View.VISIBLE);
                    // Any failure while merging or populating is logged as no data and leaves the
                    // containers as just set.
                    try {
                        List<TransactionHistory> list = new ArrayList<>();
                        // The local query and the merge run inside the try, so a bad bound or a
                        // conversion failure ends in the no-data log.
                        List<TransactionRecord> records = queryTransactionRecords(getContext(), fromTime, toTime);
                        if (rs.getData() == null || rs.getData().getListTransaction() == null)  {
                            list = buildTransactionList(TransactionHistoryTabsFragment.this, null, records);
                        } else {
                            list = buildTransactionList(TransactionHistoryTabsFragment.this, rs.getData().getListTransaction(), records);
                        }

                        if (list.size() > 0) {
                            // Calling populateFragments refreshes the tabs in place. When no tab
                            // fragments exist yet, it falls back to showTabs.
                            populateFragments(TransactionHistoryTabsFragment.this, list);
                        } else {
                            PaymentLogger.log(TAG, Log.DEBUG, "Không tìm thấy dữ liệu!");
                        }

                    } catch (Exception e) {
                        PaymentLogger.log(TAG, Log.DEBUG, "Không tìm thấy dữ liệu!");
                    }
                } else if (rs.getErrorCode().equalsIgnoreCase("49")) {
                    // The local fallback is the same as in HistoryLoadTask but ends in
                    // populateFragments, so the existing tabs are refreshed.
                    List<TransactionRecord> records = queryTransactionRecords(getContext(), fromTime, toTime);
                    if (records.size() > 0) {
                        emptyContainer.setVisibility(View.GONE);
                        historyContainer.setVisibility(View.VISIBLE);
                        List<TransactionHistory> list = new ArrayList<>();
                        list = buildTransactionList(TransactionHistoryTabsFragment.this, null, records);
                        populateFragments(TransactionHistoryTabsFragment.this, list);

                        return;
                    }

                    // Only code 49 with no local records reaches the empty view here. Other error
                    // codes show the dialog and leave the containers as they are.
                    emptyContainer.setVisibility(View.VISIBLE);
                    historyContainer.setVisibility(View.GONE);

                    try {
                        String message;
                        // A custom range has no single month to name, so a generic message is used
                        // instead of the month text.
                        if (optionalSearch) {
                            message = " Không phát sinh giao dịch trong thời gian bạn đã chọn. Bạn vui lòng ấn biểu tượng  <img src=\"history1\" align=\"top\"> để chuyển tìm kiếm trên thời gian khác. ";
                        }
                        else {
                            // Without a custom range, the month named comes from fromTime and is
                            // not zero-padded, the same as on the first load.
                            String period = (AppUtils.getMonth(AppUtils.parseTimestamp2(fromTime)) + "/" + AppUtils.getYear(AppUtils.parseTimestamp2(fromTime)));
                            message = " Không phát sinh giao dịch trong tháng " + period + ". Bạn vui lòng ấn biểu tượng  <img src=\"history1\" align=\"top\"> để chuyển tìm kiếm trên thời gian khác. ";
                        }
                        // Here the icon source is resolved by OtherDrawableImageGetter, which is
                        // given this task.
                        emptyText.setText(Html.fromHtml(message, new OtherDrawableImageGetter(this), null));

                    } catch (Exception e) {
                    }
                } else {
                    // Unknown codes fall back to the same generic busy message as on the first
                    // load. There is no separate session-expired path, so codes 111, 112 and 900
                    // also end up here.
                    String message = ApiConstants.mainMessages.get(rs.getErrorCode()) != null ? ApiConstants.mainMessages.get(rs.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    if (messageDialog.button != null) {
                        messageDialog.button.setText("Bỏ qua");
                        messageDialog.button.setVisibility(View.VISIBLE);
                    }
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage(message);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    };
                    messageDialog.button.setOnClickListener(new DialogButtonListener(messageDialog, listener));

                    messageDialog.show();
                }
            } else {
                // A null filtered response leaves the previous tabs or empty view on screen.
                PaymentLogger.log(TAG, Log.DEBUG, "Không tìm thấy dữ liệu!");
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

    }

    /**
     * Has its own LoadingDialog, separate from the fragment's, so it can show and dismiss
     * independently of the history tasks that start in the same onCreateView.
     */
    public class BankListLoadTask extends AsyncTask<String, Void, List<Bank>> {
        /**
         * This field hides the fragment's loadingDialog inside the task, so show and dismiss here
         * act only on this task's own dialog.
         */
        public LoadingDialog loadingDialog = null;

        public BankListLoadTask() {
            // The task is created in onCreateView, where getActivity() is non-null, so the dialog
            // can be built in the constructor.
            this.loadingDialog = new LoadingDialog(getActivity());
        }

        @Override
        public List<Bank> doInBackground(String... args) {
            // The bank list request runs synchronously on the background thread. Its argument is
            // passed through as given.
            ListBank bankResp = PaymentHelper.loadBankList(-99L);
            List<Bank> banks = null;
            // A null response or a non-"00" code yields null; the exception is swallowed.
            try {
                // A null bankResp or a null error code throws inside the try, so both end as a
                // null result, like any non-"00" code.
                if (bankResp.getErrorCode().equalsIgnoreCase("00")) {
                    banks = bankResp.getListBank();
                }
            } catch(Exception e) { }
            return banks;
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
        }

        @Override
        public void onPostExecute(List<Bank> realBanks) {
            this.loadingDialog.dismiss();
            // The shared cache is replaced only by a non-empty list; otherwise the previous
            // contents are kept.
            if (realBanks != null && realBanks.size() > 0) {
                // A new list is created and filled element by element, so the shared cache never
                // holds the response's own list object.
                ApiConstants.banks = new ArrayList<>();
                for (Bank bank: realBanks) {
                    ApiConstants.banks.add(bank);
                }
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation dismisses only this task's dialog; the bank cache stays as it was.
            this.loadingDialog.dismiss();
        }

    }
}
