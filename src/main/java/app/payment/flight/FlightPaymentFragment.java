package app.payment.flight;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.NetworkUtils;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.WalletLoadTask;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.database.TransactionDbHelper;
import app.payment.selection.GiftCardSheet;
import app.payment.selection.PaymentDetailSheet;
import app.session.SessionManager;
import app.payment.debit.flow.PaymentWebFragment;
import wallet.api.TransactionService;
import wallet.api.WalletApi;
import wallet.api.WalletService;
import app.payment.bank.CheckTransactionTask;
import app.util.CommonUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import com.google.gson.Gson;
import org.codehaus.jackson.map.ObjectMapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Implements BaseController.ResponseListener so that the gift-card endpoints (getListGiftCard,
 * debitAccountUsingGiftCard, confirmDebitUsingGiftCard) report back through onSuccess and onError.
 * The wallet, card and token payments use the inner AsyncTask classes instead.
 */
public class FlightPaymentFragment extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = FlightPaymentFragment.class.getName();
    public TextView warningNoteView;
    public Button continueButton;
    public TextView sumAmountView;
    public ImageView bankLogoConnect;
    public ImageView bankLogoAtm;
    public ImageView bankLogoVisa;
    public TextView bankNameAtmView;
    public TextView bankNameVisaView;

    public TextView bankCodeView;
    public TextView bankAccountView;
    public TextView activeBalanceView;

    /**
     * Booking data from the arguments. getPaymentCode feeds orderInfo, transactionRequestInfo,
     * statusTemplate and the OTP customerId. getTransResponseId is shown as the account id and
     * sent on as bookingCode.
     */
    public InquirePartnerResponse inquirePartnerResponse = null;

    public String departTime = "", returnTime = "";
    public SearchFlyRequest searchFlyRequest = null;
    public OutboundObject outboundObject;
    public InboundObject inboundObject;
    public CreateOrderResponse createOrderResponse = null;

    /**
     * Starts at 1 but onCreateView overwrites it with getArguments().getInt("channelId"), which
     * gives 0 when the key is missing. The value is sent as a string in CreateTransactionRequest.
     */
    public int channelId = 1;
    public LinearLayout visaLayout;
    public LinearLayout walletLayout;
    public LinearLayout cardConnectLayout;
    public LinearLayout atmLayout;
    public LinearLayout giftCodeLayout;
    public TextView feeView, discountView;
    public CreateOrderRequest createOrderRequest = null;
    public SessionManager appSession;
    /**
     * Reassigned in onResume from the attached activity. onCreate reads it for the logged-in
     * user's wallet id, wallet type, phone, balance, user id and customer code.
     */
    public SessionManager sessionManager = SessionManager.getInstance(getActivity());

    public String customerCode = "";
    /**
     * Sent as the product code in every CreateTransactionRequest, and passed with serviceType to
     * DeviceUtils.isAllowed to decide which vouchers apply here.
     */
    public String productCode = "FLYNOW";
    /**
     * Built in onCreate as pipe-separated device fields. It is sent with transaction creation and
     * with the wallet debit request.
     */
    public String deviceInfo = "";
    /**
     * Set to "11#" + payment code + "#FLYNOW##" + statusTemplate before a CONNECTED or first-load
     * transaction request. If statusTemplate is still empty, payment code P1 gives
     * "11#P1#FLYNOW##".
     */
    public String transactionRequestInfo = "";
    public String serviceType = "", provinceId = "";
    public String merchantOrderId;
    public String userId = "";
    /**
     * Holds the literal marker STATUS until an outcome is known. Each outcome replaces the marker
     * with a code ("0", "2" or "-2") before getTransactionStatusCode stores the string. After one
     * replacement the marker is gone, so later replace calls leave the string unchanged.
     */
    public String statusTemplate = "";

    /**
     * Makes updatePaymentView apply ApiConstants.selectedGiftCard at most once per fragment
     * instance. Without it, every refresh after a CreateOrderTask would add the card's value to
     * giftCardAmount again.
     */
    public boolean giftCardApplied = false;

    public String activeBalance = "";
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    public String bankCode = "", paymentType = "";
    /**
     * Stays "0" when nobody is logged in. onCreate replaces it from the session otherwise, and it
     * is sent as the wallet user id in transaction and voucher requests.
     */
    public String walletUserId = "0", phoneNumber = "";
    public int walletType = 0;
    public String transactionRef = "";
    public String bankConnectType = "";
    public String paymentSelected = "";
    /**
     * Ticket total read with getInt from the arguments, so it is 0 when the key is missing. All
     * displayed totals and request amounts derive from it.
     */
    public long sumAmount = 0;
    public String feeText = "";

    public TextView unselectGiftView;
    public TextView selectGiftView;
    public TextView giftAmountView;
    public List<GiftCard> giftCards = new ArrayList<>();
    public GiftCardSheet giftCardSheet;
    /**
     * Running total of applied gift-card value. It is an int, while each card's value is a long,
     * so the compound += and -= narrow the result back to int.
     */
    public int giftCardAmount = 0;
    public LinearLayout insufficientWarningLayout;
    public CheckTransactionTask checkStatusTask;

    public MessageDialog paymentDialog;
    public ConfirmDialog errorDialog;
    public CountDownTimer statusCountDownTimer;
    public LoadingDialog loadingDialog = null;
    /**
     * Gift cards currently applied. WalletUserTask joins their ids into giftCardIds for the debit
     * request.
     */
    public List<GiftCard> selectedGiftCards = new ArrayList<>();
    public PaymentDetailSheet paymentDetailSheet;

    /**
     * Semicolon-joined ids of the selected cards, rebuilt in WalletUserTask just before debiting.
     * An empty string means no gift card is used.
     */
    public String giftCardIds = "";
    public String flyNowFlag = "";
    public String airCode = "";
    /**
     * Sum of the fixed values of the vouchers that apply here. updatePaymentView subtracts it from
     * sumAmount to decide whether the wallet balance is too low.
     */
    public long voucherValueTotal = 0;

    public View rootView;
    /**
     * Passed unchanged to OtpFragment in the "transaction" argument when the debit needs an OTP.
     */
    public Transaction transaction = new Transaction();
    public WalletUserTask walletUserTask = null;
    public WalletBalanceTask walletBalanceTask = null;
    public DebitTask debitTask;
    public CreateOrderTask createOrderTask;
    public InitCardTask initCardTask;
    public InitResponse initResponse = null;
    public int feeAmount = 0;
    public int discountAmount = 0;
    public String supplierValue = "";
    public String supplierName = "";
    /**
     * Filled from the redirect URL when InitCardTask gets an atm_otp page, then handed to
     * TopupConfirmBankOtpPaymentActivity.
     */
    public String transactionId;

    public LinearLayout visaTokenLayout;
    public ImageView visaTokenLogo;
    public TextView visaTokenBankName;
    public TextView visaTokenAccount;
    public CreateTransactionRequest createTransactionRequest;
    public CreateTransactionResponse createTransactionResponse;
    public VisaTokenTask visaTokenTask;
    /**
     * Groups thousands with the default locale's separator, so 1250000 prints as 1,250,000 in an
     * English locale. The pattern has no decimals, so fractional parts are rounded away.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Forwarded unchanged in every bundle and intent that leaves this screen for a success or
     * web-payment step.
     */
    public boolean paidByCookingCode;
    public TextView agreementTextView;
    public View giftCodeDivider;
    public TextView serviceNameView;

    /**
     * Handles request code 1, which both the cash-in link and the ATM OTP activity use. Only
     * RESULT_OK results are processed, so a cancelled activity leaves the screen as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A cash-in round trip reports processingPayment true. The balance is then reread from
            // the session and the screen is re-rendered, which re-runs the insufficient-balance
            // check.
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                activeBalance = SessionManager.getInstance(getActivity()).getActiveBalance();
                activeBalanceView.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
                updatePaymentView();
            } else {
                // Any other OK result is a payment step. Its redirect URL, together with the
                // booking state, is packed into a bundle for the web view in case the source is
                // not CONNECTED.
                String urlRedirect = data.getStringExtra("urlRedirect");
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", paymentSelected);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);

                bundle.putString("urlRedirect", urlRedirect);
                bundle.putString("merchantOrderId", merchantOrderId);
                bundle.putString("provinceId", provinceId);
                bundle.putInt("sumAmount", (int) sumAmount);
                bundle.putInt("discountAmount", discountAmount);

                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                bundle.putSerializable("createOrderRequest", createOrderRequest);
                bundle.putSerializable("outboundObject", outboundObject);
                bundle.putSerializable("inboundObject", inboundObject);
                bundle.putString("departTime", departTime);
                bundle.putString("returnTime", returnTime);
                bundle.putSerializable("searchFlyRequest", searchFlyRequest);

                // Overwrites the provinceId put a few lines above, so the web view always receives
                // "FLYNOW" under that key.
                bundle.putString("provinceId", "FLYNOW");
                bundle.putBoolean("paidByCookingCode", paidByCookingCode);

                if (walletBankCustom.getCode() != null) {
                    bundle.putString("bankCode", walletBankCustom.getCode());
                }
                // For a connected bank card the payment is already under way. The bundle is not
                // used here; the fragment polls the transaction status by merchantOrderId instead.
                if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                    loadingDialog.show();
                    merchantOrderId = data.getStringExtra("merchantOrderId");
                    // Builds the record string with the STATUS marker right after "11#". Payment
                    // code P1 and transactionRef T9 give "11#STATUSP1#FLYNOW##T9", which a success
                    // later turns into "11#0P1#FLYNOW##T9".
                    statusTemplate = "11#STATUS" + (inquirePartnerResponse == null ? "" : inquirePartnerResponse.getPaymentCode()) + "#FLYNOW##" + transactionRef;
                    // Runs for 30 s and ticks every 5 s. Android fires the first onTick right
                    // after start, so there are up to about six status queries before onFinish.
                    statusCountDownTimer = new CountDownTimer(30000, 5000) {// 30 giay
                        // Keeps the last reply across ticks so that onFinish can decide between
                        // pending and failed.
                        public CheckTransactionStatusResponseV2 statusResponse;
                        // Set when success has been handled, so a tick that is already queued
                        // returns at once instead of querying again or showing a failure dialog.
                        public boolean cancelled = false;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (cancelled)
                                return;
                            try {
                                // execute(...).get() waits for CheckTransactionTask's result on
                                // the main thread, so each tick finishes its query before
                                // deciding. An interruption or execution failure leaves
                                // statusResponse as it was after the previous tick.
                                CheckTransactionStatusRequestV2 model = new CheckTransactionStatusRequestV2(merchantOrderId);
                                checkStatusTask = new CheckTransactionTask(model);
                                statusResponse = new Gson().fromJson(checkStatusTask.execute(new String[0]).get(), CheckTransactionStatusResponseV2.class);
                                Log.e("DEVLOG", "====result: " + (statusResponse == null || statusResponse.getErrorCode() == null ? "" : statusResponse.getErrorCode()));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            MessageDialog dialog;
                            // Error code "00" means the status query itself succeeded; getStatus
                            // then says how the payment stands.
                            if (statusResponse != null && statusResponse.getErrorCode() != null && statusResponse.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("DEVLOG", "====paymentType: " + paymentType);
                                // Status "2" is taken as paid. Polling stops, the outcome is
                                // recorded as "0" and the success screen opens.
                                if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {
                                    loadingDialog.dismiss();
                                    Log.e("DEVLOG", "====TransactionStatus==== " + statusResponse);
                                    cancelled = true;
                                    // cancel() is wrapped so that nothing it throws can prevent
                                    // the success screen from opening.
                                    try {
                                        statusCountDownTimer.cancel();
                                    } catch (Exception e) {
                                    }

                                    statusTemplate = statusTemplate.replace("STATUS", "0");
                                    getTransactionStatusCode(statusTemplate);

                                    // The success activity gets the full booking and amount, and
                                    // NEW_TASK with CLEAR_TASK clears the existing task, so Back
                                    // cannot return to this payment screen.
                                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                    intent.putExtra("createOrderRequest", createOrderRequest);
                                    intent.putExtra("bookingCode", inquirePartnerResponse.getTransResponseId());
                                    intent.putExtra("airCode", airCode);
                                    intent.putExtra("amount", sumAmount);
                                    intent.putExtra("outboundObject", outboundObject);
                                    intent.putExtra("inboundObject", inboundObject);
                                    intent.putExtra("departTime", departTime);
                                    intent.putExtra("returnTime", returnTime);
                                    intent.putExtra("sumAmount", (int) sumAmount);

                                    intent.putExtra("paymentType", "FLYNOW");
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("searchFlyRequest", searchFlyRequest);
                                    intent.putExtra("provinceId", "FLYNOW");
                                    intent.putExtra("serviceType", "38");
                                    intent.putExtra("paidByCookingCode", paidByCookingCode);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    return;
                                }
                                // Status "98" stops polling and records "-2" without showing any
                                // dialog, leaving the user on the loading-free screen.
                                if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                    loadingDialog.dismiss();
                                    statusCountDownTimer.cancel();
                                    statusTemplate = statusTemplate.replace("STATUS", "-2");
                                    getTransactionStatusCode(statusTemplate);
                                    return;
                                }
                                // A missing status, "0" or "1" means still in progress. The tick
                                // returns and the timer keeps polling.
                                if (statusResponse.getStatus() == null || statusResponse.getStatus().equals("0") || statusResponse.getStatus().equals("1")) {
                                    return;
                                }
                                // Any other status is a failure: polling stops, "2" is recorded,
                                // and the shared payment dialog closes the activity when its
                                // button is pressed.
                                loadingDialog.dismiss();
                                statusCountDownTimer.cancel();
                                statusTemplate = statusTemplate.replace("STATUS", "2");
                                getTransactionStatusCode(statusTemplate);

                                dialog = paymentDialog;
                                dialog.setMessage("Giao dịch không thành công");
                                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                }));
                            } else {
                                // A non-"00" error code, or no reply, ends polling at once and
                                // records outcome 2. The failure dialog is skipped if an earlier
                                // tick already set cancelled.
                                statusCountDownTimer.cancel();
                                try {
                                    statusTemplate = statusTemplate.replace("STATUS", "2");
                                    getTransactionStatusCode(statusTemplate);
                                } catch (Exception e) {
                                }
                                loadingDialog.dismiss();
                                if (cancelled)
                                    return;
                                dialog = paymentDialog;
                                dialog.setMessage("Giao dịch không thành công");
                                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                }));
                            }
                            // Shown only on the two failure paths; the success, "98" and
                            // in-progress paths return before this line.
                            dialog.show();
                        }

                        // Reached only if no tick cancelled the timer. Status "1" on the last
                        // reply counts as pending: "-2" is recorded and the call-centre dialog is
                        // shown. Anything else counts as failed: "2" is recorded and the dialog
                        // closes the activity.
                        @Override
                        public void onFinish() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            BaseDialog dialog;
                            if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("1")) {
                                statusTemplate = statusTemplate.replace("STATUS", "-2");
                                dialog = errorDialog;
                                dialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                            } else {
                                statusTemplate = statusTemplate.replace("STATUS", "2");
                                dialog = paymentDialog;
                                if (paymentDialog.button != null) {
                                    paymentDialog.button.setText("Bỏ qua");
                                    paymentDialog.button.setVisibility(View.VISIBLE);
                                }
                                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                dialog.setMessage("Giao dịch không thành công");
                                paymentDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(paymentDialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                }));
                            }
                            // The dialog is shown before the record is written, and a failing
                            // insert is only logged, so the user still sees the outcome.
                            dialog.show();
                            try {
                                getTransactionStatusCode(statusTemplate);
                            } catch (Exception e2x) {
                                PaymentLogger.log(FlightPaymentFragment.TAG, Log.DEBUG, "exception = " + e2x.getMessage());
                            }
                        }
                    };
                    // Polling starts only after loadingDialog is shown; each terminal branch
                    // dismisses it.
                    statusCountDownTimer.start();
                } else {
                    // Non-CONNECTED sources continue in the web payment page, using the redirect
                    // URL the activity returned.
                    Fragment fragment = new PaymentWebViewFragment();
                    fragment.setArguments(bundle);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, fragment, null);
                    // commitAllowingStateLoss lets the replace go through even after the activity
                    // has saved its state, which can happen when a result arrives. The cost is
                    // that this transaction may be lost if the state is restored.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Shows the layout for the chosen source, hiding the other four, and fills it in. It then
     * derives the fee label, fee amount and total from createTransactionResponse. CreateOrderTask,
     * onActivityResult and onCreateView call it, so it has to be safe to run repeatedly.
     */
    public final void updatePaymentView() {
        // Gift codes apply only to wallet payments, so every other source hides the gift row and
        // its divider.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeDivider.setVisibility(View.GONE);
        }

        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            walletLayout.setVisibility(View.VISIBLE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);

            feeText = "Miễn phí";
            //Xu ly hien thi Gift code
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // The first call fetches vouchers with VoucherListTask, which repeats the
                // filtering below and caches the list in ApiConstants.myVouchers. Later calls
                // filter the cached list directly. Offline with no cache, the gift row is hidden
                // and the network message is shown.
                if (ApiConstants.myVouchers == null) {
                    if (NetworkUtils.isOnline(getActivity()))
                        new VoucherListTask().execute(new String[0]);
                    else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                        paymentDialog.setMessage(getString(R.string.str_network));
                        paymentDialog.show();
                    }
                } else {
                    giftCards = new ArrayList<>();
                    voucherValueTotal = 0;
                    for (MyVoucherDetail v : ApiConstants.myVouchers) {
                        // The copy is used only to test serviceCode and status. The GiftCard is
                        // built from the original voucher's fields.
                        MyVoucherDetail detail = new MyVoucherDetail(v.getId(), v.getAccountId(), v.getAccountType()
                                , v.getVoucherCode(), v.getVoucherConfigId(), v.getServiceCode()
                                , v.getCreateDate(), v.getExpiredDate(), v.getStatus(), v.getVoucherValue()
                                , v.getVoucherShareId(), v.getVoucherConfigDetailId(), v.getVoucherValueFixed(), v.getVoucherValuePercent(), v.getVoucherValueMax()
                                , v.getDescription(), v.getImage(), v.getTitle());

                        // A voucher is kept when DeviceUtils.isAllowed accepts its service code
                        // for this serviceType and productCode, and its status equals ACTIVE
                        // ignoring case.
                        if (DeviceUtils.isAllowed(detail.getServiceCode(), serviceType, productCode)
                                && detail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // Each kept voucher becomes a GiftCard with status 1. Its value is the
                            // fixed voucher value, and it also carries the percent value and
                            // maximum.
                            GiftCard card = new GiftCard(v.getId(), "", v.getTitle(), 1, v.getCreateDate(), v.getExpiredDate(), v.getVoucherValueFixed(), v.getTitle(), v.getDescription(), v.getVoucherValuePercent(), v.getVoucherValueMax());
                            giftCards.add(card);
                            try {
                                // Only fixed values are added, so a percent-only voucher adds its
                                // fixed value. Fixed values of 20000 and 30000 give
                                // voucherValueTotal 50000.
                                voucherValueTotal += card.getValue();
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeDivider.setVisibility(View.VISIBLE);
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                    }
                }

                // Compares the balance with the total minus every eligible voucher. For 1,500,000
                // with vouchers worth 50,000, the check is against 1,450,000. A shortfall shows
                // the cash-in warning and disables the continue button.
                if (Utility.isBalanceInsufficient(getActivity(), sumAmount - voucherValueTotal)) {
                    insufficientWarningLayout.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    insufficientWarningLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }
            // Set on every call, replacing the previous listener, whether or not the gift row is
            // visible.
            giftCodeLayout.setOnClickListener(new GiftCodeClickListener());
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // The connected bank's code, its masked card number and a logo fetched by bank code.
            // The logo URL is formed by appending the code and ".png".
            if (walletBankCustom != null) {
                bankCodeView.setText(walletBankCustom.getCode());
                bankAccountView.setText(DeviceUtils.maskCardNumber(walletBankCustom.getCardNumber()));
                String logoUrl = "https://app.example/img_app/thumbnail_bank/" + walletBankCustom.getCode() + ".png";
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(logoUrl)
                        .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(bankLogoConnect);
            }
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);

            feeText = "Miễn phí";

        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            bankNameAtmView.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
            feeText = "Miễn phí";

            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                    .load("https://app.example/img_app/thumbnail_bank/" + bankCode + ".png")
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(bankLogoAtm);

        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            bankNameVisaView.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);
            visaTokenLayout.setVisibility(View.GONE);

            feeText = "Miễn phí";
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                    .load("https://app.example/img_app/thumbnail_bank/" + bankCode + ".png")
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(bankLogoVisa);
        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // Reads the token card from the static ApiConstants.paymentTokenResponse, which must
            // be set before VISATOKEN is chosen. Its payment method names both the card label and
            // the logo file.
            visaTokenBankName.setText("Thẻ " + ApiConstants.paymentTokenResponse.getPaymentMethod());
            visaTokenAccount.setText(ApiConstants.paymentTokenResponse.getAccountId());
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.VISIBLE);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                    .load("https://app.example/img_app/thumbnail_bank/" + ApiConstants.paymentTokenResponse.getPaymentMethod() + ".png")
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(visaTokenLogo);
        }

        // A fee counts as present when feeAmount is already non-zero or the server's fee string is
        // not "0". The label then becomes the server's feePercent, and feeAmount is reparsed from
        // the fee. A parse failure keeps the previous feeAmount. Fee "5000" gives feeAmount 5000
        // and shows "5,000đ".
        if (feeAmount != 0 || (createTransactionResponse != null && createTransactionResponse.getFee() != null && !createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeText = createTransactionResponse.getFeePercent();
            try {
                feeAmount = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception e) {
            }
        } else {
            feeText = "Miễn phí";
            feeAmount = 0;
        }

        discountView.setText(amountFormat.format(discountAmount) + "đ");
        // Green is used only while the label is exactly the free-fee text; a percent label uses
        // the primary text colour.
        feeView.setTextColor(getResources().getColor(feeText.equalsIgnoreCase("Miễn phí") ? R.color.green : R.color.colorTextPrimary));
        // A positive feeAmount is shown as money. Otherwise the label is shown: the free-fee text,
        // or feePercent when the fee parsed as zero.
        feeView.setText(feeAmount > 0 ? amountFormat.format(feeAmount) + "đ" : feeText);
        // The server's finalAmount wins when present. Otherwise the total is sumAmount -
        // discountAmount + feeAmount, so 1,000,000 - 20,000 + 5,000 shows 985,000đ.
        sumAmountView.setText(amountFormat.format(createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null ? Integer.parseInt(createTransactionResponse.getFinalAmount()) : sumAmount - discountAmount + feeAmount) + "đ");
        //Xu ly hien thi gift code sau khi call lai api createOrder
        if (paymentSelected.equalsIgnoreCase("WALLET") && !giftCardApplied && ApiConstants.selectedGiftCard != null) {
            giftCardApplied = true;//Kiem ta de chi select giftcode 1 lan
            GiftCard giftCard = ApiConstants.selectedGiftCard;
            long value = 0;
            // A percent card multiplies its percent value by sumAmount - discountAmount and caps
            // the result at valueMax. A percent value of 0.1 on 1,000,000 gives 100,000, which a
            // maximum of 50,000 cuts to 50,000. A fixed card uses getValue.
            if (giftCard.getValuePercent() > 0) {
                float percentValue = (float) (sumAmount - discountAmount);
                percentValue = giftCard.getValuePercent() * percentValue;
                if (percentValue > giftCard.getValueMax())
                    value = giftCard.getValueMax();
                else
                    value = (long) percentValue;
            } else {
                value = giftCard.getValue();
            }
            // A card already in the list that is no longer marked selected is removed and its
            // value subtracted. Otherwise the card is added and its value counted.
            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                selectedGiftCards.remove(giftCard);
                giftCardAmount -= value;
            } else {
                selectedGiftCards.add(giftCard);
                giftCardAmount += value;
            }
            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                // The displayed total is floored at zero, so 100,000 with 150,000 of gift cards
                // shows 0đ.
                sumAmountView.setText(amountFormat.format((sumAmount - discountAmount - giftCardAmount) >= 0 ? (sumAmount - discountAmount - giftCardAmount) : 0) + "đ");
                giftAmountView.setText(amountFormat.format(giftCardAmount) + "đ");
                giftAmountView.setVisibility(View.VISIBLE);
                unselectGiftView.setVisibility(View.VISIBLE);
                selectGiftView.setVisibility(View.GONE);
            } else {
                giftCardAmount = 0;
                sumAmountView.setText(amountFormat.format((sumAmount - discountAmount - giftCardAmount) >= 0 ? (sumAmount - discountAmount - giftCardAmount) : 0) + "đ");
                giftAmountView.setText(amountFormat.format(giftCardAmount) + "đ");
                giftAmountView.setVisibility(View.GONE);
                unselectGiftView.setVisibility(View.GONE);
                selectGiftView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the account identity from the session and builds deviceInfo before any view exists,
     * because both go into every transaction request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appSession = SessionManager.getInstance(getActivity());
        // appSession supplies phone and wallet type even for a guest. For a logged-in user, the
        // block below overwrites them together with balance, user id and customer code.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            walletUserId = appSession.getWalletUserId();
        }

        phoneNumber = appSession.getPhoneNumber();
        walletType = appSession.getWalletType();

        if (sessionManager.isLoggedIn()) {
            walletUserId = sessionManager.getWalletUserId();
            walletType = sessionManager.getWalletType();
            phoneNumber = sessionManager.getPhoneNumber();
            activeBalance = sessionManager.getActiveBalance();
            userId = sessionManager.getUserId();
            customerCode = sessionManager.getCustomerCode();
        }

        WifiManager wManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wManager.getConnectionInfo();
        String macAdd = wifiInfo.getMacAddress();

        // Joins device id, device id, Build.SERIAL, Android release, Wi-Fi MAC, the literal 1 and
        // device id with "|". For example "D|D|S|11|M|1|D".
        deviceInfo = new StringBuilder().append(Utility.getDeviceId(getActivity())).append("|")
                .append(Utility.getDeviceId(getActivity())).append("|")
                .append(Build.SERIAL).append("|")
                .append(Build.VERSION.RELEASE).append("|")
                .append(macAdd).append("|1|")
                .append(Utility.getDeviceId(getActivity()))
                .toString();
    }

    /**
     * Refreshes customerCode every time the screen returns, for example after login, because
     * transaction and debit requests send it.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            sessionManager = SessionManager.getInstance(getActivity());
            customerCode = sessionManager.getCustomerCode();
        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
    }

    /**
     * Cancels the status polling so that no tick runs against a fragment whose activity has gone.
     */
    @Override
    public void onDestroy() {
        if (statusCountDownTimer != null) {
            statusCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * rootView is kept across view recreation: inflation, argument reading and listeners run only
     * the first time. Later calls refresh only activeBalance and return the same view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activeBalance = SessionManager.getInstance(getActivity()).getActiveBalance();
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.booking_flight_payment_detail, container, false);
            Utility.setupView(getActivity(), rootView);
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();
            // Argument reads are in one try block. An exception stops at the failing key, and
            // every later field keeps its default.
            try {
                bankConnectType = getArguments().getString("bankConnectType") == null ? "" : getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType") == null ? "" : getArguments().getString("paymentType");
                // Missing numeric keys read as 0, so an absent "sumAmount" shows and charges 0.
                sumAmount = getArguments().getInt("sumAmount");
                if (getArguments().getString("bankName") != null)
                    getArguments().getString("bankName");
                if (getArguments().getString("bankAccount") != null)
                    getArguments().getString("bankAccount");
                provinceId = getArguments().getString("provinceId") == null ? "" : getArguments().getString("provinceId");
                getArguments().getBoolean("isWallet", false);
                paymentSelected = getArguments().getString("paymentSelected") == null ? "" : getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType") == null ? "" : getArguments().getString("serviceType");
                merchantOrderId = getArguments().getString("merchantOrderId") == null ? "" : getArguments().getString("merchantOrderId");

                // initResponse is the only Parcelable argument. It supplies the redirect URL and
                // tabs for the ATM and VISA paths.
                initResponse = (InitResponse) getArguments().getParcelable("initResponse");

                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
                createOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");

                departTime = getArguments().getString("departTime") == null ? "" : getArguments().getString("departTime");
                returnTime = getArguments().getString("returnTime") == null ? "" : getArguments().getString("returnTime");
                outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
                searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");

                bankCode = getArguments().getString("bank") == null ? "" : getArguments().getString("bank");
                transactionRef = getArguments().getString("transactionId") == null ? "" : getArguments().getString("transactionId");
                // Overwrites the default 1 with the argument value, or with 0 when the key is
                // absent.
                channelId = getArguments().getInt("channelId");
                walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                paidByCookingCode = getArguments().getBoolean("paidByCookingCode", false);
            } catch (Exception ex) {
                PaymentLogger.log(TAG, Log.DEBUG, "====ex" + ex.getMessage());
            }

            // Read outside the try, so they load even if an earlier read failed. CreateOrderTask
            // replaces both with the server's values.
            feeAmount = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");
            // A transaction passed in from an earlier step lets the screen render at once, without
            // creating a new one.
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }

            ImageView backView = (ImageView) rootView.findViewById(R.id.ivBack);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // The warning text is split at index 30: the part before is plain, and from 30 to the
            // end it is bold, underlined and clickable. Rewording the text requires moving that
            // boundary too.
            insufficientWarningLayout = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            warningNoteView = (TextView) rootView.findViewById(R.id.tvWarningNote);
            SpannableString spannableString = new SpannableString("Số dư ví không đủ thanh toán. Nạp tiền ngay");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The link opens cash-in with processingPayment true and request code 1, so the result
            // comes back to onActivityResult's balance-refresh branch.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }

            }, 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNoteView.setText(spannableString);
            // LinkMovementMethod routes touches to the ClickableSpan; without it the link text is
            // inert.
            warningNoteView.setMovementMethod(LinkMovementMethod.getInstance());

            // Each source's layout has its own change button, and all five open the same
            // payment-method sheet.
            TextView changePaymentMethodBtn = (TextView) rootView.findViewById(R.id.tvChangeMethodWallet);
            changePaymentMethodBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(FlightPaymentFragment.this);
                }
            });

            changePaymentMethodBtn = (TextView) rootView.findViewById(R.id.tvChangeMethodConnect);
            changePaymentMethodBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(FlightPaymentFragment.this);
                }
            });

            changePaymentMethodBtn = (TextView) rootView.findViewById(R.id.tvChangeMethodAtm);
            changePaymentMethodBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(FlightPaymentFragment.this);
                }
            });

            changePaymentMethodBtn = (TextView) rootView.findViewById(R.id.tvChangeMethodVisa);
            changePaymentMethodBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(FlightPaymentFragment.this);
                }
            });
            // Shows the raw ticket total until updatePaymentView replaces it with the server's
            // figures.
            sumAmountView = (TextView) rootView.findViewById(R.id.tvSumAmount);
            sumAmountView.setText(amountFormat.format(sumAmount) + "đ");
            try {
                ((TextView) rootView.findViewById(R.id.tvMoney)).setText(amountFormat.format(sumAmount) + "đ");
            } catch (Exception ex) {
            }

            activeBalanceView = (TextView) rootView.findViewById(R.id.active_balance);

            TextView packageNameView = (TextView) rootView.findViewById(R.id.tvPackageName);
            TextView packagePriceView = (TextView) rootView.findViewById(R.id.tvPackagePrice);
            TextView accountIdView = (TextView) rootView.findViewById(R.id.tvAccountId);
            if (inquirePartnerResponse != null)
                accountIdView.setText(inquirePartnerResponse.getTransResponseId());

            serviceNameView = (TextView) rootView.findViewById(R.id.tvServiceName);
            LinearLayout serviceTypeLayout = (LinearLayout) rootView.findViewById(R.id.serviceTypeLayout);

            serviceNameView.setText("Thanh toán vé máy bay");
            // The balance is shown only for a logged-in user with a non-empty balance string,
            // because Long.parseLong would throw on "".
            if (SessionManager.getInstance(getActivity()).isLoggedIn() && activeBalance != null && !activeBalance.equals("")) {
                activeBalanceView.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
            }
            visaTokenLayout = (LinearLayout) rootView.findViewById(R.id.lnVisaToken);
            visaTokenLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisaToken);
            visaTokenBankName = (TextView) rootView.findViewById(R.id.tvBankNameVisaToken);
            visaTokenAccount = (TextView) rootView.findViewById(R.id.tvBankAccountVisaToken);

            changePaymentMethodBtn = (TextView) rootView.findViewById(R.id.tvChangeMethodVisaToken);
            changePaymentMethodBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(FlightPaymentFragment.this);
                }
            });

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Default order text containing provinceId and payment code. For CONNECTED it
                    // is replaced by the JSON of createOrderResponse when one exists.
                    String orderInfo = "Thanh toan dich vu " + provinceId + " qua EXAMPLE WALLET khach hang " + (inquirePartnerResponse == null ? "" : inquirePartnerResponse.getPaymentCode());
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        long activeAmount = 0;
                        if (activeBalance != null && !activeBalance.equals("")) {
                            activeAmount = Long.parseLong(activeBalance);
                        }
                        // This check subtracts the discount and the applied gift cards. With a
                        // balance of 900,000 and 1,000,000 - 50,000 - 0 due, the dialog offering
                        // another source or cash-in appears and nothing is charged.
                        if (SessionManager.getInstance(getActivity()).isLoggedIn() && activeAmount < ((sumAmount - discountAmount - giftCardAmount))) {
                            TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
                            dialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                            dialog.setMessage(getResources().getString(R.string.insufficient_balance));
                            Button button = dialog.cancelButton;
                            if (button != null)
                                button.setText("Chọn nguồn tiền khác");
                            button = dialog.confirmButton;
                            if (button != null) {
                                button.setText("Nạp tiền");
                                dialog.confirmButton.setVisibility(View.VISIBLE);
                            }
                            // "Another source" reopens the existing payment sheet when there is
                            // one; otherwise it builds one.
                            dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    if (paymentDetailSheet == null)
                                        showPaymentDetailSheet(FlightPaymentFragment.this);
                                    else
                                        paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                }
                            }));
                            dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(getContext(), CashInActivity.class);
                                    startActivity(intent);
                                }
                            }));
                            dialog.show();
                            return;
                        }
                        // WalletUserTask's onPreExecute is empty, so the loading dialog is shown
                        // here; the task's onPostExecute and onCancelled dismiss it.
                        loadingDialog.show();
                        // onUnavailable fires when user info comes back null, including when error
                        // 111 logged the user out, and shows a login prompt.
                        walletUserTask = new WalletUserTask(phoneNumber, new WalletCallback() {
                            @Override
                            public void onUnavailable() {
                                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
                                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                dialog.setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                Button button = dialog.cancelButton;
                                if (button != null)
                                    button.setText("Bỏ qua");
                                dialog.setConfirmText(getString(R.string.bus_exceed_choose_accept));

                                dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, new LoginPromptSkipAction(FlightPaymentFragment.this)));
                                dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, new LoginPromptAcceptAction(FlightPaymentFragment.this)));
                                dialog.show();
                            }
                        });
                        walletUserTask.execute(new String[0]);
                    } else if (!paymentSelected.equalsIgnoreCase("ATM") && !paymentSelected.equalsIgnoreCase("VISA")) {
                        if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                            if (createOrderResponse != null) {
                                try {
                                    orderInfo = new Gson().toJson(createOrderResponse);
                                } catch (Exception e) {
                                }
                            }
                            if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                                bankCode = walletBankCustom.getCode();
                            } else {
                                bankCode = "";
                            }
                            // Rebuilt from the current statusTemplate so that the request carries
                            // the same info string the status record will later use.
                            transactionRequestInfo = "11#" + (inquirePartnerResponse == null ? "" : inquirePartnerResponse.getPaymentCode()) + "#FLYNOW##" + statusTemplate;
                            createTransactionRequest = new CreateTransactionRequest(walletType + "", "VND", orderInfo, sumAmount + "", walletUserId, bankCode, serviceType, productCode, channelId + "", transactionRequestInfo, customerCode, giftCardIds, deviceInfo);
                            // The true flag makes CreateOrderTask start the card-init step after
                            // creation, instead of just refreshing the view.
                            createOrderTask = new CreateOrderTask(createTransactionRequest, true);
                            createOrderTask.execute(new String[0]);
                        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                            // The token payment sends channel "3", the token's payment method as
                            // the bank, and empty info, gift ids and device info.
                            CreateTransactionRequest tokenRequest = new CreateTransactionRequest(walletType + "", "VND", orderInfo, sumAmount + "", walletUserId, ApiConstants.paymentTokenResponse.getPaymentMethod(), serviceType, productCode, "3", "", customerCode, "", "");

                            visaTokenTask = new VisaTokenTask(tokenRequest);
                            visaTokenTask.execute(new String[0]);
                        }
                    } else if (bankConnectType.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                        intent.putExtra("action", "PAYMENT");
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("sumAmount", sumAmount);
                        intent.putExtra("supplierValue", supplierValue);
                        intent.putExtra("supplierName", supplierName);
                        intent.putExtra("merchantOrderId", merchantOrderId);
                        intent.putExtra("transactionId", transactionRef);
                        intent.putExtra("bank", bankCode);
                        intent.putExtra("provinceId", "FLYNOW");
                        intent.putExtra("serviceType", serviceType);

                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                        intent.putExtra("createOrderRequest", createOrderRequest);
                        intent.putExtra("outboundObject", outboundObject);
                        intent.putExtra("inboundObject", inboundObject);
                        intent.putExtra("departTime", departTime);
                        intent.putExtra("returnTime", returnTime);
                        intent.putExtra("searchFlyRequest", searchFlyRequest);
                        intent.putExtra("provinceId", "FLYNOW");

                        if (initResponse != null)
                            intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                        intent.putExtra("createTransactionResponse", createTransactionResponse);
                        intent.putExtra("createOrderResponse", createOrderResponse);
                        intent.putExtra("paymentSelected", paymentSelected);
                        intent.putExtra("fee", feeAmount);
                        intent.putExtra("discountAmount", discountAmount);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);

                        // urlRedirect is included only when an InitResponse arrived in the
                        // arguments; otherwise the web view gets no URL.
                        if (initResponse != null)
                            bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);

                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putSerializable("createOrderRequest", createOrderRequest);
                        bundle.putSerializable("outboundObject", outboundObject);
                        bundle.putSerializable("inboundObject", inboundObject);
                        bundle.putString("departTime", departTime);
                        bundle.putString("returnTime", returnTime);
                        bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                        bundle.putString("provinceId", "FLYNOW");
                        bundle.putBoolean("paidByCookingCode", paidByCookingCode);

                        Fragment fragment = new PaymentWebViewFragment();
                        fragment.setArguments(bundle);

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.fragment, fragment, null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            });

            bankNameAtmView = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisaView = (TextView) rootView.findViewById(R.id.tvBankNameVisa);

            walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
            cardConnectLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);

            rootView.findViewById(R.id.viewSheetSelection);
            TextView activeBalanceView1 = (TextView) rootView.findViewById(R.id.active_balance1);
            LinearLayout lnWallet1 = (LinearLayout) rootView.findViewById(R.id.lnWallet1);
            LinearLayout lnCardConnect1 = (LinearLayout) rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout bankConnectDetailLayout = (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout lnConnectNow1 = (LinearLayout) rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout lnAtm1 = (LinearLayout) rootView.findViewById(R.id.lnAtm1);
            LinearLayout lnVisa1 = (LinearLayout) rootView.findViewById(R.id.lnVisa1);

            bankCodeView = (TextView) rootView.findViewById(R.id.tvBankCode);
            bankAccountView = (TextView) rootView.findViewById(R.id.tvBankAccount);
            bankLogoConnect = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
            bankLogoAtm = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
            bankLogoVisa = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);

            giftCodeLayout = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
            giftCodeDivider = rootView.findViewById(R.id.viewGiftCode);
            unselectGiftView = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftView = (TextView) rootView.findViewById(R.id.tvSelectGift);
            giftAmountView = (TextView) rootView.findViewById(R.id.tvAmountGift);

            // The loading, payment and error dialogs are created once and shared. Every caller
            // sets its own message and button listener before showing them, because the previous
            // ones stay attached.
            loadingDialog = new LoadingDialog(getActivity());

            MessageDialog messageDialog = new MessageDialog(getActivity());
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            // The default button action; later callers replace it with their own listener.
            messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new PaymentDialogAction()));
            messageDialog.setButtonText(getString(R.string.dialog_ok_button));
            paymentDialog = messageDialog;

            TwoButtonMessageDialog dialogx = new TwoButtonMessageDialog(getContext());
            dialogx.setTitle(getString(R.string.phone_ban_dialog_title));
            dialogx.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");

            Button button = dialogx.cancelButton;
            if (button != null)
                button.setText("Bỏ qua");
            dialogx.setConfirmText(getString(R.string.bus_exceed_choose_accept));

            dialogx.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialogx, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));
            dialogx.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialogx, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));

            // Non-cancellable pending-transaction dialog: skip goes home and clears the task, and
            // contact opens the dialer for the support line.
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            if (confirmDialog.cancelButton != null)
                confirmDialog.cancelButton.setText("Bỏ qua");

            Button toogleButton = confirmDialog.confirmButton;
            if (toogleButton != null) {
                toogleButton.setText("Liên hệ");
                confirmDialog.confirmButton.setVisibility(View.VISIBLE);
            }

            confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }));

            confirmDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills in the number in the dialer; the user still places
                    // the call.
                    intent.setData(Uri.parse("tel:18000000"));
                    startActivity(intent);
                }
            }));
            errorDialog = confirmDialog;

            discountView = (TextView) rootView.findViewById(R.id.tvDiscountAmount);
            feeView = (TextView) rootView.findViewById(R.id.tvFee);
            // feeText is still empty here, so the fee row stays blank until updatePaymentView sets
            // it.
            feeView.setText(feeText);

            String orderJson;
            if (createOrderResponse != null) {
                try {
                    orderJson = new Gson().toJson(createOrderResponse);
                } catch (Exception e) {
                    orderJson = "";
                }
            } else {
                orderJson = "";
            }
            // Without a transaction from the arguments, one is created now with
            // updateTransactionView false, so that its success calls updatePaymentView. The view
            // is otherwise not rendered until the server replies.
            if (createTransactionResponse == null) {
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    bankCode = walletBankCustom.getCode();
                } else {
                    bankCode = "";
                }
                transactionRequestInfo = "11#" + (inquirePartnerResponse == null ? "" : inquirePartnerResponse.getPaymentCode()) + "#FLYNOW##" + statusTemplate;
                createTransactionRequest = new CreateTransactionRequest(walletType + "", "VND", orderJson, sumAmount + "", walletUserId, bankCode, serviceType, productCode, channelId + "", transactionRequestInfo, customerCode, giftCardIds, deviceInfo);
                createOrderTask = new CreateOrderTask(createTransactionRequest, false);
                createOrderTask.execute(new String[0]);
            } else {
                updatePaymentView();
            }

            selectGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet lists the filtered giftCards. Each pick is priced the same way as
                    // in updatePaymentView and toggled in or out of selectedGiftCards.
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSelectListener() {
                        @Override
                        public void onGiftCardSelected(GiftCard gift) {
                            PaymentLogger.log(TAG, Log.DEBUG, "=====" + gift.getId() + "=====" + gift.getValue());
                            long value = 0;
                            if (gift.getValuePercent() > 0) {
                                float percentValue = (float) (sumAmount - discountAmount);
                                percentValue = gift.getValuePercent() * percentValue;
                                if (percentValue > gift.getValueMax())
                                    value = gift.getValueMax();
                                else
                                    value = (long) percentValue;
                            } else {
                                value = gift.getValue();
                            }
                            if (selectedGiftCards.contains(gift) && !gift.isSelected()) {
                                selectedGiftCards.remove(gift);
                                giftCardAmount -= value;
                            } else {
                                selectedGiftCards.add(gift);
                                giftCardAmount += value;
                            }

                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                sumAmountView.setText(amountFormat.format((sumAmount - discountAmount - giftCardAmount) >= 0 ? (sumAmount - discountAmount - giftCardAmount) : 0) + "đ");
                                giftAmountView.setText(amountFormat.format(giftCardAmount) + "đ");
                                giftAmountView.setVisibility(View.VISIBLE);
                                unselectGiftView.setVisibility(View.VISIBLE);
                                selectGiftView.setVisibility(View.GONE);
                            } else {
                                giftCardAmount = 0;

                                sumAmountView.setText(amountFormat.format((sumAmount - discountAmount - giftCardAmount) >= 0 ? (sumAmount - discountAmount - giftCardAmount) : 0) + "đ");
                                giftAmountView.setText(amountFormat.format(giftCardAmount) + "đ");
                                giftAmountView.setVisibility(View.GONE);
                                unselectGiftView.setVisibility(View.GONE);
                                selectGiftView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The sheet is shown only while the fragment is attached, because
                    // getActivity() would be null otherwise.
                    if (isAdded()) {
                        giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            // Clears the selection flags, the static selected card and the running amount, so that
            // a later fragment instance does not re-apply the card, and restores the full total.
            unselectGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }

                    ApiConstants.selectedGiftCard = null;
                    selectedGiftCards = new ArrayList<>();
                    giftCardAmount = 0;

                    sumAmountView.setText(amountFormat.format((sumAmount - discountAmount - giftCardAmount) >= 0 ? (sumAmount - discountAmount - giftCardAmount) : 0) + "đ");
                    giftAmountView.setText(amountFormat.format(giftCardAmount) + "đ");
                    giftAmountView.setVisibility(View.GONE);
                    unselectGiftView.setVisibility(View.GONE);
                    selectGiftView.setVisibility(View.VISIBLE);
                }
            });

            // Builds two links into the agreement string. The second link's closing tags are
            // appended after formatting, so the sentence tail that follows stays inside that link.
            agreementTextView = (TextView) rootView.findViewById(R.id.agreementTextview);
            Spanned agreementText;
            // Both branches build the same HTML; API 24 and above need the flags overload of
            // Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
                String agreementHtml = String.format(getResources().getString(R.string.agreement_payment),
                        new Object[]{new StringBuilder().append("<font color=#057aff><a href='exampleapp://app.example/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),
                                new StringBuilder().append("<font color=#057aff><a href='exampleapp://app.example/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()});
                agreementText = Html.fromHtml(new StringBuilder().append(agreementHtml).append("</a></font> của EXAMPLE WALLET").toString(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
                String agreementHtml = String.format(getResources().getString(R.string.agreement_payment),
                        new Object[]{new StringBuilder().append("<font color=#057aff><a href='exampleapp://app.example/bill/help/dieukhoan'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(),
                                new StringBuilder().append("<font color=#057aff><a href='exampleapp://app.example/bill/help/chinhsachquyenriengtu'>").append(getResources().getString(R.string.policy_fenbeno)).toString()});
                agreementText = Html.fromHtml(new StringBuilder().append(agreementHtml).append("</a></font> của EXAMPLE WALLET").toString());
            }
            agreementTextView.setText(agreementText);
        }
        return rootView;
    }

    /**
     * Reuses one sheet per fragment. It passes the total, the balance (only when non-empty) and
     * the connected bank, then sets PaymentBankSelectionHandler as the listener for the user's
     * choice.
     */
    public static void showPaymentDetailSheet(FlightPaymentFragment fragment) {
        if (fragment.paymentDetailSheet == null)
            fragment.paymentDetailSheet = new PaymentDetailSheet();
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", fragment.sumAmount);
        if (fragment.activeBalance != null && !fragment.activeBalance.equals(""))
            bundle.putLong("activeBalance", Long.parseLong(fragment.activeBalance));

        bundle.putSerializable("walletBankCustom", fragment.walletBankCustom);
        fragment.paymentDetailSheet.setArguments(bundle);
        fragment.paymentDetailSheet.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        fragment.paymentDetailSheet.listener = new PaymentBankSelectionHandler(fragment);
    }

    /**
     * Recreates the transaction for the current source and refreshes the screen through
     * CreateOrderTask with updateTransactionView false. VISATOKEN uses the token's payment method
     * as the bank. CONNECTED uses the linked bank code, and any other source sends an empty one.
     */
    public static void createTransaction(FlightPaymentFragment fragment) {
        String code;
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("CONNECTED")
                && fragment.walletBankCustom != null && !TextUtils.isEmpty(fragment.walletBankCustom.getCode())) {
            code = fragment.walletBankCustom.getCode();
        } else {
            code = "";
        }
        String orderJson;
        if (fragment.createOrderResponse != null) {
            try {
                orderJson = new Gson().toJson(fragment.createOrderResponse);
            } catch (Exception e) {
                orderJson = "";
            }
        } else {
            orderJson = "";
        }
        // A failure while building or starting the token request, for example with no
        // paymentTokenResponse, is swallowed, and the screen keeps its old figures.
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                fragment.createTransactionRequest = new CreateTransactionRequest("" + fragment.walletType, "VND", orderJson, "" + fragment.sumAmount, fragment.walletUserId,
                        ApiConstants.paymentTokenResponse.getPaymentMethod(), fragment.serviceType, fragment.productCode, "" + fragment.channelId,
                        fragment.transactionRequestInfo, fragment.customerCode, fragment.giftCardIds, fragment.deviceInfo);
                fragment.createOrderTask = fragment.new CreateOrderTask(fragment.createTransactionRequest, false);
                fragment.createOrderTask.execute(new String[0]);
            } catch (Exception e) {
            }
        } else {
            fragment.createTransactionRequest = new CreateTransactionRequest(fragment.walletType + "", "VND", orderJson, fragment.sumAmount + "", fragment.walletUserId,
                    code, fragment.serviceType, fragment.productCode, fragment.channelId + "",
                    fragment.transactionRequestInfo, fragment.customerCode, fragment.giftCardIds, fragment.deviceInfo);
            fragment.createOrderTask = fragment.new CreateOrderTask(fragment.createTransactionRequest, false);
            fragment.createOrderTask.execute(new String[0]);
        }
    }

    /**
     * The cast assumes the host activity is a BaseActivity. Results arriving after the fragment is
     * detached are ignored.
     */
    @Override
    public void onSuccess(int requestId, ApiPath path, ApiResponse response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            // Caches the list in ApiConstants.giftCards and keeps only status-1 cards. A non-empty
            // list returns before the hide below, so the gift row stays as it was if no card has
            // status 1.
            if (path.equals(Endpoint.getListGiftCard)) {
                Gson gson = new Gson();
                if (response.data != null) {
                    ListGiftCard giftCard = gson.fromJson(response.data.toString(), ListGiftCard.class);
                    ApiConstants.giftCards = new ArrayList<>();
                    ApiConstants.giftCards = giftCard.getListGiftCard();
                    PaymentLogger.log(TAG, Log.DEBUG, "===" + giftCard.toString());
                    if (ApiConstants.giftCards.size() > 0) {
                        giftCards = new ArrayList<>();
                        for (GiftCard card : ApiConstants.giftCards) {
                            if (card.getStatus() == 1)
                                giftCards.add(card);
                        }
                        if (giftCards != null && giftCards.size() > 0) {
                            giftCodeLayout.setVisibility(View.VISIBLE);
                            giftCodeDivider.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeDivider.setVisibility(View.GONE);
            } else if (path.equals(Endpoint.debitAccountUsingGiftCard)) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                if (response.data != null) {
                    DebitUsingGiftCardResponse giftCardDebit = gson.fromJson(response.data.toString(), DebitUsingGiftCardResponse.class);
                    PaymentLogger.log(TAG, Log.DEBUG, "===vao==" + giftCardDebit.toString());
                    if (giftCardDebit.getOtpId() != null && !giftCardDebit.getOtpId().equalsIgnoreCase("")) {
                        giftCardDebit.getOtpId();
                        throw new NullPointerException();
                    }
                }
            } else if (path.equals(Endpoint.confirmDebitUsingGiftCard)) {
                loadingDialog.dismiss();
                MessageDialog resultDialog;
                if (response != null && response.errorCode != null) {
                    if (!response.errorCode.equals("00")) {
                        return;
                    }
                    if (flyNowFlag.equalsIgnoreCase("1")) {
                        final BaseDialog dialog = new MessageDialog(getActivity());
                        dialog.setMessage("Giao dịch mua vé máy bay thành công!");
                        // Keeps the success message up for about one second and then opens the
                        // success screen. Any ticks only re-show the same dialog.
                        new CountDownTimer(1000, 500) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                dialog.show();
                            }

                            @Override
                            public void onFinish() {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                intent.putExtra("createOrderRequest", createOrderRequest);
                                intent.putExtra("bookingCode", inquirePartnerResponse.getTransResponseId());
                                intent.putExtra("airCode", airCode);
                                intent.putExtra("amount", sumAmount);
                                intent.putExtra("outboundObject", outboundObject);
                                intent.putExtra("inboundObject", inboundObject);
                                intent.putExtra("departTime", departTime);
                                intent.putExtra("returnTime", returnTime);
                                intent.putExtra("sumAmount", (int) sumAmount);

                                intent.putExtra("paymentType", "FLYNOW");
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("searchFlyRequest", searchFlyRequest);
                                intent.putExtra("provinceId", "FLYNOW");
                                intent.putExtra("serviceType", "38");
                                intent.putExtra("paidByCookingCode", paidByCookingCode);
                                // Unlike the polling path, this success passes the applied
                                // gift-card amount as well.
                                intent.putExtra("sumAmountGiftCard", giftCardAmount);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }.start();
                        return;
                    }
                    resultDialog = new MessageDialog(getActivity());
                    if (resultDialog.button != null) {
                        resultDialog.button.setText("Bỏ qua");
                        resultDialog.button.setVisibility(View.VISIBLE);
                    }
                    resultDialog.setTitle(getString(R.string.error_dialog_title));
                    resultDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    resultDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(resultDialog, new PendingTransactionAction()));
                } else {
                    resultDialog = new MessageDialog(getActivity());
                    if (resultDialog.button != null) {
                        resultDialog.button.setText("Bỏ qua");
                        resultDialog.button.setVisibility(View.VISIBLE);
                    }
                    resultDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    resultDialog.setMessage(ApiConstants.mainMessages.get(response.errorCode) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(response.errorCode));
                    resultDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(resultDialog, new TransactionErrorAction()));
                }
                resultDialog.show();
            }
        }
    }

    /**
     * Any failed gift-card call dismisses the loading dialog, then shows the message mapped from
     * the error code, or the busy text when there is no mapping.
     */
    @Override
    public void onError(int requestId, BaseController.ErrorType errorType, ApiResponse response) {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (response != null) {
                paymentDialog.setMessage(ApiConstants.mainMessages.get(response.errorCode) != null ? ApiConstants.mainMessages.get(response.errorCode) : "Hệ thống đang bận, vui lòng thử lại!");
                paymentDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(paymentDialog, new PaymentDialogAction()));
                paymentDialog.show();
            }
        }
    }

    /**
     * Stores the status string through TransactionDbHelper.insertTransaction and returns that
     * call's result; callers ignore the value.
     */
    public long getTransactionStatusCode(String requestInfo) {
        long statusCode = new TransactionDbHelper(getActivity()).insertTransaction(requestInfo);
        Log.e("devlog", "===========: " + statusCode);
        return statusCode;
    }

    /**
     * Debits the wallet for an existing transaction on a background thread. The result is cast to
     * CreateTransactionResponse and decides between success, OTP, session error and pending.
     */
    public class DebitTask extends AsyncTask {
        public final FlightPaymentFragment host = FlightPaymentFragment.this;
        public CoreAppDebitRequest coreAppDebitRequest;

        public DebitTask(CoreAppDebitRequest coreAppDebitRequest) {
            this.coreAppDebitRequest = coreAppDebitRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objs) {
            return new WalletService().coreAppDebitDiscount(this.coreAppDebitRequest);
        }

        @Override
        public void onPostExecute(Object taskResult) {
            CreateTransactionResponse result = (CreateTransactionResponse) taskResult;
            loadingDialog.dismiss();
            // No reply or no error code shows the busy dialog with DebitBusyAction and stops.
            if (result == null || result.getErrorCode() == null) {
                paymentDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                paymentDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(paymentDialog, new DebitBusyAction(this)));
                paymentDialog.show();
                return;
            }
            // A refreshed token is saved before the error code is checked, so it is kept even when
            // the debit fails.
            if (!TextUtils.isEmpty(result.getTokenRefresh())) {
                sessionManager.saveToken(result.getTokenRefresh());
            }
            // On "00", the response's data is parsed as a DebitObject. No otpId means the debit is
            // done; an otpId sends the user to OtpFragment.
            if (result.getErrorCode().equalsIgnoreCase("00")) {
                createTransactionResponse = result;
                PaymentLogger.log(TAG, Log.DEBUG, "data = " + result.toString());
                long amount = sumAmount;
                DebitObject debitObject;
                try {
                    debitObject = new Gson().fromJson(result.getData(), DebitObject.class);
                    if (debitObject == null) {
                        paymentDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                        paymentDialog.show();
                    } else if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                        PaymentLogger.log(TAG, Log.DEBUG, "Thanh cong");
                        // Success with no OTP hands control to WalletLoadTask, whose
                        // PaymentSuccessCallback continues the flow.
                        new WalletLoadTask(phoneNumber, true, getActivity(), new PaymentSuccessCallback(this)).execute(new String[0]);
                    } else {
                        PaymentLogger.log(TAG, Log.DEBUG, "OTP");
                        Fragment fragment = new OtpFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", serviceType);
                        bundle.putInt("sumAmountGiftCard", giftCardAmount);
                        bundle.putSerializable("createOrderRequest", createOrderRequest);
                        bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                        bundle.putSerializable("transaction", transaction);

                        if (inquirePartnerResponse != null) {
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putSerializable("createOrderTransactionId", inquirePartnerResponse.getTransRequestId());
                            bundle.putSerializable("bookingCode", inquirePartnerResponse.getTransResponseId());
                            bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                        }
                        bundle.putSerializable("phoneNumber", phoneNumber);
                        bundle.putString("otpId", debitObject.getOtpId());
                        // The "sumAmount" key is written twice; the later putLong overwrites it,
                        // so OtpFragment reads a long.
                        bundle.putSerializable("sumAmount", sumAmount);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("paymentType", paymentType);
                        bundle.putLong("sumAmount", sumAmount);
                        bundle.putSerializable("outboundObject", outboundObject);
                        bundle.putSerializable("inboundObject", inboundObject);
                        bundle.putString("departTime", departTime);
                        bundle.putString("returnTime", returnTime);
                        bundle.putString("provinceId", provinceId);
                        bundle.putString("transactionId", transactionRef);
                        bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                        // customerId is written twice with the same payment code.
                        bundle.putString("customerId", inquirePartnerResponse.getPaymentCode());

                        bundle.putInt("fee", feeAmount);
                        bundle.putString("feePercent", createTransactionResponse.getFeePercent());
                        bundle.putString("customerId", inquirePartnerResponse.getPaymentCode());
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.fragment, fragment, null);
                        transaction.commitAllowingStateLoss();

                        Log.e(getTag(), "====chuyen sang man hinh otp");
                    }
                } catch (Exception ex) {
                    PaymentLogger.log(FlightPaymentFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
                }
            } else if (!result.getErrorCode().equalsIgnoreCase("")) {
                // Codes 112, 111 and 900 go to Utility.handleSessionError; other non-empty codes
                // show the mapped message.
                if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    Utility.handleSessionError(getActivity(), result.getErrorCode());
                } else {
                    paymentDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    paymentDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(paymentDialog, new DebitErrorAction(this)));
                    paymentDialog.show();
                }
            } else {
                errorDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                errorDialog.show();
            }
        }
    }

    /**
     * Creates the transaction with the saved card token. The returned data holds either inline
     * HTML or a redirect URL for the web payment page.
     */
    public class VisaTokenTask extends AsyncTask {
        public final FlightPaymentFragment owner = FlightPaymentFragment.this;
        public CreateTransactionRequest createTransactionRequest;

        public VisaTokenTask(CreateTransactionRequest createTransactionRequest) {
            this.createTransactionRequest = createTransactionRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objs) {
            return TransactionService.createTransactionWithToken(this.createTransactionRequest, true);
        }

        @Override
        public void onPostExecute(Object result) {
            CreateTransactionResponse tokenResponse = (CreateTransactionResponse) result;
            loadingDialog.dismiss();
            if (tokenResponse == null || tokenResponse.getErrorCode() == null) {
                paymentDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                paymentDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(paymentDialog, new VisaTokenBusyAction(this)));
                paymentDialog.show();
            } else if (!tokenResponse.getErrorCode().equalsIgnoreCase("00")) {
                paymentDialog.setMessage(ApiConstants.walletMessages.get(tokenResponse.getErrorCode()) != null ? ApiConstants.walletMessages.get(tokenResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                paymentDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(paymentDialog, new VisaTokenErrorAction(this)));
                paymentDialog.show();
            } else {
                PaymentLogger.log(FlightPaymentFragment.TAG, Log.DEBUG, "data = " + tokenResponse.toString());
                createTransactionResponse = tokenResponse;
                // Fee and discount are updated only when present. Only the web page bundle below
                // uses discountAmount.
                if (!TextUtils.isEmpty(tokenResponse.getFee())) {
                    feeAmount = Integer.parseInt(tokenResponse.getFee());
                }
                if (!TextUtils.isEmpty(tokenResponse.getDiscountAmount())) {
                    discountAmount = Integer.parseInt(tokenResponse.getDiscountAmount());
                }
                merchantOrderId = tokenResponse.getMerchantOrderId() + "";
                // RESPONSE_HTML is preferred over REDIRECT_URL. When both are empty, the task
                // returns with no message. A parse failure or a null object leaves htmlData empty,
                // which shows the retry dialog.
                if (tokenResponse.getData() != null) {
                    String htmlData;
                    boolean emptyTokenData = false;
                    try {
                        DataPaymentToken dataPaymentToken = new Gson().fromJson(tokenResponse.getData(), DataPaymentToken.class);
                        if (dataPaymentToken != null) {
                            if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                htmlData = dataPaymentToken.getRESPONSE_HTML();
                            } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                htmlData = dataPaymentToken.getREDIRECT_URL();
                            } else {
                                emptyTokenData = true;
                                htmlData = "";
                            }
                        } else {
                            htmlData = "";
                        }
                    } catch (Exception e) {
                        htmlData = "";
                    }
                    if (emptyTokenData) {
                        return;
                    }
                    if (htmlData != null && !"".equalsIgnoreCase(htmlData)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);
                        // urlRedirect may carry raw HTML rather than a URL, depending on which
                        // field was filled.
                        bundle.putString("urlRedirect", htmlData);
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("bankCode", ApiConstants.paymentTokenResponse.getPaymentMethod());
                        Fragment fragment = new PaymentWebViewFragment();
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.fragment, fragment, null);
                        transaction.commitAllowingStateLoss();
                    } else {
                        paymentDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                        paymentDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(paymentDialog, new VisaTokenNoRedirectAction(this)));
                        paymentDialog.show();
                    }
                } else {
                    paymentDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                    paymentDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(paymentDialog, new VisaTokenNoDataAction(this)));
                    paymentDialog.show();
                }
            }
        }
    }

    /**
     * Creates the transaction and, on "00", stores it with its fee and discount. With
     * updateTransactionView false it refreshes the screen. With true and CONNECTED, it parses the
     * data as an InitResponse and starts the card step.
     */
    public class CreateOrderTask extends AsyncTask {
        public final FlightPaymentFragment host = FlightPaymentFragment.this;
        public CreateTransactionRequest request;
        public boolean updateTransactionView;

        public CreateOrderTask(CreateTransactionRequest request, boolean updateTransactionView) {
            this.request = request;
            this.updateTransactionView = updateTransactionView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return TransactionService.createTransaction(this.request);
        }

        @Override
        protected void onPostExecute(Object transactionResponse) {
            CreateTransactionResponse orderResponse = (CreateTransactionResponse) transactionResponse;
            loadingDialog.dismiss();
            if (orderResponse == null || orderResponse.getErrorCode() == null) {
                paymentDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                // A missing reply shows the busy dialog; CreateTransactionBusyAction decides what
                // its button does.
                paymentDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(paymentDialog, new CreateTransactionBusyAction(this)));
                paymentDialog.show();
            } else if (orderResponse.getErrorCode().equalsIgnoreCase("00")) {
                PaymentLogger.log(FlightPaymentFragment.TAG, Log.DEBUG, "data = " + orderResponse.toString());
                createTransactionResponse = orderResponse;
                if (!TextUtils.isEmpty(orderResponse.getFee())) {
                    feeAmount = Integer.parseInt(orderResponse.getFee());
                }
                if (!TextUtils.isEmpty(orderResponse.getDiscountAmount())) {
                    discountAmount = Integer.parseInt(orderResponse.getDiscountAmount());
                }
                if (!updateTransactionView) {
                    updatePaymentView();
                }
                if (paymentSelected.equalsIgnoreCase("CONNECTED") && updateTransactionView) {
                    // Jackson's ObjectMapper reads the data into InitResponse. Payment type "1"
                    // needs the card step; any other type opens the returned redirect URL.
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        InitResponse initResult = mapper.readValue(orderResponse.getData(), InitResponse.class);
                        merchantOrderId = "" + orderResponse.getMerchantOrderId();
                        if (initResult.getPaymentType().equalsIgnoreCase("1")) {
                            String expiryDate;
                            // The linked bank's issue date is read as yyyy-MM-dd and reformatted
                            // to MM/yy for the card field. An unparseable or missing date sends an
                            // empty string.
                            if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date date = format.parse(walletBankCustom.getIssueDate());
                                    expiryDate = new SimpleDateFormat("MM/yy").format(date);
                                } catch (Exception e) {
                                    PaymentLogger.log(FlightPaymentFragment.TAG, Log.DEBUG, " - exception = " + e.getMessage());
                                    expiryDate = "";
                                }
                            } else {
                                expiryDate = "";
                            }
                            // Removes dashes, spaces and colons from CommonUtils' formatted time,
                            // leaving a run of digits.
                            String requestTime = CommonUtils.formatDate(CommonUtils.now()).replaceAll("-", "").replaceAll(" ", "")
                                    .replaceAll(":", "").trim();
                            // Sends firstTime true, the merchant order id, type "2", and the
                            // upper-cased decoded account name and card number. The card number
                            // fills two fields.
                            InitLocalWithCardRequestV2 initCardRequest = new InitLocalWithCardRequestV2(true, merchantOrderId,
                                    "2", CommonUtils.decodeValue(walletBankCustom.getAccountName()).trim().toUpperCase(),
                                    CommonUtils.decodeValue(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                    CommonUtils.decodeValue(walletBankCustom.getCardNumber()).trim().toUpperCase(), userId, expiryDate,
                                    requestTime, "");
                            initCardTask = new InitCardTask(initCardRequest);
                            initCardTask.execute(new String[0]);
                        } else {
                            loadingDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);
                            bundle.putString("urlRedirect", initResult.getRedirectUrl());
                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putString("bankCode", bankCode);
                            Fragment fragment = new PaymentWebViewFragment();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, fragment, null);
                            transaction.commitAllowingStateLoss();
                        }
                    } catch (Exception e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                }
            } else {
                paymentDialog.setMessage(ApiConstants.walletMessages.get(orderResponse.getErrorCode()) != null ? ApiConstants.walletMessages.get(orderResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                paymentDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(paymentDialog, new CreateTransactionErrorAction(this)));
                paymentDialog.show();
            }
        }
    }

    /**
     * Starts card payment for a connected bank. It returns raw JSON that decides between a native
     * OTP screen, a web page, a retry or an error dialog.
     */
    public class InitCardTask extends AsyncTask {
        public final FlightPaymentFragment owner = FlightPaymentFragment.this;
        public InitLocalWithCardRequestV2 initCardRequest;

        public InitCardTask(InitLocalWithCardRequestV2 initCardRequest) {
            this.initCardRequest = initCardRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objs) {
            return TransactionService.initLocalWithCard(this.initCardRequest);
        }

        @Override
        protected void onPostExecute(Object responseString) {
            InitLocalWithCardResponseV2 response;
            String responseJson = (String) responseString;
            super.onPostExecute(responseJson);
            loadingDialog.dismiss();
            // Cleared first so that a retry below can start a fresh task in the same field.
            initCardTask = null;
            MessageDialog dialog;
            // The single & evaluates both sides. equalsIgnoreCase(null) returns false, so a null
            // reply falls to the else branch without an exception.
            if (responseJson != null & !"".equalsIgnoreCase(responseJson)) {
                try {
                    response = new Gson().fromJson(responseJson, InitLocalWithCardResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                    response = null;
                }
                if (response != null) {
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("urlRedirect", response.getRedirectUrl());
                        // The first attempt keeps the fragment's merchantOrderId, and a retry uses
                        // the one the server returned.
                        bundle.putString("merchantOrderId", this.initCardRequest.getFirstTime() ? merchantOrderId : response.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", walletBankCustom.getCode());

                        String redirectUrl = response.getRedirectUrl();
                        // A redirect containing atm_otp is handled natively: the transaction id is
                        // taken from the URL, and the OTP activity reports back with request code
                        // 1, which starts status polling.
                        if (redirectUrl.indexOf("atm_otp") >= 0) {
                            try {
                                transactionId = Utility.getTransactionIdFromUrl(redirectUrl);
                            } catch (Exception ex) {
                            }
                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", this.initCardRequest.getFirstTime() ? this.initCardRequest.getMerchantOrderId() : response.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", walletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", paymentSelected);
                            startActivityForResult(intent, 1);
                            return;
                        }
                        // Any other redirect opens PaymentWebFragment, not PaymentWebViewFragment,
                        // with the bundle built above.
                        Fragment fragment = new PaymentWebFragment();
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.fragment, fragment, null);
                        transaction.commitAllowingStateLoss();
                        return;
                    }
                    // Code "03" repeats the call with firstTime false, and there is no attempt
                    // counter, so it continues while the server keeps answering "03".
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("03")) {
                        initCardRequest.setFirstTime(false);
                        initCardTask = new InitCardTask(this.initCardRequest);
                        initCardTask.execute(new String[0]);
                        return;
                    }
                    // Other codes get a fresh dialog with the mapped wallet message, and
                    // InitCardErrorAction is attached to its button.
                    MessageDialog errorDialog = new MessageDialog(getContext());
                    if (errorDialog.button != null) {
                        errorDialog.button.setText("Bỏ qua");
                        errorDialog.button.setVisibility(View.VISIBLE);
                    }
                    errorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    errorDialog.setMessage(ApiConstants.walletMessages.get(response.getErrorCode()) != null ? ApiConstants.walletMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new InitCardErrorAction()));
                    errorDialog.show();
                    return;
                }
                // A reply that could not be parsed shows the busy dialog with InitCardBusyAction;
                // an empty reply uses InitCardEmptyAction.
                dialog = new MessageDialog(getContext());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new InitCardBusyAction(this)));
            } else {
                dialog = new MessageDialog(getContext());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new InitCardEmptyAction(this)));
            }
            dialog.show();
        }

        /**
         * A cancelled task clears the field and the loading dialog, the same as a finished one.
         */
        @Override
        protected void onCancelled() {
            initCardTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Lets the continue button supply the login prompt that WalletUserTask runs when no wallet
     * user is found.
     */
    public interface WalletCallback {
        void onUnavailable();
    }

    /**
     * Fetches the user's vouchers, caches them in ApiConstants.myVouchers and rebuilds giftCards
     * with the same filter as updatePaymentView. An empty reply leaves the cache null, so the next
     * refresh fetches again.
     */
    public class VoucherListTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objs) {
            String jsonString = CommonUtils.getVoucherList(new GetVoucherRequest(walletUserId, "00", "", "", "", "", ""));
            ListVoucherResponse response;
            try {
                response = new Gson().fromJson(jsonString, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                response = null;
            }
            return response;
        }

        @Override
        public void onPostExecute(Object object) {
            ListVoucherResponse response = (ListVoucherResponse) object;
            loadingDialog.dismiss();
            int visibility;
            if (response != null && response.getData() != null && response.getData().getMyVoucherDetail() != null
                    && response.getData().getMyVoucherDetail().size() > 0) {
                ApiConstants.myVouchers = new ArrayList<>();
                ApiConstants.myVouchers.addAll(response.getData().getMyVoucherDetail());
                // voucherValueTotal is recomputed here, but the balance check in updatePaymentView
                // ran before this task finished, so that check used the previous total.
                voucherValueTotal = 0;
                if (ApiConstants.myVouchers.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail v : ApiConstants.myVouchers) {
                        MyVoucherDetail detail = new MyVoucherDetail(v.getId(), v.getAccountId(), v.getAccountType()
                                , v.getVoucherCode(), v.getVoucherConfigId(), v.getServiceCode()
                                , v.getCreateDate(), v.getExpiredDate(), v.getStatus(), v.getVoucherValue()
                                , v.getVoucherShareId(), v.getVoucherConfigDetailId(), v.getVoucherValueFixed(), v.getVoucherValuePercent(), v.getVoucherValueMax()
                                , v.getDescription(), v.getImage(), v.getTitle());

                        if (DeviceUtils.isAllowed(detail.getServiceCode(), serviceType, productCode)
                                && detail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard card = new GiftCard(v.getId(), "", v.getTitle(), 1, v.getCreateDate(), v.getExpiredDate(), v.getVoucherValueFixed(), v.getTitle(), v.getDescription(), v.getVoucherValuePercent(), v.getVoucherValueMax());
                            giftCards.add(card);
                            try {
                                voucherValueTotal += card.getValue();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // If no voucher applies, the method returns without touching visibility, and
                    // the gift row keeps its current state.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
            } else {
                visibility = View.GONE;
            }
            giftCodeLayout.setVisibility(visibility);
            giftCodeDivider.setVisibility(visibility);
        }
    }

    public class WalletBalanceTask extends AsyncTask<String, String, WalletUserResponse> {

        @Override
        protected WalletUserResponse doInBackground(String... strings) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Looks up the wallet user by phone before debiting. Error 111 also marks the session logged
     * out and makes the result null.
     */
    public class WalletUserTask extends AsyncTask {
        public final String userPhone;
        public WalletCallback walletCallback;

        public WalletUserTask(String userPhone, WalletCallback callback) {
            this.userPhone = userPhone;
            this.walletCallback = callback;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            WalletUserResponse response = new WalletApi().getUserInfo(userPhone);
            if (response.getErrorCode().equals("111")) {
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                response = null;
            }
            return response;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            walletUserTask = null;
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final Object result) {
            walletUserTask = null;
            loadingDialog.dismiss();
            WalletUserResponse response = (WalletUserResponse) result;
            if (response == null) {
                try {
                    if (walletCallback != null)
                        walletCallback.onUnavailable();
                } catch (Exception ex) {
                }
            } else {
                // The debit proceeds only for paymentType FLYNOW with a non-empty bill amount;
                // other cases end quietly after the loading dialog is dismissed.
                if (paymentType.equalsIgnoreCase("FLYNOW")) {
                    if (inquirePartnerResponse != null && inquirePartnerResponse.getBillAmount() != null && !inquirePartnerResponse.getBillAmount().equals("")) {
                        Long.parseLong(inquirePartnerResponse.getBillAmount());
                        // Offline, a network dialog is shown and nothing is debited.
                        if (NetworkUtils.isOnline(getActivity())) {
                            giftCardIds = "";
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                //Co su dung
                                // Selected ids are joined with ";" and no trailing separator, so
                                // ids 12 and 7 give "12;7". When nothing is selected, giftCardIds
                                // stays empty.
                                for (int i = 0; i < selectedGiftCards.size(); i++) {
                                    GiftCard card = selectedGiftCards.get(i);
                                    giftCardIds += i == 0 ? String.valueOf(card.getId()) : (";" + card.getId());
                                }
                            }
                            // The debit uses the merchant order id of the transaction created
                            // earlier. If no transaction exists yet, nothing is sent.
                            if (createTransactionResponse != null) {
                                String presentTransactionId = createTransactionResponse.getMerchantOrderId() + "";
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(presentTransactionId, customerCode, giftCardIds, deviceInfo, "");
                                debitTask = new DebitTask(coreAppDebitRequest);
                                debitTask.execute(new String[0]);
                            }
                        } else {
                            MessageDialog networkDialog = new MessageDialog(getActivity());
                            networkDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            networkDialog.setMessage(getString(R.string.str_network));
                            networkDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(networkDialog, new NetworkErrorAction()));
                            networkDialog.setButtonText(getString(R.string.dialog_ok_button));
                            networkDialog.show();
                        }
                    }
                }
            }
        }
    }
}
