/*
 * Runs the checkout screen for a film-ticket order and carries the payment through whichever
 * source the user picks. On first view it reads the order, bank and amounts from its arguments,
 * creates a server transaction to learn the fee and discount, and then draws the chosen source and
 * the totals in refreshPaymentView. The continue button branches on paymentSelected: WALLET runs
 * WalletUserTask then DebitTask; ATM and VISA open a bank screen or PaymentWebFragment; CONNECTED
 * runs CreateTransactionTask and then InitCardTask; VISATOKEN runs PaymentTokenTask. The inner
 * tasks share the fragment's fields and its loadingDialog, messageDialog and confirmDialog. A bank
 * OTP step returns through onActivityResult, where a timer polls the transaction status until the
 * outcome is known.
 */
package app.film.booking;

import app.payment.debit.flow.PaymentWebFragment;
import app.payment.flight.InitCardErrorAction;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.common.primitives.Primitives;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.payment.bank.CheckTransactionTask;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.WalletLoadTask;
import app.payment.selection.GiftCardSheet;
import app.payment.selection.PaymentDetailSheet;
import app.session.SessionManager;
import app.util2.AppUtils;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import wallet.api.TransactionService;
import wallet.api.WalletApi;
import wallet.api.WalletService;


import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.codehaus.jackson.map.ObjectMapper;

public class PaymentDetailFragment extends Fragment implements BaseController.ResponseListener {

    /**
     * Tag passed to PaymentLogger by every debug log in the class and its inner tasks.
     */
    public static final String TAG = PaymentDetailFragment.class.getName();
    /**
     * Last create-transaction request built by startPayment or by the first onCreateView; it is
     * kept so the running task and the fragment point to the same request.
     */
    public CreateTransactionRequest transactionRequest;
    public CreateTransactionTask transactionTask;
    public InitCardTask initCardTask;
    /**
     * Polling timer started in onActivityResult for the CONNECTED flow; it is cancelled on a final
     * status, on a failed query and in onDestroy.
     */
    public CountDownTimer statusTimer;
    public Button continueButton;
    /**
     * Status check now in flight; onTick starts a new one only when this is null or FINISHED, so
     * at most one check runs at a time.
     */
    public CheckTransactionTask statusTask;
    public LinearLayout walletLayout;
    public DebitTask debitTask;
    public LinearLayout cardConnectLayout;
    /**
     * Parsed from the status response when the transaction reaches status 2; the success intent
     * and the web-payment bundle in onActivityResult both read it.
     */
    public ConfirmOrderFilmInputResponse confirmOrderResponse;
    public LinearLayout atmLayout;
    public PaymentTokenTask tokenTask;
    public LinearLayout visaLayout;
    public LinearLayout visaTokenLayout;
    public ImageView visaTokenLogo;
    public TextView visaTokenBankName;
    public TextView visaTokenAccount;
    public TextView agreementText;
    public PaymentDetailSheet paymentDetailSheet;
    public LinearLayout warningLayout;
    public TextView warningText;
    public GiftCardSheet giftCardSheet;
    /**
     * Cards offered in the gift sheet. The list is rebuilt either from the gift-card endpoint,
     * keeping only cards with status 1, or from vouchers whose service matches and whose status is
     * ACTIVE.
     */
    public List<GiftCard> giftCards;
    /**
     * Cards the user has picked. Their combined value is held in giftCardAmount, and
     * WalletUserTask joins their ids for the debit request.
     */
    public List<GiftCard> selectedGiftCards;
    public LinearLayout giftCodeLayout;
    public TextView giftAmountText;
    public TextView unselectGiftText;
    public TextView selectGiftText;
    public String transactionId;
    public View rootView;
    public View giftDivider;
    public CreateOrderFilmInput filmOrderInput;
    public CreateOrderFilmRequest filmOrderRequest;
    public TextView sumAmountText;
    public ConfirmDialog confirmDialog;
    public TextView activeBalanceText;
    public MessageDialog messageDialog;
    public TextView feeText;
    public CreateTransactionResponse transactionResponse;
    public TextView discountText;
    public TextView atmBankName, visaBankName, connectBankCode, connectBankAccount;
    public ImageView connectBankLogo, atmBankLogo, visaBankLogo;
    /**
     * Groups thousands for every amount on screen; the separator comes from the default locale, so
     * 150000 is shown as 150,000 under an English locale before the "đ" suffix is appended.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Starts at "0" and is replaced with the session's promo code in onCreate when the user is
     * logged in; it goes into every create request and the voucher request.
     */
    public String promoCode = "0";
    public String userPhone = "";
    public String balance = "";
    /**
     * Order total before discount, gift cards and fee. It is read with getInt from the arguments
     * and cast back to int for several bundles and intents.
     */
    public long sumAmount = 0L;
    /**
     * Defaults to 1, is then replaced by the channelId argument (0 when absent), and is forced to
     * 3 for VISA; it is sent as a decimal string.
     */
    public int channelId = 1;
    /**
     * Starts from the arguments and is overwritten by the server's discount when a create or token
     * request succeeds.
     */
    public int discountAmount = 0;
    /**
     * Compared ignoring case against WALLET, CONNECTED, ATM, VISA and VISATOKEN. It picks both the
     * layout that refreshPaymentView shows and the branch the continue button takes.
     */
    public String paymentSelected = "";
    public String paymentType = "";
    public String receivePhone = "";
    public String serviceType = "";
    public String serviceName = "";
    public String provinceId = "";
    public String feeLabel = "";
    public InitResponse initResponse = null;
    public String serviceCode = "";
    public String supplierValue = "";
    public String supplierName = "";
    public String merchantOrderId = "";
    public String bankCode = "";
    public String transactionIdValue = "";
    /**
     * A value of "1" sends ATM and VISA payments to BankConnectedActivityAdd; any other value
     * sends them to PaymentWebFragment.
     */
    public String bankConnectType = "";
    public WalletUserTask walletTask = null;
    public LoadingDialog loadingDialog = null;
    public WalletBankCustom walletBank = new WalletBankCustom();
    /**
     * Fee from the arguments, replaced by the server's fee on a successful create; it is added to
     * the displayed total.
     */
    public int fee = 0;
    public long voucherValueTotal = 0L;
    /**
     * Semicolon-joined ids of the selected gift cards. It is cleared before each create request
     * and filled only in WalletUserTask just before the debit.
     */
    public String giftCardIds = "";
    /**
     * Running total of the selected gift cards, kept as int; it is subtracted from the payable
     * amount everywhere a total is shown or charged.
     */
    public int giftCardAmount = 0;
    public int paymentChannel = 0;
    public String orderDescription = "";
    /**
     * Captured when the fragment is constructed and replaced in onResume; DebitTask uses it to
     * store a refreshed token.
     */
    public SessionManager sessionManager = SessionManager.getInstance(getActivity());
    public String accessToken = "";
    public String sessionToken = "";
    /**
     * Pipe-separated device fields built in onCreate, with the user's phone appended when logged
     * in; it is sent with create and debit requests.
     */
    public String deviceInfo = "";
    public String userCode = "";
    /**
     * Gson form of the order input. It is built only on the first-create path of onCreateView, and
     * every later request reuses it.
     */
    public String orderJson = "";
    /**
     * Set once the preselected ApiConstants.selectedGiftCard has been added, so repeated
     * refreshPaymentView calls don't add its value again.
     */
    public boolean giftCardApplied = false;

    /**
     * Opens the payment method sheet, reusing the instance held on the fragment. The balance, when
     * present, must be numeric or parseLong throws. A selection in the sheet comes back through
     * PaymentSelectionHandler.
     */
    public static void showPaymentDetail(PaymentDetailFragment fragment)
    {
        // The sheet is created once and shown again on later taps, so its state carries over
        // between openings.
        if (fragment.paymentDetailSheet == null) {
            fragment.paymentDetailSheet = new PaymentDetailSheet();
        }

        Bundle bundle = new Bundle();
        // The sheet receives the order total and, if known, the wallet balance; for example, a
        // balance of "150000" is passed as the long 150000.
        bundle.putLong("sumAmount", fragment.sumAmount);
        if (fragment.balance != null && !fragment.balance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(fragment.balance));
        }
        bundle.putSerializable("walletBankCustom", fragment.walletBank);

        fragment.paymentDetailSheet.setArguments(bundle);
        fragment.paymentDetailSheet.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");

        // Assigned after show(); the transaction that show() commits runs later, so the listener
        // is in place before the sheet appears.
        fragment.paymentDetailSheet.listener = new PaymentSelectionHandler(fragment);
    }

    /**
     * Builds a fresh create-transaction request from the fragment's current state and runs
     * CreateTransactionTask with connectedFlow false, so a success only stores the response and
     * redraws the totals.
     */
    public static void startPayment(PaymentDetailFragment fragment)
    {
        String bankCodeAgr = "";
        // A bank code is sent only for CONNECTED with a non-empty wallet-bank code; ATM, VISA and
        // WALLET send an empty code here.
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("CONNECTED") && fragment.walletBank != null && !TextUtils.isEmpty(fragment.walletBank.getCode())) {
            bankCodeAgr = fragment.walletBank.getCode();
        }
        // Ids left from an earlier debit are not sent; the debit fills them from the selection.
        fragment.giftCardIds = "";

        // For a card token, the token's payment method replaces the bank code. Any exception
        // raised while building or starting the task is dropped, which means no request goes out
        // and no message is shown.
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                fragment.transactionRequest = new CreateTransactionRequest("" + fragment.paymentChannel, "VND", fragment.orderJson, "" + fragment.sumAmount, fragment.promoCode, ApiConstants.paymentTokenResponse.getPaymentMethod(), fragment.serviceType, fragment.serviceCode, "" + fragment.channelId, fragment.orderDescription, fragment.sessionToken,
                        fragment.giftCardIds, fragment.deviceInfo);
                fragment.transactionTask = fragment.new CreateTransactionTask(fragment.transactionRequest, false);
                fragment.transactionTask.execute();
            } catch (Exception ex) {
            }
        }
        else {
            // Each StringBuilder only turns a number into its decimal string; for example,
            // paymentChannel 2 becomes "2" and sumAmount 150000 becomes "150000".
            fragment.transactionRequest = new CreateTransactionRequest(
                    new StringBuilder().append(fragment.paymentChannel).append("").toString(),
                    "VND",
                    fragment.orderJson,
                    new StringBuilder().append(fragment.sumAmount).append("").toString(),
                    fragment.promoCode,
                    bankCodeAgr,
                    fragment.serviceType,
                    fragment.serviceCode,
                    new StringBuilder().append(fragment.channelId).append("").toString(),
                    fragment.orderDescription,
                    fragment.sessionToken,
                    fragment.giftCardIds,
                    fragment.deviceInfo
            );

            fragment.transactionTask = fragment.new CreateTransactionTask(fragment.transactionRequest, false);
            fragment.transactionTask.execute();
        }
    }

    @Override
    public void onSuccess(int apiCode, ApiPath endpoint, ApiResponse response) {
        // The reply can arrive after the fragment has left its activity; the cast to BaseActivity
        // and the view updates run only while it is attached.
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (endpoint.equals(Endpoint.getListGiftCard)) {
                Gson gson = new Gson();
                if (response.data != null) {
                    // The raw data is parsed into a list response, and its list replaces the
                    // shared ApiConstants.giftCards.
                    ListGiftCard responseData = gson.fromJson(response.data.toString(), ListGiftCard.class);
                    ApiConstants.giftCards = new ArrayList<>();
                    ApiConstants.giftCards = responseData.getListGiftCard();
                    PaymentLogger.log(TAG, Log.DEBUG, "===" + responseData.toString());
                    if (ApiConstants.giftCards.size() > 0) {

                        giftCards = new ArrayList<>();
                        for (GiftCard giftCard : ApiConstants.giftCards) {
                            // Each card is copied into a new GiftCard, and only cards with status
                            // 1 are offered; with three cards of status 1, 0 and 1, two reach the
                            // sheet.
                            GiftCard cardApiDetail = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(), giftCard.getName(), giftCard.getStatus(), giftCard.getCreateDate(), giftCard.getLastUpdate(),
                                    giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription()
                            );
                            if (cardApiDetail.getStatus() == 1) {
                                giftCards.add(cardApiDetail);
                            }
                        }

                        // If the list was non-empty but no card had status 1, the gift section
                        // keeps whatever visibility it had before.
                        if (giftCards != null && giftCards.size() > 0) {
                            giftCodeLayout.setVisibility(View.VISIBLE);
                            giftDivider.setVisibility(View.VISIBLE);
                        }
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftDivider.setVisibility(View.GONE);
                    }

                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onError(int apiCode, BaseController.ErrorType errorType, ApiResponse response) {
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if(response != null) {
                giftCodeLayout.setVisibility(View.GONE);
                giftDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both for the top-up screen started from the warning link and for
        // the bank OTP screen started by InitCardTask; the extra checked below tells them apart.
        if(resultCode == Activity.RESULT_OK && requestCode == 1)
        {
            // A result carrying processingPayment true is handled as a return from top-up: the
            // balance is reread from the session, which must be numeric for parseLong, and the
            // view is redrawn.
            if(data != null && data.getBooleanExtra("processingPayment", false) == true)
            {
                balance = SessionManager.getInstance(getActivity()).getBalance();
                activeBalanceText.setText(amountFormat.format(Long.parseLong(balance)) + "đ");
                refreshPaymentView();
            }else {
                // Any other OK result is treated as the end of a bank OTP step; it carries the
                // redirect URL and the transaction id used below.
                String urlRedirect = data.getStringExtra("urlRedirect");
                transactionIdValue = data.getStringExtra("transactionId");
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", paymentSelected);
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("urlRedirect", urlRedirect);
                bundle.putString("merchantOrderId", null);
                // sumAmount is cast to int for the next screen; totals fit as long as they stay
                // below Integer.MAX_VALUE.
                bundle.putInt("sumAmount", (int) sumAmount);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putString("bankCode", walletBank != null ? walletBank.getCode() : bankCode);
                // CONNECTED payments are confirmed by polling the status server with the merchant
                // order id returned by the OTP screen; every other selection is handed to
                // PaymentWebFragment with the redirect URL.
                if (paymentSelected.equalsIgnoreCase("CONNECTED")) {

                    loadingDialog.show();
                    merchantOrderId = data.getStringExtra("merchantOrderId");
                    // Polls the transaction status every 5 seconds for 30 seconds
                    statusTimer = new CountDownTimer(30000L, 5000L) {
                        CheckTransactionStatusResponseV2 response;
                        boolean finished = false;
                        // cancel() suppresses onFinish, so this runs only when no tick cancelled
                        // the timer. That means every check that came back in the 30 s window had
                        // status null, 0 or 1. response holds the last check's result, or null
                        // while no check has answered. A final status of 1 gets the pending dialog
                        // with the call option; anything else is reported as failed. A check still
                        // out then is handled when it comes.
                        @Override
                        public void onFinish() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            if (response != null && response.getStatus() != null && response.getStatus().equals("1"))
                            {
                                confirmDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                confirmDialog.show();
                            }
                            else
                            {
                                if (messageDialog.okButton != null) {
                                    messageDialog.okButton.setText("Bỏ qua");
                                    messageDialog.okButton.setVisibility(View.VISIBLE);
                                }
                                // The failure dialog takes the SDK's app name as its title, and
                                // its ok action finishes the hosting activity.
                                messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                messageDialog.setMessage("Giao dịch không thành công");
                                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                }));
                                messageDialog.show();
                            }
                        }

                        // Each tick runs one status check. CountDownTimer ticks at start and then
                        // about every 5 s, so the 30 s window gives roughly six checks before
                        // onFinish.
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // finished is set once status 2 has been handled. It stops a tick that
                            // is already queued from running another check after the success
                            // screen has been started.
                            // One check at a time: a tick that comes while the last check is
                            // still out is skipped.
                            if(!finished && (statusTask == null || statusTask.getStatus() == AsyncTask.Status.FINISHED))
                            {
                                // A new request is built on every tick from merchantOrderId, which
                                // was read from the OTP result before the timer started.
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                // The check runs in the background and its result is handled when
                                // it comes, so the screen is not held while the status server
                                // answers.
                                statusTask = new CheckTransactionTask(request) {
                                    @Override
                                    public void onPostExecute(String result) {
                                        String paymentCode = "";
                                        // Gson returns null for a null result, so a check that got
                                        // no reply falls into the failure branch below.
                                        response = new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
                                        Log.e("DEVTAG", "====result: " + (response == null || response.getErrorCode() == null ? "" : response.getErrorCode()));

                                        // Only error code 00 means the status query itself succeeded. Any
                                        // other code, or no reply, stops polling at once and shows the
                                        // failure dialog.
                                        if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00"))
                                        {
                                            Log.e("DEVTAG", "====paymentType: " + paymentType);
                                            // Statuses are interpreted only for FILM123. Any other
                                            // payment type stops polling and shows a message that
                                            // the type is not available, with an empty ok action.
                                            if (paymentType.equalsIgnoreCase("FILM123")) {
                                                if (response.getStatus() != null && response.getStatus().equals("2"))
                                                {
                                                    loadingDialog.dismiss();
                                                    Log.e("DEVTAG", "====TransactionStatus==== " + response.getStatus());

                                                    finished = true;

                                                    try
                                                    {
                                                        // The timer is cancelled before parsing, so no
                                                        // further ticks start checks once success is seen.
                                                        // If the response data can't be parsed, paymentCode
                                                        // stays empty.
                                                        statusTimer.cancel();
                                                        confirmOrderResponse = new Gson().fromJson(response.getResponseData(), ConfirmOrderFilmInputResponse.class);
                                                        paymentCode = confirmOrderResponse.getConfirmOrderResponse().getResult().getPayment_code();
                                                    }
                                                    catch (Exception ex)
                                                    {

                                                    }

                                                    // The receipt amount is sumAmount minus
                                                    // discountAmount; for example, 200000 - 20000 =
                                                    // 180000. The fee label is the same text that
                                                    // refreshPaymentView treats as a free fee.
                                                    TopupSuccess mTopupSuccess = new TopupSuccess((int) sumAmount - discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", discountAmount, transactionIdValue, AppUtils.formatDate(AppUtils.currentDate()),
                                                            paymentCode, supplierName, (int) sumAmount, 1);
                                                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                    intent.putExtra("topupSuccess", mTopupSuccess);
                                                    intent.putExtra("paymentType", "FILM123");
                                                    intent.putExtra("bankCode", walletBank.getCode());
                                                    intent.putExtra("confirmOrderFilmResponse", confirmOrderResponse.getConfirmOrderResponse());
                                                    intent.putExtra("createOrderFilmRequest", filmOrderRequest);
                                                    // NEW_TASK with CLEAR_TASK removes this screen and
                                                    // its activity stack, so back from the success
                                                    // screen can't return to checkout.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                }
                                                else if (response.getStatus() != null && response.getStatus().equals("98"))
                                                {
                                                    loadingDialog.dismiss();
                                                    statusTimer.cancel();
                                                }
                                                else if (response.getStatus() == null || response.getStatus().equals("0"))
                                                {

                                                }
                                                else if(response.getStatus().equals("1"))
                                                {

                                                }
                                                else
                                                {
                                                    // Every other status is a final failure: polling
                                                    // stops and the ok action finishes the activity.
                                                    loadingDialog.dismiss();
                                                    statusTimer.cancel();
                                                    messageDialog.setMessage("Giao dịch không thành công");
                                                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                                        @Override
                                                        public void onAction() {
                                                            getActivity().finish();
                                                        }
                                                    }));
                                                    messageDialog.show();
                                                }
                                            }
                                            else
                                            {
                                                statusTimer.cancel();
                                                loadingDialog.dismiss();
                                                messageDialog.setMessage("Loại thanh toán không có!");
                                                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                                    @Override
                                                    public void onAction() {

                                                    }
                                                }));
                                                messageDialog.show();
                                            }
                                        }
                                        else
                                        {
                                            // A failed status query stops polling. If success has
                                            // already been handled, the failure dialog is skipped
                                            // so it can't appear over the success screen.
                                            statusTimer.cancel();
                                            loadingDialog.dismiss();

                                            if(finished)
                                            {
                                                return;
                                            }

                                            messageDialog.setMessage("Giao dịch không thành công");
                                            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                            messageDialog.show();
                                        }
                                    }
                                };
                                statusTask.execute(new String[0]);
                            }
                        }
                    }.start();
                } else {
                    // The web step also receives the confirmed order and the original order
                    // request; it replaces the fragment container and is added to the back stack.
                    bundle.putSerializable("confirmOrderFilmResponse", confirmOrderResponse.getConfirmOrderResponse());
                    bundle.putSerializable("createOrderFilmRequest", filmOrderRequest);
                    Fragment fragment = new PaymentWebFragment();
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, fragment);
                    fragmentTransaction.commit();
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.film_fragment_payment_detail, container, false);

            Utility.hideKeyboard(getActivity(), rootView);

            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();

            // All arguments are read inside one try, so an exception stops the remaining reads and
            // leaves those fields at their defaults. The VISA override comes after channelId is
            // read so that it wins.
            try {
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                paymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                serviceName = "Thanh toán vé xem phim";
                provinceId = getArguments().getString("provinceId");
                filmOrderInput = (CreateOrderFilmInput) getArguments().getSerializable("createOrderFilmInput");
                merchantOrderId = getArguments().getString("merchantOrderId");
                bankCode = getArguments().getString("bank");
                transactionIdValue = getArguments().getString("transactionId");
                // Bundle.getInt gives 0 when the key is missing, which replaces the field's
                // default of 1.
                channelId = getArguments().getInt("channelId");
                walletBank = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                if (paymentSelected != null && paymentSelected.equalsIgnoreCase("VISA"))
                {
                    channelId = 3;
                }
                fee = getArguments().getInt("fee");
                discountAmount = getArguments().getInt("discountAmount");
                // A transaction response passed in by an earlier screen lets the view skip the
                // create call and draw from that response directly.
                if (getArguments().getSerializable("createTransactionResponse") != null) {
                    transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                }
            } catch (Exception ex) {
                Log.e("====ex", ex.getMessage());
            }

            // Kept in its own try so the amount and the order request are still read when the
            // block above fails part way.
            try {
                // getInt gives 0 when the key is absent or holds a non-int value, and the screen
                // then shows and charges zero.
                sumAmount = getArguments().getInt("sumAmount");
                filmOrderRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            } catch (Exception ex) {

            }

            ((ImageView) rootView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            warningLayout = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            warningText = (TextView) rootView.findViewById(R.id.tvWarningNote);
            String postText = "Số dư ví không đủ thanh toán. Nạp tiền ngay";
            SpannableString spannableString = new SpannableString(postText);
            // Index 30 splits the message: the text before it keeps the primary color, and the
            // rest is drawn underlined, bold and clickable. Changing the text means moving this
            // index.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    // Request code 1 is shared with the OTP screen; the processingPayment extra is
                    // how onActivityResult recognises the return from top-up.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            spannableString.setSpan(clickableSpan, 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningText.setText(spannableString);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            warningText.setMovementMethod(LinkMovementMethod.getInstance());

            ((TextView) rootView.findViewById(R.id.tvChangeMethodWallet)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentDetailFragment.this);
                }
            });

            ((TextView) rootView.findViewById(R.id.tvChangeMethodConnect)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentDetailFragment.this);
                }
            });

            ((TextView) rootView.findViewById(R.id.tvChangeMethodAtm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentDetailFragment.this);
                }
            });

            ((TextView) rootView.findViewById(R.id.tvChangeMethodVisa)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentDetailFragment.this);
                }
            });

            sumAmountText = (TextView) rootView.findViewById(R.id.tvSumAmount);
            // Before any discount, fee or gift is known, the total shows the raw order amount.
            sumAmountText.setText(new StringBuilder().append(amountFormat.format(sumAmount)).append("đ").toString());
            try {
                ((TextView) rootView.findViewById(R.id.tvMoney)).setText(amountFormat.format(sumAmount) + "đ");
            } catch (Exception e) {

            }
            activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance);
            discountText = (TextView) rootView.findViewById(R.id.tvDiscountAmount);
            ((TextView) rootView.findViewById(R.id.tvServiceName)).setText(serviceName);

            // The balance is shown only when logged in; an empty or non-numeric balance makes
            // parseLong throw and leaves the text unchanged.
            if (SessionManager.getInstance(getActivity()).isLogin()) {
                try {
                    activeBalanceText.setText(amountFormat.format(Long.parseLong(balance)) + "đ");
                } catch (Exception ex) {

                }
            }

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            // The button starts unclickable. A later call to setOnClickListener makes a view
            // clickable again, and refreshPaymentView switches it for the WALLET balance check.
            continueButton.setClickable(false);

            visaTokenLayout = (LinearLayout) rootView.findViewById(R.id.lnVisaToken);
            visaTokenLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisaToken);
            visaTokenBankName = (TextView) rootView.findViewById(R.id.tvBankNameVisaToken);
            visaTokenAccount = (TextView) rootView.findViewById(R.id.tvBankAccountVisaToken);

            ((TextView) rootView.findViewById(R.id.tvChangeMethodVisaToken)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetail(PaymentDetailFragment.this);
                }
            });

            atmBankName = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            visaBankName = (TextView) rootView.findViewById(R.id.tvBankNameVisa);

            walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
            cardConnectLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);

            rootView.findViewById(R.id.viewSheetSelection);

            TextView activeBalanceText1 = (TextView) rootView.findViewById(R.id.active_balance1);
            LinearLayout walletLayout1 = (LinearLayout) rootView.findViewById(R.id.lnWallet1);
            LinearLayout cardConnectLayout1 = (LinearLayout) rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout bankConnectLayout1 = (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout connectNowLayout1 = (LinearLayout) rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout atmLayout1 = (LinearLayout) rootView.findViewById(R.id.lnAtm1);
            LinearLayout visaLayout1 = (LinearLayout) rootView.findViewById(R.id.lnVisa1);

            connectBankCode = (TextView) rootView.findViewById(R.id.tvBankCode);
            connectBankAccount = (TextView) rootView.findViewById(R.id.tvBankAccount);

            connectBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
            atmBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
            visaBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);

            try {
                // Every request from this screen uses the FILM123 service code.
                serviceCode = "FILM123";
            } catch (Exception ex) {

            }

            feeText = (TextView) rootView.findViewById(R.id.tvFee);

            giftCodeLayout = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
            giftDivider = rootView.findViewById(R.id.viewGiftCode);
            unselectGiftText = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftText = (TextView) rootView.findViewById(R.id.tvSelectGift);
            giftAmountText = (TextView) rootView.findViewById(R.id.tvAmountGift);

            // One loading dialog is shared by the continue flow and all the inner tasks; each task
            // dismisses it when it finishes.
            loadingDialog = new LoadingDialog(getActivity());

            // Shared message dialog. Each use resets its message and ok listener before showing,
            // and the ok action set here does nothing.
            messageDialog = new MessageDialog(getActivity());
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                @Override
                public void onAction() {

                }
            }));
            messageDialog.setOkText(getString(R.string.dialog_ok_button));

            TwoButtonMessageDialog sessionDialog = new TwoButtonMessageDialog(getContext());
            sessionDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            sessionDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            if (sessionDialog.cancelButton != null) {
                sessionDialog.cancelButton.setText("Bỏ qua");
            }
            sessionDialog.setOkText(getString(R.string.bus_exceed_choose_accept));
            sessionDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(sessionDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));
            sessionDialog.okButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(sessionDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));

            // Dialog for a transaction still being processed, used by the polling timeout and by
            // an empty debit error code. It can't be cancelled, so the user must either go home,
            // which clears the task, or call support.
            confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            if (confirmDialog.cancelButton != null) {
                confirmDialog.cancelButton.setText("Bỏ qua");
            }
            if (confirmDialog.okButton != null) {
                confirmDialog.okButton.setText("Liên hệ");
                confirmDialog.okButton.setVisibility(View.VISIBLE);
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

            confirmDialog.okButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:18000000"));
                    startActivity(intent);
                }
            }));

            // The transaction is created here only when no response was passed in and the source
            // is not a card token; otherwise the view is drawn at once from the existing state.
            if (transactionResponse == null && !paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                bankCode = walletBank != null && walletBank.getCode() != null ? walletBank.getCode() : "";
                // Seat codes are joined with commas and the trailing comma is removed; seats A1
                // and A2 give "A1,A2" with a seatAmount of 2.
                List<SeatOrderInput> seats = filmOrderRequest.getCreateOrderInput().getBooking_data().getSeats();
                String seatCode = "";
                int seatAmount = 0;
                if (seats != null) {
                    seatAmount = seats.size();
                    for (SeatOrderInput seat : seats) {
                        seatCode += new StringBuilder().append(seat.getCode()).append(",").toString();
                    }

                    seatCode = seatCode.substring(0, seatCode.length() - 1);
                }
                // The description starts with the fixed "13##" prefix and the service label,
                // followed by '#'-separated fields: film, session time, seats, seat count, cinema
                // name, cinema address, customer name, phone and email.
                orderDescription = new StringBuilder().append("13##Thanh toán vé xem phim##").append(filmOrderRequest.getCreateOrderInput().getFilm_name()).append("#")
                        .append(filmOrderRequest.getCreateOrderInput().getSession_time()).append("#").append(seatCode).append("#").append(seatAmount).append("#").append(filmOrderRequest.getCreateOrderInput().getCinema_name()).append("#")
                        .append(filmOrderRequest.getCreateOrderInput().getCinema_address()).append("#").append(filmOrderRequest.getCreateOrderInput().getCustomer_name()).append("#")
                        .append(filmOrderRequest.getCreateOrderInput().getCustomer_phone()).append("#").append(filmOrderRequest.getCreateOrderInput().getCustomer_email()).toString();
                orderJson = new Gson().toJson(filmOrderRequest.getCreateOrderInput());
                transactionRequest = new CreateTransactionRequest(new StringBuilder().append(paymentChannel).append("").toString(), "VND", orderJson, new StringBuilder().append(sumAmount).append("").toString(), promoCode, bankCode,
                        serviceType, serviceCode, new StringBuilder().append(channelId).append("").toString(), orderDescription, sessionToken, giftCardIds, deviceInfo);
                // connectedFlow false, so a successful reply stores fee and discount and then
                // calls refreshPaymentView.
                transactionTask = new CreateTransactionTask(transactionRequest, false);
                transactionTask.execute();
            }
            else
            {
                refreshPaymentView();
            }

            // Clears every selection, including the preselected card cached in ApiConstants, and
            // shows sumAmount minus discountAmount floored at zero, without the fee; for example,
            // 200000 - 20000 gives 180000.
            unselectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }
                    ApiConstants.selectedGiftCard = null;
                    selectedGiftCards = new ArrayList<>();
                    giftCardAmount = 0;
                    long total = sumAmount - discountAmount - giftCardAmount;
                    sumAmountText.setText(amountFormat.format(total < 0L ? 0L : total) + "đ");
                    giftAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                    giftAmountText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            });

            selectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet calls back once per tapped card, and each call adds or removes
                    // that card's value from the running giftCardAmount.
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSelectListener() {
                        @Override
                        public void onGiftCardSelected(GiftCard selectedCard) {
                            PaymentLogger.log(TAG, Log.DEBUG, "=====" + selectedCard.getId() + "=====" + selectedCard.getValue());
                            long giftCardAmountNew;
                            // A percent card is worth percent × (sumAmount - discountAmount),
                            // capped at its maximum; for example, 0.1 × 180000 = 18000, and a max
                            // of 15000 caps it at 15000. Fixed cards use their value.
                            if (selectedCard.getValuePercent() > 0.0F) {
                                float amt = selectedCard.getValuePercent() * (sumAmount - discountAmount);
                                giftCardAmountNew = amt > selectedCard.getValueMax() ? selectedCard.getValueMax() : (long) amt;
                            } else {
                                giftCardAmountNew = selectedCard.getValue();
                            }
                            // A card already in the list that the sheet now reports as unselected
                            // is removed and its value subtracted; any other card is added, so a
                            // card reported twice as selected is counted twice.
                            if (selectedGiftCards.contains(selectedCard) && !selectedCard.isSelected()) {
                                selectedGiftCards.remove(selectedCard);
                                giftCardAmount = (int) (giftCardAmount - giftCardAmountNew);
                            } else {
                                selectedGiftCards.add(selectedCard);
                                giftCardAmount = (int) (giftCardAmount + giftCardAmountNew);
                            }

                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                // Here the fee is included and the result is floored at zero; for
                                // example, 200000 - 20000 - 15000 + 0 = 165000.
                                long total = sumAmount - discountAmount - giftCardAmount + fee;
                                sumAmountText.setText(amountFormat.format(total >= 0L ? total : 0L) + "đ");
                                giftAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                                giftAmountText.setVisibility(View.VISIBLE);
                                unselectGiftText.setVisibility(View.VISIBLE);
                                selectGiftText.setVisibility(View.GONE);
                            } else {
                                giftCardAmount = 0;
                                long total = sumAmount - discountAmount - giftCardAmount + fee;
                                sumAmountText.setText(amountFormat.format(total >= 0L ? total : 0L) + "đ");
                                giftAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                                giftAmountText.setVisibility(View.GONE);
                                unselectGiftText.setVisibility(View.GONE);
                                selectGiftText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The sheet is shown only while the fragment is attached, because showing
                    // needs the activity's fragment manager.
                    if (isAdded()) {
                        giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            agreementText = (TextView) rootView.findViewById(R.id.agreementTextview);

            // Both branches build the same agreement text; API 24 and above pass
            // FROM_HTML_MODE_LEGACY, while older versions use the single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                // The first link is closed inside its own argument, but the second link's anchor
                // and font tags are closed only after the whole formatted string, so they close
                // after any text that follows its placeholder.
                agreementText.setText(Html.fromHtml(new StringBuilder().append(String.format(getResources().getString(R.string.agreement_payment), new Object[]{new StringBuilder().append("<font color=#057aff><a href=\'walletapp://wallet.example/bill/help/dieukhoan\'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(), new StringBuilder().append("<font color=#057aff><a href=\'walletapp://wallet.example/bill/help/chinhsachquyenriengtu\'>").append(getResources().getString(R.string.policy_fenbeno)).toString()})).append("</a></font> của Sample Wallet").toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(Html.fromHtml(new StringBuilder().append(String.format(getResources().getString(R.string.agreement_payment), new Object[]{new StringBuilder().append("<font color=#057aff><a href=\'walletapp://wallet.example/bill/help/dieukhoan\'>").append(getResources().getString(R.string.term_of_service_fenbeno)).append("</a></font>").toString(), new StringBuilder().append("<font color=#057aff><a href=\'walletapp://wallet.example/bill/help/chinhsachquyenriengtu\'>").append(getResources().getString(R.string.policy_fenbeno)).toString()})).append("</a></font> của Sample Wallet").toString()));
            }

            // Each selection leads to a different next step; an unmatched value does nothing.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The balance is compared with sumAmount - discountAmount - giftCardAmount,
                    // without the fee; a balance of 150000 against 200000 - 20000 - 15000 = 165000
                    // opens the insufficient-balance dialog.
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        boolean isLogin = SessionManager.getInstance(getActivity()).isLogin();
                        if (isLogin) {
                            // The session balance must be a numeric string, or parseLong throws
                            // inside the click handler.
                            long walletAmount = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
                            if (walletAmount < (sumAmount - discountAmount - giftCardAmount)) {
                                long myTotalPaymentAmount = sumAmount - discountAmount - giftCardAmount + fee;
                                TwoButtonMessageDialog insufficientBalanceDialog = new TwoButtonMessageDialog(getContext());
                                insufficientBalanceDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                Resources resources = getResources();

                                // The 30000 threshold on the amount including the fee picks the
                                // message: below it, the dialog offers close or top up; at or
                                // above it, it offers choosing another source or top up.
                                if (myTotalPaymentAmount < 30000L) {
                                    insufficientBalanceDialog.setMessage(resources.getString(R.string.insufficient_balance1));
                                    if (insufficientBalanceDialog.cancelButton != null) {
                                        insufficientBalanceDialog.cancelButton.setText("Đóng");
                                    }
                                    if (insufficientBalanceDialog.okButton != null) {
                                        insufficientBalanceDialog.okButton.setText("Nạp tiền");
                                        insufficientBalanceDialog.okButton.setVisibility(View.VISIBLE);
                                    }
                                    insufficientBalanceDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(insufficientBalanceDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                        }
                                    }));
                                    insufficientBalanceDialog.okButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(insufficientBalanceDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    }));
                                } else {
                                    insufficientBalanceDialog.setMessage(resources.getString(R.string.insufficient_balance));
                                    if (insufficientBalanceDialog.cancelButton != null) {
                                        insufficientBalanceDialog.cancelButton.setText("Chọn nguồn tiền khác");
                                    }
                                    if (insufficientBalanceDialog.okButton != null) {
                                        insufficientBalanceDialog.okButton.setText("Nạp tiền");
                                        insufficientBalanceDialog.okButton.setVisibility(View.VISIBLE);
                                    }
                                    insufficientBalanceDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(insufficientBalanceDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            // The existing sheet is reused if present; otherwise
                                            // showPaymentDetail creates it and attaches the
                                            // selection handler.
                                            if (paymentDetailSheet == null) {
                                                showPaymentDetail(PaymentDetailFragment.this);
                                            } else {
                                                paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                            }
                                        }
                                    }));
                                    insufficientBalanceDialog.okButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(insufficientBalanceDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    }));
                                }
                                insufficientBalanceDialog.show();
                                return;
                            }
                        }

                        // The loading dialog stays up during the user lookup, and WalletUserTask
                        // dismisses it when the lookup ends.
                        loadingDialog.show();
                        // The callback is an empty marker; passing a non-null one makes a failed
                        // lookup show the session-expired dialog.
                        walletTask = new WalletUserTask(userPhone, new SessionCallback() {

                        });
                        walletTask.execute();
                    }
                    else if(paymentSelected.equalsIgnoreCase("ATM") || paymentSelected.equalsIgnoreCase("VISA"))
                    {
                        // For a bank-connect type of "1" the bank screen gets the full order
                        // context; for FILM123 it also gets the transaction response, fee and
                        // discount so it need not create them again.
                        if(bankConnectType.equalsIgnoreCase("1"))
                        {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("receivePhone", receivePhone);
                            intent.putExtra("sumAmount", sumAmount);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("merchantOrderId", merchantOrderId);
                            intent.putExtra("transactionId", transactionIdValue);
                            intent.putExtra("bank", bankCode);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("createOrderFilmRequest", filmOrderRequest);
                            try
                            {
                                // Tabs come from the init response; when that response is missing
                                // or its tabs can't be cast, the extra is simply left out.
                                intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                            }
                            catch (Exception ex)
                            {

                            }

                            if(paymentType.equalsIgnoreCase("FILM123"))
                            {
                                intent.putExtra("createTransactionResponse", transactionResponse);
                                intent.putExtra("paymentSelected", paymentSelected);
                                intent.putExtra("fee", fee);
                                intent.putExtra("discountAmount", discountAmount);
                            }
                            startActivity(intent);
                        }
                        else
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            // The web step is given the init response's redirect URL, or null when
                            // none was passed in.
                            bundle.putString("urlRedirect", initResponse == null ? null : initResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putSerializable("createOrderFilmRequest", filmOrderRequest);
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putInt("fee", fee);
                            bundle.putString("bankCode", bankCode);

                            Fragment fragment = new PaymentWebFragment();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, fragment);
                            fragmentTransaction.commit();
                        }
                    }
                    else if(paymentSelected.equalsIgnoreCase("CONNECTED"))
                    {
                        // Connected payments create a new transaction with the wallet bank's code,
                        // a service code derived from supplierValue, channel "2", and empty
                        // description, token, gift ids and device info; connectedFlow true sends
                        // the reply toward the card-init step.
                        CreateTransactionRequest request = new CreateTransactionRequest(new StringBuilder().append(paymentChannel).append("").toString(), "VND", orderJson, new StringBuilder().append(sumAmount).append("").toString(), promoCode,
                                walletBank.getCode(), serviceType, DeviceUtils.getServiceCode(supplierValue), "2", "",
                                "", "", "");
                        transactionTask = new CreateTransactionTask(request, true);
                        transactionTask.execute();
                    }
                    else if(paymentSelected.equalsIgnoreCase("VISATOKEN"))
                    {
                        // Token payments send the token's payment method as the bank code with
                        // channel "3"; the reply's redirect or HTML goes to the web step.
                        CreateTransactionRequest request = new CreateTransactionRequest(new StringBuilder().append(paymentChannel).append("").toString(), "VND", orderJson, new StringBuilder().append(sumAmount).append("").toString(), promoCode,
                                ApiConstants.paymentTokenResponse.getPaymentMethod(), serviceType, serviceCode, "3", "", sessionToken, "", "");
                        tokenTask = new PaymentTokenTask(request);
                        tokenTask.execute();
                    }
                }
            });

        }

        return rootView;
    }

    /**
     * Redraws the screen for the current selection: it shows one source layout, loads the bank
     * logo by code, refreshes wallet vouchers and the balance warning, recomputes fee and total,
     * and applies the preselected gift card once.
     */
    public final void refreshPaymentView()
    {
        // Gift cards apply only to wallet payments, so the section is hidden for every other
        // source.
        if(!paymentSelected.equalsIgnoreCase("WALLET"))
        {
            giftCodeLayout.setVisibility(View.GONE);
            giftDivider.setVisibility(View.GONE);
        }

        if(paymentSelected.equalsIgnoreCase("WALLET"))
        {
            walletLayout.setVisibility(View.VISIBLE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
            feeLabel = "Miễn phí";

            if (SessionManager.getInstance(getActivity()).isLogin()) {

                // ApiConstants.myVouchers caches the user's vouchers across screens: null means
                // they haven't been fetched, so VoucherListTask fetches them; otherwise the gift
                // list is rebuilt from the cache without a request.
                if (ApiConstants.myVouchers == null) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        VoucherListTask voucherListTask = new VoucherListTask();
                        voucherListTask.execute();
                    }
                    else
                    {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftDivider.setVisibility(View.GONE);
                        messageDialog.setMessage(getString(R.string.str_network));
                        messageDialog.show();
                    }
                }
                else
                {
                    giftCards = new ArrayList<>();
                    voucherValueTotal = 0;
                    for(MyVoucherDetail item : ApiConstants.myVouchers)
                    {
                        MyVoucherDetail voucherApiDetail = new MyVoucherDetail(item.getId(), item.getAccountId(), item.getAccountType(), item.getVoucherCode(), item.getVoucherConfigId(),
                                item.getServiceCode(), item.getCreateDate(), item.getExpiredDate(),
                                item.getStatus(), item.getVoucherValue(), item.getVoucherShareId(), item.getVoucherConfigDetailId(),
                                item.getVoucherValueFixed(), item.getVoucherValuePercent(), item.getVoucherValueMax(), item.getDescription(), item.getImage(), item.getTitle()
                        );
                        // Only vouchers for this service and with status ACTIVE become gift cards;
                        // each copy uses the voucher's fixed value, percent and maximum.
                        if(DeviceUtils.isServiceMatched(voucherApiDetail.getServiceCode(), serviceType, serviceCode) && voucherApiDetail.getStatus().equalsIgnoreCase("ACTIVE"))
                        {
                            GiftCard giftCard = new GiftCard(item.getId(), "", item.getTitle(), 1, item.getCreateDate(), item.getExpiredDate(),
                                    item.getVoucherValueFixed(), item.getTitle(), item.getDescription(), item.getVoucherValuePercent(), item.getVoucherValueMax());
                            giftCards.add(giftCard);

                            try
                            {
                                // voucherValueTotal adds up the fixed values of every matching
                                // voucher, selected or not, and the balance check below uses it.
                                voucherValueTotal += giftCard.getValue();
                            }
                            catch (Exception ex)
                            {

                            }
                        }
                    }
                    if(giftCards != null && giftCards.size() > 0)
                    {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftDivider.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftDivider.setVisibility(View.GONE);
                    }
                }

                // The warning and the disabled button depend on the balance against sumAmount
                // minus every matching voucher; for example, 200000 - 50000 checks against 150000.
                // When vouchers are still being fetched, the previous total is used.
                if (Utility.isBalanceBelow(getActivity(), sumAmount - voucherValueTotal)) {
                    warningLayout.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    warningLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }
        }
        else if (paymentSelected.equalsIgnoreCase("CONNECTED"))
        {
            // The connected layout shows the bank code and a masked card number, and the logo is
            // loaded from a URL built from the bank code.
            connectBankCode.setText(walletBank.getCode());
            connectBankAccount.setText(DeviceUtils.maskCardNumber(walletBank.getCardNumber()));
            String urlLogo = new StringBuilder().append("https://wallet.example/img_app/thumbnail_bank/").append(walletBank.getCode()).append(".png").toString();
            // The placeholder icon is shown while the logo loads.
            Glide.with(getActivity()).load(urlLogo).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(connectBankLogo);

            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
        }
        else if(paymentSelected.equalsIgnoreCase("ATM"))
        {
            atmBankName.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);

            String urlLogo = new StringBuilder().append("https://wallet.example/img_app/thumbnail_bank/").append(bankCode).append(".png").toString();
            Glide.with(getActivity()).load(urlLogo).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(atmBankLogo);
        }
        else if(paymentSelected.equalsIgnoreCase("VISA"))
        {
            visaBankName.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);
            visaTokenLayout.setVisibility(View.GONE);

            String urlLogo = new StringBuilder().append("https://wallet.example/img_app/thumbnail_bank/").append(bankCode).append(".png").toString();
            Glide.with(getActivity()).load(urlLogo).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(visaBankLogo);
        }
        else if(paymentSelected.equalsIgnoreCase("VISATOKEN"))
        {
            // Token payments read the card type and account from the shared
            // ApiConstants.paymentTokenResponse, which must already be set.
            visaTokenBankName.setText(new StringBuilder().append("Thẻ ").append(ApiConstants.paymentTokenResponse.getPaymentMethod()).toString());
            visaTokenAccount.setText(ApiConstants.paymentTokenResponse.getAccountId());
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.VISIBLE);

            String urlLogo = "https://wallet.example/img_app/thumbnail_bank/" + ApiConstants.paymentTokenResponse.getPaymentMethod() + ".png";
            Glide.with(getActivity()).load(urlLogo).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(visaTokenLogo);
        }

        // When a fee is already known, the label and amount are refreshed from the transaction
        // response. With a zero fee they are taken from the response only if its fee is present
        // and not "0"; otherwise the fee is shown as free.
        if (fee != 0) {
            feeLabel = transactionResponse.getFeePercent();

            try
            {
                // If the fee string can't be parsed, the previous fee is kept.
                fee = Integer.parseInt(transactionResponse.getFee());
            } catch (Exception ex) {

            }
        } else {
            if (transactionResponse != null && transactionResponse.getFee() != null && !transactionResponse.getFee().equalsIgnoreCase("0")) {
                feeLabel = transactionResponse.getFeePercent();
                try
                {
                    fee = Integer.parseInt(transactionResponse.getFee());
                } catch (Exception ex) {

                }
            } else {
                feeLabel = "Miễn phí";
                fee = 0;
            }
        }

        discountText.setText(amountFormat.format(discountAmount) + "đ");
        // The free label is drawn in green and any other fee label in the primary text color.
        if(feeLabel.equalsIgnoreCase("Miễn phí"))
        {
            feeText.setTextColor(getResources().getColor(R.color.green));
        }
        else
        {
            feeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }
        // A positive fee is shown as an amount, for example 5000 as 5,000đ; a fee of zero or less
        // shows the label.
        feeText.setText(fee > 0 ? amountFormat.format(fee) + "đ" : feeLabel);
        // This total adds the fee but leaves out gift cards; the block below writes over it when a
        // preselected card is applied.
        sumAmountText.setText(amountFormat.format(sumAmount - discountAmount + fee) + "đ");

        // A card picked before this screen opened is applied once per fragment, and only for
        // wallet payments.
        if(paymentSelected.equalsIgnoreCase("WALLET") && !giftCardApplied)
        {
            GiftCard selectedCard = ApiConstants.selectedGiftCard;
            if(selectedCard != null)
            {
                giftCardApplied = true;
                long giftCardAmountNew = 0;
                // The same rule as the gift sheet: percent × (sumAmount - discountAmount), capped
                // at the card's maximum, or the fixed value when there is no percent.
                if(selectedCard.getValuePercent() > 0) {
                    float amt = (sumAmount - discountAmount) * selectedCard.getValuePercent();
                    giftCardAmountNew = selectedCard.getValueMax() < amt ? selectedCard.getValueMax() : (long) amt;
                }
                else
                {
                    giftCardAmountNew = selectedCard.getValue();
                }
                if (selectedGiftCards.contains(selectedCard) && !selectedCard.isSelected()) {
                    selectedGiftCards.remove(selectedCard);
                    giftCardAmountNew = giftCardAmount - giftCardAmountNew;
                } else {
                    selectedGiftCards.add(selectedCard);
                    giftCardAmountNew = giftCardAmount + giftCardAmountNew;
                }
                giftCardAmount = (int) giftCardAmountNew;

                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    // The total after gift cards is floored at zero and, unlike the sheet's total,
                    // leaves out the fee.
                    sumAmountText.setText(amountFormat.format(sumAmount - discountAmount - giftCardAmount < 0 ? 0 : (sumAmount - discountAmount - giftCardAmount)) + "đ");
                    giftAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                    giftAmountText.setVisibility(View.VISIBLE);
                    unselectGiftText.setVisibility(View.VISIBLE);
                    selectGiftText.setVisibility(View.GONE);
                } else {
                    giftCardAmount = 0;
                    sumAmountText.setText(amountFormat.format(sumAmount - discountAmount - giftCardAmount < 0 ? 0 : (sumAmount - discountAmount - giftCardAmount)) + "đ");
                    giftAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                    giftAmountText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        String macAddress = wInfo.getMacAddress();

        // The fields are UUID, UUID again, serial, OS release, Wi-Fi MAC and the fixed "1", each
        // followed by a pipe; the user's phone is appended after the last pipe when logged in.
        deviceInfo = Utility.getUuid(getActivity()) + "|" + Utility.getUuid(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + macAddress + "|" + "1" + "|";

        // These values are read once; only the session token is reread later, in onResume.
        if (sessionManager.isLogin()) {
            promoCode = sessionManager.getPromoCode();
            paymentChannel = sessionManager.getPaymentChannel();
            userPhone = sessionManager.getUserPhone();
            balance = sessionManager.getBalance();
            accessToken = sessionManager.getAccessToken();
            sessionToken = sessionManager.getSessionToken();
            userCode = sessionManager.getUserPhone();
            deviceInfo = deviceInfo + userCode;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try {
            sessionManager = SessionManager.getInstance(getActivity());
            sessionToken = sessionManager.getSessionToken();
        } catch (Exception ex) {
            Log.e("===LOI", new StringBuilder().append("OnResume").append(ex.getMessage()).toString());
        }
    }

    @Override
    public void onDestroy() {
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (statusTask != null) {
            // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so the status
            // handler above never runs.
            statusTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Looks up the wallet user before a wallet debit. An OK reply with at least one wallet account
     * starts DebitTask for FILM123 orders; error replies show the matching dialog.
     */
    public class WalletUserTask extends AsyncTask<String, String, WalletUserResponse> {
        public final String accountPhone;
        public SessionCallback sessionCallback;

        @Override
        public void onPreExecute() {
        }

        public WalletUserTask(String accountPhone, SessionCallback callback) {
            this.accountPhone = accountPhone;
            this.sessionCallback = callback;
        }

        @Override
        public WalletUserResponse doInBackground(String[] strings) {
            WalletApi service = new WalletApi();
            WalletUserResponse mResponseData = service.getWalletUser(accountPhone);
            // Error 111 logs the user out here and turns the reply into null, so onPostExecute
            // shows the session dialog instead of an error message.
            if (mResponseData != null && mResponseData.getErrorCode().equals("111")) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ex) {
                }
                SessionManager.getInstance(getActivity()).setLogin(false);
                mResponseData = null;
            }
            return mResponseData;
        }

        @Override
        public void onCancelled() {
            walletTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final WalletUserResponse success) {
            walletTask = null;
            loadingDialog.dismiss();
            if (success != null) {
                // The debit starts only on code 00 with a non-empty wallet-account list; an empty
                // list shows a user-not-found message.
                if (success.getErrorCode().equalsIgnoreCase("00")) {
                    if (success.getData().getWalletAccount() != null && success.getData().getWalletAccount().size() > 0) {

                        if (paymentType.equalsIgnoreCase("FILM123")) {
                            try {
                                // Selected gift ids are joined with ';'; for example, ids 12 and
                                // 34 give "12;34". The string is cleared first and filled only
                                // when a gift amount is positive; otherwise it is sent empty.
                                giftCardIds = "";
                                if (giftCardAmount > 0 && selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                    for (int i = 0; i < selectedGiftCards.size(); i++) {
                                        GiftCard card = selectedGiftCards.get(i);
                                        if (i == 0) {
                                            giftCardIds += String.valueOf(card.getId());
                                        } else {
                                            giftCardIds += ";" + card.getId();
                                        }
                                    }
                                }
                                // The debit refers to the merchant order created earlier by
                                // CreateTransactionTask, so transactionResponse must be set by
                                // then; a failure here is only logged.
                                CoreAppDebitRequest request = new CoreAppDebitRequest("" + transactionResponse.getMerchantOrderId(), sessionToken, giftCardIds, deviceInfo, "");
                                debitTask = new DebitTask(request);
                                debitTask.execute();
                            } catch (Exception ex) {
                                PaymentLogger.log(TAG, Log.DEBUG, new StringBuilder().append("exception = ").append(ex.getMessage()).toString());
                            }
                        }
                    } else {
                        messageDialog.setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại.");
                        messageDialog.show();
                    }
                } else if (success.getErrorCode().equalsIgnoreCase("112") || success.getErrorCode().equalsIgnoreCase("111") || success.getErrorCode().equalsIgnoreCase("900")) {
                    Utility.showSessionExpiredDialog(getActivity(), success.getErrorCode());
                } else {
                    // A separate dialog is used here; its message comes from
                    // ApiConstants.mainMessages by error code, falling back to the busy-system
                    // text.
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.setOkText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    messageDialog.setMessage(
                            ApiConstants.mainMessages.get(success.getErrorCode()) == null ?
                                    "Hệ thống đang bận, vui lòng thử lại!" :
                                    ApiConstants.mainMessages.get(success.getErrorCode()));
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoopActionA()));
                    messageDialog.show();
                }
            } else if (sessionCallback != null) {
                // Session expired: ask the user to log in again
                TwoButtonMessageDialog sessionDialog = new TwoButtonMessageDialog(getContext());
                sessionDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                sessionDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                if (sessionDialog.cancelButton != null) {
                    sessionDialog.cancelButton.setText("Bỏ qua");
                }
                sessionDialog.setOkText(getString(R.string.bus_exceed_choose_accept));
                sessionDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(sessionDialog, new SessionTimeOutCallback(PaymentDetailFragment.this)));
                sessionDialog.okButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(sessionDialog, new SessionTimeOutCallback(PaymentDetailFragment.this)));
                sessionDialog.show();
            }
        }
    }

    /**
     * Creates a transaction with the saved card token. On success it takes the fee and discount
     * and sends the returned HTML or redirect URL to PaymentWebFragment; otherwise it shows an
     * error with its own ok action.
     */
    public class PaymentTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public CreateTransactionRequest tokenRequest;

        public PaymentTokenTask(CreateTransactionRequest request) {
            this.tokenRequest = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String[] strings) {
            // The second argument of createTransactionWithToken is always true from this task.
            return TransactionService.createTransactionWithToken(tokenRequest, true);
        }

        @Override
        public void onPostExecute(final CreateTransactionResponse success) {
            loadingDialog.dismiss();
            if (success != null && success.getErrorCode() != null) {
                if (success.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentLogger.log(TAG, Log.DEBUG, new StringBuilder().append("data = ").append(success).toString());
                    transactionResponse = success;
                    // An empty fee or discount keeps the previous value; a non-numeric one makes
                    // parseInt throw.
                    if (!TextUtils.isEmpty(success.getFee())) {
                        fee = Integer.parseInt(success.getFee());
                    }
                    if (!TextUtils.isEmpty(success.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(success.getDiscountAmount());
                    }
                    merchantOrderId = (new StringBuilder().append(success.getMerchantOrderId()).append("")).toString();
                    if (success.getData() != null) {
                        boolean errorDetect = false;
                        String updateLink = "";

                        try {
                            // RESPONSE_HTML is preferred over REDIRECT_URL, and whichever is
                            // non-empty is passed on as urlRedirect.
                            DataPaymentToken paymentResponse = new Gson().fromJson(success.getData(), DataPaymentToken.class);
                            if (paymentResponse != null) {
                                if (paymentResponse.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(paymentResponse.getRESPONSE_HTML())) {
                                    updateLink = paymentResponse.getRESPONSE_HTML();
                                } else if (paymentResponse.getREDIRECT_URL() != null && !"".equalsIgnoreCase(paymentResponse.getREDIRECT_URL())) {
                                    updateLink = paymentResponse.getREDIRECT_URL();
                                } else {
                                    // When both fields are empty the task returns without a
                                    // dialog; the loading dialog has already been dismissed, so
                                    // the screen stays as it was.
                                    errorDetect = true;
                                }
                            }
                        } catch (Exception ex) {
                            // A reply that can't be parsed leaves the link empty and leads to the
                            // failure dialog below.
                            updateLink = "";
                        }

                        if(errorDetect)
                        {
                            return;
                        }

                        if(updateLink == null || "".equalsIgnoreCase(updateLink))
                        {
                            messageDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressFromQuaternaryAction(this)));
                            messageDialog.show();
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("urlRedirect", updateLink);
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        // The token's payment method is passed as the bank code for the web step.
                        bundle.putString("bankCode", ApiConstants.paymentTokenResponse.getPaymentMethod());
                        bundle.putSerializable("createOrderFilmRequest", filmOrderRequest);

                        Fragment fragment = new PaymentWebFragment();
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment);
                        fragmentTransaction.commit();
                    }
                    else
                    {
                        messageDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressFromQuinaryAction(this)));
                        messageDialog.show();
                    }
                } else {
                    // Non-00 codes are mapped through ApiConstants.walletMessages, falling back to
                    // the busy-system text.
                    messageDialog.setMessage(ApiConstants.walletMessages.get(success.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.walletMessages.get(success.getErrorCode()));
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressFromSenaryAction(this)));
                    messageDialog.show();
                }
            } else {
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressFromSeptenaryAction(this)));
                messageDialog.show();
            }
        }
    }

    /**
     * Creates the server transaction. With connectedFlow false it only stores the reply and
     * redraws; with connectedFlow true (CONNECTED continue) it parses the init data and either
     * starts InitCardTask or opens the web step.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public CreateTransactionRequest createRequest;
        public boolean connectedFlow;

        public CreateTransactionTask(CreateTransactionRequest request, boolean connectedFlow) {
            this.createRequest = request;
            this.connectedFlow = connectedFlow;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String[] strings) {
            return TransactionService.createTransaction(createRequest);
        }

        @Override
        public void onPostExecute(final CreateTransactionResponse success) {
            loadingDialog.dismiss();
            if (success != null && success.getErrorCode() != null) {
                if (success.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentLogger.log(TAG, Log.DEBUG, new StringBuilder().append("data = ").append(success).toString());
                    transactionResponse = success;
                    if (!TextUtils.isEmpty(success.getFee())) {
                        fee = Integer.parseInt(success.getFee());
                    }
                    if (!TextUtils.isEmpty(success.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(success.getDiscountAmount());
                    }
                    // The connected flow skips the redraw because it moves on to the card step or
                    // the web step right away.
                    if (!connectedFlow) {
                        PaymentDetailFragment.this.refreshPaymentView();
                    }

                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && connectedFlow) {
                        ObjectMapper objectMapper = new ObjectMapper();
                        try {
                            // The init data is parsed with Jackson; any parse or later exception
                            // in this block is only logged, and the screen stays put.
                            InitResponse paymentInit = objectMapper.readValue(success.getData(), InitResponse.class);
                            merchantOrderId = new StringBuilder().append(success.getMerchantOrderId()).append("").toString();
                            // Payment type "1" means the card details are sent directly with
                            // InitCardTask; any other type uses the init response's redirect URL.
                            if (paymentInit.getPaymentType().equalsIgnoreCase("1")) {
                                String validDate = "";
                                // The wallet bank's issue date is read as yyyy-MM-dd and sent as
                                // MM/yy; a missing or unparsable date sends an empty string.
                                if (walletBank.getIssueDate() != null && !walletBank.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = format.parse(walletBank.getIssueDate());
                                        SimpleDateFormat formatter = new SimpleDateFormat("MM/yy");
                                        validDate = formatter.format(date);
                                    } catch (Exception ex) {
                                        PaymentLogger.log(TAG, Log.DEBUG, new StringBuilder().append(" - exception = ").append(ex.getMessage()).toString());
                                    }
                                }

                                // The reference number is the formatted current time with dashes,
                                // spaces and colons removed.
                                String refNumber = AppUtils.formatDateTime(AppUtils.currentDate()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // The account name and card number are normalized, trimmed and
                                // upper-cased before sending. The leading true is what
                                // getFirstTime reads back in InitCardTask.
                                InitLocalWithCardRequestV2 request = new InitLocalWithCardRequestV2(true, merchantOrderId, "2", AppUtils.normalize(walletBank.getAccountName()).trim().toUpperCase(),
                                        AppUtils.normalize(walletBank.getCardNumber()).trim().toUpperCase(), AppUtils.normalize(walletBank.getCardNumber()).trim().toUpperCase(), accessToken, validDate, refNumber, "");
                                initCardTask = new InitCardTask(request);
                                initCardTask.execute();
                            } else {
                                loadingDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentSelected);
                                bundle.putString("receivePhone", receivePhone);
                                bundle.putString("supplierValue", supplierValue);
                                bundle.putString("supplierName", supplierName);
                                bundle.putString("urlRedirect", paymentInit.getRedirectUrl());
                                bundle.putString("merchantOrderId", merchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bankCode);
                                // The web step is opened only for FILM123; for other payment types
                                // this branch dismisses the loading dialog and stays on the
                                // screen.
                                if (paymentType.equalsIgnoreCase("FILM123")) {
                                    bundle.putSerializable("createOrderFilmRequest", filmOrderRequest);
                                    Fragment fragment = new PaymentWebFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, fragment);
                                    fragmentTransaction.commit();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("-----LOI: ", e.getMessage());
                        }
                    }
                } else {
                    // A non-00 reply shows the walletMessages text for its code, or the
                    // busy-system text when none exists.
                    messageDialog.setMessage(ApiConstants.walletMessages.get(success.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.walletMessages.get(success.getErrorCode()));
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressFromSecondaryAction(this)));
                    messageDialog.show();
                }
            } else {
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressFromTertiaryAction(this)));
                messageDialog.show();
            }
        }
    }

    /**
     * Sends the card details to start a bank payment. Code 00 moves to the OTP screen or the web
     * step, code 03 resends the request as a repeat attempt, and any other outcome shows an error
     * dialog.
     */
    public class InitCardTask extends AsyncTask<String, String, String> {
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public InitLocalWithCardRequestV2 cardRequest;

        public InitCardTask(InitLocalWithCardRequestV2 request) {
            this.cardRequest = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String[] strings) {
            return TransactionService.initLocalWithCard(cardRequest);
        }

        @Override
        public void onCancelled() {
            initCardTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final String success) {
            super.onPostExecute(success);
            loadingDialog.dismiss();
            initCardTask = null;
            boolean successFlag = false;
            // The non-short-circuit & still evaluates both sides, but "".equalsIgnoreCase(null)
            // returns false, so a null result does not throw.
            successFlag = success != null & !"".equalsIgnoreCase(success);
            if (successFlag) {
                InitLocalWithCardResponseV2 initResponse = null;
                try {
                    Object parsed = new Gson().fromJson(success, (Type) InitLocalWithCardResponseV2.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // cast of the parsed object.
                    initResponse = Primitives.wrap(InitLocalWithCardResponseV2.class).cast(parsed);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    initResponse = null;
                }

                if (initResponse != null) {
                    if (initResponse.getErrorCode() != null && initResponse.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                        // On the first attempt the order id from the create reply is kept; on a
                        // repeat the id returned by the bank init is used.
                        bundle.putString("merchantOrderId", cardRequest.getFirstTime() ? merchantOrderId : initResponse.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", walletBank.getCode());

                        if (paymentType.equalsIgnoreCase("FILM123")) {
                            String redirectUrl = initResponse.getRedirectUrl();
                            // A redirect URL containing "atm_otp" means the bank asks for an OTP
                            // inside the app; any other URL is opened in the web step.
                            int index = redirectUrl.indexOf("atm_otp");

                            if (index >= 0) {
                                try {
                                    // The transaction id is taken from the redirect URL; if
                                    // extraction fails, the previous value is kept.
                                    transactionId = Utility.getTransactionIdFromUrl(redirectUrl);
                                } catch (Exception ex) {

                                }
                                Intent intent = new Intent(getActivity(), BillPaymentConfirmBankOtpPaymentActivity.class);
                                intent.putExtra("merchantOrderId", cardRequest.getFirstTime() ? cardRequest.getMerchantOrderId() : initResponse.getMerchantOrderId());
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sumAmount);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBank);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentSelected", paymentSelected);
                                // Request code 1 brings the OTP result back to onActivityResult,
                                // which polls the status for CONNECTED payments.
                                startActivityForResult(intent, 1);
                            } else {
                                bundle.putSerializable("createOrderFilmRequest", filmOrderRequest);
                                Fragment fragment = new PaymentWebFragment();
                                fragment.setArguments(bundle);
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, fragment);
                                fragmentTransaction.commit();
                            }
                        }
                        return;
                    } else if (initResponse.getErrorCode() != null && initResponse.getErrorCode().equalsIgnoreCase("03")) {
                        // Code 03 resends the same request object with firstTime false, so the
                        // next success reads the order id from the bank reply; another 03 starts
                        // another attempt the same way.
                        cardRequest.setFirstTime(false);
                        initCardTask = new InitCardTask(cardRequest);
                        initCardTask.execute();
                        return;
                    }

                    MessageDialog errorDialog = new MessageDialog(getContext());
                    if (errorDialog.okButton != null) {
                        errorDialog.okButton.setText("Bỏ qua");
                        errorDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    errorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    // Other error codes are mapped through walletMessages, and the ok action is
                    // InitCardErrorAction.
                    errorDialog.setMessage(ApiConstants.walletMessages.get(initResponse.getErrorCode()) != null ? ApiConstants.walletMessages.get(initResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new InitCardErrorAction()));
                    errorDialog.show();
                } else {
                    // A reply that isn't valid JSON for the response type ends here.
                    MessageDialog busyDialog = new MessageDialog(getContext());
                    busyDialog.setOkText(getString(R.string.dialog_ok_button));
                    busyDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    busyDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    busyDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(busyDialog, new HostFinishAction(this)));
                    busyDialog.show();
                }
            } else {
                // A null or empty reply from initLocalWithCard ends here.
                MessageDialog busyDialog = new MessageDialog(getContext());
                busyDialog.setOkText(getString(R.string.dialog_ok_button));
                busyDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                busyDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                busyDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(busyDialog, new HostFinishAltAction(this)));
                busyDialog.show();
            }
        }
    }

    /**
     * Fetches the user's vouchers when none are cached. It fills ApiConstants.myVouchers and
     * rebuilds giftCards with the same service and ACTIVE filter that refreshPaymentView applies
     * to the cache.
     */
    public class VoucherListTask extends AsyncTask<String, String, ListVoucherResponse>
    {
        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public ListVoucherResponse doInBackground(String[] strings) {
            ListVoucherResponse credentialsResponse = null;
            // The request carries the promo code and "00", with the other fields empty.
            String data = AppUtils.requestVouchers(new GetVoucherRequest(promoCode, "00", "", "", "", "", ""));
            try {
                credentialsResponse = new Gson().fromJson(data, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                credentialsResponse = null;
            }
            return credentialsResponse;
        }

        @Override
        public void onPostExecute(final ListVoucherResponse success) {
            loadingDialog.dismiss();
            // Only a non-empty list is cached; an empty or failed reply leaves the cache null, so
            // the next wallet refresh fetches again.
            if (success != null && success.getData() != null && success.getData().getMyVoucherDetail() != null && success.getData().getMyVoucherDetail().size() > 0) {
                ApiConstants.myVouchers = new ArrayList<>();
                ApiConstants.myVouchers.addAll(success.getData().getMyVoucherDetail());
                voucherValueTotal = 0L;

                if (ApiConstants.myVouchers.size() > 0) {

                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail item : ApiConstants.myVouchers) {
                        MyVoucherDetail voucherApiDetail = new MyVoucherDetail(item.getId(), item.getAccountId(), item.getAccountType(), item.getVoucherCode(), item.getVoucherConfigId(),
                                item.getServiceCode(), item.getCreateDate(), item.getExpiredDate(),
                                item.getStatus(), item.getVoucherValue(), item.getVoucherShareId(), item.getVoucherConfigDetailId(),
                                item.getVoucherValueFixed(), item.getVoucherValuePercent(), item.getVoucherValueMax(), item.getDescription(), item.getImage(), item.getTitle()
                        );
                        if (DeviceUtils.isServiceMatched(voucherApiDetail.getServiceCode(), serviceType, serviceCode) && voucherApiDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // Gift cards built here carry percent and max, like the ones built
                            // from the cache in refreshPaymentView. This path also leaves the
                            // balance warning and continue button unchanged.
                            GiftCard giftCard = new GiftCard(item.getId(), "", item.getTitle(), 1, item.getCreateDate(), item.getExpiredDate(),
                                    item.getVoucherValueFixed(), item.getTitle(), item.getDescription(), item.getVoucherValuePercent(), item.getVoucherValueMax());
                            giftCards.add(giftCard);

                            try {
                                voucherValueTotal += giftCard.getValue();
                            } catch (Exception ex) {

                            }
                        }
                    }

                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftDivider.setVisibility(View.GONE);
                }
            } else {
                giftCodeLayout.setVisibility(View.GONE);
                giftDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Debits the wallet for the order. Code 00 goes to OTP entry when the reply carries an OTP id,
     * or otherwise reloads the balance and finishes through TopupPaymentCallback; other codes show
     * session, mapped-error or pending dialogs.
     */
    public class DebitTask extends AsyncTask<String, String, CreateTransactionResponse> {
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public CoreAppDebitRequest request;

        public DebitTask(CoreAppDebitRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // No loading dialog is shown here; WalletUserTask has already dismissed the one from
            // the continue click before starting this task.
            super.onPreExecute();
        }

        @Override
        public CreateTransactionResponse doInBackground(String[] strings) {
            WalletService service = new WalletService();
            return service.debit(request);
        }

        @Override
        public void onPostExecute(final CreateTransactionResponse response) {
            loadingDialog.dismiss();
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                // A refreshed token is saved whatever the error code, as long as the reply has
                // one.
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    sessionManager.saveTokenRefresh(response.getTokenRefresh());
                }

                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    transactionResponse = response;
                    PaymentLogger.log(TAG, Log.DEBUG, new StringBuilder().append("data = ").append(response).toString());

                    // The charged amount is sumAmount - discountAmount - giftCardAmount + fee,
                    // floored at zero; for example, 200000 - 20000 - 15000 + 0 = 165000.
                    long amountTotal = sumAmount - discountAmount - giftCardAmount;
                    try {
                        amountTotal = (int) (amountTotal + fee);
                        if (amountTotal < 0) {
                            amountTotal = 0;
                        }
                        DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                        if (debitObject != null) {
                            if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PaymentLogger.log(TAG, Log.DEBUG, "OTP");
                                Bundle bundle = new Bundle();
                                TopupSuccess mTopupSuccess = new TopupSuccess((int) amountTotal, "Ví Sample Wallet", "Miễn phí", discountAmount,
                                        transactionIdValue, AppUtils.formatDateTime(AppUtils.currentDate()),
                                        "", supplierName, (int) sumAmount,
                                        1);

                                try {
                                    // The receipt records the gift-card total as its voucher
                                    // value.
                                    mTopupSuccess.setVoucherValue(giftCardAmount);
                                }
                                catch (Exception ex)
                                {

                                }

                                try {
                                    bundle.putString("otpId", debitObject.getOtpId());
                                    bundle.putSerializable("topupSuccess", mTopupSuccess);
                                    bundle.putString("supplierValue", supplierValue);
                                    bundle.putSerializable("createTransactionResponse", transactionResponse);
                                    bundle.putSerializable("createOrderFilmRequest", filmOrderRequest);
                                    bundle.putInt("sumAmountGiftCard", giftCardAmount);
                                    // The OTP screen receives the receipt, the transaction reply,
                                    // the order request and the gift-card total needed to finish
                                    // the payment.
                                    Fragment fragment = new OtpInputFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, fragment);
                                    fragmentTransaction.commit();
                                } catch (Exception ex) {
                                    PaymentLogger.log(TAG, Log.DEBUG, new StringBuilder().append("exception = ").append(ex.getMessage()).toString());
                                }
                            } else {
                                PaymentLogger.log(TAG, Log.DEBUG, "Thanh cong");

                                // With no OTP step the debit is complete; the wallet is reloaded,
                                // and TopupPaymentCallback gets the debit object and the charged
                                // amount.
                                WalletLoadTask loadMoneyTask = new WalletLoadTask(userPhone, true, getActivity(), new TopupPaymentCallback(this, debitObject, (int) amountTotal));
                                loadMoneyTask.execute(new String[0]);
                            }
                        } else {
                            messageDialog.setMessage(errorMessage);
                            messageDialog.show();
                        }
                    } catch (Exception ex) {
                        PaymentLogger.log(TAG, Log.DEBUG, new StringBuilder().append("exception = ").append(ex.getMessage()).toString());
                    }
                } else if (!response.getErrorCode().equalsIgnoreCase("")) {
                    if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111")
                            || response.getErrorCode().equalsIgnoreCase("900")) {
                        Utility.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                    } else {
                        messageDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : errorMessage);
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressAction(this)));
                        messageDialog.show();
                    }
                } else {
                    confirmDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    confirmDialog.show();
                }
            } else {
                // A null reply or a missing error code shows the busy-system text.
                messageDialog.setMessage(errorMessage);
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new SafeBackAction(this)));
                messageDialog.show();
            }
        }
    }

    /**
     * Empty marker; WalletUserTask only checks whether one was passed.
     */
    public interface SessionCallback {}
}
