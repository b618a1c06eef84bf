/*
 * Shows a wallet's money statistics for a chosen period: incoming and outgoing totals split into
 * categories, and two line charts that sum amounts into six day-of-month buckets. onCreateView
 * builds the view once and sets a default range for the current month up to today; onResume
 * recomputes that range and calls fetchTransactions. The fetch runs LoadHistoryTask, whose
 * background call returns the wallet history; onPostExecute passes the list to loadPaymentHistory,
 * which asks for bank payments over the same range and then calls updateData with the wallet list
 * alone or with both lists merged. updateData writes the totals and chart data and stores
 * maxInAmount and maxOutAmount, which the in/out tab handlers later read to choose between a chart
 * and the no-data view. The calendar sheet rewrites fromTime, toTime and the title before fetching
 * again, and progressDialog is shown when a load starts and dismissed where it ends.
 */
package app.history.detail;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.AxisBase;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistoryPayment;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.UIV3ActivityHistoryBieChart;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.dialog.LoadingDialog;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.network.ListTransactionHistoryCallback;
import wallet.api.WalletApiClient;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.core.content.ContextCompat;

/**
 * Fragment that keeps its view references, loaded lists and selected range in public fields;
 * updateData needs onCreateView to have filled the view fields and onResume to have set
 * accountSession.
 */
public class HistoryStatisticsFragment extends Fragment {

    /**
     * Inflated once and reused: onCreateView returns this same view on later calls, so the view
     * fields below stay bound to it.
     */
    public View rootView;
    /**
     * List last handed to updateData, possibly null or empty; the chart part of updateData reads
     * this field rather than its parameter, so every branch assigns it before the charts are
     * built.
     */
    public List<TransactionHistory> transactionList;
    /**
     * Month label to items, rebuilt from scratch on each updateData call; items whose create date
     * fails to parse are grouped under monthName's initial value.
     */
    public Map<String, List<TransactionHistory>> transactionsByMonth;
    /**
     * Markers for the in and out tabs; the tab click handlers make one VISIBLE and the other
     * INVISIBLE, so the hidden one keeps its layout space.
     */
    public View inIndicator;
    public View outIndicator;
    /**
     * Shows the current range as a month title, or a day or day-span title from the calendar
     * sheet; its text is also passed to the detail chart activity.
     */
    public UIV3TextView timeTitleText;
    public UIV3TextView inMoneyText;
    public UIV3TextView outMoneyText;
    public UIV3TextView receivedText;
    public UIV3TextView cashInText;
    public UIV3TextView otherIncomeText;
    public UIV3TextView cashOutText;
    public UIV3TextView transferText;
    public UIV3TextView serviceText;
    /**
     * Line charts for incoming and outgoing amounts, configured once in onCreateView; updateData
     * only replaces their values and axis maximum.
     */
    public LineChart inChart;
    public LineChart outChart;
    /**
     * Category breakdown containers; only one is visible at a time, following the selected tab.
     */
    public View inMoneyLayout;
    public View outMoneyLayout;
    /**
     * Created in onCreateView and shown by LoadHistoryTask.onPreExecute without a null check, so
     * it has to exist before any fetch starts.
     */
    public LoadingDialog progressDialog = null;

    /**
     * Recomputes every total and both charts from the given list, replacing what the previous call
     * showed, since all sums start from zero here. It writes views directly, so it belongs on the
     * main thread after onCreateView, and it needs onResume to have set accountSession for the
     * self-transfer checks. A null or empty list shows zero totals, clears both charts and shows
     * noDataView.
     */
    public void updateData(List<TransactionHistory> transactionList) {
        transactionsByMonth = new HashMap<>();
        long inMoneyValue = 0;
        long outMoneyValue = 0;
        long transferValue = 0;
        long receiver = 0;
        long serviceValue = 0;
        long cashInValue = 0;
        long cashOutValue = 0;
        long anotherValue = 0;
        // Null and empty lists skip both loops; the totals stay zero and the list is still stored
        // so the chart section sees the same state.
        if (transactionList != null && !transactionList.isEmpty()) {
            if (!transactionList.isEmpty()) {
                this.transactionList = transactionList;
                List<Pair<String, List<TransactionHistory>>> transactionsByMonthList = new ArrayList<>();

                // First pass only groups items by month; the totals come from the second pass
                // below, so grouping has no effect on the sums.
                for (TransactionHistory item : this.transactionList) {
                    // The pattern expects create dates in 'HH:mm:ss dd/MM/yyyy' form; a parse
                    // failure is swallowed and leaves monthName at its initial value, which
                    // becomes that item's group.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    String monthName = "";
                    try {
                        Date date = simpleDateFormat.parse(item.getCreateDate());
                        String monthVal = "";
                        // Pads single-digit months with a leading zero so the label holds two
                        // digits, e.g. month 3 becomes '03' before the slash and year.
                        if (AppUtils.getMonth(AppUtils.toTimestamp(date)) < 10) monthVal = "0";
                        monthName = "Tháng " + monthVal+ AppUtils.getMonth(AppUtils.toTimestamp(date)) + "/" + AppUtils.getYear(AppUtils.toTimestamp(date));
                    } catch (Exception err) {
                        //ignore
                    }

                    // The first item of a month creates its list; later items of that month are
                    // appended to the same list in list order.
                    List<TransactionHistory> transactions = this.transactionsByMonth.get(monthName);
                    if (transactions == null) {
                        transactions = new ArrayList<>();
                        this.transactionsByMonth.put(monthName, transactions);
                        transactionsByMonthList.add(new Pair<>(monthName, transactions));
                    }
                    transactions.add(item);
                }

                // Second pass: outgoing items (getSendMoney true) count only for status codes 0,
                // 1, -2, -45 and -85, incoming items only for 0 and 1. On each side the first
                // matching type test picks the category, so the order of the else-if chain
                // matters.
                for (TransactionHistory item : this.transactionList) {
                    if (item.getSendMoney()) {
                        if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") ||
                                item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45")
                                || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                            boolean add = true;
                            // A transfer sent by the logged-in phone to that same user clears add,
                            // which keeps it out of the outgoing total and out of the transfer
                            // split below.
                            if (item.getType() != null && item.getType().contains("TRANSFER")) { //trans entre
                                if (accountSession.getPhone().equalsIgnoreCase(item.getSendWalletUser()) &&
                                        item.getSendWalletUser().equalsIgnoreCase(item.getReceiveWalletUser())) {
                                    add = false;
                                }
                            }
                            // Bank payments, the entries built in loadPaymentHistory's onFailure,
                            // count toward the outgoing total only with status 0.
                            if (item.getType() != null && item.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                add = item.getTransactionStatus().equalsIgnoreCase("0");
                            }
                            if (add) {
                                outMoneyValue = PaymentHelper.addFinalAmount(item, outMoneyValue);
                            }

                            // Refund and credit types are tested first, so a type containing both
                            // a refund marker and, say, CASH_IN is counted as other income rather
                            // than cash-in.
                            if (item.getType().contains("ADDITIONAL_CREDIT") || item.getType().contains("VOID_REFUND") ||
                                    item.getType().contains("REFUND_FULL") || item.getType().contains("REFUND_PARTIAL")) {
                                anotherValue = PaymentHelper.addFinalAmount(item, anotherValue);
                            } else if (item.getType().contains("CASH-IN") || item.getType().contains("CASH_IN")) {//nạp
                                cashInValue = PaymentHelper.addFinalAmount(item, cashInValue);
                            } else if (item.getType().contains("TRANSFER")) {

                                if (add) {
                                    // Transfers split by direction: an interbank transfer or one
                                    // sent from the logged-in phone counts as a transfer out, any
                                    // other as money received. Example: an outgoing TRANSFER item
                                    // whose sender is another phone lands in receiver.
                                    if (item.getType().contains("TRANSFER_IBFT") || SessionManager.getInstance(getContext()).getPhone().equalsIgnoreCase(item.getSendWalletUser())) {
                                        transferValue = PaymentHelper.addFinalAmount(item, transferValue);
                                    } else {
                                        receiver = PaymentHelper.addFinalAmount(item, receiver);
                                    }
                                }
                            } else if (item.getType().contains("TRANSFER_FROM_ORGANIZATION") || item.getType().contains("TRANSFER_FROM_INTERNAL_ACCOUNT")) {//nhận tiền
                                receiver = PaymentHelper.addFinalAmount(item, receiver);
                            } else if (item.getType().contains("CASH-OUT") || item.getType().contains("CASH_OUT")) {//rút
                                cashOutValue = PaymentHelper.addFinalAmount(item, cashOutValue);
                            } else {
                                // A bank payment with a non-zero status is kept out of the service
                                // total too, matching its exclusion from the outgoing total;
                                // continue moves straight to the next item.
                                if (item.getType() != null && item.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    if (!item.getTransactionStatus().equalsIgnoreCase("0")) {
                                        continue;
                                    }
                                }
                                //Dịch vụ
                                serviceValue = PaymentHelper.addFinalAmount(item, serviceValue);
                            }
                        }
                    } else {
                        // Incoming items add to the incoming total whatever their type, then join
                        // a category through the same chain as outgoing ones, except that the
                        // transfer split here has no self-transfer filter.
                        if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1")) {

                            inMoneyValue = PaymentHelper.addFinalAmount(item, inMoneyValue);

                            if (item.getType().contains("ADDITIONAL_CREDIT") || item.getType().contains("VOID_REFUND") ||
                                    item.getType().contains("REFUND_FULL") || item.getType().contains("REFUND_PARTIAL")) {
                                anotherValue = PaymentHelper.addFinalAmount(item, anotherValue);
                            } else if (item.getType().contains("CASH-IN") || item.getType().contains("CASH_IN")) {//nạp
                                cashInValue = PaymentHelper.addFinalAmount(item, cashInValue);
                            } else if (item.getType().contains("TRANSFER")) {
                                if (item.getType().contains("TRANSFER_IBFT") || SessionManager.getInstance(getContext()).getPhone().equalsIgnoreCase(item.getSendWalletUser())) {
                                    transferValue = PaymentHelper.addFinalAmount(item, transferValue);
                                } else {
                                    receiver = PaymentHelper.addFinalAmount(item, receiver);
                                }
                            } else if (item.getType().contains("TRANSFER_FROM_ORGANIZATION") || item.getType().contains("TRANSFER_FROM_INTERNAL_ACCOUNT")) {//nhận tiền
                                receiver = PaymentHelper.addFinalAmount(item, receiver);
                            } else if (item.getType().contains("CASH-OUT") || item.getType().contains("CASH_OUT")) {//rút
                                cashOutValue = PaymentHelper.addFinalAmount(item, cashOutValue);
                            } else {
                                //Dịch vụ
                                serviceValue = PaymentHelper.addFinalAmount(item, serviceValue);
                            }

                        }

                    }
                }

            } else {
                this.transactionList = transactionList;
            }

        } else {
            this.transactionList = transactionList;
        }

        // '###,###' groups digits in threes using the default locale's separator, e.g. 1234567
        // becomes 1,234,567 in an English locale. Each total goes to
        // PaymentHelper.formatNumberToString together with this formatter, a sign builder and a
        // currency suffix.
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        // Incoming figures get a '+' builder and outgoing ones a '-' builder; the two headline
        // totals use the upper-case suffix and the category rows the lower-case one.
        inMoneyText.setText(PaymentHelper.formatNumberToString(decimalFormat, inMoneyValue,
                PaymentHelper.newBuilderFrom("+"), " Đ"));
        receivedText.setText(PaymentHelper.formatNumberToString(decimalFormat, receiver,
                PaymentHelper.newBuilderFrom("+"), " đ"));
        cashInText.setText(PaymentHelper.formatNumberToString(decimalFormat, cashInValue,
                PaymentHelper.newBuilderFrom("+"), " đ"));
        otherIncomeText.setText(PaymentHelper.formatNumberToString(decimalFormat, anotherValue,
                PaymentHelper.newBuilderFrom("+"), " đ"));
        outMoneyText.setText(PaymentHelper.formatNumberToString(decimalFormat, outMoneyValue,
                PaymentHelper.newBuilderFrom("-"), " Đ"));
        cashOutText.setText(PaymentHelper.formatNumberToString(decimalFormat, cashOutValue,
                PaymentHelper.newBuilderFrom("-"), " đ"));
        transferText.setText(PaymentHelper.formatNumberToString(decimalFormat, transferValue,
                PaymentHelper.newBuilderFrom("-"), " đ"));
        serviceText.setText(PaymentHelper.formatNumberToString(decimalFormat, serviceValue,
                PaymentHelper.newBuilderFrom("-"), " đ"));

        //chart
        maxInAmount = 0;
        maxOutAmount = 0;
        // Chart section: it tests the stored field, so a null or empty list takes the clearing
        // branch at the end. maxInAmount and maxOutAmount were reset just above, so they reflect
        // only this list.
        if (this.transactionList != null && !this.transactionList.isEmpty()) {
            final Map<String, Map<String, Long>> data = new HashMap<>();


            // Both sides are pre-filled with all six bucket keys at zero, so each get below finds
            // a value for these keys and the unboxing into long has a number to read.
            Map<String, Long> inAmounts = new HashMap<>();
            inAmounts.put("ONE", 0l);
            inAmounts.put("TWO", 0l);
            inAmounts.put("THREE", 0l);
            inAmounts.put("FOUR", 0l);
            inAmounts.put("FIVE", 0l);
            inAmounts.put("SIX", 0l);
            data.put("IN", inAmounts);



            Map<String, Long> outAmounts = new HashMap<>();
            outAmounts.put("ONE", 0l);
            outAmounts.put("TWO", 0l);
            outAmounts.put("THREE", 0l);
            outAmounts.put("FOUR", 0l);
            outAmounts.put("FIVE", 0l);
            outAmounts.put("SIX", 0l);
            data.put("OUT", outAmounts);
            if (this.transactionList != null) {
                for (TransactionHistory item : this.transactionList) {
                    // Outgoing chart amounts accept one more status than the totals, -65, and have
                    // no bank-payment status rule, so the outgoing chart can include items the
                    // outgoing total leaves out.
                    if (item.getSendMoney()) {
                        if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2")
                                || item.getTransactionStatus().equalsIgnoreCase("-45")
                                || item.getTransactionStatus().equalsIgnoreCase("-85")
                                || item.getTransactionStatus().equalsIgnoreCase("-65")

                        ) {

                            // Parsed before the try, so a final amount that is not a plain integer
                            // string throws NumberFormatException out of updateData instead of
                            // skipping the item.
                            long money = Long.parseLong(item.getFinalAmount());

                            // A self-transfer from the logged-in phone is still bucketed, but with
                            // zero, so it adds nothing to its bucket.
                            if (item.getType() != null && item.getType().indexOf("TRANSFER") >= 0 &&
                                    accountSession.getPhone().equalsIgnoreCase(item.getSendWalletUser()) && item.getSendWalletUser().equalsIgnoreCase(item.getReceiveWalletUser())) {
                                money = 0;
                            }

                            // A date that fails to parse drops the item from the chart only; the
                            // totals above already counted it.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                            try {
                                Date date = simpleDateFormat.parse(item.getCreateDate());
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(date);
                                // Buckets use the day of month alone: days 1-5, 6-10, 11-15,
                                // 16-20, 21-25 and 26 onward map to ONE through SIX, plotted at x
                                // = 0 to 5. Example: an item created on day 17 goes to FOUR and
                                // shows at x = 3, labelled '16-20'. In a range spanning months,
                                // equal day numbers from different months share a bucket.
                                int day = cal.get(Calendar.DATE);
                                if (day <= 5) {
                                    long dataRows = data.get("OUT").get("ONE");

                                    dataRows += money;

                                    data.get("OUT").put("ONE", dataRows);
                                    // Running maximum over bucket totals; with non-negative
                                    // amounts it ends as the largest bucket, which sets the axis
                                    // height and the no-data decision.
                                    if (maxOutAmount < dataRows) {
                                        maxOutAmount = dataRows;

                                    }
                                } else if (day > 5 && day <= 10) {
                                    long dataRows = data.get("OUT").get("TWO");
                                    dataRows += money;

                                    data.get("OUT").put("TWO", dataRows);
                                    if (maxOutAmount < dataRows) {
                                        maxOutAmount = dataRows;

                                    }
                                } else if (day > 10 && day <= 15) {
                                    long dataRows = data.get("OUT").get("THREE");
                                    dataRows += money;

                                    data.get("OUT").put("THREE", dataRows);
                                    if (maxOutAmount < dataRows) {
                                        maxOutAmount = dataRows;

                                    }
                                } else if (day > 15 && day <= 20) {
                                    long dataRows = data.get("OUT").get("FOUR");
                                    dataRows += money;

                                    data.get("OUT").put("FOUR", dataRows);
                                    if (maxOutAmount < dataRows) {
                                        maxOutAmount = dataRows;

                                    }
                                } else if (day > 20 && day <= 25) {
                                    long dataRows = data.get("OUT").get("FIVE");
                                    dataRows += money;

                                    data.get("OUT").put("FIVE", dataRows);
                                    if (maxOutAmount < dataRows) {
                                        maxOutAmount = dataRows;

                                    }
                                } else if (day > 25) {
                                    long dataRows = data.get("OUT").get("SIX");
                                    dataRows += money;

                                    data.get("OUT").put("SIX", dataRows);
                                    if (maxOutAmount < dataRows) {
                                        maxOutAmount = dataRows;

                                    }
                                }
                            } catch (Exception ex) {
                                //ignore
                            }


                        }

                    } else if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1")) {
                        // Incoming side: statuses 0 and 1 only, bucketed the same way as outgoing
                        // items and feeding maxInAmount.
                        long money = Long.parseLong(item.getFinalAmount());

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

                        try {
                            Date date = simpleDateFormat.parse(item.getCreateDate());
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            int day = cal.get(Calendar.DATE);
                            if (day <= 5) {
                                long dataRows = data.get("IN").get("ONE");
                                dataRows += money;

                                data.get("IN").put("ONE", dataRows);
                                if (maxInAmount < dataRows) {
                                    maxInAmount = dataRows;

                                }
                            } else if (day > 5 && day <= 10) {
                                long dataRows = data.get("IN").get("TWO");
                                dataRows += money;

                                data.get("IN").put("TWO", dataRows);
                                if (maxInAmount < dataRows) {
                                    maxInAmount = dataRows;

                                }
                            } else if (day > 10 && day <= 15) {
                                long dataRows = data.get("IN").get("THREE");
                                dataRows += money;

                                data.get("IN").put("THREE", dataRows);
                                if (maxInAmount < dataRows) {
                                    maxInAmount = dataRows;

                                }
                            } else if (day > 15 && day <= 20) {
                                long dataRows = data.get("IN").get("FOUR");
                                dataRows += money;

                                data.get("IN").put("FOUR", dataRows);
                                if (maxInAmount < dataRows) {
                                    maxInAmount = dataRows;

                                }
                            } else if (day > 20 && day <= 25) {
                                long dataRows = data.get("IN").get("FIVE");
                                dataRows += money;

                                data.get("IN").put("FIVE", dataRows);
                                if (maxInAmount < dataRows) {
                                    maxInAmount = dataRows;

                                }
                            } else if (day > 25) {
                                long dataRows = data.get("IN").get("SIX");
                                dataRows += money;

                                data.get("IN").put("SIX", dataRows);
                                if (maxInAmount < dataRows) {
                                    maxInAmount = dataRows;

                                }
                            }


                        } catch (Exception ex) {
                            //ignore
                        }
                    }
                }

            }


            // Configures the incoming chart; the outgoing chart repeats these steps with its own
            // data side, colour and fill formatter.
            LineChart chart = inChart;
            AxisBase chartAxis = chart.getAxisLeft();
            chart.getAxisRight().setEnabled(false);
            chartAxis.setDrawGridLines(false);
            // axis maximum leaves some headroom above the largest bucket
            long axisMaximum = maxInAmount;
            // Headroom grows with magnitude. Examples: a largest bucket of 2,500,000 gives an axis
            // top of 3,500,000; 50,000 gives 60,000; 0 gives 1,000, so an empty chart still has a
            // positive range.
            if (axisMaximum > 1000000) {
                axisMaximum += 1000000;
            } else if (axisMaximum > 100000) {
                axisMaximum += 100000;
            } else if (axisMaximum > 10000) {
                axisMaximum += 10000;
            } else {
                axisMaximum += 1000;
            }
            chartAxis.setAxisMaximum(axisMaximum);
            chartAxis.setAxisMinimum(0f);
            // Six entries, one per bucket, at x = 0 to 5; the x-axis formatter set in onCreateView
            // turns each index into its day-range label.
            ArrayList<Entry> values = new ArrayList<>();


            values.add(new Entry(0f,
                    data.get("IN").get("ONE")));
            values.add(new Entry(1f,
                    data.get("IN").get("TWO")));
            values.add(new Entry(2f,
                    data.get("IN").get("THREE")));
            values.add(new Entry(3f,
                    data.get("IN").get("FOUR")));
            values.add(new Entry(4f,
                    data.get("IN").get("FIVE")));
            values.add(new Entry(5f,
                    data.get("IN").get("SIX")));


            //Các thiết lập cho line
            {
                // create a dataset and give it a type
                LineDataSet set1;
                // When the chart already holds a dataset from an earlier call, only its values are
                // swapped and the data and chart notified, so the styling from the first call
                // persists; the first call creates and styles the dataset.
                if (chart.getData() != null &&
                        chart.getData().getDataSetCount() > 0) {
                    set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    set1.notifyDataSetChanged();
                    set1.notifyDataSetChanged();
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                } else {
                    // No label is given, and fill and both highlight lines are turned off, so a
                    // selected point is marked only by the marker view set in onCreateView.
                    set1 = new LineDataSet(values, null);
                    set1.setDrawIcons(false);

                    set1.setColor(ContextCompat.getColor(getContext(), R.color.primary_500));
                    set1.setCircleColor(ContextCompat.getColor(getContext(), R.color.primary_500));
                    set1.setLineWidth(1f);
                    set1.setCircleRadius(3f);
                    set1.setDrawCircleHole(false);
                    set1.setFormLineWidth(1f);
                    set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    set1.setFormSize(15f);
                    set1.setValueTextSize(9f);
                    set1.setHighlightDashPathEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    set1.setHighlightDashPathEffect(null);
                    set1.setDrawVerticalHighlightIndicator(false);
                    set1.setDrawHorizontalHighlightIndicator(false);

                    set1.setDrawFilled(false);

                    set1.setFillFormatter(new LeftAxisMinimumFormatter(HistoryStatisticsFragment.this));
                    set1.setFillDrawable(null);
                    set1.setFillAlpha(0);

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1); // add the data sets

                    // create a data object with the data sets
                    LineData lineData = new LineData(dataSets);

                    // set data
                    chart.setData(lineData);
                }
            }


            //set view out money bieu đồ
            chart = outChart;
            chartAxis = chart.getAxisLeft();
            chart.getAxisRight().setEnabled(false);
            chartAxis.setDrawGridLines(false);
            // Outgoing axis uses the same headroom steps, scaled by maxOutAmount; e.g. 150,000
            // gives 250,000.
            axisMaximum = maxOutAmount;
            if (axisMaximum > 1000000) {
                axisMaximum += 1000000;
            } else if (axisMaximum > 100000) {
                axisMaximum += 100000;
            } else if (axisMaximum > 10000) {
                axisMaximum += 10000;
            } else {
                axisMaximum += 1000;
            }
            chartAxis.setAxisMaximum(axisMaximum);
            chartAxis.setAxisMinimum(0f);
            values = new ArrayList<>();


            values.add(new Entry(0f, data.get("OUT").get("ONE")));
            values.add(new Entry(1f, data.get("OUT").get("TWO")));
            values.add(new Entry(2f, data.get("OUT").get("THREE")));
            values.add(new Entry(3f, data.get("OUT").get("FOUR")));
            values.add(new Entry(4f, data.get("OUT").get("FIVE")));
            values.add(new Entry(5f, data.get("OUT").get("SIX")));


            //Các thiết lập cho line
            {
                // create a dataset and give it a type
                LineDataSet set1;
                if (chart.getData() != null &&
                        chart.getData().getDataSetCount() > 0) {
                    set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    set1.notifyDataSetChanged();
                    set1.notifyDataSetChanged();
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                } else {
                    set1 = new LineDataSet(values, null);
                    set1.setDrawIcons(false);

                    set1.setColor(ContextCompat.getColor(getContext(), R.color.sematic_error_500));
                    set1.setCircleColor(ContextCompat.getColor(getContext(), R.color.sematic_error_500));
                    set1.setLineWidth(1f);
                    set1.setCircleRadius(3f);
                    set1.setDrawCircleHole(false);
                    set1.setFormLineWidth(1f);
                    set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    set1.setFormSize(15f);
                    set1.setValueTextSize(9f);
                    set1.setHighlightDashPathEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    set1.setHighlightDashPathEffect(null);
                    set1.setDrawVerticalHighlightIndicator(false);
                    set1.setDrawHorizontalHighlightIndicator(false);

                    set1.setDrawFilled(false);

                    set1.setFillFormatter(new RightAxisMinimumFormatter(HistoryStatisticsFragment.this));

                    set1.setFillDrawable(null);
                    set1.setFillAlpha(0);

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1); // add the data sets

                    // create a data object with the data sets
                    LineData lineData = new LineData(dataSets);

                    // set data
                    chart.setData(lineData);
                }
            }

            // invalidate asks both charts to redraw with the new data and axis limits.
            outChart.invalidate();
            inChart.invalidate();


            // Visibility follows the selected tab: the active side shows its chart when its
            // largest bucket is above zero and noDataView otherwise, and the inactive chart is
            // hidden.
            if (showingIn) {
                if (maxInAmount > 0) {
                    noDataView.setVisibility(View.GONE);
                    inChart.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    inChart.setVisibility(View.GONE);
                }
                outChart.setVisibility(View.GONE);
            } else {
                if (maxOutAmount > 0) {
                    noDataView.setVisibility(View.GONE);
                    inChart.setVisibility(View.GONE);
                    outChart.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    inChart.setVisibility(View.GONE);
                    outChart.setVisibility(View.GONE);
                }
            }
        } else {

            // No list: clear drops both charts' data and noDataView is shown; chart visibility is
            // left as it was, while the max fields already read zero, so the tab handlers also
            // show the no-data view.
            inChart.removeAllViews();
            outChart.removeAllViews();
            inChart.clear();
            inChart.invalidate();
            outChart.clear();
            outChart.invalidate();
            noDataView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the wallet history for one range off the main thread. Each instance carries the range
     * it was built with; onPreExecute and onPostExecute run on the main thread and handle the
     * loading dialog's show and hand-off.
     */
    public class LoadHistoryTask extends AsyncTask<String, Void, ListTransactionHistory> {
        /**
         * Copies of the fragment's range taken at construction; later picker changes do not alter
         * a running task's request, though loadPaymentHistory reads the fragment's own fields.
         */
        public String fromTime;
        public String toTime;

        public LoadHistoryTask(String fromTime, String toTime) {
            this.fromTime = fromTime;
            this.toTime = toTime;

        }

        /**
         * Shows the dialog unless it is already up, so overlapping loads share one dialog.
         */
        @Override
        public void onPreExecute() {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            super.onPreExecute();

        }

        /**
         * Runs on a background thread and blocks on the network call; the wallet id is joined with
         * an empty string to pass it as text, alongside the session's user id and phone.
         */
        @Override
        public ListTransactionHistory doInBackground(String... params) {
            WalletApiClient apiClient = new WalletApiClient();
            ListTransactionHistory response = new ListTransactionHistory();

            response = apiClient.getTransactionHistoryByUser(SessionManager.getInstance(getContext()).getWalletId() + "", fromTime, toTime,
                    getContext(), SessionManager.getInstance(getContext()).getUserId(), SessionManager.getInstance(getContext()).getPhone());

            return response;

        }

        /**
         * Branches on the response error code: 112, 111 and 900 end the session; 00 passes the
         * returned list, or null when the data or list is missing, to loadPaymentHistory; 49 and a
         * null response also go on with null; any other code just closes the dialog and leaves the
         * screen unchanged.
         */
        @Override
        public void onPostExecute(ListTransactionHistory response) {
            if (response != null) {
                if ("112".equalsIgnoreCase(response.getErrorCode()) ||
                        "111".equalsIgnoreCase(response.getErrorCode()) ||
                        "900".equalsIgnoreCase(response.getErrorCode())) {

                    // Marking the session logged out and asking ActivityHome to restart login
                    // share one try, so a failure in either is swallowed and the dialog still
                    // closes and the expiry dialog still shows.
                    try {
                        SessionManager.getInstance(getActivity()).setLoggedIn(false);
                        if (getActivity() != null && getActivity() instanceof ActivityHome) {
                            ((ActivityHome) getActivity()).requireLoginFromStart();
                        }
                    } catch (Exception err) {
                        //ignore
                    }

                    progressDialog.dismiss();
                    Utility.showSessionExpiredDialog(getActivity(), response.getErrorCode());

                } else if ("00".equalsIgnoreCase(response.getErrorCode())) {
                    if (response.getData() != null && response.getData().getListTransaction() != null) {
                        loadPaymentHistory(response.getData().getListTransaction());
                    } else {
                        loadPaymentHistory(null);
                    }
                } else if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("49")) {
                    // With null, loadPaymentHistory still fetches bank payments, so the screen
                    // ends up with only those or with zeros.
                    loadPaymentHistory(null);
                } else {
                    progressDialog.dismiss();
                }
            } else {
                loadPaymentHistory(null);
            }

        }

        /**
         * Cancellation skips onPostExecute, so the dialog is closed here instead.
         */
        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }
    }

    /**
     * Fetches bank-payment history for the same range, then calls updateData with the wallet list
     * alone on success or error, or merged with converted bank payments on failure. The wallet
     * list is kept in a field so the callbacks can reach it.
     */
    public void loadPaymentHistory(final List<TransactionHistory> transactions) {
        // Stored before the async call so each callback below reads the wallet list of this load;
        // a later call overwrites it.
        this.transactions = transactions;

        // dd-MM-yyyy from yyyyMMdd...
        StringBuilder fromBuilder = new StringBuilder();
        // Reads character positions 6-8, 4-6 and 0-4 of the fragment's fromTime and toTime, so
        // both strings need at least eight characters in year, month, day order.
        PaymentHelper.appendSubstring(fromTime, 6, 8, fromBuilder, "-");
        PaymentHelper.appendSubstring(fromTime, 4, 6, fromBuilder, "-");
        final String fromTimeFormated = fromBuilder.append(fromTime.substring(0, 4)).toString();
        StringBuilder toBuilder = new StringBuilder();
        PaymentHelper.appendSubstring(toTime, 6, 8, toBuilder, "-");
        PaymentHelper.appendSubstring(toTime, 4, 6, toBuilder, "-");
        final String toTimeFormated = toBuilder.append(toTime.substring(0, 4)).toString();
        AppUtils.fetchPaymentHistory(getContext(), fromTimeFormated, toTimeFormated, new ListTransactionHistoryCallback() {
            // Each dismiss is wrapped so an exception from closing the dialog does not undo the
            // update made just before it.
            @Override
            public void onError(String message) {
                updateData(HistoryStatisticsFragment.this.transactions);
                try {
                    progressDialog.dismiss();
                } catch (Exception err) {

                }
            }

            @Override
            public void onSuccess(ListTransactionHistoryPayment transactionHistoryPayment) {

                updateData(HistoryStatisticsFragment.this.transactions);
                try {
                    progressDialog.dismiss();
                } catch (Exception err) {

                }

            }

            @Override
            public void onFailure(ListTransactionHistoryPayment transactionHistoryPayment) {
                //Check lịch sử
                List<TransactionHistory> paymentTransactions = new ArrayList<>();
                // Copies the wallet items into a new list so the stored field is not changed by
                // the additions below.
                if (HistoryStatisticsFragment.this.transactions != null) {
                    paymentTransactions.addAll(HistoryStatisticsFragment.this.transactions);
                }
                // Without payment data only the wallet items are shown; the payment object itself
                // must be non-null, since getData is called on it directly.
                if (transactionHistoryPayment.getData() != null) {
                    for (TransactionHistoryPayment history : transactionHistoryPayment.getData()) {
                        TransactionHistory transactionHistory = new TransactionHistory();
                        transactionHistory.setCreateDate(history.getCreateDate());
                        transactionHistory.setDescription(history.getTransactionDetail());
                        // Converted entries are typed BANK_PAYMENT and marked as sent, so
                        // updateData counts them on the outgoing side and adds them to the
                        // outgoing total only with status 0.
                        transactionHistory.setType("BANK_PAYMENT");
                        transactionHistory.setTransactionStatus(history.getStatus());
                        transactionHistory.setSendMoney(true);
                        transactionHistory.setTransactionId(history.getTransactionId());
                        transactionHistory.setBankCode(history.getBankCode());
                        // The payment's amount becomes the final amount that the chart parses,
                        // while the bill amount goes into amount.
                        transactionHistory.setFinalAmount(history.getAmount());
                        transactionHistory.setAmount(history.getBillAmount());
                        transactionHistory.setChannelId(history.getChannelId());
                        // When the payment has no detail of its own, one is built from the
                        // comma-separated transaction detail for service ids 33 and 37; other
                        // service ids leave the detail unset.
                        if (TextUtils.isEmpty(history.getHistoryDetail())) {
                            if (history.getServiceId().equalsIgnoreCase("33")) {
                                StringBuilder builder = PaymentHelper.newBuilderFrom("3");
                                // Example: service 33 with detail 'a,b,c' gives '3#c#' followed by
                                // the short code mapped from 'b', or 'b' itself when the mapping
                                // is empty; a detail without a comma leaves just '3'. At least
                                // three fields are needed, since index 2 is read.
                                if (history.getTransactionDetail().contains(",")) {
                                    String[] data = history.getTransactionDetail().split(",");
                                    builder.append("#").append(data[2]);
                                    builder.append("#").append(TextUtils.isEmpty(DeviceUtils.mapProviderToShortCode(data[1])) ? data[1] : DeviceUtils.mapProviderToShortCode(data[1]));
                                }
                                transactionHistory.setDetail(builder.toString());
                            } else if (history.getServiceId().equalsIgnoreCase("37")) {
                                // Service 37 reads one field further: 'a,b,c,d' gives '10#d#' plus
                                // the mapped short code of 'c', or 'c' itself; at least four
                                // fields are needed.
                                StringBuilder builder = PaymentHelper.newBuilderFrom("10");
                                if (history.getTransactionDetail().contains(",")) {
                                    String[] data = history.getTransactionDetail().split(",");
                                    builder.append("#").append(data[3]);
                                    builder.append("#").append(TextUtils.isEmpty(DeviceUtils.mapProviderToShortCode(data[2])) ? data[2] : DeviceUtils.mapProviderToShortCode(data[2]));
                                }
                                transactionHistory.setDetail(builder.toString());
                            }
                        } else {
                            transactionHistory.setDetail(history.getHistoryDetail());
                        }

                        paymentTransactions.add(transactionHistory);
                    }
                }


                // The merged list replaces the screen contents, wallet items first and then bank
                // payments in response order.
                updateData(paymentTransactions);
                try {
                    progressDialog.dismiss();
                } catch (Exception err) {

                }
            }
        });
    }


    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HistoryStatisticsFragment() {
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
    }

    /**
     * Set in onResume and read by updateData for the self-transfer checks, so updateData needs
     * onResume to have run first.
     */
    public SessionManager accountSession;

    /**
     * Range bounds as digit strings in year, month, day, time order, ending 000000 for a start and
     * 235959 for an end, as the picker branch builds them; empty until onCreateView sets the
     * default range.
     */
    public String fromTime = "";
    public String toTime = "";

    /**
     * Resets the range to the current month on each resume, so a range chosen in the calendar
     * sheet is replaced when the fragment comes back; the filter fields passed to the sheet keep
     * their values.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Cached once; updateData's self-transfer checks use this instance.
        if (accountSession == null) {
            accountSession = SessionManager.getInstance(getContext());
        }

        // Month and year come from AppUtils and the day from Calendar; the title joins 'Tháng', a
        // two-digit month, ' Năm ' and the year.
        int month = AppUtils.getMonth(AppUtils.currentTimestamp());
        int year = AppUtils.getYear(AppUtils.currentTimestamp());
        int day = Calendar.getInstance().get(Calendar.DATE);
        StringBuilder monthStr = PaymentHelper.newBuilderFrom("Tháng ");
        StringBuilder fromBuilder;
        if (month < 10) {
            monthStr.append("0" + month);
            // A day below 10 gets a zero appended first so it fills two characters, keeping
            // positions 6-8 of toTime on the day as loadPaymentHistory expects.
            if (day < 10) {
                toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("0").append(month).append("0"), day, "235959");
            } else {
                toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("0").append(month), day, "235959");
            }
            // For the start, the month's zero pad goes into the builder, and the month and the
            // '01000000' suffix are passed to appendToString, giving day 01 at midnight.
            fromBuilder = PaymentHelper.newBuilderOf(year, "0");
        } else {
            monthStr.append(month);
            if (day < 10) {
                toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("").append(month).append("0"), day, "235959");
            } else {
                toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("").append(month), day, "235959");
            }
            fromBuilder = PaymentHelper.newBuilderOf(year, "");
        }
        fromTime = PaymentHelper.appendToString(fromBuilder, month, "01000000");
        monthStr.append(" Năm ").append(year);
        timeTitleText.setText(monthStr.toString());
        // Starts the load for the range just computed.
        fetchTransactions();
        fetchTransactions();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is kept across view destruction; removing it from the old container detaches
        // it so onCreateView can return the same view again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
    }

    /**
     * Builds and wires the view only on the first call; later calls return the retained rootView
     * with its listeners and chart setup intact. The first call also sets the default range and
     * title, which onResume then recomputes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history_uiv3_new_statitics, container, false);
            timeTitleText = rootView.findViewById(R.id.tvTime);
            // Opens the calendar sheet with the last mode and start/end millis, and takes the new
            // choice back through rangeListener.
            rootView.findViewById(R.id.llTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarBottomSheet calendarBottomSheet =
                            CalendarBottomSheet.newInstance(filterStartMillis, filterEndMillis, filterMode);
                    calendarBottomSheet.rangeListener = new CalendarBottomSheet.DateRangeListener() {
                        @Override
                        public void onRangeSelected(long startDate, long endDate, int mode) {
                            // The chosen mode and bounds are stored first, so the next sheet opens
                            // with them and the branches below read filterStartMillis and
                            // filterEndMillis.
                            filterMode = mode;
                            filterStartMillis = startDate;
                            filterEndMillis = endDate;
                            // A positive mode picks a whole month counted back from the current
                            // one: the calendar moves back mode - 1 months, so mode 1 is this
                            // month and mode 3 two months back. Unlike the default range, the end
                            // is the month's last day, from getActualMaximum.
                            if (mode > 0) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.MONTH, -(filterMode - 1));
                                int month = calendar.get(Calendar.MONTH) + 1;
                                int year = calendar.get(Calendar.YEAR);
                                int maxDay = calendar.getActualMaximum(Calendar.DATE);
                                StringBuilder monthStr = PaymentHelper.newBuilderFrom("Tháng ");
                                StringBuilder fromBuilder;
                                if (month < 10) {
                                    monthStr.append("0" + month);
                                    if (maxDay < 10) {
                                        toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("0").append(month).append("0"), maxDay, "235959");
                                    } else {
                                        toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("0").append(month), maxDay, "235959");
                                    }
                                    fromBuilder = PaymentHelper.newBuilderOf(year, "0");
                                } else {
                                    monthStr.append(month);
                                    if (maxDay < 10) {
                                        toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("").append(month).append("0"), maxDay, "235959");
                                    } else {
                                        toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("").append(month), maxDay, "235959");
                                    }
                                    fromBuilder = PaymentHelper.newBuilderOf(year, "");
                                }
                                fromTime = PaymentHelper.appendToString(fromBuilder, month, "01000000");
                                monthStr.append(" Năm ").append(year);
                                timeTitleText.setText(monthStr.toString());
                            } else {
                                Calendar calendar = Calendar.getInstance();
                                // Mode 0 or below uses the raw millis: an endDate of -1 means a
                                // single day, 000000 to 235959; otherwise the start day's 000000
                                // to the end day's 235959.
                                if (endDate == -1) {
                                    //từng ngày
                                    calendar.setTimeInMillis(filterStartMillis);
                                    int month = calendar.get(Calendar.MONTH) + 1;
                                    int year = calendar.get(Calendar.YEAR);
                                    int day = calendar.get(Calendar.DATE);
                                    String dayStr = "";
                                    // Day and month are zero-padded by hand, e.g. day 5 of month 9
                                    // gives '05' and '09', so the strings keep the fixed positions
                                    // loadPaymentHistory slices.
                                    if (day < 10) {
                                        dayStr += "0" + day;
                                    } else {
                                        dayStr += day + "";
                                    }
                                    String monthStr = "";
                                    if (month < 10) {
                                        monthStr += "0" + month + "";
                                    } else {
                                        monthStr += month + "";
                                    }
                                    toTime = year + monthStr + dayStr + "235959";
                                    fromTime = year + monthStr + dayStr + "000000";
                                    String title = "Ngày ";
                                    title = PaymentHelper.concatTwo(title ,dayStr + "/" + monthStr + "/" + year);
                                    timeTitleText.setText(title);

                                } else {
                                    //date from - date to
                                    calendar.setTimeInMillis(filterStartMillis);
                                    int month = calendar.get(Calendar.MONTH) + 1;
                                    int year = calendar.get(Calendar.YEAR);
                                    int day = calendar.get(Calendar.DATE);
                                    String dayStr = "";
                                    if (day < 10) {
                                        dayStr += "0" + day;
                                    } else {
                                        dayStr += day + "";
                                    }
                                    String monthStr = "";
                                    if (month < 10) {
                                        monthStr += "0" + month + "";
                                    } else {
                                        monthStr += month + "";
                                    }

                                    fromTime = year + monthStr + dayStr + "000000";

                                    // A fresh Calendar reads the end millis; the result goes into
                                    // toTime and the title shows both days joined by ' - '.
                                    calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(filterEndMillis);
                                    int month1 = calendar.get(Calendar.MONTH) + 1;
                                    int year1 = calendar.get(Calendar.YEAR);
                                    int day1 = calendar.get(Calendar.DATE);
                                    String dayStr1 = "";
                                    if (day1 < 10) {
                                        dayStr1 += "0" + day1;
                                    } else {
                                        dayStr1 += day1 + "";
                                    }
                                    String monthStr1 = "";
                                    if (month1 < 10) {
                                        monthStr1 += "0" + month1 + "";
                                    } else {
                                        monthStr1 += month1 + "";
                                    }
                                    toTime = year1 + monthStr1 + dayStr1 + "235959";
                                    String title = PaymentHelper.joinThree( dayStr + "/" + monthStr + "/" + year, " - ", dayStr1 + "/" + monthStr1 + "/" + year1);
                                    timeTitleText.setText(title);
                                }

                            }


                            // Every selection path ends with a new load for the updated range.
                            fetchTransactions();
                        }
                    };
                    // Shown through the child fragment manager, tying the sheet to this fragment
                    // rather than to the activity.
                    calendarBottomSheet.show(getChildFragmentManager(), "Filter Time");
                }
            });
            inMoneyText = rootView.findViewById(R.id.tvInMoney);
            outMoneyText = rootView.findViewById(R.id.tvOutMoney);
            inIndicator = rootView.findViewById(R.id.vIn);
            outIndicator = rootView.findViewById(R.id.vOut);
            inChart = rootView.findViewById(R.id.chartIn);
            outChart = rootView.findViewById(R.id.chartOut);

            inMoneyLayout = rootView.findViewById(R.id.llInMoney);
            outMoneyLayout = rootView.findViewById(R.id.llOutMoney);


            // Starts hidden; updateData and the tab handlers decide when it shows.
            noDataView = rootView.findViewById(R.id.imgNoData);
            noDataView.setVisibility(View.GONE);
            // Incoming is the initial tab: its marker and colour are set, its breakdown shown, the
            // out chart hidden, and showingIn set to match, since the field itself starts false.
            inIndicator.setVisibility(View.VISIBLE);
            outIndicator.setVisibility(View.INVISIBLE);
            inMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));
            outMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_600));

            inMoneyLayout.setVisibility(View.VISIBLE);
            outMoneyLayout.setVisibility(View.GONE);

            inChart.setVisibility(View.VISIBLE);
            showingIn = true;
            outChart.setVisibility(View.GONE);
            inChart.setBackgroundColor(Color.WHITE);
            inChart.getDescription().setEnabled(false);

            inChart.setTouchEnabled(true);
            // Each chart gets its own selection listener and marker view; the marker's third
            // argument is true for the in chart and false for the out chart.
            inChart.setOnChartValueSelectedListener(new EmptyChartListenerA());

            inChart.setDrawGridBackground(false);
            ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.custom_marker_view,true);
            mv.setChartView(inChart);
            inChart.setMarker(mv);

            // enable scaling and dragging
            inChart.setDragEnabled(true);
            inChart.setScaleEnabled(true);

            inChart.setPinchZoom(true);


            // Six buckets sit at x = 0 to 5 with granularity 1, so each tick is a whole index;
            // IndexAxisValueFormatter returns the label at that index, e.g. x = 2 shows '11-15'.
            // The axis runs to 6, leaving a gap after the last point.
            XAxis xAxis = inChart.getXAxis();
            xAxis.setGridDashedLine(new DashPathEffect(new float[]{10f, 10f}, 0f));
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(6f);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new IndexAxisValueFormatter(new String[]{"1-5", "6-10", "11-15", "16-20", "21-25", "26->"}));


            AxisBase leftAxis = inChart.getAxisLeft();
            AxisBase rightAxis = inChart.getAxisRight();
            rightAxis.setEnabled(false);
            leftAxis.setDrawGridLines(false);
            // Initial y range of 0 to 100; updateData overwrites the maximum from the data on each
            // load.
            leftAxis.setAxisMaximum(100f);
            leftAxis.setAxisMinimum(0f);
            // Draws the line in over 1500 ms along the x axis.
            inChart.animateX(1500);

            inChart.getLegend().setForm(Legend.LegendForm.LINE);



            //out money chart


            outChart.setBackgroundColor(Color.WHITE);
            // Outgoing chart gets the same setup as the incoming one, with its own listener and
            // marker.
            outChart.getDescription().setEnabled(false);
            outChart.setTouchEnabled(true);
            outChart.setOnChartValueSelectedListener(new EmptyChartListenerB());
            outChart.setDrawGridBackground(false);
            ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.custom_marker_view,false);
            markerView.setChartView(outChart);
            outChart.setMarker(markerView);

            // enable scaling and dragging
            outChart.setDragEnabled(true);
            outChart.setScaleEnabled(true);

            outChart.setPinchZoom(true);

            XAxis outXaxis = outChart.getXAxis();
            outXaxis.setGridDashedLine(new DashPathEffect(new float[]{10f, 10f}, 0f));
            outXaxis.setAxisMinimum(0f);
            outXaxis.setAxisMaximum(6f);
            outXaxis.setGranularity(1f);
            outXaxis.setGranularityEnabled(true);
            outXaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            outXaxis.setValueFormatter(new IndexAxisValueFormatter(new String[]{"1-5", "6-10", "11-15", "16-20", "21-25", "26->"}));


            leftAxis = outChart.getAxisLeft();
            rightAxis = outChart.getAxisRight();
            rightAxis.setEnabled(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMaximum(100f);
            leftAxis.setAxisMinimum(0f);
            outChart.animateX(1500);

            outChart.getLegend().setForm(Legend.LegendForm.LINE);


            // Switching to the incoming tab uses maxInAmount from the last updateData to choose
            // between the chart and noDataView; no reload happens.
            rootView.findViewById(R.id.llIn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inIndicator.setVisibility(View.VISIBLE);
                    outIndicator.setVisibility(View.INVISIBLE);
                    inMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));
                    outMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_600));

                    inMoneyLayout.setVisibility(View.VISIBLE);
                    outMoneyLayout.setVisibility(View.GONE);
                    showingIn = true;
                    if (maxInAmount <= 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        inChart.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        inChart.setVisibility(View.VISIBLE);
                    }
                    outChart.setVisibility(View.GONE);

                }
            });
            // Outgoing counterpart, reading maxOutAmount and giving the outgoing total the same
            // colour as the outgoing chart line.
            rootView.findViewById(R.id.llOut).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outIndicator.setVisibility(View.VISIBLE);
                    inIndicator.setVisibility(View.INVISIBLE);
                    inMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_600));
                    outMoneyText.setTextColor(ContextCompat.getColor(getContext(), R.color.sematic_error_500));

                    inMoneyLayout.setVisibility(View.GONE);
                    outMoneyLayout.setVisibility(View.VISIBLE);
                    showingIn = false;
                    if (maxOutAmount <= 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        inChart.setVisibility(View.GONE);
                        outChart.setVisibility(View.GONE);
                    } else {
                        inChart.setVisibility(View.GONE);
                        outChart.setVisibility(View.VISIBLE);

                        noDataView.setVisibility(View.GONE);
                    }
                }
            });
            // Opens the detail chart activity with the current range strings, IS_IN true for the
            // incoming side, and the displayed title.
            rootView.findViewById(R.id.llInMoneyTitle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UIV3ActivityHistoryBieChart.class);
                    intent.putExtra("FROM_TIME", fromTime);
                    intent.putExtra("TO_TIME", toTime);
                    intent.putExtra("IS_IN", true);
                    intent.putExtra("TIME_TITLE", timeTitleText.getText().toString());
                    startActivity(intent);
                }
            });
            rootView.findViewById(R.id.llOutMoneyTitle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), UIV3ActivityHistoryBieChart.class);
                    intent.putExtra("FROM_TIME", fromTime);
                    intent.putExtra("TO_TIME", toTime);
                    intent.putExtra("IS_IN", false);
                    intent.putExtra("TIME_TITLE", timeTitleText.getText().toString());
                    startActivity(intent);
                }
            });

            receivedText = rootView.findViewById(R.id.tvMoneyReceived);
            cashInText = rootView.findViewById(R.id.tvMoneyCashin);
            otherIncomeText = rootView.findViewById(R.id.tvMoneyAnother);
            cashOutText = rootView.findViewById(R.id.tvMoneyCashout);
            transferText = rootView.findViewById(R.id.tvMoneyTransfer);
            serviceText = rootView.findViewById(R.id.tvMoneyService);
            // Created here, before any fetch, because LoadHistoryTask shows it in onPreExecute.
            progressDialog = new LoadingDialog(getContext());


            // Default range: the current month up to today, computed the same way as in onResume.
            int month = AppUtils.getMonth(AppUtils.currentTimestamp());
            int year = AppUtils.getYear(AppUtils.currentTimestamp());
            int day = Calendar.getInstance().get(Calendar.DATE);
            StringBuilder monthStr = PaymentHelper.newBuilderFrom("Tháng ");
            StringBuilder fromBuilder;
            if (month < 10) {
                monthStr.append("0" + month);
                if (day < 10) {
                    toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("0").append(month).append("0"), day, "235959");
                } else {
                    toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("0").append(month), day, "235959");
                }
                fromBuilder = PaymentHelper.newBuilderOf(year, "0");
            } else {
                monthStr.append(month);
                if (day < 10) {
                    toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("").append(month).append("0"), day, "235959");
                } else {
                    toTime = PaymentHelper.appendToString(new StringBuilder().append(year).append("").append(month), day, "235959");
                }
                fromBuilder = PaymentHelper.newBuilderOf(year, "");
            }
            fromTime = PaymentHelper.appendToString(fromBuilder, month, "01000000");
            monthStr.append(" Năm ").append(year);

            timeTitleText.setText(monthStr.toString());


            // Initialised so the map exists before the first updateData, which builds a new one on
            // each call.
            transactionsByMonth = new HashMap<>();

        }
        return rootView;
    }

    /**
     * Largest chart bucket from the last updateData for each side; zero means nothing to chart,
     * which updateData and the tab handlers turn into noDataView.
     */
    public long maxInAmount = 0;
    public long maxOutAmount = 0;
    /**
     * True while the incoming tab is selected; updateData reads it to pick which chart to show.
     */
    public boolean showingIn = false;
    public View noDataView;

    /**
     * Starts one load for the current fromTime and toTime when the network is available; otherwise
     * nothing happens, with no dialog or message, and the previous figures stay. A new task is
     * built on each call because an AsyncTask instance can be executed only once.
     */
    public final void fetchTransactions() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            HistoryStatisticsFragment.LoadHistoryTask loadHistoryTask = new HistoryStatisticsFragment.LoadHistoryTask(fromTime, toTime);
            loadHistoryTask.execute();

        }
    }

    /**
     * Last calendar selection, passed back to the sheet when it reopens; millis of -1 mean nothing
     * chosen yet, and an end of -1 is what the single-day branch tests for.
     */
    public int filterMode = 0;
    public long filterStartMillis = -1;
    public long filterEndMillis = -1;

    /**
     * Wallet list of the latest loadPaymentHistory call, read by its callbacks; when it is null,
     * onFailure shows only the bank payments.
     */
    public List<TransactionHistory> transactions;
}
