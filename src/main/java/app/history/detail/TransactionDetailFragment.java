/*
 * Shows the details of one wallet transaction, taken from the fragment arguments, as rows in a
 * confirmation panel. onCreateView first turns the raw creation time into display text. It then
 * picks a layout from substrings of the transaction type and fills the panel with a status header,
 * amount, id, time, fee, money source and counterparty rows. Two inner AsyncTasks extend that
 * work: BankListTask fetches the bank list when the shared cache is empty and appends the bank
 * row. WalletLookupTask backs the retry button and either opens the transfer screen or shows a
 * dialog. The tasks read transaction, confirmPanel, sendAmount and transferContent, so they rely
 * on onCreateView having set these first.
 */
package app.history.detail;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import wallet.api.WalletApi;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.ui.dialog.ImageTwoButtonDialog;
import app.ui.dialog.ImageTwoButtonNegativeClickListener;
import app.ui.dialog.ImageTwoButtonPositiveClickListener;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;
import app.text.LocalizedText;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds its whole view in one pass of onCreateView. The only later changes come from the two
 * inner tasks, which append to the same panel or start another screen.
 */
public class TransactionDetailFragment extends Fragment {

    /**
     * Set from the arguments in onCreateView and read by every row builder and by both inner
     * tasks. If it is null, the first getType() call throws before any row is added.
     */
    public TransactionHistory transaction;
    /**
     * Hidden by default. It becomes visible, relabelled and rewired to WalletLookupTask only for a
     * TRANSFER sent by the current user.
     */
    public UIV3Button continueButton;

    /**
     * Rows appear in the order they are added. Rows that BankListTask adds after its network call
     * therefore land below everything onCreateView added.
     */
    public UIV3PaymentConfirmOk confirmPanel;
    /**
     * Groups digits by thousands using the default locale's separator. For example, 1500000
     * becomes "1,500,000" under an English locale, before " đ" is appended.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * The session phone, compared case-insensitively with the send and receive wallet users to
     * tell outgoing from incoming transfers. It stays empty until onCreate runs.
     */
    public String currentWalletUser = "";

    /**
     * Assigned only inside the retry button's click handler.
     */
    public SessionManager walletManager;
    /**
     * Parsed from the final amount when the retry button is set up. WalletLookupTask later passes
     * it to PaymentHelper.appendLongSuffix for the "amount" extra.
     */
    public long sendAmount;
    public String transferContent;

    /**
     * Runs before onCreateView in the fragment lifecycle, so currentWalletUser is filled before
     * the direction checks use it. Only the phone read is kept; the other two session reads
     * discard their results.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUserId();
        currentWalletUser = SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }

    /**
     * Inflates the layout, wires navigation, builds the time text and then chooses one layout
     * branch from the transaction type. The CASH_IN_AT_COUNTER branch returns early; every other
     * path reaches the final return.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history_detail, container, false);

        continueButton = rootView.findViewById(R.id.button_continue);
        continueButton.setEnabledState(true, true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            // Starts the home screen with NEW_TASK and CLEAR_TASK so it replaces the whole back
            // stack, then finishes the host activity. This listener only fires if the button is
            // made visible without being rewired.
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();

            }
        });

        // Stays hidden unless the outgoing-TRANSFER block further down shows it.
        continueButton.setVisibility(View.GONE);

        UIV3NavigationBar navigationBar = rootView.findViewById(R.id.navigation);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the host activity, so back behaviour follows the activity's own
                // stack handling.
                getActivity().onBackPressed();
            }
        });
        navigationBar.setTittle("Chi Tiết Giao Dịch");

        confirmPanel = rootView.findViewById(R.id.confirm_panel);

        // Requires non-null arguments holding a TransactionHistory under "transactionDetail". A
        // missing bundle throws here, and a missing entry leaves transaction null.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        //check detail from background
        getArguments().getBoolean("fromBackUp", false);

        // A single divider view shared by the branch that runs. A View can have only one parent,
        // and each branch appends it at most once.
        View lineView = new View(getContext());
        // The height comes from a dimension resource. The 10 top and bottom margins are raw
        // pixels, not dp.
        int h = getResources().getDimensionPixelOffset(R.dimen.margin_2_dp);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h);
        layoutParams.setMargins(0, 10, 0, 10);

        lineView.setLayoutParams(layoutParams);
        lineView.setBackgroundColor(getResources().getColor(R.color.gray_border));


        // Receives "time - date" text. If every step below fails, it may stay empty or hold only
        // part of the text.
        StringBuilder timeString = new StringBuilder();
        try {
            // finalTime starts null so that each format attempt below runs only while no earlier
            // pattern has matched.
            String tmpTime = transaction.getCreateDate();
            Date finalTime = null;

            if (finalTime == null) {
                try {
                    // A parse counts only if formatting the Date back gives exactly the input
                    // string. This rejects lenient roll-overs (an out-of-range day parses but
                    // formats differently) and trailing text such as fractional seconds, which
                    // parse() would otherwise ignore.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    Date tmpDate = sdf.parse(tmpTime);

                    if (tmpTime.equals(sdf.format(tmpDate))) {//true
                        finalTime = tmpDate;
                    }
                } catch (Exception e) {

                }
            }
            if (finalTime == null) {
                try {
                    // The same round-trip test with time first, tried only when the day-first
                    // pattern failed.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    Date tmpDate = sdf.parse(tmpTime);

                    if (tmpTime.equals(sdf.format(tmpDate))) {//true
                        finalTime = tmpDate;
                    }
                } catch (Exception e) {

                }
            }

            if (finalTime == null) {
                try {
                    // The ISO-like order is tried third. An input with a ".S" fraction parses here
                    // but fails the round trip, so it falls through to the string fallback.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date tmpDate = sdf.parse(tmpTime);

                    if (tmpTime.equals(sdf.format(tmpDate))) {//true
                        finalTime = tmpDate;
                    }
                } catch (Exception e) {

                }
            }
            if (finalTime == null) {
                try {
                    // The last pattern; if it also fails, the manual split below is used.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
                    Date tmpDate = sdf.parse(tmpTime);

                    if (tmpTime.equals(sdf.format(tmpDate))) {//true
                        finalTime = tmpDate;
                    }
                } catch (Exception e) {

                }
            }

            // Fallback when no pattern round-trips. The input is split on spaces, and parts[0] is
            // assumed to be laid out as yyyy-MM-dd.
            if (finalTime == null) {
                //failed
                if (tmpTime.contains(" ")) {
                    String[] parts = tmpTime.split(" ");
                    if (parts.length > 1) {
                        String hour = parts[1];
                        if (hour.contains(":")) {
                            hour = hour.substring(0, 5);
                        }
                        timeString.append(hour);
                        timeString.append(" - ").append(parts[0].substring(8));
                        timeString.append("/").append(parts[0].substring(5, 7));
                        timeString.append("/");
                        tmpTime = parts[0].substring(0, 4);
                    }
                }
            } else {
                //success
                String dateTime = AppUtils.formatHourDate(finalTime);
                // Success path: the formatted text is expected to be "time date". The first token
                // goes before " - " and the second replaces tmpTime. With no space, tmpTime keeps
                // the raw input and that is shown unchanged.
                if (dateTime.contains(" ")) {
                    String[] parts = dateTime.split(" ");
                    if (parts.length > 1) {
                        timeString.append(parts[0]);
                        tmpTime = parts[1];
                        timeString.append(" - ");
                    }
                }
            }

            // Closes both paths by appending whatever tmpTime holds. Any exception before this
            // point, such as a null create date, is swallowed, and the time row then shows
            // whatever was built so far.
            timeString.append(tmpTime);
        } catch (Exception e) {
        }

        // Checked first and returns early. Because contains() matches substrings, this type must
        // be handled before the generic CASH_IN test further down, which would otherwise claim it.
        if (transaction.getType().contains("CASH_IN_AT_COUNTER")) {
            int iconId = R.drawable.ic_pending_history;
            String status = "Giao Dịch Đang Xử Lý";
            int bri = R.drawable.uiv3_payment_pending_top_background;
            // Status "0" shows success; "-2", "-45" and "-85" keep the pending defaults set just
            // above; any other value, including an empty one, shows failure. A null status throws,
            // and nothing catches it in this method.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                iconId = R.drawable.ic_success_payment;
                status = "Nạp Tiền Thành Công";
                bri = R.drawable.uiv3_panel_confirm_ok_top;
                confirmPanel.setStatus(iconId, status, bri);
            } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2")
                    || transaction.getTransactionStatus().equalsIgnoreCase("-45")
                    || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                confirmPanel.setStatus(iconId, status, bri);
            } else {
                iconId = R.drawable.ic_payment_error;
                status = "Nạp Tiền Thất Bại";
                bri = R.drawable.uiv3_payment_faile_top_background;
                confirmPanel.setStatus(iconId, status, bri);
            }

            //So tien nap
            try {
                UIV3TextView labelC = new UIV3TextView(getContext());
                UIV3TextView valueC = new UIV3TextView(getContext());

                labelC.setTextStyle(1, 14, R.color.neural_600);
                labelC.setText("Số tiền nạp");

                // A non-numeric or null final amount throws inside this try, and the whole amount
                // row is skipped rather than shown blank.
                valueC.setText(amountFormat.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
                valueC.setTextStyle(3, 16, R.color.primary_500);

                confirmPanel.addTwoViewRow(labelC, valueC);
            } catch (Exception ignored) {

            }

            //TranID
            confirmPanel.addTwoTextRow(getString(R.string.text_tranId), transaction.getTransactionId());
            // The time row uses the text built at the top. It is empty if parsing and the fallback
            // both failed.
            confirmPanel.addTwoTextRow(getString(R.string.tv_time), timeString.toString());

            //Phi
            try {

                UIV3TextView labelC = new UIV3TextView(getContext());
                UIV3TextView valueC = new UIV3TextView(getContext());

                labelC.setTextStyle(1, 14, R.color.neural_600);
                labelC.setText(getString(R.string.text_fee));

                String fe = "Miễn phí";
                // Null, empty or "0" shows the free label in the success colour. Otherwise the fee
                // is parsed and grouped, for example "2500" becomes "2,500 đ". A non-numeric fee
                // throws before addTwoViewRow, so the fee row disappears.
                if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                    valueC.setTextStyle(1, 14, R.color.sematic_success_500);
                } else {
                    valueC.setTextStyle(1, 14, R.color.primary_500);
                    fe = amountFormat.format(Long.parseLong(transaction.getFee())) + " đ";
                }

                valueC.setText(fe);
                confirmPanel.addTwoViewRow(labelC, valueC);
            } catch (Exception ignored) {

            }

            // The source row is fixed for counter cash-in: no account-type check is made, unlike
            // the generic branch.
            confirmPanel.addTwoTextRow("Nguồn nhận", "Tiền Di Động");
            confirmPanel.appendView(lineView);
            //Nap tai QT, DLy, CTV

            confirmPanel.addTwoTextRow("Nạp tại", "Điểm giao dịch/CTV/ĐL");

            // Returning here skips the type chain below, so this branch's rows are the only ones
            // added.
            return rootView;
        }

        // Same rows and status mapping as the counter cash-in above. This branch does not return
        // early, so control continues to the final return.
        if (transaction.getType().contains("CASH_IN_MOBILE_MONEY_FROM_SMCS")) {
            int iconId = R.drawable.ic_pending_history;
            String status = "Giao Dịch Đang Xử Lý";
            int bri = R.drawable.uiv3_payment_pending_top_background;
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                iconId = R.drawable.ic_success_payment;
                status = "Nạp Tiền Thành Công";
                bri = R.drawable.uiv3_panel_confirm_ok_top;
                confirmPanel.setStatus(iconId, status, bri);
            } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2")
                    || transaction.getTransactionStatus().equalsIgnoreCase("-45")
                    || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                confirmPanel.setStatus(iconId, status, bri);
            } else {
                iconId = R.drawable.ic_payment_error;
                status = "Nạp Tiền Thất Bại";
                bri = R.drawable.uiv3_payment_faile_top_background;
                confirmPanel.setStatus(iconId, status, bri);
            }
            //So tien nap
            try {
                UIV3TextView labelC = new UIV3TextView(getContext());
                UIV3TextView valueC = new UIV3TextView(getContext());

                labelC.setTextStyle(1, 14, R.color.neural_600);
                labelC.setText("Số tiền nạp");

                valueC.setText(amountFormat.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
                valueC.setTextStyle(3, 16, R.color.primary_500);

                confirmPanel.addTwoViewRow(labelC, valueC);
            } catch (Exception ignored) {

            }

            //TranID
            confirmPanel.addTwoTextRow(getString(R.string.text_tranId), transaction.getTransactionId());
            confirmPanel.addTwoTextRow(getString(R.string.tv_time), timeString.toString());

            //Phi
            try {

                UIV3TextView labelC = new UIV3TextView(getContext());
                UIV3TextView valueC = new UIV3TextView(getContext());

                labelC.setTextStyle(1, 14, R.color.neural_600);
                labelC.setText(getString(R.string.text_fee));

                String fe = "Miễn phí";
                if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                    valueC.setTextStyle(1, 14, R.color.sematic_success_500);
                } else {
                    valueC.setTextStyle(1, 14, R.color.primary_500);
                    fe = amountFormat.format(Long.parseLong(transaction.getFee())) + " đ";
                }

                valueC.setText(fe);
                confirmPanel.addTwoViewRow(labelC, valueC);
            } catch (Exception ignored) {

            }


            confirmPanel.addTwoTextRow("Nguồn nhận", "Tiền Di Động");
            confirmPanel.appendView(lineView);
            //Nap tai QT, DLy, CTV

            confirmPanel.addTwoTextRow("Nạp tại", "Điểm giao dịch/CTV/ĐL");
        } else if (transaction.getType().contains("CASH_OUT_MOBILE_MONEY_FROM_SMCS")) {
            {
                // Cash-out from this source uses the same three-way status mapping with withdrawal
                // texts, passed directly instead of through locals.
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    confirmPanel.setStatus(R.drawable.ic_success_payment, "Rút Tiền Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
                } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2")
                        || transaction.getTransactionStatus().equalsIgnoreCase("-45")
                        || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                    confirmPanel.setStatus(R.drawable.ic_pending_history, "Giao Dịch Đang Xử Lý", R.drawable.uiv3_payment_pending_top_background);
                } else {
                    confirmPanel.setStatus(R.drawable.ic_payment_error, "Rút Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                }
            }
            //So tien rut
            try {
                UIV3TextView labelC = new UIV3TextView(getContext());
                UIV3TextView valueC = new UIV3TextView(getContext());

                labelC.setTextStyle(1, 14, R.color.neural_600);
                labelC.setText("Số tiền rút");

                valueC.setText(amountFormat.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
                valueC.setTextStyle(3, 16, R.color.primary_500);

                confirmPanel.addTwoViewRow(labelC, valueC);
            } catch (Exception ignored) {

            }

            //TranID
            confirmPanel.addTwoTextRow(getString(R.string.text_tranId), transaction.getTransactionId());
            confirmPanel.addTwoTextRow(getString(R.string.tv_time), timeString.toString());

            //Phi
            try {

                UIV3TextView labelC = new UIV3TextView(getContext());
                UIV3TextView valueC = new UIV3TextView(getContext());

                labelC.setTextStyle(1, 14, R.color.neural_600);
                labelC.setText(getString(R.string.text_fee));

                String fe = "Miễn phí";
                if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                    valueC.setTextStyle(1, 14, R.color.sematic_success_500);
                } else {
                    valueC.setTextStyle(1, 14, R.color.primary_500);
                    fe = amountFormat.format(Long.parseLong(transaction.getFee())) + " đ";
                }

                valueC.setText(fe);
                confirmPanel.addTwoViewRow(labelC, valueC);
            } catch (Exception ignored) {

            }
            // Fixed source label with no account-type check, followed by the divider and the fixed
            // withdrawal location row.
            confirmPanel.addTwoTextRow("Nguồn rút", "Tiền Di Động");
            confirmPanel.appendView(lineView);
            //Rut tai
            confirmPanel.addTwoTextRow("Rút tại", "Điểm giao dịch/CTV/ĐL");

        } else if (transaction.getType().contains("CASH_OUT_AT_COUNTER")) {
            // Must precede the generic branch: "CASH_OUT_AT_COUNTER" contains "CASH_OUT" and would
            // otherwise get the generic labels and the extra "1"/"2" status handling.
            int iconId = R.drawable.ic_pending_history;
            String status = "Giao Dịch Đang Xử Lý";
            int bri = R.drawable.uiv3_payment_pending_top_background;
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                iconId = R.drawable.ic_success_payment;
                status = "Rút Tiền Thành Công";
                bri = R.drawable.uiv3_panel_confirm_ok_top;
                confirmPanel.setStatus(iconId, status, bri);
            } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2")
                    || transaction.getTransactionStatus().equalsIgnoreCase("-45")
                    || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                confirmPanel.setStatus(iconId, status, bri);
            } else {
                iconId = R.drawable.ic_payment_error;
                status = "Rút Tiền Thất Bại";
                bri = R.drawable.uiv3_payment_faile_top_background;
                confirmPanel.setStatus(iconId, status, bri);
            }

            //So tien rut
            try {
                UIV3TextView labelC = new UIV3TextView(getContext());
                UIV3TextView valueC = new UIV3TextView(getContext());

                labelC.setTextStyle(1, 14, R.color.neural_600);
                labelC.setText("Số tiền rút");

                valueC.setText(amountFormat.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
                valueC.setTextStyle(3, 16, R.color.primary_500);

                confirmPanel.addTwoViewRow(labelC, valueC);
            } catch (Exception ignored) {

            }

            //TranID
            confirmPanel.addTwoTextRow(getString(R.string.text_tranId), transaction.getTransactionId());
            confirmPanel.addTwoTextRow(getString(R.string.tv_time), timeString.toString());

            //Phi
            try {

                UIV3TextView labelC = new UIV3TextView(getContext());
                UIV3TextView valueC = new UIV3TextView(getContext());

                labelC.setTextStyle(1, 14, R.color.neural_600);
                labelC.setText(getString(R.string.text_fee));

                String fe = "Miễn phí";
                if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                    valueC.setTextStyle(1, 14, R.color.sematic_success_500);
                } else {
                    valueC.setTextStyle(1, 14, R.color.primary_500);
                    fe = amountFormat.format(Long.parseLong(transaction.getFee())) + " đ";
                }

                valueC.setText(fe);
                confirmPanel.addTwoViewRow(labelC, valueC);
            } catch (Exception ignored) {

            }

            confirmPanel.addTwoTextRow("Nguồn rút", "Tiền Di Động");
            confirmPanel.appendView(lineView);
            //Rut tai
            confirmPanel.addTwoTextRow("Rút tại", "Điểm giao dịch/CTV/ĐL");

        } else {
            // Generic cash-in and cash-out branch, matching either hyphen or underscore spelling
            // anywhere in the type. Labels are chosen first, and then the rows are built from
            // them.
            if (transaction.getType().indexOf("CASH-IN") >= 0
                    || transaction.getType().indexOf("CASH_IN") >= 0
                    || transaction.getType().indexOf("CASH-OUT") >= 0
                    || transaction.getType().indexOf("CASH_OUT") >= 0) {
                String valuePrefix = "";
                String amountPrefix = "";
                String statusPrefix = "";

                String transactionFrom = "Ngu\u1ed3n nh\u1eadn";

                // Labels chosen by direction. For example, "CASH_OUT_TO_LOAN" takes the
                // transfer-style labels and leaves statusPrefix empty, so a "0" status shows just
                // "Thành Công" with no action word in front.
                if (transaction.getType().indexOf("CASH-IN") < 0 && transaction.getType().indexOf("CASH_IN") < 0) {
                    //Rut tai
                    if (transaction.getType().indexOf("CASH-OUT") >= 0 || transaction.getType().indexOf("CASH_OUT") >= 0) {
                        if (transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN_FROM_BANK") || transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN")) {
                            amountPrefix = "S\u1ed1 ti\u1ec1n chuy\u1ec3n";
                            valuePrefix = "Chuy\u1ec3n v\u1ec1";
                            transactionFrom = "Ngu\u1ed3n chuy\u1ec3n";
                        } else {
                            statusPrefix = "Rút Tiền ";
                            valuePrefix = "Rút về";
                            amountPrefix = "Số tiền rút";
                            transactionFrom = "Nguồn rút";
                        }
                    } else {
                        transactionFrom = "";
                    }
                } else {
                    // "CASH_IN_FROM_LOAN" also leaves statusPrefix empty, and transactionFrom
                    // keeps its initial label.
                    if (transaction.getType().equalsIgnoreCase("CASH_IN_FROM_LOAN")) {
                        amountPrefix = "Số tiền nhận";
                        valuePrefix = "Từ tài khoản liên kết";
                    } else {
                        amountPrefix = "Số tiền nạp";
                        statusPrefix = "Nạp Tiền ";
                        valuePrefix = "Nạp từ";
                    }
                }


                // These defaults are replaced in every branch below, since each branch calls
                // setStatus with its own values.
                int iconId = R.drawable.ic_payment_error;
                String status = "Giao Dịch Đang Xử Lý";
                int bri = R.drawable.uiv3_payment_pending_top_background;

                // Unlike the fixed-type branches, "1" and "2" are checked first and get generic
                // processed texts. Only other values fall through to the "0", pending or failed
                // mapping with the direction prefix.
                if (transaction.getTransactionStatus().equalsIgnoreCase("1")) {
                    iconId = R.drawable.ic_success_payment;
                    status = "X\u1eed L\u00fd Th\u00e0nh C\u00f4ng";
                    bri = R.drawable.uiv3_panel_confirm_ok_top;
                    confirmPanel.setStatus(iconId, status, bri);
                } else if (transaction.getTransactionStatus().equalsIgnoreCase("2")) {
                    iconId = R.drawable.ic_payment_error;
                    status = "X\u1eed L\u00fd Th\u1ea5t B\u1ea1i";
                    bri = R.drawable.uiv3_payment_faile_top_background;
                    confirmPanel.setStatus(iconId, status, bri);
                } else {
                    if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                        iconId = R.drawable.ic_success_payment;
                        status = statusPrefix + "Thành Công";
                        bri = R.drawable.uiv3_panel_confirm_ok_top;
                        confirmPanel.setStatus(iconId, status, bri);
                    } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2")
                            || transaction.getTransactionStatus().equalsIgnoreCase("-45")
                            || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                        confirmPanel.setStatus(R.drawable.ic_pending_history, "Giao Dịch Đang Xử Lý", R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        iconId = R.drawable.ic_payment_error;
                        status = statusPrefix + "Thất Bại";
                        bri = R.drawable.uiv3_payment_faile_top_background;
                        confirmPanel.setStatus(iconId, status, bri);
                    }
                }

                //So tien
                try {
                    UIV3TextView labelC = new UIV3TextView(getContext());
                    UIV3TextView valueC = new UIV3TextView(getContext());

                    labelC.setTextStyle(1, 14, R.color.neural_600);
                    labelC.setText(amountPrefix);

                    // The shown amount is the final amount. As in the other branches, a bad value
                    // drops the row.
                    valueC.setText(amountFormat.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
                    valueC.setTextStyle(3, 16, R.color.primary_500);

                    confirmPanel.addTwoViewRow(labelC, valueC);
                } catch (Exception ignored) {

                }

                // A service row is added only for the loan types. Other cash types go straight
                // from amount to transaction id.
                if (transaction.getType().equalsIgnoreCase("CASH_IN_FROM_LOAN")) {
                    confirmPanel.addTwoTextRow(getString(R.string.text_service), "Giải ngân Vay Online");
                } else if (transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN_FROM_BANK") || transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN")) {
                    confirmPanel.addTwoTextRow(getString(R.string.text_service), "Trả nợ Vay Online");
                }
                //TranID
                confirmPanel.addTwoTextRow(getString(R.string.text_tranId), transaction.getTransactionId());
                confirmPanel.addTwoTextRow(getString(R.string.tv_time), timeString.toString());

                //Phi
                try {

                    UIV3TextView labelC = new UIV3TextView(getContext());
                    UIV3TextView valueC = new UIV3TextView(getContext());

                    labelC.setTextStyle(1, 14, R.color.neural_600);
                    labelC.setText(getString(R.string.text_fee));

                    // Same free or fee rule as elsewhere, but the text is set inside each arm
                    // rather than through a shared variable.
                    if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                        valueC.setTextStyle(1, 14, R.color.sematic_success_500);
                        valueC.setText("Miễn phí");
                    } else {
                        valueC.setTextStyle(1, 14, R.color.primary_500);
                        valueC.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + " đ");
                    }
                    confirmPanel.addTwoViewRow(labelC, valueC);
                } catch (Exception e) {
                }

                // isMM becomes true when either side's account type equals "5". It selects between
                // the two source texts shown in the next row.
                boolean isMM = false;
                if (transaction.getReceiveWalletAccountType() != null || transaction.getSendWalletAccountType() != null) {

                    if ((transaction.getSendWalletAccountType() != null && transaction.getSendWalletAccountType().equalsIgnoreCase("5"))
                            || (transaction.getReceiveWalletAccountType() != null && transaction.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        isMM = true;
                    }
                }

                confirmPanel.addTwoTextRow(transactionFrom, isMM ? "Ti\u1ec1n Di \u0110\u1ed9ng" : "V\u00ed VNPT Pay");


                // The bank row is skipped for the three loan types and when bankId is 0.
                if (!transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN") && !transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN_FROM_BANK") &&
                        !transaction.getType().equalsIgnoreCase("CASH_IN_FROM_LOAN")) {
                    if (transaction.getBankId() != 0) {
                        confirmPanel.appendView(lineView);
                        List<Bank> bankList = null;
                        try {
                            // Uses the shared cached list first and adds a row for the first bank
                            // whose id matches. Name falls back to code when empty. No row is
                            // added if nothing matches in a non-empty cache.
                            bankList = ApiConstants.banks;
                            if (bankList != null && bankList.size() > 0) {
                                for (Bank bank : bankList) {
                                    if (bank.getId() == transaction.getBankId()) {
                                        String bankText = bank.getName();
                                        if (TextUtils.isEmpty(bankText)) {
                                            bankText = bank.getCode();
                                        }
                                        confirmPanel.addTwoTextRow(valuePrefix, bankText);
                                        break;
                                    }
                                }
                            } else {
                                // Empty or null cache: the row is added asynchronously by
                                // BankListTask, so it appears after all rows added here.
                                new BankListTask(valuePrefix).execute();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (transaction != null && transaction.getType().indexOf("TRANSFER_IBFT") >= 0) {

                // Interbank transfer branch. Its amount row reads getAmount() instead of the final
                // amount used by every other branch.
                int iconId = R.drawable.ic_payment_error;
                String status = "X\u1eed L\u00fd Th\u1ea5t B\u1ea1i";
                int bri = R.drawable.uiv3_payment_pending_top_background;

                if (transaction.getTransactionStatus().equalsIgnoreCase("1")) {
                    iconId = R.drawable.ic_success_payment;
                    status = "X\u1eed L\u00fd Th\u00e0nh C\u00f4ng";
                    bri = R.drawable.uiv3_panel_confirm_ok_top;
                    confirmPanel.setStatus(iconId, status, bri);
                } else if (transaction.getTransactionStatus().equalsIgnoreCase("2")) {
                    iconId = R.drawable.ic_payment_error;
                    status = "X\u1eed L\u00fd Th\u1ea5t B\u1ea1i";
                    bri = R.drawable.uiv3_payment_faile_top_background;
                    confirmPanel.setStatus(iconId, status, bri);
                } else {
                    // The local names bri and iconId are swapped in this block. The call still
                    // passes icon, text and background in the same order as the other branches.
                    if (this.transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                        bri = R.drawable.ic_success_payment;
                        status = "Chuy\u1ec3n Ti\u1ec1n Th\u00e0nh C\u00f4ng";
                        iconId = R.drawable.uiv3_panel_confirm_ok_top;
                        this.confirmPanel.setStatus(bri, status, iconId);
                    } else if (this.transaction.getTransactionStatus().equalsIgnoreCase("-2") || this.transaction.getTransactionStatus().equalsIgnoreCase("-45") || this.transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                        this.confirmPanel.setStatus(R.drawable.ic_pending_history, "Giao D\u1ecbch \u0110ang X\u1eed L\u00fd", R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        bri = R.drawable.ic_payment_error;
                        status = "Chuy\u1ec3n Ti\u1ec1n Th\u1ea5t B\u1ea1i";
                        iconId = R.drawable.uiv3_payment_faile_top_background;
                        this.confirmPanel.setStatus(bri, status, iconId);
                    }
                }

                //So tien chuyen
                try {
                    UIV3TextView labelC = new UIV3TextView(getContext());
                    UIV3TextView valueC = new UIV3TextView(getContext());

                    labelC.setTextStyle(1, 14, R.color.neural_600);
                    labelC.setText("S\u1ed1 ti\u1ec1n chuy\u1ec3n");

                    valueC.setText(amountFormat.format(Long.valueOf(transaction.getAmount())) + " đ");
                    valueC.setTextStyle(3, 16, R.color.primary_500);

                    confirmPanel.addTwoViewRow(labelC, valueC);
                } catch (Exception ignored) {

                }

                //TranID
                confirmPanel.addTwoTextRow(getString(R.string.text_tranId), transaction.getTransactionId());
                confirmPanel.addTwoTextRow(getString(R.string.tv_time), timeString.toString());

                //Phi
                try {

                    UIV3TextView labelC = new UIV3TextView(getContext());
                    UIV3TextView valueC = new UIV3TextView(getContext());

                    labelC.setTextStyle(1, 14, R.color.neural_600);
                    labelC.setText(getString(R.string.text_fee));

                    String fe = "Miễn phí";
                    if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                        valueC.setTextStyle(1, 14, R.color.sematic_success_500);
                    } else {
                        valueC.setTextStyle(1, 14, R.color.primary_500);
                        fe = amountFormat.format(Long.parseLong(transaction.getFee())) + " đ";
                    }

                    valueC.setText(fe);
                    confirmPanel.addTwoViewRow(labelC, valueC);
                } catch (Exception ignored) {

                }

                // Same either-side account type "5" rule as the generic branch, choosing the
                // source text.
                boolean isMM = false;
                if (transaction.getReceiveWalletAccountType() != null || transaction.getSendWalletAccountType() != null) {

                    if ((transaction.getSendWalletAccountType() != null && transaction.getSendWalletAccountType().equalsIgnoreCase("5"))
                            || ((transaction.getReceiveWalletAccountType() != null && transaction.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
                        isMM = true;
                    }
                }

                confirmPanel.addTwoTextRow("Ngu\u1ed3n chuy\u1ec3n", isMM ? "Ti\u1ec1n Di \u0110\u1ed9ng" : "V\u00ed VNPT Pay");

                confirmPanel.appendView(lineView);
                String recName;
                String bankName;
                String bankCardNum;

                // moreInfo is split on '#': index 0 is masked as a card or account, index 2 is the
                // bank name and index 3 is the receiver name. Index 1 is not used.
                try {
                    String moreInfo = transaction.getMoreInfo();
                    String[] parts = moreInfo.split("#");

                    // Keeps only the last four characters, for example "123456789" becomes
                    // "****6789". Values shorter than four characters throw, and an empty first
                    // part shows "****" alone.
                    String hidenCard = "****";
                    if (!TextUtils.isEmpty(parts[0])) {
                        String c = parts[0];
                        int l = c.length();
                        c = c.substring(l - 4);
                        hidenCard = "****" + c;
                    }

                    // Fewer than four parts, or a null moreInfo, throws here, before any of the
                    // three rows is added. The rows are added together or not at all.
                    recName = parts[3];
                    bankName = parts[2];
                    bankCardNum = hidenCard;

                    confirmPanel.addTwoTextRow("Ng\u01b0\u1eddi nh\u1eadn", recName);
                    confirmPanel.addTwoTextRow("Ng\u00e2n h\u00e0ng nh\u1eadn", bankName);
                    confirmPanel.addTwoTextRow("S\u1ed1 th\u1ebb/t\u00e0i kho\u1ea3n", bankCardNum);
                } catch (Exception e) {

                }

                // Reuses recName for the description text shown as the content row. This row is
                // added even when the moreInfo rows were skipped.
                recName = transaction.getDescription();
                confirmPanel.addTwoTextRow("N\u1ed9i dung", recName);
            } else {
                // Detects a self-transfer, where the receiver is the session phone and also equals
                // the sender. A "5" sender type marks it as a withdrawal, and otherwise a "5"
                // receiver type marks it as a deposit. Both flags stay false for any other
                // transfer.
                boolean depositSend = false;
                boolean withDrawSend = false;

                // Reads the phone from the session again rather than currentWalletUser. A null
                // receive wallet user makes this comparison false instead of throwing.
                if (transaction != null && transaction.getType().equalsIgnoreCase("TRANSFER") && SessionManager.getInstance(getContext()).getPhone().equalsIgnoreCase(transaction.getReceiveWalletUser()) && transaction.getReceiveWalletUser().equalsIgnoreCase(transaction.getSendWalletUser())) {
                    if (transaction.getSendWalletAccountType() != null && transaction.getSendWalletAccountType().equalsIgnoreCase("5")) {
                        //Rut tien tu vi
                        withDrawSend = true;
                    } else {
                        if (transaction.getReceiveWalletAccountType() != null && transaction.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                            //Nap tai khoan MM
                            depositSend = true;
                        }
                    }
                }

                // Ordinary transfer layout. All labels start empty so that a parse failure below
                // leaves blank rows instead of stale text.
                if (!depositSend && !withDrawSend) {

                    String bigPrefix = "";
                    String walletText = "";
                    String name = "";
                    String nameText = "";
                    String transferContent = "";
                    String sourceTransfer = "";
                    String money = "";
                    String walletType = "";
                    boolean isShowReceiverName = true;

                    // Organization and internal-account transfers take their counterparty from the
                    // description, not from the wallet user fields.
                    if (transaction.getType() != null && (transaction.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0
                            || transaction.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0)) {

                        if (transaction.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                            String fullDescription = transaction.getDescription();
                            // For TRANSFER_FROM_INTERNAL_ACCOUNT, the description is expected as
                            // wallet#name#content; a missing content stays empty. Without '#',
                            // wallet, name and content stay empty strings.
                            if (TextUtils.isEmpty(fullDescription) || !fullDescription.contains("#")) {
                            } else {
                                // The limit -1 keeps trailing empty fields. For example, "w#n#"
                                // gives three parts with empty content, and "w#n" gives two, so
                                // the content stays empty.
                                String[] parts = fullDescription.split("#", -1);
                                walletText = parts[0];
                                name = parts[1];
                                if (parts.length > 2) {
                                    transferContent = parts[2];
                                }
                            }

                            // Internal-account transfers are always shown as received, with the
                            // sender name row kept.
                            bigPrefix = "Nhận Tiền ";
                            walletType = "Nhận từ";
                            nameText = "Người gửi";
                            sourceTransfer = "Nguồn nhận";
                            money = "Số tiền nhận";

                        } else {
                            String fullDescription = transaction.getDescription();
                            if (TextUtils.isEmpty(fullDescription) || !fullDescription.contains("#")) {
                            } else {
                                // Organization format is wallet#content. For example, "w#" gives
                                // an empty content, and the name row is hidden further down.
                                String[] parts = fullDescription.split("#", -1);
                                walletText = parts[0];
                                transferContent = parts[1];
                            }

                            bigPrefix = "Nhận Tiền ";

                            walletType = "Người gửi";

                            isShowReceiverName = false;

                            sourceTransfer = "Nguồn nhận";
                            money = "Số tiền nhận";
                        }
                    } else {
                        // Labels set before a failing getter are kept, the rest stay empty
                        try {

                            // Direction by sender: if the session phone sent it, the receiver's
                            // wallet and name are shown; otherwise the sender's are shown. A null
                            // currentWalletUser throws into the catch, leaving every label empty.
                            if (currentWalletUser.equalsIgnoreCase(transaction.getSendWalletUser())) {
                                walletType = "S\u1ed1 V\u00ed nh\u1eadn";
                                walletText = transaction.getReceiveWalletUser();
                                bigPrefix = "Chuyển Tiền ";
                                nameText = "Tên người nhận";
                                name = transaction.getReceiveName();

                                money = "S\u1ed1 ti\u1ec1n chuy\u1ec3n";
                                sourceTransfer = "Ngu\u1ed3n chuy\u1ec3n";
                            } else {
                                walletType = "S\u1ed1 V\u00ed g\u1eedi";
                                walletText = transaction.getSendWalletUser();
                                bigPrefix = "Nhận Tiền ";
                                nameText = "Tên người gửi";
                                name = transaction.getSentName();

                                money = "S\u1ed1 ti\u1ec1n nh\u1eadn";
                                sourceTransfer = "Ngu\u1ed3n nh\u1eadn";
                            }

                            // A description read failure is isolated so the labels already chosen
                            // above are kept.
                            try {
                                transferContent = transaction.getDescription();
                            } catch (Exception ignored) {
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Status "0" shows success, the three pending codes show the prefix with a
                    // processing text, and anything else shows failure. An empty bigPrefix gives
                    // the bare texts.
                    int iconId = R.drawable.ic_payment_error;
                    String status = bigPrefix + "Th\u1ea5t B\u1ea1i";
                    int bri = R.drawable.uiv3_payment_pending_top_background;
                    if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                        iconId = R.drawable.ic_success_payment;
                        status = bigPrefix + "Thành Công";
                        bri = R.drawable.uiv3_panel_confirm_ok_top;
                        confirmPanel.setStatus(iconId, status, bri);
                    } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2")
                            || transaction.getTransactionStatus().equalsIgnoreCase("-45")
                            || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                        confirmPanel.setStatus(R.drawable.ic_pending_history, bigPrefix + "\u0110ang X\u1eed L\u00fd", R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        iconId = R.drawable.ic_payment_error;
                        status = bigPrefix + "Thất Bại";
                        bri = R.drawable.uiv3_payment_faile_top_background;
                        confirmPanel.setStatus(iconId, status, bri);
                    }

                    //So tien
                    try {
                        UIV3TextView labelC = new UIV3TextView(getContext());
                        UIV3TextView valueC = new UIV3TextView(getContext());

                        labelC.setTextStyle(1, 14, R.color.neural_600);
                        labelC.setText(money);

                        valueC.setText(amountFormat.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
                        valueC.setTextStyle(3, 16, R.color.primary_500);

                        confirmPanel.addTwoViewRow(labelC, valueC);
                    } catch (Exception ignored) {

                    }

                    //TranID
                    confirmPanel.addTwoTextRow(getString(R.string.text_tranId), transaction.getTransactionId());
                    confirmPanel.addTwoTextRow(getString(R.string.tv_time), timeString.toString());

                    //Phi
                    try {

                        UIV3TextView labelC = new UIV3TextView(getContext());
                        UIV3TextView valueC = new UIV3TextView(getContext());

                        labelC.setTextStyle(1, 14, R.color.neural_600);
                        labelC.setText(getString(R.string.text_fee));

                        String fe = "Miễn phí";
                        if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                            valueC.setTextStyle(1, 14, R.color.sematic_success_500);
                        } else {
                            valueC.setTextStyle(1, 14, R.color.primary_500);
                            fe = amountFormat.format(Long.parseLong(transaction.getFee())) + " đ";
                        }

                        valueC.setText(fe);
                        confirmPanel.addTwoViewRow(labelC, valueC);
                    } catch (Exception ignored) {

                    }

                    // For non-TRANSFER types either side's "5" counts. For transfers only one side
                    // is checked: the sender's type when the session user sent it, the receiver's
                    // type otherwise.
                    boolean isMM = false;
                    if (transaction.getReceiveWalletAccountType() != null || transaction.getSendWalletAccountType() != null) {

                        if (transaction.getType() == null || !transaction.getType().contains("TRANSFER")) {
                            //doi voi cong nap truc tiep, nap MM
                            if ((transaction.getSendWalletAccountType() != null
                                    && transaction.getSendWalletAccountType().equalsIgnoreCase("5"))
                                    || (transaction.getReceiveWalletAccountType() != null
                                    && transaction.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                                isMM = true;
                            }
                        } else {
                            //Check nguon chuyen
                            if (currentWalletUser.equalsIgnoreCase(transaction.getSendWalletUser())) {
                                //Chuyen cho nguoi khac
                                if (transaction.getSendWalletAccountType() != null && transaction.getSendWalletAccountType().equalsIgnoreCase("5")) {
                                    isMM = true;
                                }
                            } else {
                                //nguoi khac chuyen cho minh
                                //kiem tra dich den, nap TK truc tiep hoac MM
                                if (transaction.getReceiveWalletAccountType() != null && transaction.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                    isMM = true;
                                }
                            }
                        }
                    }

                    // The divider separates the money source from the counterparty rows that
                    // follow.
                    confirmPanel.addTwoTextRow(sourceTransfer, isMM ? "Ti\u1ec1n Di \u0110\u1ed9ng" : "V\u00ed VNPT Pay");
                    confirmPanel.appendView(lineView);
                    // The wallet row is always added. The name row is added only when
                    // isShowReceiverName stays true, which the organization branch turns off.
                    confirmPanel.addTwoTextRow(walletType, walletText);
                    if (isShowReceiverName) {
                        confirmPanel.addTwoTextRow(nameText, name);
                    }
                    confirmPanel.addTwoTextRow("Nội dung", transferContent);

                    //Only for transfer
                    if (transaction.getType() != null && transaction.getType().equalsIgnoreCase("TRANSFER")
                            && currentWalletUser.equalsIgnoreCase(transaction.getSendWalletUser())) {

                        // Only an exact "TRANSFER" sent by the current user gets the retry button.
                        // The values captured here are what WalletLookupTask later uses to prefill
                        // the transfer screen.
                        new UIV3Contacts("", transaction.getReceiveName(), transaction.getReceiveWalletUser());
                        // Parsed without a try here: a non-numeric final amount throws out of
                        // onCreateView, unlike the guarded amount row above.
                        sendAmount = Long.parseLong(transaction.getFinalAmount());
                        this.transferContent = this.transaction.getDescription();

                        // Replaces the home-navigation listener set earlier, so after this point
                        // the button only starts a wallet lookup.
                        continueButton.setText("Th\u1ef1c Hi\u1ec7n L\u1ea1i");
                        continueButton.setEnabledState(true, true);
                        continueButton.setVisibility(View.VISIBLE);
                        continueButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // User status 1 looks up the receiver with account type 1.
                                // Otherwise a lookup with type 5 runs only if the session reports
                                // isHasMM with getStatusMM 1. If neither holds, the click does
                                // nothing.
                                walletManager = SessionManager.getInstance(getContext());
                                int userStatus = walletManager.getStatus();
                                if (userStatus == 1) {
                                    new WalletLookupTask(transaction.getReceiveWalletUser(), 1).execute();
                                } else {
                                    if (walletManager.isHasMM() && walletManager.getStatusMM() == 1) {
                                        //MM
                                        new WalletLookupTask(transaction.getReceiveWalletUser(), 5).execute();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Self-transfer layout. The labels depend on whether the deposit or the
                    // withdrawal flag was set, and the failure text starts as the prefix with the
                    // failure word.
                    String amountPrefix = "";
                    String servicePrefix = "";
                    String valuePrefix = "";
                    String footerPrefix = "Ngu\u1ed3n nh\u1eadn";

                    if (depositSend) {
                        amountPrefix = "S\u1ed1 ti\u1ec1n n\u1ea1p";
                        servicePrefix = "N\u1ea1p Ti\u1ec1n ";
                        valuePrefix = "N\u1ea1p t\u1eeb";
                    } else if (withDrawSend) {
                        amountPrefix = "S\u1ed1 ti\u1ec1n r\u00fat";
                        servicePrefix = "Rút Tiền ";
                        valuePrefix = "Rút về";
                        footerPrefix = "Ngu\u1ed3n r\u00fat";
                    }
                    int iconId = R.drawable.ic_payment_error;
                    String status = servicePrefix + "Thất Bại";
                    int bri = R.drawable.uiv3_payment_pending_top_background;
                    // Same three-way status mapping as the transfer layout, but the pending text
                    // is fixed instead of prefixed.
                    if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                        iconId = R.drawable.ic_success_payment;
                        status = servicePrefix + "Thành Công";
                        bri = R.drawable.uiv3_panel_confirm_ok_top;
                        confirmPanel.setStatus(iconId, status, bri);
                    } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2")
                            || transaction.getTransactionStatus().equalsIgnoreCase("-45")
                            || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                        confirmPanel.setStatus(R.drawable.ic_pending_history, "Giao Dịch Đang Xử Lý", R.drawable.uiv3_payment_pending_top_background);
                    } else {
                        iconId = R.drawable.ic_payment_error;
                        status = servicePrefix + "Thất Bại";
                        bri = R.drawable.uiv3_payment_faile_top_background;
                        confirmPanel.setStatus(iconId, status, bri);
                    }

                    //So tien nap rut
                    try {
                        UIV3TextView labelC = new UIV3TextView(getContext());
                        UIV3TextView valueC = new UIV3TextView(getContext());

                        labelC.setTextStyle(1, 14, R.color.neural_600);
                        labelC.setText(amountPrefix);

                        valueC.setText(amountFormat.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
                        valueC.setTextStyle(3, 16, R.color.primary_500);

                        confirmPanel.addTwoViewRow(labelC, valueC);
                    } catch (Exception ignored) {

                    }

                    //TranID
                    confirmPanel.addTwoTextRow(getString(R.string.text_tranId), transaction.getTransactionId());
                    confirmPanel.addTwoTextRow(getString(R.string.tv_time), timeString.toString());

                    //Phi
                    try {

                        UIV3TextView labelC = new UIV3TextView(getContext());
                        UIV3TextView valueC = new UIV3TextView(getContext());

                        labelC.setTextStyle(1, 14, R.color.neural_600);
                        labelC.setText(getString(R.string.text_fee));

                        String fe = "Miễn phí";
                        if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                            valueC.setTextStyle(1, 14, R.color.sematic_success_500);
                        } else {
                            valueC.setTextStyle(1, 14, R.color.primary_500);
                            fe = amountFormat.format(Long.parseLong(transaction.getFee())) + " đ";
                        }

                        valueC.setText(fe);
                        confirmPanel.addTwoViewRow(labelC, valueC);
                    } catch (Exception ignored) {

                    }

                    // Always true inside this else, since reaching it required one of the two
                    // flags. It adds the fixed source row, the divider and the counterpart row.
                    if (depositSend || withDrawSend) {
                        confirmPanel.addTwoTextRow(footerPrefix, "Tiền Di Động");
                        confirmPanel.appendView(lineView);
                        confirmPanel.addTwoTextRow(valuePrefix, "V\u00ed VNPT Pay");
                    }
                }
            }
        }
        // Reached by every type except counter cash-in. Rows from BankListTask may still be
        // appended after this returns.
        return rootView;
    }

    //Wallet info
    public class WalletLookupTask extends AsyncTask<String, Void, WalletUserResponse> {
        /**
         * Looks up the receiver wallet for the retry button and routes on the result. This task
         * reads the outer sendAmount and transferContent, so it must be constructed after
         * onCreateView set them.
         */
        public final TransactionDetailFragment owner = TransactionDetailFragment.this;

        /**
         * The receiver's wallet user id passed to getOtherUserInfo and reused in the sheets and
         * contact.
         */
        public String walletUser;
        public String avatarUrl;
        public WalletInfor walletInfo;
        public Gson gson;

        /**
         * Receives 1 or 5 from the retry click and is sent to the transfer screen as
         * "sendWalletAccountType".
         */
        public int sendAccountType = 0; //Neu MM thi send them vao accountype

        /**
         * Created when the task object is built, using the fragment's context at that moment.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getContext());

        /**
         * Stores the id and type; the network call happens only when execute() runs
         * doInBackground.
         */
        public WalletLookupTask(String id, int accountType) {
            this.walletUser = id;
            this.sendAccountType = accountType;
            this.gson = new Gson();
        }

        @Override
        public void onPreExecute() {
            // Shown on the main thread before the background call; hidden in onPostExecute or
            // onCancelled.
            loadingDialog.showLoading();
        }

        /**
         * Runs off the main thread and returns the API response as-is. Null or error handling is
         * left to onPostExecute.
         */
        @Override
        public WalletUserResponse doInBackground(String... strings) {
            WalletApi api = new WalletApi();
            return api.getOtherUserInfo(this.walletUser);
        }

        @Override
        public void onPostExecute(WalletUserResponse walletUserResponse) {
            // The loader is hidden first so that every outcome below, including a null response,
            // leaves no spinner.
            loadingDialog.hideLoading();
            // A null response ends here with no dialog; only the loader is hidden.
            if (walletUserResponse != null) {
                if (walletUserResponse.getErrorCode() != null) {
                    // "00" goes on to inspect the data. Any other non-null code goes to the
                    // session or error-message handling further down.
                    if (walletUserResponse.getErrorCode().equalsIgnoreCase("00")) {
                        //Thanh cong
                        if (walletUserResponse.getData() != null) {
                            walletInfo = walletUserResponse.getData();
                            if (walletInfo.getWalletUser() != null) {
                                avatarUrl = walletInfo.getWalletUser().getAvatarUrl();
                                // Only a wallet user with status 1 gets the account scan. Any
                                // other status shows the not-activated dialog.
                                if (walletInfo.getWalletUser().getStatus() == 1) {
                                    //Check wallet and mm
                                    boolean vi = false;
                                    boolean mm = false;

                                    // Marks each flag if any account of that type has status 1.
                                    // Types other than 1 and 5 are ignored, and a duplicate type
                                    // only matters if one of its copies is active.
                                    for (WalletAccount account : walletInfo.getWalletAccount()) {
                                        if (account.getAccountType() == 5) {
                                            if (account.getStatus() == 1) {
                                                //mm
                                                mm = true;
                                            }
                                        } else if (account.getAccountType() == 1) {
                                            if (account.getStatus() == 1) {
                                                vi = true;
                                            }
                                        }
                                    }
                                    // The four flag combinations below are mutually exclusive, so
                                    // exactly one action runs. When both are active, the source
                                    // sheet with ContactSendMoneyAction lets the user choose.
                                    if (mm && vi) {
                                        //show dialog sheet
                                        AppUtils.showContactSourceSheet(getContext(), new ContactSendMoneyAction(this), this.walletUser, true, true);
                                    }
                                    // Only the type 1 account is active: the code skips the sheet
                                    // and opens the transfer screen directly with a prebuilt
                                    // contact.
                                    if (!mm && vi) {
                                        //Chi la vi

                                        UIV3Contacts chose = new UIV3Contacts(null, walletInfo.getWalletUser().getName(), this.walletUser);

                                        if (walletInfo.getWallet() != null) {
                                            StringBuilder levelBuilder = new StringBuilder();
                                            // The wallet level is filled through PaymentHelper
                                            // only when wallet data exists. Otherwise it is set to
                                            // empty.
                                            PaymentHelper.setContactWalletLevel(walletInfo, levelBuilder, "", chose);
                                        } else {
                                            chose.setWalletLevel("");
                                        }

                                        if (!TextUtils.isEmpty(avatarUrl)) {
                                            chose.setUrl(avatarUrl);
                                        }

                                        // Account type 1 matches the only active account found in
                                        // the scan.
                                        chose.setAccountType(1);

                                        Intent moneyTransfer = new Intent(getContext(), ActivityMoneyTransferNew.class);

                                        // These extra keys and value types must match what
                                        // ActivityMoneyTransferNew reads. The contact travels as a
                                        // JSON string produced by Gson.
                                        moneyTransfer.putExtra("type", 0);
                                        moneyTransfer.putExtra("amount", PaymentHelper.appendLongSuffix(new StringBuilder(), sendAmount, ""));
                                        moneyTransfer.putExtra("sendWalletAccountType", sendAccountType);
                                        // The contact is sent as a Gson JSON string, so the
                                        // receiving screen must deserialize it into the same
                                        // contact type.
                                        moneyTransfer.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(chose));
                                        moneyTransfer.putExtra("CONTENT_AGAIN", transferContent);
                                        startActivity(moneyTransfer);
                                    }
                                    // Only the type 5 account is active: the sheet opens with
                                    // ContactRequestMoneyAction and different final flags than the
                                    // both-active case.
                                    if (mm && !vi) {
                                        //show dialog sheet
                                        AppUtils.showContactSourceSheet(getContext(), new ContactRequestMoneyAction(this), this.walletUser, true, false);
                                    }

                                    // Neither account type is active: a two-button dialog with
                                    // skip and share-guide actions is shown.
                                    if (!mm && !vi) {
                                        ImageTwoButtonDialog dialog = new ImageTwoButtonDialog(getContext());
                                        if (dialog.detailView != null) {
                                            dialog.detailView.setText("Theo pháp luật, người nhận cần xác thực thông tin để đảm bảo an toàn và tiếp tục sử dụng ví điện tử. Hãy nhắc người nhận cung cấp đầy đủ thông tin để chuyển tiền và nhận tiền miễn phí trên VNPT Pay nhé.");
                                        }
                                        dialog.setTitleText("Người Nhận Chưa Cung Cấp Đầy Đủ Thông Tin Cá Nhân");

                                        dialog.negativeButton.setText(LocalizedText.get("Bỏ Qua"));
                                        dialog.styleNegativeButton();

                                        dialog.iconView.setImageResource(R.drawable.ic_uiv3_no_wallet_found);
                                        dialog.positiveButton.setText(LocalizedText.get("Gửi Hướng Dẫn"));
                                        // Each button listener wraps a separate action listener
                                        // around the dialog. The positive action receives this
                                        // task as its argument.
                                        dialog.negativeButton.setOnClickListener(new ImageTwoButtonNegativeClickListener(dialog, new SkipGuideClickListener()));
                                        dialog.positiveButton.setOnClickListener(new ImageTwoButtonPositiveClickListener(dialog, new DialogShareReceiverClickListener(this)));
                                        dialog.showDialog();
                                    }
                                } else {
                                    //chua kich hoat tai khoan VNPT Pay
                                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    // Not-activated dialog for a wallet user whose status is not
                                    // 1. Its button uses InactiveWalletClickListener.
                                    dialog.setTitleText("Th\u00f4ng B\u00e1o");
                                    if (dialog.detailView != null) {
                                        dialog.detailView.setText("S\u1ed1 \u0111i\u1ec7n tho\u1ea1i n\u00e0y ch\u01b0a \u0111\u01b0\u1ee3c k\u00edch ho\u1ea1t t\u00e0i kho\u1ea3n v\u00ed VNPT Pay.");
                                    }
                                    dialog.setPositiveText(getString(R.string.dialog_ok_button));
                                    OneButtonDialog.PositiveClickListener positiveClickListener = new OneButtonDialog.PositiveClickListener(dialog, new InactiveWalletClickListener());
                                    dialog.positiveButton.setOnClickListener(positiveClickListener);
                                    dialog.showDialog();
                                }
                            } else {
                                // A response with data but no wallet user shows the not-found
                                // dialog with MissingWalletUserClickListener.
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                                if (dialog.detailView != null) {
                                    dialog.detailView.setText("Không tìm thấy thông tin người nhận.");
                                }

                                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                                OneButtonDialog.PositiveClickListener positiveClickListener = new OneButtonDialog.PositiveClickListener(dialog, new MissingWalletUserClickListener());
                                dialog.positiveButton.setOnClickListener(positiveClickListener);
                                dialog.showDialog();
                            }
                        } else {
                            // A "00" response without data shows the same not-found text but uses
                            // MissingWalletDataClickListener.
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                            if (dialog.detailView != null) {
                                dialog.detailView.setText("Không tìm thấy thông tin người nhận.");
                            }

                            dialog.setPositiveText(getString(R.string.dialog_ok_button));
                            OneButtonDialog.PositiveClickListener positiveClickListener = new OneButtonDialog.PositiveClickListener(dialog, new MissingWalletDataClickListener());
                            dialog.positiveButton.setOnClickListener(positiveClickListener);
                            dialog.showDialog();
                        }
                    } else {
                        //Session is expired
                        if (walletUserResponse.getErrorCode().equals("111") || walletUserResponse.getErrorCode().equals("112") || walletUserResponse.getErrorCode().equals("900")) {
                            // Codes "111", "112" and "900" clear the logged-in flag and show the
                            // session-expired dialog. The return skips the generic error dialog.
                            SessionManager.getInstance(getContext()).setLoggedIn(false);
                            Utility.showSessionExpiredDialog(getActivity(), walletUserResponse.getErrorCode());
                            return;
                        }

                        getString(R.string.text_alert_system_error);
                        // Looks up a message by error code in the shared map and falls back to the
                        // system error text when the code has no entry.
                        String errorMsg = ApiConstants.mainMessages.get(walletUserResponse.getErrorCode());

                        if (errorMsg == null) {
                            errorMsg = getString(R.string.text_alert_system_error);
                        }

                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        dialog.setDetailText(errorMsg);
                        dialog.setPositiveText(getString(R.string.dialog_ok_button));
                        OneButtonDialog.PositiveClickListener positiveClickListener = new OneButtonDialog.PositiveClickListener(dialog, new EmptyClickListener());
                        dialog.positiveButton.setOnClickListener(positiveClickListener);
                        dialog.showDialog();
                    }
                } else {
                    //Show alert system error
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                    dialog.setDetailText(getString(R.string.text_alert_system_error));
                    dialog.setPositiveText(getString(R.string.dialog_ok_button));
                    OneButtonDialog.PositiveClickListener positiveClickListener = new OneButtonDialog.PositiveClickListener(dialog, new SystemErrorClickListener());
                    dialog.positiveButton.setOnClickListener(positiveClickListener);
                    dialog.showDialog();
                }
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation skips onPostExecute, so the loader must be hidden here as well.
            loadingDialog.hideLoading();
        }
    }

    /**
     * Fetches the bank list when the shared cache is empty, refills that cache, and appends the
     * matching bank row under the label given to the constructor.
     */
    public class BankListTask extends AsyncTask<String, Void, List<Bank>> {
        /**
         * Holds the row label passed in, such as the valuePrefix chosen in the generic cash
         * branch.
         */
        public String receiverName;
        /**
         * Built with the host activity when the task object is created.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public BankListTask(String name) {
            this.receiverName = name;
        }

        @Override
        public List<Bank> doInBackground(String... strings) {
            // Runs off the main thread. A null response, or an error code other than "00", yields
            // null, and the getter exception is swallowed.
            ListBank response = PaymentHelper.loadBankList(-99L);
            List<Bank> bankList = null;
            try {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    bankList = response.getListBank();
                }
            } catch (Exception e) {

            }
            return bankList;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public void onPostExecute(List<Bank> banks) {
            // The loader is hidden before the empty check, so a failed fetch leaves no spinner and
            // adds no row.
            loadingDialog.hideLoading();
            if (banks != null && banks.size() > 0) {
                // Replaces the shared cache with a fresh list built from the response, so later
                // screens reuse it instead of fetching again.
                ApiConstants.banks = new ArrayList<>();
                for (Bank bank : banks) {
                    // Unlike the cached lookup in onCreateView, this loop does not stop at the
                    // first match. Every bank with the transaction's id adds a row, while all
                    // banks are still copied into the cache.
                    if (bank.getId() == transaction.getBankId()) {
                        String bankText = bank.getName();
                        if (TextUtils.isEmpty(bankText)) {
                            bankText = bank.getCode();
                        }
                        confirmPanel.addTwoTextRow(receiverName, bankText);
                    }
                    ApiConstants.banks.add(bank);
                }
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation skips onPostExecute, so the loader is hidden here; no row is added and
            // the cache is left unchanged.
            loadingDialog.hideLoading();
        }
    }

}
