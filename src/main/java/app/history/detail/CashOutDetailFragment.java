/*
 * Shows the detail screen for one cash withdrawal, built entirely in onCreateView from the
 * TransactionHistory passed in the arguments under "transactionDetail". The create date is tried
 * against four SimpleDateFormat patterns, with a fixed-offset fallback, and turned into a "time -
 * date" string. Only types containing CASH_OUT_CASH fill the confirm panel, in this order: a
 * status header, then rows for amount, id, time, fee and source, a divider, the code and deadline
 * taken from moreInfo, and a destination row. In the pending states a button opens the
 * remove-request activity with the stored transactionId, and a RESULT_OK from it closes this
 * screen through onActivityResult.
 */
package app.history.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history.ActivityCashOutRemoveRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CashOutDetailFragment extends Fragment {
    /**
     * Groups thousands and shows no decimals, so 1500000 formats as 1,500,000 in an English
     * locale; the default locale decides the separator.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    public UIV3PaymentConfirmOk confirmPanel;
    public TransactionHistory transaction;
    public UIV3Button continueButton;
    /**
     * Empty until the CASH_OUT_CASH branch copies the transaction id into it; the continue button
     * sends this value as the "transactionId" extra.
     */
    public String transactionId = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history_cash_out_mm_detail, container, false);

        continueButton = v.findViewById(R.id.button_continue);
        continueButton.setEnabledStateWithBackgrounds(true, true, R.drawable.uiv3_button_enable_state_red, R.drawable.uiv3_button_continue_background_disable);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityCashOutRemoveRequest.class);
                intent.putExtra("transactionId", transactionId);
                // Request code 1 is never checked on return: onActivityResult reacts to any
                // RESULT_OK.
                startActivityForResult(intent, 1);
            }
        });
        // Starts hidden; only the pending-status branch below makes it visible, and that branch
        // also sets transactionId before the button can be pressed.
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
        // The host must put a Serializable TransactionHistory under "transactionDetail"; without
        // arguments this line throws before any row is built.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        // A divider view that is added once to the panel's content container, since a view can
        // have only one parent. Its height comes from the margin_2_dp dimension, while the 10 top
        // and bottom margins are raw pixels.
        View viewLine = new View(getContext());
        int height = getResources().getDimensionPixelOffset(R.dimen.margin_2_dp);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                , height);
        layoutParams.setMargins(0, 10, 0, 10);
        viewLine.setLayoutParams(layoutParams);

        viewLine.setBackgroundColor(getResources().getColor(R.color.gray_border));

        StringBuilder timeStrBuilder = new StringBuilder();

        // Any exception in this block, such as a null create date, is swallowed. The time row then
        // shows whatever was appended so far, which may be an empty string.
        try {
            String timeStr = transaction.getCreateDate();
            Date date = null;

            try {
                // A pattern is accepted only if formatting the parsed Date gives back the exact
                // input. Without this check, a lenient parse could accept a prefix match or roll
                // over values such as month 13, and single-digit fields would get through. The
                // patterns are tried in this order: day-first, time-first, ISO date then time,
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

            // Handles strings that no pattern matched by assuming an ISO-like date before the
            // first space. For example, "yyyy-MM-dd HH:mm:ss.S" becomes "HH:mm - dd/MM/yyyy": the
            // first five characters of the time are kept, then the day is cut from index 8, the
            // month from 5 to 7 and the year from 0 to 4. A time part without a colon is kept
            // whole, and input without a space is shown unchanged.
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
                // A recognized date is reformatted by AppUtils.formatHourDate. Only its first two
                // space-separated parts are kept, joined by " - ". A result without a space is
                // shown as it is.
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

        // Only withdrawal types containing CASH_OUT_CASH get a status header and rows; for any
        // other type the panel stays as the layout inflated it.
        if (transaction.getType().contains("CASH_OUT_CASH")) {
            // Rút tiền bằng tiền mặt
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                // Thành công
                confirmPanel.setStatus(R.drawable.ic_success_payment, "Rút Tiền Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
                continueButton.setVisibility(View.GONE);

            } else if (transaction.getTransactionStatus().equalsIgnoreCase("-2") ||
                    transaction.getTransactionStatus().equalsIgnoreCase("-45") ||
                    transaction.getTransactionStatus().equalsIgnoreCase("-65") ||
                    transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                // Đang xử lý
                confirmPanel.setStatus(R.drawable.ic_pending_history, "Giao Dịch Đang Xử Lý", R.drawable.uiv3_payment_pending_top_background);
                continueButton.setVisibility(View.VISIBLE);
            } else {
                // Thất bại
                confirmPanel.setStatus(R.drawable.ic_payment_error, "Rút Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                continueButton.setVisibility(View.GONE);
            }

            try {
                UIV3TextView moneyView = new UIV3TextView(getContext());
                UIV3TextView moneyRightView = new UIV3TextView(getContext());
                moneyView.applyStyle(1, 14, R.color.neural_600);
                moneyView.setText("Số tiền rút");
                // Long.valueOf rejects non-numeric or decimal amounts, and the catch then drops
                // only this amount row. For example, "250000" shows as 250,000 đ.
                moneyRightView.setText(df.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
                moneyRightView.applyStyle(3, 16, R.color.primary_500);
                confirmPanel.addTwoViewRow(moneyView, moneyRightView);
            } catch (Exception e) {
            }

            confirmPanel.addTwoTextRow(getString(R.string.text_tranId), transaction.getTransactionId());
            transactionId = transaction.getTransactionId();
            confirmPanel.addTwoTextRow(getString(R.string.tv_time), timeStrBuilder.toString());

            try {
                UIV3TextView moneyView = new UIV3TextView(getContext());
                UIV3TextView moneyRightView = new UIV3TextView(getContext());
                moneyView.applyStyle(1, 14, R.color.neural_600);
                moneyView.setText(getString(R.string.text_fee));

                String moneyFeeStr;
                // A null, empty or "0" fee shows the free label in the success colour. Any other
                // value must parse as a whole number, so "1100" shows as 1,100 đ; otherwise the
                // catch drops the fee row.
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

            confirmPanel.addTwoTextRow("Nguồn rút", "Tiền Di Động");
            // Separates the fixed rows above from the rows built from moreInfo below.
            confirmPanel.contentContainer.addView(viewLine);

            // moreInfo is read as '#'-separated fields: index 1 is the withdrawal code and index 0
            // is an epoch-millisecond deadline. With fewer than two fields neither row is added.
            if (transaction.getMoreInfo() != null && !transaction.getMoreInfo().equalsIgnoreCase("")) {

                String[] arrStr = transaction.getMoreInfo().split("#");

                if (arrStr.length >= 2) {
                    confirmPanel.addTwoTextRow("Mã rút tiền", arrStr[1]);

                    try {
                        String strTime = arrStr[0];

                        // The deadline is formatted in the device's default time zone. A
                        // non-numeric first field skips only the deadline row; the code row has
                        // already been added by then.
                        Date date = new Date(Long.parseLong(strTime));
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        String expDate = sdf.format(date);
                        confirmPanel.addTwoTextRow("Hạn xử lý", expDate);
                    } catch (Exception e) {
                    }
                }

            }

            // Added after the moreInfo rows, so the destination row is always last for this type.
            confirmPanel.addTwoTextRow("Nguồn về", "Tiền mặt tại điểm giao dịch");

        }

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(getActivity()).getUserId();
        SessionManager.getInstance(getActivity()).getPhone();
        SessionManager.getInstance(getActivity()).getAvailableBalance2();
    }
}
