package app.payment.checkout2;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.buycard.otp.finish.BuyCardWebViewFragment;
import app.common.dialog.LoadingDialog;
import app.common.dialog.MessageDialog;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.topup.success.TopupWebViewFragment;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import wallet.api.TransactionService;

/**
 * This fragment holds the checkout state, read and written by its inner tasks, which run their
 * post-execute step on the UI thread.
 */
public class PaymentFragment extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = PaymentFragment.class.getName();
    public LinearLayout balanceWarningLayout;
    public ImageView logoView;
    public TextView balanceText;
    public Button payButton;
    public InquirePartnerResponse inquirePartnerResponse;
    public LinearLayout container;
    public TextView labelText;
    public MyTvNetIntent myTvNetIntent;
    public List<GiftCard> giftCards;
    public String endTime;
    public Activity activity;
    public String serviceName;
    public View appendPromotionCode;
    public CheckQrCodeRequest qrRequest;
    public MessageDialog alertDialog;
    public CreateTransactionResponse transactionResponse;
    public String customerName;
    public CreateTransactionRequest transactionRequest;
    public InitCardTask bankPaymentTask;
    public CountDownTimer countDownTimer;
    public TextView amountText;
    public TextView feeText;
    public TextView feeText2;
    public TextView bankAccountText;
    public ImageView atmBankLogo;
    public ImageView atmLogoView;
    /**
     * accountId is the account whose vouchers FetchDataTask requests.
     */
    public String accountId = "0";
    public int status = 0;
    public String transactionId = "";
    public InquireResponse inquireResponse = null;
    public long sumAmount = 0L;
    public int quantity = 1;
    public int discountAmount = 0;
    public int fee = 0;
    /**
     * In FetchDataTask, timestamp is reset to 0 and then holds the summed value of the eligible
     * gift cards, not a time.
     */
    public long timestamp = 0L;
    public String paymentSelected = "";
    public String paymentType = "";
    public String receivePhone = "";
    public String serviceType = "";
    public String provinceId = "";
    public String cardValue = "";
    public String supplierValue = "";
    public String supplierName = "";
    public String merchantOrderId = "";
    public String bankCode = "";
    public String cardType = "";
    public LoadingDialog loadingDialog = null;
    public WalletBankCustom bankCustom = new WalletBankCustom();
    public String cardNumber = "";
    public int discountTotal = 0;
    public String historyDetail = "";
    public String bankName = "";
    public boolean giftCardChecked = false;
    public String trainSearchData = "";

    /**
     * This task creates the transaction in the background. It then either shows the payment info
     * or, for a connected bank, goes on to card init or a web-view redirect.
     */
    public class ConfirmTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public CreateTransactionRequest request;
        // when true, a connected bank goes on to the card init step
        public boolean continuePayment;

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            return TransactionService.createTransaction(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            // Dismissed before any branch so that every outcome clears the dialog shown in
            // onPreExecute.
            PaymentFragment.this.loadingDialog.dismiss();
            CharSequence defaultMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                // Only "00" counts as success. Any other code is looked up in
                // ApiConstants.errorMessages and falls back to the busy message when no text is
                // mapped.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentHelper.logTransactionData(response, new StringBuilder("data = "), TAG, 3);
                    PaymentFragment.this.transactionResponse = response;
                    // Failures in the supplier lookup are ignored so that fee and discount are
                    // still read. supplierValue and supplierName then keep their previous values.
                    try {
                        if (response.getServiceProviderCode() != null) {
                            PaymentFragment.this.supplierValue = DeviceUtils.getSupplierValue(
                                    PaymentFragment.this.transactionResponse.getServiceProviderCode());
                            PaymentFragment.this.supplierName = DeviceUtils.getSupplierName(PaymentFragment.this.supplierValue);
                            if (PaymentFragment.this.paymentType.equalsIgnoreCase("TOPUP")) {
                                // For TOPUP, cardValue becomes the provider code. FetchDataTask
                                // later passes that value into the voucher eligibility check.
                                PaymentFragment.this.cardValue = PaymentFragment.this.transactionResponse.getServiceProviderCode();
                            }
                        }
                    } catch (Exception e) {
                    }
                    // An empty fee or discount leaves the earlier value in place rather than
                    // resetting it to 0.
                    if (!TextUtils.isEmpty(response.getFee())) {
                        PaymentFragment.this.fee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        PaymentFragment.this.discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }
                    // A plain confirm only redraws the info. The bank step follows only when
                    // continuePayment is set and the selection is CONNECTED. With continuePayment
                    // set and any other selection, nothing more happens after parsing fee and
                    // discount.
                    if (!continuePayment) {
                        PaymentFragment.this.showPaymentInfo();
                    }
                    if (PaymentFragment.this.paymentSelected.equalsIgnoreCase("CONNECTED") && continuePayment) {
                        // Every failure from here on, including a parse error on getData(), ends
                        // in the catch below and is only logged. The user stays on this screen
                        // with no message.
                        ObjectMapper mapper = new ObjectMapper(null, null, null);
                        try {
                            InitResponse initResponse = mapper.readValue(response.getData(), InitResponse.class);
                            PaymentFragment.this.merchantOrderId = "" + response.getMerchantOrderId();
                            // Payment type "1" goes on to the card init request. Any other value
                            // opens a web view at the returned redirect URL.
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                                String issueDate;
                                if (PaymentFragment.this.bankCustom.getIssueDate() != null
                                        && !PaymentFragment.this.bankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    // A year-month-day issue date becomes month/two-digit-year. An
                                    // empty, null or unparseable date is sent as "".
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = format.parse(PaymentFragment.this.bankCustom.getIssueDate());
                                        issueDate = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception e) {
                                        PaymentLogger.log(TAG, 3, " - exception = " + e.getMessage());
                                        issueDate = "";
                                    }
                                } else {
                                    issueDate = "";
                                }
                                // Dashes, spaces and colons are removed from the formatted current
                                // time, leaving its remaining characters packed together.
                                String requestTime = AppUtils.formatDate(AppUtils.getCurrentDate()).replaceAll("-", "")
                                        .replaceAll(" ", "").replaceAll(":", "").trim();
                                // The account name and card number are sent with accents removed,
                                // trimmed and upper-cased. The card number fills two arguments.
                                InitLocalWithCardRequestV2 initRequest = new InitLocalWithCardRequestV2(true,
                                        PaymentFragment.this.merchantOrderId, "2",
                                        AppUtils.removeAccents(PaymentFragment.this.bankCustom.getAccountName()).trim().toUpperCase(),
                                        AppUtils.removeAccents(PaymentFragment.this.bankCustom.getCardNumber()).trim().toUpperCase(),
                                        AppUtils.removeAccents(PaymentFragment.this.bankCustom.getCardNumber()).trim().toUpperCase(),
                                        PaymentFragment.this.bankName, issueDate, requestTime, "");
                                // The task is kept in a field so the fragment holds a reference to
                                // the running init step.
                                PaymentFragment.this.bankPaymentTask = new InitCardTask(initRequest);
                                PaymentFragment.this.bankPaymentTask.execute(new String[0]);
                            } else {
                                PaymentFragment.this.loadingDialog.dismiss();
                                // These keys are what the web view fragments receive as arguments.
                                // sumAmount is narrowed to int here.
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", PaymentFragment.this.serviceType);
                                bundle.putString("paymentType", PaymentFragment.this.paymentType);
                                bundle.putString("paymentSelected", PaymentFragment.this.paymentSelected);
                                bundle.putString("receivePhone", PaymentFragment.this.receivePhone);
                                bundle.putString("supplierValue", PaymentFragment.this.supplierValue);
                                bundle.putString("supplierName", PaymentFragment.this.supplierName);
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", PaymentFragment.this.merchantOrderId);
                                bundle.putString("provinceId", PaymentFragment.this.provinceId);
                                bundle.putInt("sumAmount", (int) PaymentFragment.this.sumAmount);
                                bundle.putInt("discountAmount", PaymentFragment.this.discountAmount);
                                bundle.putString("bankCode", PaymentFragment.this.bankCode);
                                Fragment fragment;
                                FragmentTransaction transaction;
                                // TOPUP and BUYCARD use their own web view fragments, and every
                                // other known type uses PaymentWebViewFragment.
                                if (PaymentFragment.this.paymentType.equalsIgnoreCase("TOPUP")) {
                                    fragment = new TopupWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("BUYCARD")) {
                                    fragment = new BuyCardWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("ELECTRIC")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("WATER")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("BILLVNPT")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("DALLENOR")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else if (PaymentFragment.this.paymentType.equalsIgnoreCase("VIMO")) {
                                    // "dataSeachTrain" is the exact key spelling a receiver must
                                    // use.
                                    bundle.putSerializable("historyDetail", PaymentFragment.this.historyDetail);
                                    bundle.putSerializable("dataSeachTrain", PaymentFragment.this.trainSearchData);
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                } else {
                                    // Any type not matched above, other than MYTV, returns without
                                    // navigating. The loading dialog is already closed at that
                                    // point.
                                    if (!PaymentFragment.this.paymentType.equalsIgnoreCase("MYTV")) {
                                        return;
                                    }
                                    bundle.putSerializable("mytvnetIntent", PaymentFragment.this.myTvNetIntent);
                                    bundle.putSerializable("inquirePartnerResponse", PaymentFragment.this.inquirePartnerResponse);
                                    fragment = new PaymentWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager supportFragmentManager = PaymentFragment.this.getActivity().getSupportFragmentManager();
                                    transaction = supportFragmentManager.beginTransaction();
                                }
                                // Adding to the back stack lets back navigation return to this
                                // fragment.
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, fragment, null);
                                transaction.commit();
                            }
                        } catch (Exception e) {
                            Log.e("-----LOI: ", e.getMessage());
                        }
                    }
                } else {
                    // The fragment's single alertDialog is reused. Its OK listener does nothing
                    // beyond what DialogButtonListener does with the dialog.
                    MessageDialog dialog = PaymentFragment.this.alertDialog;
                    dialog.setMessage(ApiConstants.errorMessages.get(response.getErrorCode()) != null
                            ? ApiConstants.errorMessages.get(response.getErrorCode()) : defaultMessage);
                    dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, () -> {
                    }));
                    dialog.show();
                }
            } else {
                // A null response or a null error code both show the generic busy message.
                MessageDialog dialog = PaymentFragment.this.alertDialog;
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, () -> {
                }));
                dialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PaymentFragment.this.loadingDialog.show();
        }

        public ConfirmTask(CreateTransactionRequest request, boolean continuePayment) {
            this.request = request;
            this.continuePayment = continuePayment;
        }
    }

    /**
     * This task loads the account's vouchers and keeps those usable for this service as gift
     * cards. It shows or hides the promotion views, may apply a card for wallet payments, and
     * updates the balance warning.
     */
    public class FetchDataTask extends AsyncTask<String, Void, ListVoucherResponse> {
        @Override
        public ListVoucherResponse doInBackground(String... params) {
            String str = AppUtils.fetchVoucher(new GetVoucherRequest(PaymentFragment.this.accountId, "00",
                    "", "",
                    "", "", ""));
            ListVoucherResponse data;
            try {
                // A parse failure yields null, which hides the promotion views.
                data = new Gson().fromJson(str, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                data = null;
            }
            return data;
        }

        @Override
        public void onPostExecute(ListVoucherResponse dataResponse) {
            PaymentFragment.this.loadingDialog.dismiss();
            // All of these must hold, or the code falls through to hiding the promotion views.
            if (dataResponse != null && dataResponse.getData() != null && dataResponse.getData().getMyVoucherDetail() != null
                    && PaymentHelper.getVoucherCount(dataResponse) > 0) {
                ArrayList<MyVoucherDetail> list = new ArrayList<>();
                // The shared static myVouchers is replaced by a new list on every run, so earlier
                // results never carry over.
                ApiConstants.myVouchers = list;
                PaymentHelper.addAllVouchers(dataResponse, list);
                // The total is reset before summing so repeated runs do not add up.
                PaymentFragment.this.timestamp = 0L;
                if (ApiConstants.myVouchers.size() > 0) {
                    PaymentFragment.this.giftCards = new ArrayList<>();
                    for (MyVoucherDetail detail : ApiConstants.myVouchers) {
                        MyVoucherDetail detail2 = new MyVoucherDetail(detail.getId(), detail.getAccountId(),
                                detail.getAccountType(), detail.getVoucherCode(), detail.getVoucherConfigId(),
                                detail.getServiceCode(), detail.getCreateDate(), detail.getExpiredDate(),
                                detail.getStatus(), detail.getVoucherValue(), detail.getVoucherShareId(),
                                detail.getVoucherConfigDetailId(), detail.getVoucherValueFixed(),
                                detail.getVoucherValuePercent(), detail.getVoucherValueMax(),
                                detail.getDescription(), detail.getImage(), detail.getTitle());

                        // Only vouchers whose status is ACTIVE and whose service code DeviceUtils
                        // allows for this serviceType and cardValue become gift cards. The copy
                        // detail2 is used only for this test.
                        if (DeviceUtils.isAllowed(detail2.getServiceCode(), PaymentFragment.this.serviceType, PaymentFragment.this.cardValue)
                                && detail2.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard card = new GiftCard(detail.getId(), "", detail.getTitle(), 1, detail.getCreateDate(),
                                    detail.getExpiredDate(), detail.getVoucherValueFixed(), detail.getTitle(),
                                    detail.getDescription(), detail.getVoucherValuePercent(), detail.getVoucherValueMax(),
                                    detail.getVoucherValue());
                            PaymentFragment.this.giftCards.add(card);
                            // The value comes from voucherValue when that parses to a positive
                            // number. Otherwise, whether empty, unparseable, zero or negative, it
                            // comes from card.getValue(). For example, "5000" gives 5000, and ""
                            // or "abc" falls back to getValue().
                            long value = -1L;
                            try {
                                if (!TextUtils.isEmpty(card.getVoucherValue())) {
                                    value = Long.valueOf(card.getVoucherValue());
                                }
                            } catch (Exception e) {
                            }
                            if (value <= 0L) {
                                value = card.getValue();
                            }
                            try {
                                // This adds up across all eligible cards, so cards worth 5000 and
                                // 10000 leave timestamp at 15000.
                                PaymentFragment.this.timestamp += value;
                            } catch (Exception e2) {
                            }
                        }
                    }
                    List<GiftCard> list2 = PaymentFragment.this.giftCards;
                    // The promotion views appear only when at least one card passed the filter.
                    if (list2 != null && list2.size() > 0) {
                        PaymentFragment.this.container.setVisibility(View.VISIBLE);
                        PaymentFragment.this.appendPromotionCode.setVisibility(View.VISIBLE);
                    } else {
                        PaymentFragment.this.container.setVisibility(View.GONE);
                        PaymentFragment.this.appendPromotionCode.setVisibility(View.GONE);
                    }
                    // Auto-apply happens only for WALLET. With no card chosen yet, the first
                    // eligible card is applied with false. With a card chosen, the check runs once
                    // per fragment, guarded by giftCardChecked. It warns if nothing is eligible,
                    // otherwise it re-applies the chosen card with true.
                    if (PaymentFragment.this.paymentSelected.equalsIgnoreCase("WALLET")) {
                        if (ApiConstants.selectedGiftCard == null) {
                            if (PaymentFragment.this.giftCards.size() > 0) {
                                PaymentFragment.applyGiftCard(PaymentFragment.this, PaymentFragment.this.giftCards.get(0),
                                        PaymentFragment.this.serviceType, PaymentFragment.this.cardValue, false);
                            }
                        } else if (!PaymentFragment.this.giftCardChecked) {
                            PaymentFragment.this.giftCardChecked = true;
                            if (PaymentFragment.this.giftCards.size() == 0) {
                                MessageDialog dialog = new MessageDialog(PaymentFragment.this.getActivity());
                                dialog.setTitle(PaymentFragment.this.getString(R.string.phone_ban_dialog_title));
                                dialog.setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).");
                                Button button = dialog.okButton;
                                if (button != null) {
                                    button.setText("Đóng");
                                    dialog.okButton.setVisibility(View.VISIBLE);
                                }
                                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, () -> {
                                }));
                                dialog.show();
                            } else {
                                PaymentFragment.applyGiftCard(PaymentFragment.this, ApiConstants.selectedGiftCard,
                                        PaymentFragment.this.serviceType, PaymentFragment.this.cardValue, true);
                            }
                        }
                    }
                    // The balance check runs only when at least one voucher came back. It tests
                    // sumAmount minus discountAmount minus discountTotal, so 100000 - 5000 - 10000
                    // checks 85000. A low balance shows the warning and makes the pay button
                    // unclickable.
                    FragmentActivity fragmentActivity = PaymentFragment.this.getActivity();
                    if (Utility.isBalanceBelow(fragmentActivity, PaymentFragment.this.sumAmount
                            - PaymentFragment.this.discountAmount - PaymentFragment.this.discountTotal)) {
                        PaymentFragment.this.balanceWarningLayout.setVisibility(View.VISIBLE);
                        PaymentFragment.this.payButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                        PaymentFragment.this.payButton.setClickable(false);
                    } else {
                        PaymentFragment.this.balanceWarningLayout.setVisibility(View.GONE);
                        PaymentFragment.this.payButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                        PaymentFragment.this.payButton.setClickable(true);
                    }
                    // Returning here skips the hiding below, which is meant only for the
                    // no-voucher case.
                    return;
                }
            }
            // This is reached when the response, its data or its voucher list is missing, or when
            // the count is zero. It hides the promotion views but leaves the balance warning and
            // the pay button as they were.
            PaymentFragment.this.container.setVisibility(View.GONE);
            PaymentFragment.this.appendPromotionCode.setVisibility(View.GONE);
        }

        @Override
        public void onPreExecute() {
            // This is shown here and dismissed first thing in onPostExecute.
            PaymentFragment.this.loadingDialog.show();
        }
    }
}
