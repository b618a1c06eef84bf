/*
 * Shows the detail of a compensating transaction: an additional credit, a void refund, or a full
 * or partial refund, read from the TransactionHistory under "transactionDetail". onCreateView
 * normalizes the create date into "time - date", then picks a success header and an amount label
 * by type. It adds id and time rows, adds fee and fee-bearer rows for refunds only, then a
 * receiving-source row, a divider and the referenced transaction id. When both a reference id and
 * moreInfo exist, a clickable view rebuilds the referenced transaction from the '#'-separated
 * moreInfo fields and opens it in the backup detail activity.
 */
package app.history.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetailForBackup;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.ui.billing.HistoryDetailView;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryDetailBackupFragment extends Fragment {
    /**
     * Groups thousands and shows no decimals; the separator follows the default locale, e.g.
     * 1500000 becomes 1,500,000 in an English locale.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    public UIV3PaymentConfirmOk confirmPanel;
    public TransactionHistory transaction;
    public UIV3Button continueButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history_detail_backup, container, false);

        continueButton = v.findViewById(R.id.button_continue);
        continueButton.setEnabledState(true, true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK empties the existing task, so the home
                // activity becomes its only screen; finish then ends the current host explicitly.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        continueButton.setVisibility(View.GONE);
        UIV3NavigationBar navigationBar = v.findViewById(R.id.navigation);
        navigationBar.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        confirmPanel = v.findViewById(R.id.confirm_panel);
        // The host must put a Serializable TransactionHistory under "transactionDetail"; missing
        // arguments throw here before any row exists.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        // A divider view added once to the panel, because a view can have only one parent. Its
        // height comes from the margin_2_dp dimension, while its 10 top and bottom margins are raw
        // pixels.
        View viewLine = new View(getContext());
        int height;

        height = getResources().getDimensionPixelOffset(R.dimen.margin_2_dp);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                , height);
        layoutParams.setMargins(0, 10, 0, 10);
        viewLine.setLayoutParams(layoutParams);

        viewLine.setBackgroundColor(getResources().getColor(R.color.gray_border));

        StringBuilder timeStrBuilder = new StringBuilder();

        // Any exception here, including a null create date, is swallowed, and the time row shows
        // whatever was appended so far, possibly an empty string.
        try {
            String timeStr = transaction.getCreateDate();
            Date date = null;

            try {
                // Each pattern counts only if formatting the parsed Date reproduces the input
                // exactly. This rejects lenient prefix matches, rolled-over values and
                // single-digit fields. The order is day-first, time-first, ISO date then time,
                // time then ISO date.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = sdf.parse(timeStr);
                if (!timeStr.equals(sdf.format(date))) {
                    date = null;
                }
            } catch (Exception e) {
                date = null;
            }

            if (date == null) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    date = sdf.parse(timeStr);
                    if (!timeStr.equals(sdf.format(date))) {
                        date = null;
                    }
                } catch (Exception e) {
                    date = null;
                }
            }
            if (date == null) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date = sdf.parse(timeStr);
                    if (!timeStr.equals(sdf.format(date))) {
                        date = null;
                    }
                } catch (Exception e) {
                    date = null;
                }
            }
            if (date == null) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
                    date = sdf.parse(timeStr);
                    if (!timeStr.equals(sdf.format(date))) {
                        date = null;
                    }
                } catch (Exception e) {
                    date = null;
                }
            }

            // Handles strings that no pattern matched, using fixed offsets that assume an ISO-like
            // "yyyy-MM-dd" before the first space. For example, "yyyy-MM-dd HH:mm:ss.S" becomes
            // "HH:mm - dd/MM/yyyy". A time part without a colon is kept whole, and a string with
            // no space is shown unchanged.
            if (date == null) {
                // nếu gặp mọi trường hợp khác
                if (timeStr.contains(" ")) {
                    String[] dateStr = timeStr.split(" ");
                    if (dateStr.length > 1) {
                        String tagHour = dateStr[1];
                        if (tagHour.contains(":")) {
                            tagHour = tagHour.substring(0, 5);
                        }
                        timeStrBuilder.append(tagHour);
                        timeStrBuilder.append(" - ");
                        timeStrBuilder.append(dateStr[0].substring(8));
                        timeStrBuilder.append("/");
                        timeStrBuilder.append(dateStr[0].substring(5, 7));
                        timeStrBuilder.append("/");
                        timeStrBuilder.append(dateStr[0].substring(0, 4));
                    } else {
                        timeStrBuilder.append(timeStr);
                    }
                } else {
                    timeStrBuilder.append(timeStr);
                }
            } else {
                // A recognized date goes through AppUtils.formatHourDate, and only its first two
                // space-separated parts are kept, joined by " - ".
                String timeStr2 = AppUtils.formatHourDate(date);
                if (timeStr2.contains(" ")) {
                    String[] dateStr = timeStr2.split(" ");
                    if (dateStr.length > 1) {
                        timeStrBuilder.append(dateStr[0]);
                        timeStrBuilder.append(" - ");
                        timeStrBuilder.append(dateStr[1]);
                    } else {
                        timeStrBuilder.append(timeStr2);
                    }
                } else {
                    timeStrBuilder.append(timeStr2);
                }

            }



        } catch (Exception e) {
        }
        // Stays empty when the type matches none of the three families. The amount row then has no
        // label and the header keeps its layout default.
        String leftmsg = "";
        // The checks use contains and run in this order, so a type holding several markers takes
        // the first branch that matches.
        if (transaction.getType().contains("ADDITIONAL_CREDIT")) {

            // Nạp bù
            confirmPanel.setStatus(R.drawable.ic_success_payment, "Nạp Bù Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
            leftmsg = "Số tiền nạp bù";

        } else if (transaction.getType().contains("VOID_REFUND")) {
            // Bù tiền

            confirmPanel.setStatus(R.drawable.ic_success_payment, "Bù Tiền Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
            leftmsg = "Số tiền bù";

        } else if (transaction.getType().contains("REFUND_FULL") || transaction.getType().contains("REFUND_PARTIAL")) {
            // Hoàn tiền

            confirmPanel.setStatus(R.drawable.ic_success_payment, "Hoàn Tiền Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
            leftmsg = "Số tiền hoàn";
        }
        try {
            UIV3TextView moneyView = new UIV3TextView(getContext());
            UIV3TextView moneyRightView = new UIV3TextView(getContext());
            moneyView.applyStyle(1, 14, R.color.neural_600);
            moneyView.setText(leftmsg);
            // A non-integer final amount throws inside the try and drops only this row; for
            // example, "250000" shows as 250,000 đ.
            moneyRightView.setText(df.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
            moneyRightView.applyStyle(3, 16, R.color.primary_500);
            confirmPanel.addTwoViewRow(moneyView, moneyRightView);
        } catch (Exception e) {
        }

        confirmPanel.addTwoTextRow(getString(R.string.text_tranId), transaction.getTransactionId());
        confirmPanel.addTwoTextRow(getString(R.string.tv_time), timeStrBuilder.toString());

        // Fee and fee-bearer rows appear only for full and partial refunds; credit and void-refund
        // types skip straight to the source row.
        if (transaction.getType().contains("REFUND_FULL") || transaction.getType().contains("REFUND_PARTIAL")) {
            try {
                UIV3TextView moneyView = new UIV3TextView(getContext());
                UIV3TextView moneyRightView = new UIV3TextView(getContext());
                moneyView.applyStyle(1, 14, R.color.neural_600);
                moneyView.setText("Phí hoàn");
                String moneyFeeStr;
                // A null, empty or "0" fee shows the free label in the success colour. Any other
                // value must be a whole number, e.g. "1100" shows as 1,100 đ; otherwise the catch
                // drops the row.
                if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                    moneyRightView.applyStyle(1, 14, R.color.sematic_success_500);
                    moneyFeeStr = "Miễn phí";
                } else {
                    moneyRightView.applyStyle(1, 14, R.color.primary_500);

                    moneyFeeStr = df.format(Long.parseLong(transaction.getFee())) + " đ";
                }
                moneyRightView.setText(moneyFeeStr);
                confirmPanel.addTwoViewRow(moneyView, moneyRightView);
            } catch (Exception e) {
            }

            // The bearer comes from the eighth '#'-field, index 7. Only "2" or "3" adds a bearer
            // row; any other value, or fewer than eight fields, adds none.
            if (!TextUtils.isEmpty(transaction.getMoreInfo())) {
                String[] params = transaction.getMoreInfo().split("#");

                if (params.length >= 8) {
                    String typeRefund = params[7];
                    if (typeRefund.equalsIgnoreCase("2")) {
                        // đối tương chịu phí là khách hàng
                        confirmPanel.addTwoTextRow("Đối tượng chịu phí", "Khách hàng");
                    } else if (typeRefund.equalsIgnoreCase("3")) {
                        // đối tương chịu phí là ncc
                        confirmPanel.addTwoTextRow("Đối tượng chịu phí", "Nhà cung cấp");
                    }
                }
            }

        }
        // If either side's wallet account type equals "5", the first receiving-source label is
        // used; null types count as not matching, and every other case gets the second label.
        if ((transaction.getSendWalletAccountType() != null && transaction.getSendWalletAccountType().equalsIgnoreCase("5"))
                || (transaction.getReceiveWalletAccountType() != null && transaction.getReceiveWalletAccountType().equalsIgnoreCase("5"))

        ) {
            confirmPanel.addTwoTextRow("Nguồn nhận", "Tiền Di Động");
        } else {
            confirmPanel.addTwoTextRow("Nguồn nhận", "Ví VNPT Pay");
        }

        // Separates the transaction's own rows from the reference rows below.
        confirmPanel.contentContainer.addView(viewLine);

        // This row is added even when the reference id is empty or null; the clickable detail
        // below needs both a reference id and moreInfo.
        confirmPanel.addTwoTextRow("Xử lý cho giao dịch", transaction.getRefTransactionId());
        if (!TextUtils.isEmpty(transaction.getRefTransactionId())) {
            if (!TextUtils.isEmpty(transaction.getMoreInfo())) {
                HistoryDetailView refView = new HistoryDetailView(getContext());
                refView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // moreInfo is split again on each click, so the rebuilt record reflects
                        // the transaction as it is at click time. Fields 0 to 5 fill type, status,
                        // create date, amount, final amount and fee, as in the layout comment
                        // below. The reference id and the wallet fields are copied from the
                        // current transaction.
                        String[] params = transaction.getMoreInfo().split("#");
                        TransactionHistory history = new TransactionHistory();
                        history.setDetail("");
                        history.setType(params[0]);
                        history.setTransactionStatus(params[1]);
                        history.setCreateDate(params[2]);
                        history.setAmount(params[3]);
                        history.setFinalAmount(params[4]);
                        history.setFee(params[5]);
                        history.setTransactionId(transaction.getRefTransactionId());
                        history.setSendWalletAccountType(transaction.getSendWalletAccountType());
                        history.setReceiveWalletAccountType(transaction.getReceiveWalletAccountType());
                        history.setReceiveWalletUser(transaction.getReceiveWalletUser());
                        history.setSendWalletUser(transaction.getSendWalletUser());
                        // For cash-in, cash-out and IBFT types, field 6 is the bank id, and both
                        // '-' and '_' spellings are matched. A non-numeric or missing field falls
                        // back to the current transaction's bank id, because the out-of-range
                        // index exception is caught as well.
                        if (params[0].contains("CASH-IN") || params[0].contains("CASH_IN")) {
                            try {
                                history.setBankId(Integer.parseInt(params[6]));
                            } catch (Exception e) {
                                history.setBankId(transaction.getBankId());
                            }
                        } else if (params[0].contains("CASH-OUT") || params[0].contains("CASH_OUT")) {
                            try {
                                history.setBankId(Integer.parseInt(params[6]));
                            } catch (Exception e) {
                                history.setBankId(transaction.getBankId());
                            }
                        } else if (params[0].contains("TRANSFER_IBFT")) {
                            try {
                                history.setBankId(Integer.parseInt(params[6]));
                            } catch (Exception e) {
                                history.setBankId(transaction.getBankId());
                            }
                            // For IBFT, the last field becomes the description and the four fields
                            // before it are joined back with '#' as the rebuilt moreInfo. For
                            // example, with ten fields, indices 5 to 8 form moreInfo and index 9
                            // is the description.
                            history.setDescription(params[params.length - 1]);
                            history.setMoreInfo(params[params.length - 5] + "#" +
                                    params[params.length - 4] + "#" +
                                    params[params.length - 3] + "#" +
                                    params[params.length - 2]);
                            /*
                            0=type
                            "#" +
                            1=transaction_status +
                            "#" +
                            2=Date
                            "#" +
                            3=amount
                            "#" +
                            4=Final_amount
                            "#" +
                            5=fee
                            "#" +
                            6=bank_id
                             */
                        } else if (params[0].contains("DEBIT")) {
                            // Debit types keep the current transaction's detail text and read
                            // field 6 as the promotion amount.
                            history.setDetail(transaction.getDetail());
                            history.setPromotionAmount(params[6]);
                        }

                        Intent intent = new Intent(getContext(), UIV3HistoryActivityDetailForBackup.class);
                        Bundle bundle = new Bundle();
                        // The rebuilt record goes under "history" and the flag under "fromBackUp",
                        // both nested in a Bundle sent as the "bundle" extra rather than as direct
                        // intent extras.
                        bundle.putSerializable("history", history);
                        bundle.putSerializable("fromBackUp", true);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                });
                // Appended after the reference-id row, so the clickable detail ends the panel.
                confirmPanel.contentContainer.addView(refView);
            }
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }
}
