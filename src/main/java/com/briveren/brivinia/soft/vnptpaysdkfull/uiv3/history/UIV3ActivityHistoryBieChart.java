/*
 * Shows a pie chart and three grouped daily lists of a user's wallet transactions for a time
 * window held in fromTime and toTime, as income or expense depending on the IS_IN extra. onCreate
 * wires the views, reads the window from the intent and calls loadHistory. Picking a new range in
 * CalendarBottomSheet rebuilds the window strings and the label, then calls loadHistory again.
 * HistoryFetchTask fetches the wallet history in the background and passes it to
 * loadPaymentHistory, which asks AppUtils for payment records; its callbacks choose the list that
 * populateChart receives. The loading dialog opened before the fetch is closed by the callback
 * that ends the chain.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.animation.Easing;
import app.dialog.LoadingDialog;
import android.animation.ObjectAnimator;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.util.PaymentHelper;
import wallet.api.WalletApiClient;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.wallet.network.ListTransactionHistoryCallback;
import app.history.detail.CalendarBottomSheet;
import app.history.detail.AmountRowView;
import app.history.detail.TransactionDateComparator;
import app.config.DeviceUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ChartItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.PercentFormatterPieChart;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionChartItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistoryPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.github.mikephil.charting.charts.PieChart;

public class UIV3ActivityHistoryBieChart extends BaseActivity {
    /**
     * Session singleton set in onCreate. It supplies the user id, phone and login flag, and
     * populateChart compares its phone with each transfer's sender.
     */
    public SessionManager sesstionManager;
    public UIV3TextView moneyTitleLabel;
    public UIV3TextView moneyLabel;
    public PieChart pieChart;
    /**
     * The window bounds are yyyyMMddHHmmss strings. loadPaymentHistory slices their first eight
     * characters, so both must start with yyyyMMdd before any fetch runs.
     */
    public String fromTime = "";
    public String toTime = "";
    public LoadingDialog progressDialog = null;

    /**
     * The last range picked in CalendarBottomSheet. A value above 0 picks a whole calendar month
     * counted back from now; 0 or below means startTime and endTime give the days.
     */
    public int timeFilterRange = 0;
    /**
     * The picked day bounds in milliseconds, -1 when unset; an endTime of -1 means a single day.
     * Both are passed back to the sheet so it opens with the last choice.
     */
    public long startTime = -1;
    public long endTime = -1;

    /**
     * true shows incoming money and false outgoing. It switches the titles, sign, colour, grouping
     * rules and slice styling.
     */
    public boolean isIncome = false;

    /**
     * The sum of counted amounts from the last populateChart run. It is also the divisor for the
     * slice percentages.
     */
    public long totalAmount = 0;
    public View chartSection;

    /**
     * The wallet list from the last fetch. It is stored on the activity so the AppUtils callbacks
     * can read it after loadPaymentHistory has returned.
     */
    public List<TransactionHistory> fetchedHistory;
    /**
     * Items of the chosen direction from the last run, including those whose status keeps them out
     * of every sum. Whether it is non-empty decides if the chart section shows.
     */
    public List<TransactionHistory> filteredHistory;

    public View layoutOne;
    public View layoutTwo;
    public View layoutThree;

    public UIV3TextView labelOne;
    public UIV3TextView labelTwo;
    public UIV3TextView labelThree;

    public RecyclerView listOne;
    public RecyclerView listTwo;
    public RecyclerView listThree;

    /**
     * Items counted in each group. populateChart replaces these lists on every run and hides a
     * group's block when its list is empty.
     */
    public List<TransactionHistory> itemsOne;
    public List<TransactionHistory> itemsTwo;
    public List<TransactionHistory> itemsThree;

    /**
     * Per-group sums built with PaymentHelper.addFinalAmount. Only a positive sum gets a pie
     * slice.
     */
    public long amountOne = 0;
    public long amountTwo = 0;
    public long amountThree = 0;

    /**
     * For each group key ONE, TWO or THREE, maps a dd/MM/yyyy day to that day's summed row. It is
     * rebuilt on each run so days never carry over between runs.
     */
    public Map<String, Map<String, TransactionChartItem>> chartItemsByGroup;
    /**
     * Views whose visibility populateChart sets from which groups have items.
     */
    public View sectionOne;
    public View sectionTwo;

    public UIV3TextView timeLabel;

    /**
     * Loads the wallet history for the dates given to the constructor. The network call runs off
     * the main thread, and the result is handled back on it.
     */
    public class HistoryFetchTask extends AsyncTask<String, Void, Object> {
        public String fromDate;
        public String toDate;

        @Override
        public Object doInBackground(String... strings) {
            ListTransactionHistory listResponse = new ListTransactionHistory();
            WalletApiClient WalletApi = new WalletApiClient();
            String clientType = PaymentHelper.appendSessionValue(sesstionManager, new StringBuilder(), "");
            // This is a blocking call made with the window, this activity as context, and the
            // user's id and phone. onPostExecute also handles a null result.
            listResponse = WalletApi.getTransactionHistoryByUser(clientType, fromDate, toDate, UIV3ActivityHistoryBieChart.this, sesstionManager.getUserId(),
                    sesstionManager.getPhone());
            return listResponse;
        }

        public HistoryFetchTask(String fromDate, String toDate) {
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        @Override
        public void onPreExecute() {
            // The dialog stays up through this fetch and through the later AppUtils call; only the
            // paths that end the chain dismiss it.
            if (!progressDialog.isShowing()) {
                progressDialog.show();

            }
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Object o) {
            ListTransactionHistory result = (ListTransactionHistory) o;
            if (result != null) {
                // Codes 112, 111 and 900 clear the logged-in flag and open the session-expired
                // dialog. The chart is left as it was.
                if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    try {
                        // A failure here is ignored so the dialog below still opens.
                        sesstionManager.setLoggedIn(false);
                    } catch (Exception e) {

                    }
                    Utility.showSessionExpiredDialog(UIV3ActivityHistoryBieChart.this, result.getErrorCode());
                    return;
                }


                // A 00 response that has a transaction list goes to loadPaymentHistory with that
                // list. A 00 response without data falls through to the null case at the end.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() != null && result.getData().getListTransaction() != null) {
                        loadPaymentHistory(result.getData().getListTransaction());
                        return;
                    }
                } else if (result.getErrorCode() == null || !result.getErrorCode().equalsIgnoreCase("49")) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                    return;
                }
            }
            // Payment records are still fetched, so the chart can show them alone or show its
            // no-data state.
            loadPaymentHistory(null);
        }

        @Override
        public void onCancelled() {
            // Closes the dialog when the task is cancelled before it finishes.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_uiv3_bie_chart);
        sesstionManager = SessionManager.getInstance(this);
        timeLabel = findViewById(R.id.tvTime);
        View timeLayout = findViewById(R.id.llTime);
        // Tapping the time row opens CalendarBottomSheet, preset with the current range and days.
        // Its listener stores the choice, rebuilds fromTime, toTime and the label, and then
        // refetches.
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CalendarBottomSheet calendarBottomSheet = CalendarBottomSheet.newInstance(startTime, endTime, timeFilterRange);
                calendarBottomSheet.rangeListener = new CalendarBottomSheet.DateRangeListener() {
                    @Override
                    public void onRangeSelected(long startDate, long endDate, int range) {
                        // The pick is stored first so the next time the sheet opens it shows this
                        // choice.
                        timeFilterRange = range;
                        startTime = startDate;
                        endTime = endDate;


                        // A positive range picks one calendar month: range 1 is the current month
                        // and range 3 is the month two before it. startDate and endDate are stored
                        // but not used for this window.
                        if (range > 0) {


                            Calendar start = Calendar.getInstance();
                            start.add(Calendar.MONTH, -(timeFilterRange - 1));

                            int fromMonth = start.get(Calendar.MONTH) + 1;
                            int fromYear = start.get(Calendar.YEAR);
                            // The real length of that month, 28 to 31, becomes the end day of the
                            // window.
                            int toDay = start.getActualMaximum(Calendar.DAY_OF_MONTH);

                            StringBuilder titleBuilder = new StringBuilder();
                            titleBuilder.append("Tháng ");
                            // Months below 10 get a leading 0 so the strings keep fixed yyyyMM
                            // positions. The end day is padded the same way when it is below 10.
                            if (fromMonth < 10) {
                                titleBuilder.append("0" + fromMonth);
                                if (toDay < 10) {
                                    toTime = PaymentHelper
                                        .appendIntSuffix(new StringBuilder().append(fromYear).append("0").append(fromMonth).append("0"), toDay, "235959");
                                } else {
                                    toTime = PaymentHelper.appendIntSuffix(new StringBuilder().append(fromYear).append("0").append(fromMonth), toDay, "235959");
                                }
                                // fromTime starts on day 1 of that month at 000000, and toTime
                                // ends on the last day at 235959.
                                fromTime = PaymentHelper.appendIntSuffix(PaymentHelper.concatIntString(fromYear, "0"), fromMonth, "01000000");
                            } else {
                                titleBuilder.append(fromMonth);
                                if (toDay < 10) {
                                    toTime = PaymentHelper
                                        .appendIntSuffix(new StringBuilder().append(fromYear).append("").append(fromMonth).append("0"), toDay, "235959");
                                } else {
                                    toTime = PaymentHelper.appendIntSuffix(new StringBuilder().append(fromYear).append("").append(fromMonth), toDay, "235959");
                                }
                                fromTime = PaymentHelper.appendIntSuffix(PaymentHelper.concatIntString(fromYear, ""), fromMonth, "01000000");
                            }
                            // The label reads 'Tháng MM Năm yyyy', with the month zero-padded.
                            titleBuilder.append(" Năm ").append(fromYear);
                            timeLabel.setText(titleBuilder.toString());
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            StringBuilder titleBuilder;
                            // An endDate of -1 means one day was picked, so the window runs from
                            // 000000 to 235959 of that same day.
                            if (endDate == -1) {

                                // 1 day found.
                                calendar.setTimeInMillis(startTime);
                                int fromMonth = calendar.get(Calendar.MONTH) + 1;
                                int fromYear = calendar.get(Calendar.YEAR);
                                int fromDay = calendar.get(Calendar.DAY_OF_MONTH);
                                // Day and month are zero-padded so yyyyMMdd is always eight
                                // characters, which is what loadPaymentHistory slices.
                                String fromDayStr = fromDay < 10 ? new StringBuilder().append("0").append(fromDay).toString() : new StringBuilder().append(fromDay).append("").toString();
                                String fromMonthStr = fromMonth < 10 ? new StringBuilder().append("0").append(fromMonth).toString() : new StringBuilder().append("").append(fromMonth).toString();

                                toTime = fromYear + fromMonthStr + fromDayStr + "235959";
                                fromTime = fromYear + fromMonthStr + fromDayStr + "000000";
                                titleBuilder = new StringBuilder();

                                titleBuilder.append("Ngày ").append(fromDayStr + "/" + fromMonthStr + "/" + fromYear);
                            } else {
                                // 2 ngay trong viec lich.
                                calendar.setTimeInMillis(startTime);
                                int fromMonth = calendar.get(Calendar.MONTH) + 1;
                                int fromYear = calendar.get(Calendar.YEAR);
                                int fromDay = calendar.get(Calendar.DAY_OF_MONTH);
                                String fromDayStr = fromDay < 10 ? new StringBuilder().append("0").append(fromDay).toString() : new StringBuilder().append(fromDay).append("").toString();
                                String fromMonthStr = fromMonth < 10 ? new StringBuilder().append("0").append(fromMonth).toString() : new StringBuilder().append("").append(fromMonth).toString();


                                fromTime = fromYear + fromMonthStr + fromDayStr + "000000";


                                // A fresh Calendar reads the last day from endTime. fromTime
                                // starts on the first day at 000000 and toTime ends on the last
                                // day at 235959.
                                calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(endTime);
                                int toMonth = calendar.get(Calendar.MONTH) + 1;
                                int toYear = calendar.get(Calendar.YEAR);
                                int toDay = calendar.get(Calendar.DAY_OF_MONTH);
                                String toDayStr = toDay < 10 ? new StringBuilder().append("0").append(toDay).toString() : new StringBuilder().append(toDay).append("").toString();
                                String toMonthStr = toMonth < 10 ? new StringBuilder().append("0").append(toMonth).toString() : new StringBuilder().append("").append(toMonth).toString();

                                toTime = toYear + toMonthStr + toDayStr + "235959";
                                titleBuilder = new StringBuilder();
                                // The label shows both days as dd/MM/yyyy - dd/MM/yyyy.
                                titleBuilder.append(fromDayStr + "/" + fromMonthStr + "/" + fromYear).append(" - ")
                                    .append(toDayStr + "/" + toMonthStr + "/" + toYear);
                            }
                            timeLabel.setText(titleBuilder.toString());
                        }
                        // Refetches with the new window. When offline nothing is fetched, so the
                        // old chart stays while the label already shows the new range.
                        loadHistory();
                    }
                };
                calendarBottomSheet.show(getSupportFragmentManager(), "Filter Time");
            }
        });


        pieChart = findViewById(R.id.chart);
        // The chart labels each slice with its share of the entry total rather than the raw entry
        // value.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText("");

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setDrawEntryLabels(false);

        // The hole covers the inner 68 percent of the radius and the translucent ring reaches 71
        // percent, so the slices form a ring.
        pieChart.setHoleRadius(68f);
        pieChart.setTransparentCircleRadius(71f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);

        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // Empty listener: taps still highlight a slice but trigger nothing else.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // The side offsets leave room for value labels that populateChart draws outside the slices
        // on lines.
        pieChart.setExtraLeftOffset(30.f);
        pieChart.setExtraTopOffset(10.f);
        pieChart.setExtraRightOffset(30.f);
        pieChart.setExtraBottomOffset(10.f);

        // Animate the chart's Y phase from 0 to 1
        pieChart.animateY(1400, Easing.EaseInOutQuad);
        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);

        legend.setDrawInside(false);

        legend.setEnabled(false);

        pieChart.setEntryLabelColor(ContextCompat.getColor(this, R.color.primary_500));
        Typeface tf = Typeface.createFromAsset(UIV3ActivityHistoryBieChart.this.getAssets(), "Roboto-Medium.ttf");
        pieChart.setEntryLabelTypeface(tf);
        pieChart.setEntryLabelTextSize(14f);


        // Created before the first fetch because HistoryFetchTask.onPreExecute calls show on it.
        progressDialog = new LoadingDialog(this);

        // Defaults to income when the extra is absent. FROM_TIME and TO_TIME must begin with
        // yyyyMMdd for the first loadHistory to reach the chart.
        isIncome = getIntent().getBooleanExtra("IS_IN", true);
        fromTime = getIntent().getStringExtra("FROM_TIME");
        toTime = getIntent().getStringExtra("TO_TIME");
        // TIME_TITLE is shown as given until a new range is picked.
        String time = getIntent().getStringExtra("TIME_TITLE");
        timeLabel.setText(time);

        UIV3NavigationBar titleBar = findViewById(R.id.nbTitle);
        titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.showBackButton();
        titleBar.setTittle(isIncome ? "Thông Tin Khoản Thu" : "Thông Tin Khoản Chi");
        moneyTitleLabel = findViewById(R.id.tvMoneyTitle);
        moneyLabel = findViewById(R.id.tvMoney);
        chartSection = findViewById(R.id.vFirst);

        layoutOne = findViewById(R.id.rlOne);
        layoutTwo = findViewById(R.id.rlTwo);
        layoutThree = findViewById(R.id.rlThree);
        labelOne = findViewById(R.id.tvOne);
        labelTwo = findViewById(R.id.tvTwo);
        labelThree = findViewById(R.id.tvThree);
        listOne = findViewById(R.id.rvOne);
        listTwo = findViewById(R.id.rvTwo);
        listThree = findViewById(R.id.rvThree);
        itemsOne = new ArrayList<>();
        itemsTwo = new ArrayList<>();
        itemsThree = new ArrayList<>();

        sectionOne = findViewById(R.id.vOne);
        sectionTwo = findViewById(R.id.vTwo);




        // Each list gets its own manager, because a RecyclerView cannot share one. Auto-measure
        // lets the list size itself to its rows.
        LinearLayoutManagerOne layoutManagerOne = new LinearLayoutManagerOne(this);
        layoutManagerOne.setAutoMeasureEnabled(true);
        listOne.setLayoutManager(layoutManagerOne);
        listOne.setNestedScrollingEnabled(false);
        Rect rect = new Rect();
        // Reads the theme's listDivider only to log a warning when it is missing. The array is
        // recycled right after, as TypedArray requires.
        TypedArray typedArray = obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable mDivider = typedArray.getDrawable(0);
        if (mDivider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this " + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        typedArray.recycle();
        // bkg_divide must resolve, or onCreate throws IllegalArgumentException.
        Drawable mDrawable = getResources().getDrawable(R.drawable.bkg_divide, null);
        if (mDrawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        // One default vertical decoration is shared by all three lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        listOne.addItemDecoration(dividerItemDecoration);

        LinearLayoutManagerTwo layoutManagerTwo = new LinearLayoutManagerTwo(this);
        layoutManagerTwo.setAutoMeasureEnabled(true);
        listTwo.setLayoutManager(layoutManagerTwo);
        listTwo.setNestedScrollingEnabled(false);
        listTwo.addItemDecoration(dividerItemDecoration);

        LinearLayoutManagerThree layoutManagerThree = new LinearLayoutManagerThree(this);
        layoutManagerThree.setAutoMeasureEnabled(true);
        listThree.setLayoutManager(layoutManagerThree);
        listThree.setNestedScrollingEnabled(false);
        listThree.addItemDecoration(dividerItemDecoration);

        // The caption and group titles follow the direction. Income groups are received, top-up
        // and other; expense groups are withdrawal, transfer and payment. They match the slice
        // labels in populateChart.
        if (isIncome) {
            moneyTitleLabel.setText("Tổng Thu");
            labelOne.setText("Nhận Tiền");
            labelTwo.setText("Nạp Tiền");
            labelThree.setText("Khác");
        } else {
            moneyTitleLabel.setText("Tổng Chi");
            labelOne.setText("Rút Tiền");
            labelTwo.setText("Chuyển Tiền");
            labelThree.setText("Thanh Toán");
        }
        // Empty group maps for the first run; populateChart replaces them every time it runs.
        chartItemsByGroup = new HashMap<>();
        chartItemsByGroup.put("ONE", new HashMap<String, TransactionChartItem>());
        chartItemsByGroup.put("TWO", new HashMap<String, TransactionChartItem>());
        chartItemsByGroup.put("THREE", new HashMap<String, TransactionChartItem>());
        // First fetch, using the window from the intent.
        loadHistory();

    }

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    public final void loadHistory() {
        // Without a network there is no fetch and no dialog, and the screen keeps what it shows.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new HistoryFetchTask(fromTime, toTime).execute();
        }
    }

    public void loadPaymentHistory(List<TransactionHistory> transactions) {
        // Stored on the activity so the async callbacks below read the same list.
        this.fetchedHistory = transactions;


        // yyyyMMdd... -> dd-MM-yyyy
        StringBuilder sb = new StringBuilder();
        // Slices the yyyy, MM and dd parts of each window string into the dd-MM-yyyy form passed
        // to AppUtils. A string shorter than eight characters throws here.
        sb.append(fromTime, 6, 8).append("-").append(fromTime, 4, 6).append("-").append(fromTime.substring(0,
                4));

        StringBuilder sb2 = new StringBuilder();
        sb2.append(toTime, 6, 8).append("-").append(toTime, 4, 6).append("-").append(toTime.substring(0,
                4));

        // A second fetch, for payment records. Each callback decides which list reaches
        // populateChart and then closes the dialog.
        AppUtils.fetchPaymentHistory(this, sb.toString(), sb2.toString(), new ListTransactionHistoryCallback() {
            @Override
            public void onError(String message) {
                // On error the chart is not rebuilt and only the dialog closes, so the previous
                // chart stays.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(ListTransactionHistoryPayment res) {
                // On success only the wallet list is charted. If it is null, populateChart treats
                // it as no data.
                populateChart(UIV3ActivityHistoryBieChart.this, fetchedHistory);

                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(ListTransactionHistoryPayment res) {

                ArrayList<TransactionHistory> finalList = new ArrayList<TransactionHistory>();
                if (fetchedHistory != null) {
                    finalList.addAll(fetchedHistory);
                }
                if (res.getData() !=null){
                    for (TransactionHistoryPayment item: res.getData()){

                        // Each record becomes an outgoing BANK_PAYMENT item. populateChart
                        // therefore only lists it in expense mode, counts it only at status 0, and
                        // places it in group three.
                        TransactionHistory trans = new TransactionHistory();
                        trans.setCreateDate(item.getCreateDate());
                        trans.setDescription(item.getTransactionDetail());
                        trans.setType("BANK_PAYMENT");
                        trans.setTransactionStatus(item.getStatus());
                        trans.setSendMoney(true);
                        trans.setTransactionId(item.getTransactionId());
                        trans.setBankCode(item.getBankCode());
                        // finalAmount takes the record's amount and amount takes its bill amount.
                        // The sums and daily rows use finalAmount.
                        trans.setFinalAmount(item.getAmount());
                        trans.setAmount(item.getBillAmount());
                        trans.setChannelId(item.getChannelId());

                        // When there is no history detail, service ids 33 and 37 get a detail
                        // built from the comma-separated transaction detail; other ids leave the
                        // detail unset.
                        if (TextUtils.isEmpty(item.getHistoryDetail())) {
                            String detail = "";
                            if (item.getServiceId().equalsIgnoreCase("33")) {
                                detail = "3";
                                if (item.getTransactionDetail().contains(",")) {
                                    // Needs at least three comma fields. For example, 'a,b,c'
                                    // gives '3#c#' followed by DeviceUtils.getDisplayName('b'), or
                                    // 'b' itself when that name is empty.
                                    String[] info = item.getTransactionDetail().split(",");
                                    detail += "#" + info[2] + "#" + (TextUtils.isEmpty(DeviceUtils.getDisplayName(info[1]))
                                        ? info[1] : DeviceUtils.getDisplayName(info[1]));
                                }
                                trans.setDetail(detail);
                            } else if (item.getServiceId().equalsIgnoreCase("37")) {
                                detail = "10";
                                if (item.getTransactionDetail().contains(",")) {
                                    // Same pattern shifted by one field: it needs four fields and
                                    // uses index 3, then the display name for index 2, after the
                                    // prefix 10.
                                    String[] info = item.getTransactionDetail().split(",");
                                    detail += "#" + info[3] + "#" + (TextUtils.isEmpty(DeviceUtils.getDisplayName(info[2]))
                                        ? info[2] : DeviceUtils.getDisplayName(info[2]));
                                }
                                trans.setDetail(detail);
                            }

                        } else {

                            // A record's own history detail is used unchanged.
                            String detail = item.getHistoryDetail();
                            trans.setDetail(detail);
                        }

                        finalList.add(trans);

                    }
                }

                // The merged list goes to populateChart, which sorts it in place.
                populateChart(UIV3ActivityHistoryBieChart.this, finalList);

                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Rebuilds every per-run field of sender from the given list and redraws the total, the three
     * group blocks, the separators and the chart. It must run on the main thread because it
     * touches views.
     */
    public static void populateChart(UIV3ActivityHistoryBieChart sender, List<TransactionHistory> filteredHistory) {
        // All sums, lists and day maps are reset first, so a run never adds onto the previous one.
        sender.totalAmount = 0;
        sender.amountOne = 0;
        sender.amountTwo = 0;
        sender.amountThree = 0;


        sender.itemsOne = new ArrayList<>();
        sender.itemsTwo = new ArrayList<>();
        sender.itemsThree = new ArrayList<>();

        sender.chartItemsByGroup = new HashMap<>();
        sender.chartItemsByGroup.put("ONE", new HashMap<String, TransactionChartItem>());
        sender.chartItemsByGroup.put("TWO", new HashMap<String, TransactionChartItem>());
        sender.chartItemsByGroup.put("THREE", new HashMap<String, TransactionChartItem>());


        // Null or empty input is kept as is, so filteredHistory may end up null. Every group stays
        // empty and the grey no-data chart is drawn.
        if (filteredHistory == null || filteredHistory.isEmpty() || filteredHistory.isEmpty()) {

            sender.filteredHistory = filteredHistory;
        } else {
            sender.filteredHistory = new ArrayList<>();

            // Sorts the caller's list in place with TransactionDateComparator. The daily rows
            // below list days in the order first met in this sorted list.
            Collections.sort(filteredHistory,new TransactionDateComparator());
            for (TransactionHistory item : filteredHistory) {
                // Income keeps only items whose sendMoney is false.
                if (sender.isIncome) {
                    if (item.getSendMoney())
                        continue;
                    // The item is added before the status check, so a failed item still makes the
                    // chart section show without adding to any sum.
                    sender.filteredHistory.add(item);

                    // Only statuses 0 and 1 count toward the total and the groups.
                    if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1")) {
                            sender.totalAmount = PaymentHelper.addFinalAmount(item, sender.totalAmount);

                    } else {
                        continue;
                    }

                    // Group three takes additional credits and refunds, matched as substrings of
                    // the type.
                    if (item.getType().contains("ADDITIONAL_CREDIT")
                        || item.getType().contains("VOID_REFUND")
                        || item.getType().contains("REFUND_FULL")
                        || item.getType().contains("REFUND_PARTIAL")) { //Khác
                        sender.itemsThree.add(item);
                        sender.amountThree = PaymentHelper.addFinalAmount(item, sender.amountThree);

                    } else if (item.getType().contains("CASH-IN")
                        || item.getType().contains("CASH_IN")) {
                        sender.itemsTwo.add(item);
                        sender.amountTwo = PaymentHelper.addFinalAmount(item, sender.amountTwo);
                    } else if (item.getType().contains("TRANSFER")) {
                        if (!item.getType().contains("TRANSFER_IBFT")
                            && !sender.sesstionManager.getPhone().equalsIgnoreCase(item.getSendWalletUser())) {
                            sender.itemsOne.add(item);
                            sender.amountOne = PaymentHelper.addFinalAmount(item, sender.amountOne);
                        }
                    } else if (item.getType().contains("TRANSFER_FROM_ORGANIZATION") || item.getType().contains("TRANSFER_FROM_INTERNAL_ACCOUNT")) {
                        sender.itemsOne.add(item);
                        sender.amountOne = PaymentHelper.addFinalAmount(item, sender.amountOne);
                    }
                } else {
                    // Expense keeps only items whose sendMoney is true.
                    if (!item.getSendMoney())
                        continue;
                    sender.filteredHistory.add(item);

                    // otherIsPay becomes false for a transfer sent from the user's phone to that
                    // same wallet user. Such a self-transfer is listed but never summed.
                    boolean otherIsPay = true;
                    if (item.getType() != null && item.getType().indexOf("TRANSFER") >= 0 && sender.sesstionManager.getPhone().
                        equalsIgnoreCase(item.getSendWalletUser()) && item.getSendWalletUser().equalsIgnoreCase(item.getReceiveWalletUser())) {
                        otherIsPay = false;
                    }

                    // Six statuses qualify. BANK_PAYMENT adds to the total only at status 0; other
                    // types add unless they are a self-transfer.
                    if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1")
                        || item.getTransactionStatus().equalsIgnoreCase("-2")
                        || item.getTransactionStatus().equalsIgnoreCase("-45")
                        || item.getTransactionStatus().equalsIgnoreCase("-85")
                        || item.getTransactionStatus().equalsIgnoreCase("-65")
                    ) {
                        if (item.getType() != null
                            && item.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                            if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                                sender.totalAmount = PaymentHelper.addFinalAmount(item, sender.totalAmount);
                            }
                        } else if (otherIsPay) { //Không phải payment.
                            sender.totalAmount = PaymentHelper.addFinalAmount(item, sender.totalAmount);


                        }
                    } else {
                        continue;
                    }

                    // Transfers that are IBFT or sent from the user's phone go to group two. Other
                    // transfers are counted in the total but placed in no group.
                    if (item.getType().contains("TRANSFER")) { //Chuyển tiền
                        if (!otherIsPay) continue;


                        if (item.getType().contains("TRANSFER_IBFT")) {
                            sender.amountTwo = PaymentHelper.addFinalAmount(item, sender.amountTwo);
                            sender.itemsTwo.add(item);
                        } else if (sender.sesstionManager.getPhone().equalsIgnoreCase(item.getSendWalletUser())) {
                            sender.itemsTwo.add(item);
                            sender.amountTwo = PaymentHelper.addFinalAmount(item, sender.amountTwo);
                        }
                    } else if (item.getType().contains("CASH-OUT")
                        || item.getType().contains("CASH_OUT")) {
                        sender.itemsOne.add(item);
                        sender.amountOne = PaymentHelper.addFinalAmount(item, sender.amountOne);
                    } else {
                        if (item.getType() != null && item.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                            if (!item.getTransactionStatus().equalsIgnoreCase("0")) {
                                continue;
                            }
                        }

                        sender.itemsThree.add(item);
                        sender.amountThree = PaymentHelper.addFinalAmount(item, sender.amountThree);
                    }
                }
            }
        }

        // The total is shown with thousands grouping, a + or - sign and the Đ suffix, in the
        // primary colour for income or the error colour for expense.
        DecimalFormat df = new DecimalFormat("###,###");
        if (sender.isIncome) {
            sender.moneyLabel.setText(PaymentHelper.formatNumberToString(df, sender.totalAmount, new StringBuilder().append("+"), " Đ"));
            sender.moneyLabel.setTextColor(ContextCompat.getColor(sender, R.color.primary_500));
        } else {
            sender.moneyLabel.setText(PaymentHelper.formatNumberToString(df, sender.totalAmount, new StringBuilder().append("-"), " Đ"));
            sender.moneyLabel.setTextColor(ContextCompat.getColor(sender, R.color.sematic_error_500));
        }

        // Each group's block hides when its list is empty. Otherwise its items are folded into one
        // row per day.
        if (sender.itemsOne.isEmpty()) {
            sender.layoutOne.setVisibility(View.GONE);
        } else {
            sender.layoutOne.setVisibility(View.VISIBLE);

            ArrayList<Pair<String, TransactionChartItem>> lst = new ArrayList<>();
            for (TransactionHistory item : sender.itemsOne) {
                // createDate must match HH:mm:ss dd/MM/yyyy. If parsing fails, key stays empty, so
                // all such items share one row with a blank date.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                String key = "";
                try {
                    Date date = sdf.parse(item.getCreateDate());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    int day = calendar.get(Calendar.DATE);
                    StringBuilder sb = new StringBuilder();
                    // Rebuilds the day as zero-padded dd/MM/yyyy. Calendar.MONTH counts from 0,
                    // hence the +1.
                    if (day < 10) {
                        sb.append("0" + day);
                    } else {
                        sb.append(day);
                    }
                    sb.append("/");
                    int month = calendar.get(Calendar.MONTH);
                    month += 1;
                    if (month < 10) {
                        sb.append("0" + month);
                    } else {
                        sb.append(month);
                    }

                    sb.append("/").append(calendar.get(Calendar.YEAR));
                    key = sb.toString();
                } catch (Exception e) {

                }
                TransactionChartItem chartItem;
                // The first item of a day creates that day's row and appends it to lst; later
                // items of the same day add to that row. For example, items on days A, B, A give
                // two rows, A then B, with A summing two amounts.
                if (sender.chartItemsByGroup.get("ONE").get(key) == null) {
                    chartItem = new TransactionChartItem();
                    chartItem.date = key;
                    sender.chartItemsByGroup.get("ONE").put(key, chartItem);
                    lst.add(new Pair<String, TransactionChartItem>(key, chartItem));
                } else {
                    chartItem = sender.chartItemsByGroup.get("ONE").get(key);
                }
                chartItem.money += Long.valueOf(item.getFinalAmount());
            }

            // The Pair keys are dropped, and the adapter gets only the rows in first-seen order.
            ArrayList<TransactionChartItem> newlst = new ArrayList<>();
            for (Pair<String, TransactionChartItem> item : lst) {
                newlst.add(item.second);
            }
            AmountRowView adapter = new AmountRowView(sender, newlst,
                sender.isIncome, sender.isIncome ? R.drawable.ic_history_received_success : R.drawable.ic_history_cashout_success);
            sender.listOne.setAdapter(adapter);

        }

        // Group two folds its items by day in the same way, using the TWO map and its own icon.
        if (sender.itemsTwo.isEmpty()) {
            sender.layoutTwo.setVisibility(View.GONE);
        } else {
            sender.layoutTwo.setVisibility(View.VISIBLE);
            ArrayList<Pair<String, TransactionChartItem>> lst = new ArrayList<>();
            for (TransactionHistory item : sender.itemsTwo) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                String key = "";
                try {
                    Date date = sdf.parse(item.getCreateDate());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    int day = calendar.get(Calendar.DATE);
                    StringBuilder sb = new StringBuilder();
                    if (day < 10) {
                        sb.append("0" + day);
                    } else {
                        sb.append(day);
                    }
                    sb.append("/");
                    int month = calendar.get(Calendar.MONTH);
                    month += 1;
                    if (month < 10) {
                        sb.append("0" + month);
                    } else {
                        sb.append(month);
                    }

                    sb.append("/").append(calendar.get(Calendar.YEAR));
                    key = sb.toString();
                } catch (Exception e) {

                }
                TransactionChartItem chartItem;
                if (sender.chartItemsByGroup.get("TWO").get(key) == null) {
                    chartItem = new TransactionChartItem();
                    chartItem.date = key;
                    sender.chartItemsByGroup.get("TWO").put(key, chartItem);
                    lst.add(new Pair<String, TransactionChartItem>(key, chartItem));
                } else {
                    chartItem = sender.chartItemsByGroup.get("TWO").get(key);
                }
                chartItem.money += Long.valueOf(item.getFinalAmount());
            }

            ArrayList<TransactionChartItem> newlst = new ArrayList<>();
            for (Pair<String, TransactionChartItem> item : lst) {
                newlst.add(item.second);
            }
            AmountRowView adapter = new AmountRowView(sender, newlst,
                sender.isIncome, sender.isIncome ? R.drawable.ic_history_cashin_success : R.drawable.ic_history_transfer_success);
            sender.listTwo.setAdapter(adapter);
        }

        // Group three folds its items by day in the same way, using the THREE map and its own
        // icon.
        if (sender.itemsThree.isEmpty()) {
            sender.layoutThree.setVisibility(View.GONE);
        } else {
            sender.layoutThree.setVisibility(View.VISIBLE);

            ArrayList<Pair<String, TransactionChartItem>> lst = new ArrayList<>();
            for (TransactionHistory item : sender.itemsThree) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                String key = "";
                try {
                    Date date = sdf.parse(item.getCreateDate());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    int day = calendar.get(Calendar.DATE);
                    StringBuilder sb = new StringBuilder();
                    if (day < 10) {
                        sb.append("0" + day);
                    } else {
                        sb.append(day);
                    }
                    sb.append("/");
                    int month = calendar.get(Calendar.MONTH);
                    month += 1;
                    if (month < 10) {
                        sb.append("0" + month);
                    } else {
                        sb.append(month);
                    }

                    sb.append("/").append(calendar.get(Calendar.YEAR));
                    key = sb.toString();
                } catch (Exception e) {

                }
                TransactionChartItem chartItem;
                if (sender.chartItemsByGroup.get("THREE").get(key) == null) {
                    chartItem = new TransactionChartItem();
                    chartItem.date = key;
                    sender.chartItemsByGroup.get("THREE").put(key, chartItem);
                    lst.add(new Pair<String, TransactionChartItem>(key, chartItem));
                } else {
                    chartItem = sender.chartItemsByGroup.get("THREE").get(key);
                }
                chartItem.money += Long.valueOf(item.getFinalAmount());
            }

            ArrayList<TransactionChartItem> newlst = new ArrayList<>();
            for (Pair<String, TransactionChartItem> item : lst) {
                newlst.add(item.second);
            }
            AmountRowView adapter = new AmountRowView(sender, newlst,
                sender.isIncome, sender.isIncome ? R.drawable.ic_history_group_another : R.drawable.ic_profile_service);
            sender.listThree.setAdapter(adapter);
        }

        // Separators follow which groups have items. With group one empty, sectionTwo shows only
        // if two and three both have items. With one present and two empty, sectionOne shows only
        // if three has items. With one and two present, sectionTwo shows only if three has items,
        // and sectionOne is not changed.
        if (sender.itemsOne.isEmpty()) {
            sender.sectionOne.setVisibility(View.GONE);
            if (sender.itemsTwo.isEmpty() == false && sender.itemsThree.isEmpty() == false) {
                sender.sectionTwo.setVisibility(View.VISIBLE);
            } else {
                sender.sectionTwo.setVisibility(View.GONE);
            }
        } else if (sender.itemsTwo.isEmpty()) {
            sender.sectionTwo.setVisibility(View.GONE);
            if (sender.itemsThree.isEmpty() == false) {
                sender.sectionOne.setVisibility(View.VISIBLE);
            } else {
                sender.sectionOne.setVisibility(View.GONE);
            }
        } else {
            if (sender.itemsThree.isEmpty() == false) {
                sender.sectionTwo.setVisibility(View.VISIBLE);
            } else {
                sender.sectionTwo.setVisibility(View.GONE);
            }
        }


        // The chart section shows only when the chosen direction had at least one item, whatever
        // its status.
        sender.chartSection.setVisibility(sender.filteredHistory != null && !sender.filteredHistory.isEmpty() ? View.VISIBLE : View.GONE);
        PieData data;
        if (sender.filteredHistory != null && !sender.filteredHistory.isEmpty()) {
            sender.pieChart.setCenterText("");
            ArrayList<PieEntry> dataEntries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();

            // Percentage share of each group
            long one = 0;
            long two = 0;
            long three = 0;

            // Each group's whole percent is its share of totalAmount, and the last present group
            // takes the remainder so the shares add to 100. For example, 300, 200 and 500 out of
            // 1000 give 30, 20 and 50, while 1, 1 and 1 out of 3 give 33, 33 and 34. A lone
            // positive group gets 100.
            if (sender.amountOne <= 0 ) {
                if (sender.amountTwo <= 0 ) {
                    // With groups one and two both not positive, three gets 100 without its own
                    // amount being checked. It only becomes a slice if amountThree is positive.
                    three = 100;
                } else {
                    if (sender.amountThree <= 0 ) {
                        two = 100;
                    } else {
                        two = Math.round(sender.amountTwo * 100f / sender.totalAmount);
                        three = 100 - two;

                    }
                }
            } else {
                if (sender.amountTwo <= 0 ) {
                    if (sender.amountThree <= 0 ) {
                        one = 100;
                    } else {
                        one = Math.round(sender.amountOne * 100f / sender.totalAmount);
                        three = 100 - one;
                    }
                } else {
                    one = Math.round(sender.amountOne * 100f / sender.totalAmount);
                    if (sender.amountThree <= 0 ) {
                        two = 100 - one;
                    } else {
                        two = Math.round(sender.amountTwo * 100f / sender.totalAmount);
                        three = 100 - one - two;
                    }
                }
            }

            // Slices are added only for positive sums, in the order one, two, three. A colour is
            // pushed with each slice so colours stay matched to entries. If no sum is positive,
            // the data set is empty.
            if (sender.amountOne > 0) {
                ChartItem res = new ChartItem();
                if (sender.isIncome) {
                    res.resId = R.drawable.ic_received_chart;
                    dataEntries.add(new PieEntry(one, "Nhận tiền", res));
                } else {
                    res.resId = R.drawable.ic_cashout_chart;
                    dataEntries.add(new PieEntry(one, "Rút tiền", res));
                }
                colors.add(Color.parseColor(sender.isIncome ? "#2F89FC" : "#F46666"));
            }

            if (sender.amountTwo > 0) {
                ChartItem res = new ChartItem();
                if (sender.isIncome) {
                    res.resId = R.drawable.ic_cashin_chart;
                    dataEntries.add(new PieEntry(two, "Nạp tiền", res));
                } else {
                    res.resId = R.drawable.ic_transfer_chart;
                    dataEntries.add(new PieEntry(two, "Chuyển tiền", res));
                }
                colors.add(Color.parseColor(sender.isIncome ? "#A8D3F1" : "#F58D2D"));
            }

            if (sender.amountThree > 0) {
                ChartItem res = new ChartItem();
                if (sender.isIncome) {
                    res.resId = R.drawable.ic_another_chart;
                    dataEntries.add(new PieEntry(three, "Khác", res));
                } else {
                    res.resId = R.drawable.ic_serrvice_chart;
                    dataEntries.add(new PieEntry(three, "Thanh toán", res));
                }
                colors.add(Color.parseColor(sender.isIncome ? "#30E3CA" : "#FCC32F"));
            }

            // Slices get gaps and a small shift when selected, and show their percent outside the
            // slice on a two-part line formatted by PercentFormatterPieChart.
            PieDataSet dataSet = new PieDataSet(dataEntries, "");
            dataSet.setSliceSpace(5f);
            dataSet.setSelectionShift(3f);
            dataSet.setColors(colors);
            dataSet.setDrawIcons(true);
            dataSet.setValueLinePart1OffsetPercentage(70f);
            dataSet.setValueLinePart1Length(0.4f);
            dataSet.setValueLinePart2Length(0.6f);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatterPieChart(sender.pieChart));
            data.setValueTextSize(14f);
            data.setValueTextColor(ContextCompat.getColor(sender, R.color.primary_500));
            Typeface tf = Typeface.createFromAsset(sender.getAssets(), "Roboto-Medium.ttf");
            data.setValueTypeface(tf);
        } else {
            // The no-data state draws two grey slices of 75 and 25 with values hidden, under the
            // center text 'Không có dữ liệu'.
            sender.pieChart.setCenterText("Không có dữ liệu");
            ArrayList<PieEntry> dataEntries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            dataEntries.add(new PieEntry(75, ""));
            colors.add(Color.parseColor("#C4C4C4"));
            dataEntries.add(new PieEntry(25, ""));
            colors.add(Color.parseColor("#C2C6C9"));
            PieDataSet dataSet = new PieDataSet(dataEntries, "");
            dataSet.setSliceSpace(5f);
            dataSet.setSelectionShift(3f);
            dataSet.setColors(colors);
            dataSet.setDrawIcons(true);
            dataSet.setDrawValues(false);
            dataSet.setValueLinePart1OffsetPercentage(70f);
            dataSet.setValueLinePart1Length(0.4f);
            dataSet.setValueLinePart2Length(0.6f);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatterPieChart(sender.pieChart));
            data.setValueTextSize(14f);
            data.setValueTextColor(ContextCompat.getColor(sender, R.color.primary_500));
            Typeface tf = Typeface.createFromAsset(sender.getAssets(), "Roboto-Medium.ttf");
            data.setValueTypeface(tf);
        }

        // Setting the data replaces the old slices. Clearing the highlights drops any selection
        // left from the previous data before invalidate redraws.
        sender.pieChart.setData(data);
        // Clear any highlighted values
        sender.pieChart.highlightValues(null);
        sender.pieChart.setLastHighlighted(null);
        sender.pieChart.invalidate();
        sender.pieChart.invalidate();
    }
}
