/*
 * Shows the payment summary for a bus ticket, lets the user pick a source of funds and gift cards,
 * and drives the payment through a chain of background tasks. On first view creation it reads its
 * arguments and either creates the transaction with PaymentTask, to learn the server's fee and
 * discount, or redraws the method panel directly with refreshPaymentView. The continue button
 * branches on paymentSelected. Wallet goes through WalletCheckTask, then DebitTask, then the OTP
 * fragment or the success screen. A connected account goes through PaymentTask, then InitCardTask
 * or a web page, and the bank OTP result starts status polling in onActivityResult. State is
 * shared through many public fields and static ApiConstants fields, which the tasks read and write
 * in onPostExecute on the main thread.
 */
package app.booking.payment;

import app.dialog.NotificationDialog;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.CarBookingPayResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.DataResponseMain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.debit.flow.PaymentWebFragment;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.util2.AppUtils;
import app.controller.BaseController;
import app.controller.WalletBankController;
import app.database.TransactionDbHelper;
import app.payment.bank.CheckTransactionTask;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.WalletLoadTask;
import app.payment.selection.GiftCardSheet;
import app.payment.selection.PaymentDetailSheet;
import app.session.SessionManager;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.util.CommonUtils;
import wallet.api.TransactionService;
import wallet.api.WalletApi;
import wallet.api.WalletService;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.codehaus.jackson.map.ObjectMapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * The fragment is registered as the listener of walletBankController in onCreateView, so its
 * gift-card replies arrive in onSuccess and onError. The remaining network work runs in the inner
 * AsyncTask classes below, whose onPostExecute methods write results back into the public fields
 * of this fragment.
 */
public class BusPaymentDetailFragment extends Fragment implements BaseController.ResponseListener {
    /**
     * Log tag passed to PaymentLogger. getName gives the fully qualified class name.
     */
    public static final String TAG = BusPaymentDetailFragment.class.getName();
    public LinearLayout layoutAtm;
    public LinearLayout layoutVisa;
    public ImageView imageConnectLogo;
    /**
     * Last request built for transaction creation. onCreateView, the continue button and
     * submitPayment each rebuild it before starting a PaymentTask.
     */
    public CreateTransactionRequest createTransactionRequest;
    public ImageView imageAtmLogo;
    public DebitTask debitTask;
    public ImageView imageVisaLogo;
    public PaymentTask paymentTask;
    public InitCardTask initCardTask;
    /**
     * Two-button dialog used for pending results: its cancel button returns to the home screen
     * with the task cleared, and its other button opens the dialer with the support number. It is
     * built once in onCreateView and reused with a new message each time.
     */
    public TwoButtonMessageDialog supportDialog;
    /**
     * Polling timer started in onActivityResult for connected-account payments. The status
     * callback cancels it on a final answer, and onDestroy cancels it when the fragment goes away.
     */
    public CountDownTimer statusTimer;
    /**
     * Status check currently in flight, if any. onTick reads its AsyncTask status so checks do not
     * overlap, and onDestroy cancels it.
     */
    public CheckTransactionTask statusRequestTask;
    /**
     * Booking details that are serialized to JSON with Gson and sent as the transaction
     * description. When this is null, or when serialization throws, an empty description is sent
     * instead.
     */
    public BusTransactionDetail busTransactionDetail;
    /**
     * Order id used by the status checks and passed on to the payment screens. It is read from the
     * arguments and later replaced by the id in a transaction response or in a returned result
     * intent.
     */
    public String merchantOrderId;
    public LinearLayout layoutWarningNote;
    /**
     * Transaction id that InitCardTask parses out of an atm_otp redirect URL and passes on to the
     * bank OTP screen.
     */
    public String otpTransactionId;
    public TextView warningNoteText;
    public TokenPaymentTask tokenTask;
    public View rootView;
    public LinearLayout layoutVisaToken;
    public ImageView imageVisaTokenLogo;
    public TextView visaTokenNameText;
    public TextView visaTokenAccountText;
    public TextView agreementTextView;
    /**
     * Bottom sheet for choosing a source of funds. It is created on first use and then reused,
     * with fresh arguments each time it is shown.
     */
    public PaymentDetailSheet paymentDetailSheet;
    public LinearLayout layoutGiftCode;
    public TextView unselectGiftText;
    public TextView selectGiftText;
    public TextView amountGiftText;
    /**
     * Gift cards offered to the user. They come from the gift-card reply in onSuccess or from the
     * voucher list in refreshPaymentView and VoucherLoadTask, and are handed to GiftCardSheet when
     * the select link is tapped.
     */
    public List<GiftCard> giftCards;
    /**
     * Sends the gift-card requests whose replies arrive in onSuccess and onError of this fragment.
     */
    public WalletBankController walletBankController;
    public GiftCardSheet giftCardSheet;
    /**
     * Cards the user has picked. WalletCheckTask joins their ids into giftCardIds just before the
     * wallet debit.
     */
    public List<GiftCard> selectedGiftCards;
    /**
     * Compared in onError to decide which failure dialog to show.
     */
    public Endpoint endpoint;
    public SessionManager userSession;
    public TextView bankCodeText;
    public TextView bankAccountText;
    public View giftCodeView;
    public TextView sumAmountText;
    public TextView activeBalanceText;
    public TextView feeText;
    public MessageDialog errorDialog;
    public TextView discountText;
    public CreateTransactionResponse createTransactionResponse;
    public TextView serviceNameText;
    public TextView bankNameAtmText;
    public TextView bankNameVisaText;
    public Button continueButton;
    public LinearLayout layoutWallet;
    public LinearLayout layoutConnect;
    /**
     * Bank code shown on the ATM and Visa panels and sent as the payment method for
     * connected-account transactions. It is set from walletBankCustom before each such request.
     */
    public String bank = "";
    public String transactionId = "";
    public String bankConnectType = "";
    /**
     * Selected source of funds, compared ignoring case with WALLET, CONNECTED, ATM, VISA and
     * VISATOKEN. It decides which panel refreshPaymentView shows and which branch the continue
     * button takes.
     */
    public String paymentSelected = "";
    public String paymentType = "";
    /**
     * Ticket price before discount, gift cards and fee. It is read from the int argument
     * sumAmount, so it is 0 when that argument is absent.
     */
    public long sumAmount = 0L;
    public String serviceType = "";
    public String provinceId = "";
    /**
     * Fee text. refreshPaymentView sets it to the free-of-charge label or to the fee percent from
     * the transaction response.
     */
    public String feeLabel = "";
    public InquirePartnerResponse inquirePartnerResponse = null;
    public LoadingDialog progressDialog = null;
    /**
     * Groups thousands with the default locale's separator and prints no decimals, so 1234567
     * becomes 1,234,567 in an English locale.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Wallet balance held as a decimal string. It is parsed with Long.parseLong wherever it is
     * shown or sent, so it has to hold digits only.
     */
    public String activeBalance = "";
    /**
     * Channel sent in transaction requests. onCreateView replaces the default 1 with the channelId
     * argument, which reads as 0 when absent. The token payment path sends 3 instead.
     */
    public int channelId = 1;
    /**
     * Discount in whole currency units. It starts from the argument and is replaced by the
     * discount in a successful transaction-creation or token-payment response.
     */
    public int discountAmount = 0;
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    /**
     * Partner code sent with the transaction requests built here. It is also used to match
     * vouchers to this service.
     */
    public String partnerCode = "VEXERE";
    public String supplierValue = "";
    public String supplierName = "";
    public String customerId = "";
    /**
     * Balance refresh task. It clears this field itself when it finishes or is cancelled.
     */
    public WalletUserTask walletUserTask = null;
    public Transaction transaction = new Transaction();
    /**
     * Session check run before a wallet debit. It clears this field in onPostExecute.
     */
    public WalletCheckTask walletCheckTask = null;
    /**
     * Account id sent in requests. It stays "0" while the session is not logged in.
     */
    public String userIdString = "0";
    public InitResponse initResponse = null;
    public CreateOrderRequest createOrderRequest = null;
    public BookingBusSuccess bookingBusSuccess = null;
    public CarBookingPayResponse carBookingPayResponse = null;
    /**
     * Running total of the values of the selected gift cards, kept as an int. It is subtracted
     * from the amount due in the wallet balance check, in the displayed total and in the debit
     * amount.
     */
    public int sumAmountGiftCard = 0;
    /**
     * Selected gift-card ids joined with semicolons. It is sent empty until WalletCheckTask fills
     * it.
     */
    public String giftCardIds = "";
    public String userId = "";
    /**
     * Compared with "1" in the gift-card confirmation handlers. In onSuccess a "1" leads to the
     * success path; in onError it leads to the pending message rather than the failure message.
     */
    public String paymentStatusFlag = "";
    public SessionManager sessionStore = SessionManager.getInstance(getActivity());
    /**
     * Fee in whole currency units. It is taken from the fee argument and replaced by the parsed
     * fee from a transaction response.
     */
    public int fee = 0;
    public String sessionToken = "";
    /**
     * Device fingerprint of pipe-separated fields. onCreate builds it, and it is sent with
     * transaction and debit requests.
     */
    public String deviceInfo = "";
    /**
     * Reference sent as the signature field of transaction requests. It is built as 12#<payment
     * code>#<partner>##<order reference>.
     */
    public String signedReference = "";
    public String userAccount = "";
    /**
     * Reference that status polling stores in the local transaction table. It holds the
     * placeholder STATUS until the final state is known, and it stays empty until onActivityResult
     * builds it.
     */
    public String orderReference = "";
    /**
     * Sum of the fixed values of the matching vouchers. refreshPaymentView subtracts it from the
     * price before checking the wallet balance.
     */
    public long giftCardValue = 0L;
    /**
     * Makes refreshPaymentView apply ApiConstants.selectedGiftCard at most once, because
     * refreshPaymentView runs again after each transaction response and after a top-up.
     */
    public boolean applyedGiftCard = false;

    /**
     * Static helper that opens the funds-source sheet for the given fragment. The arguments carry
     * the price, the wallet balance when known, and the current bank. The sheet is then given a
     * PaymentMethodListener bound to the same fragment.
     */
    public static void showPaymentDetailSheet(BusPaymentDetailFragment fragment) {
        if (fragment.paymentDetailSheet == null) {
            fragment.paymentDetailSheet = new PaymentDetailSheet();
        }

        Bundle data = new Bundle();
        data.putLong("sumAmount", fragment.sumAmount);
        String balance = fragment.activeBalance;
        // An empty balance is left out of the bundle, because Long.parseLong would throw on it. A
        // non-numeric balance still throws here.
        if (balance != null && !balance.equals("")) {
            data.putLong("activeBalance", Long.parseLong(fragment.activeBalance));
        }
        data.putSerializable("walletBankCustom", fragment.walletBankCustom);
        fragment.paymentDetailSheet.setArguments(data);
        // The sheet instance is reused, so its arguments are replaced on each call before it is
        // shown again.
        fragment.paymentDetailSheet.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        fragment.paymentDetailSheet.listener = new PaymentMethodListener(fragment);
    }

    /**
     * Builds a transaction-creation request from the fragment's current state. It starts
     * PaymentTask with isConnectVci false, so the reply only refreshes the fee, the discount and
     * the method panel.
     */
    public static void submitPayment(BusPaymentDetailFragment fragment) {
        String bankCode;
        WalletBankCustom custom;
        String selected = fragment.paymentSelected;
        // The bank code goes into the request only for a connected account whose code is not
        // empty. Other methods send an empty code.
        if (selected != null && selected.equalsIgnoreCase("CONNECTED") && (custom = fragment.walletBankCustom) != null
                && !TextUtils.isEmpty(custom.getCode())) {
            bankCode = fragment.walletBankCustom.getCode();
        } else {
            bankCode = "";
        }
        String bookingCode;
        // The booking JSON doubles as the description. A null booking or a Gson failure sends an
        // empty description.
        if (fragment.busTransactionDetail != null) {
            try {
                bookingCode = new Gson().toJson(fragment.busTransactionDetail);
            } catch (Exception e) {
                bookingCode = "";
            }
        } else {
            bookingCode = "";
        }

        String selectedMethod = fragment.paymentSelected;
        // A stored card token supplies the payment method in place of a bank code. Exceptions
        // while building or starting this request are caught and dropped, so nothing is shown when
        // one occurs.
        if (selectedMethod != null && selectedMethod.equalsIgnoreCase("VISATOKEN")) {
            try {
                fragment.createTransactionRequest = new CreateTransactionRequest(
                        "" + fragment.userId,
                        "VND",
                        bookingCode,
                        "" + fragment.sumAmount,
                        fragment.userIdString,
                        ApiConstants.paymentTokenResponse.getPaymentMethod(),
                        fragment.serviceType,
                        fragment.partnerCode,
                        "" + fragment.channelId,
                        fragment.signedReference, fragment.sessionToken, fragment.giftCardIds, fragment.deviceInfo);
                fragment.paymentTask = fragment.new PaymentTask(fragment.createTransactionRequest, false);
                fragment.paymentTask.execute();
            } catch (Exception ex) {
            }
        } else {
            fragment.createTransactionRequest = new CreateTransactionRequest(
                    fragment.userId + "",
                    "VND",
                    bookingCode,
                    fragment.sumAmount + "",
                    fragment.userIdString,
                    bankCode,
                    fragment.serviceType,
                    fragment.partnerCode,
                    fragment.channelId + "",
                    fragment.signedReference, fragment.sessionToken, fragment.giftCardIds, fragment.deviceInfo);

            fragment.paymentTask = fragment.new PaymentTask(fragment.createTransactionRequest, false);
            fragment.paymentTask.execute();
        }
    }

    /**
     * Reply handler for WalletBankController requests, dispatched on the endpoint path. It does
     * nothing once the fragment is detached, because getActivity is then null.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath path, ApiResponse response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);

            if (path.equals(Endpoint.getListGiftCard)) {
                Gson gson = new Gson();
                JSONObject data = response.data;
                if (data != null) {
                    ListGiftCard listGiftCard = gson.fromJson(data.toString(), ListGiftCard.class);
                    // The shared list in ApiConstants is replaced by the server list. The fragment
                    // then builds its own copies with the GiftCard constructor and keeps only the
                    // cards whose status is 1.
                    ApiConstants.giftCards = new ArrayList<>();
                    ApiConstants.giftCards = listGiftCard.getListGiftCard();
                    PaymentLogger.log(TAG, Log.DEBUG, "===" + listGiftCard.toString());

                    // An empty server list, or a null data object, falls through to hide the
                    // gift-code row and its divider.
                    if (ApiConstants.giftCards.size() > 0) {
                        giftCards = new ArrayList<>();
                        for (GiftCard card : ApiConstants.giftCards) {

                            GiftCard cardCopy = new GiftCard(card.getId(), card.getPhoneNumber(), card.getName(), card.getStatus(), card.getCreateDate(), card.getLastUpdate(), card.getValue(), card.getTitle(), card.getDescription());

                            if (cardCopy.getStatus() == 1) {
                                giftCards.add(cardCopy);
                            }
                        }

                        // When the list is non-empty but no card has status 1, the method returns
                        // without changing the row's visibility.
                        if (giftCards != null && giftCards.size() > 0) {
                            layoutGiftCode.setVisibility(View.VISIBLE);
                            giftCodeView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
                layoutGiftCode.setVisibility(View.GONE);
                giftCodeView.setVisibility(View.GONE);
            } else if (path.equals(Endpoint.debitAccountUsingGiftCard)) {
                // Reply to a gift-card debit request. The loading dialog is hidden before the
                // reply is parsed.
                if (progressDialog != null) {
                    progressDialog.hideLoading();
                }
                Gson gson = new Gson();
                JSONObject data = response.data;
                if (data != null) {
                    DebitUsingGiftCardResponse debitUsingGiftCardResponse = gson.fromJson(data.toString(), DebitUsingGiftCardResponse.class);

                    PaymentLogger.log(TAG, Log.DEBUG, "===vao==" + debitUsingGiftCardResponse.toString());
                    if (debitUsingGiftCardResponse.getOtpId() != null && !debitUsingGiftCardResponse.getOtpId().equalsIgnoreCase("")) {
                        debitUsingGiftCardResponse.getOtpId();
                        throw new NullPointerException();
                    }

                    PaymentLogger.log(TAG, Log.DEBUG, "===vao==" + debitUsingGiftCardResponse.toString());
                    inquirePartnerResponse.getPaymentCode();
                    throw new NullPointerException();
                }
            } else if (path.equals(Endpoint.confirmDebitUsingGiftCard)) {
                // Reply to a gift-card debit confirmation. Code 00 with paymentStatusFlag "1"
                // reports success. Code 00 otherwise shows the pending message, whose button
                // returns RESULT_OK and finishes. Other codes show the mapped message, whose
                // button finishes the activity.
                progressDialog.hideLoading();
                Gson gson = new Gson();
                if (response != null && response.errorCode != null) {
                    Log.e("==rp==", "===" + response.errorCode);
                    MessageDialog resultDialog;
                    ActionCallback callback;
                    if (response.errorCode.equals("00")) {
                        if (paymentStatusFlag.equalsIgnoreCase("1")) {
                            new NotificationDialog(getActivity()).setMessageText("Giao dịch mua vé xe thành công!");

                            // Waits one second and then starts WalletUserTask with isRefresh true.
                            // That task refreshes the stored balance and opens the success screen
                            // when the refresh succeeds.
                            new CountDownTimer(1000L, 500L) {
                                @Override
                                public void onFinish() {
                                    walletUserTask = new WalletUserTask(customerId, true);
                                    walletUserTask.execute();
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                            }.start();
                            return;
                        }
                        resultDialog = new MessageDialog(getActivity());
                        if (resultDialog.okButton != null) {
                            resultDialog.okButton.setText("Bỏ qua");
                            resultDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        resultDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                        resultDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        callback = new ConfirmDialogCallback();
                    } else {
                        resultDialog = new MessageDialog(getActivity());
                        if (resultDialog.okButton != null) {
                            resultDialog.okButton.setText("Bỏ qua");
                            resultDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        resultDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        // Known error codes map to a message in ApiConstants.mainMessages, and
                        // unknown codes fall back to the busy message. The same lookup pattern
                        // recurs in the tasks below.
                        resultDialog.setMessageText(ApiConstants.mainMessages.get(response.errorCode) == null
                                ? "Hệ thống đang bận, vui lòng thử lại!"
                                : ApiConstants.mainMessages.get(response.errorCode));
                        callback = new CancelDialogCallback();
                    }
                    // The button is wired only after the branch has chosen its callback, so one
                    // listener line serves both outcomes.
                    resultDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(resultDialog, callback));
                    resultDialog.showDialog();
                }
            }
        }
    }

    /**
     * Handles results for request code 1. This fragment uses that code both for the top-up screen
     * opened from the warning note and for the bank OTP screen opened by InitCardTask. A result
     * marked processingPayment refreshes the balance; any other OK result starts status polling
     * for a connected account or opens the web payment page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The balance is reread from the session and the panel redrawn, which reruns the
            // wallet balance check and may re-enable the continue button.
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                activeBalance = SessionManager.getInstance(getActivity()).getAvailableBalance();
                activeBalanceText.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
                refreshPaymentView();
            } else {
                String urlRedirect = data.getStringExtra("urlRedirect");
                // These arguments are used only by the web page branch further down. The polling
                // branch ignores them.
                Bundle args = new Bundle();
                args.putString("action", "PAYMENT");
                args.putString("serviceType", serviceType);
                args.putString("paymentType", paymentType);
                args.putString("paymentSelected", paymentSelected);
                args.putString("supplierValue", supplierValue);
                args.putString("supplierName", supplierName);
                args.putString("urlRedirect", urlRedirect);
                args.putString("merchantOrderId", merchantOrderId);
                args.putString("provinceId", provinceId);
                args.putInt("sumAmount", (int) (sumAmount));
                args.putInt("discountAmount", discountAmount);
                args.putSerializable("createOrderRequest", createOrderRequest);
                args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                args.putSerializable("bookingBusSuccess", bookingBusSuccess);
                if (walletBankCustom.getCode() != null) {
                    args.putString("bankCode", walletBankCustom.getCode());
                }

                // For a connected account the OTP screen returns the merchant order id, and the
                // status checks below query that id.
                if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                    // The loading dialog stays up until a check reports a final state or the timer
                    // runs out.
                    progressDialog.showLoading();

                    merchantOrderId = data.getStringExtra("merchantOrderId");
                    if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB")) {

                    } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {

                    }

                    // A null partner response puts an empty payment code into the reference.
                    String paymentCode = inquirePartnerResponse == null ? "" : inquirePartnerResponse.getPaymentCode();
                    // STATUS is replaced with the final transaction state before the reference is saved
                    orderReference = "12#STATUS" + paymentCode + "#VEXERE##" + transactionId;

                    // Polls the transaction status every 5 seconds for 30 seconds
                    statusTimer = new CountDownTimer(30000L, 5000L) {
                        // Last status response seen by this timer, or null while no check has
                        // answered, which onFinish takes as failed.
                        public CheckTransactionStatusResponseV2 result;
                        public boolean stop = false;

                        // Reached when 30 seconds pass without a final state, since each final
                        // branch cancels the timer first. A last status of 1 is reported as
                        // pending. Anything else, including no reply at all, is reported as
                        // failed. The reference is stored in both cases.
                        @Override
                        public void onFinish() {
                            if (progressDialog != null) {
                                progressDialog.hideLoading();
                            }
                            BaseDialog dialog;
                            if (result != null && result.getStatus() != null && result.getStatus().equals("1")) {
                                // Pending is stored with -2, the same state the status 98 branch
                                // uses.
                                orderReference = orderReference.replace("STATUS", "-2");
                                dialog = supportDialog;
                                dialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                            } else {
                                orderReference = orderReference.replace("STATUS", "2");
                                dialog = errorDialog;
                                // errorDialog is shared, so its button text and listener are reset
                                // here to finish the activity instead of only dismissing.
                                if (errorDialog.okButton != null) {
                                    errorDialog.okButton.setText("Bỏ qua");
                                    errorDialog.okButton.setVisibility(View.VISIBLE);
                                }
                                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                                dialog.setMessageText("Giao dịch không thành công");
                                ActionCallback callback = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                };
                                errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, callback));
                            }
                            dialog.showDialog();
                            // A storage error is logged and does not affect the dialog, which is
                            // already on screen.
                            try {
                                sendDebitForOrder(orderReference);
                            } catch (Exception e) {
                                PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                            }
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // One check at a time: a tick that comes while the last check is
                            // still out is skipped.
                            if (!stop && (statusRequestTask == null || statusRequestTask.getStatus() == AsyncTask.Status.FINISHED)) {
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                // The check runs in the background and its result is handled when
                                // it comes, so the screen is not held while the status server
                                // answers.
                                statusRequestTask = new CheckTransactionTask(request) {
                                    @Override
                                    public void onPostExecute(String resultJson) {
                                        // Stays empty if the nested ticket data cannot be read,
                                        // and that empty code is what reaches the success screen.
                                        String ticketCode = "";
                                        // The reply is kept in the timer's result field, so
                                        // onFinish can judge the last answer if no final state
                                        // arrives in time.
                                        result = new Gson().fromJson(resultJson, CheckTransactionStatusResponseV2.class);
                                        Log.e("PAYDBG", "====result: " + (result == null || result.getErrorCode() == null ? "" : result.getErrorCode()));
                                        MessageDialog dialog;
                                        ActionCallback callback;
                                        // With error code 00 the status decides: 2 is paid, 98 is pending,
                                        // null, 0 or 1 means still in progress, and anything else is
                                        // failed. Any other error code, or no reply, ends polling as
                                        // failed.
                                        if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                            Log.e("PAYDBG", "====paymentType: " + paymentType);
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                progressDialog.hideLoading();
                                                Log.e("PAYDBG", "====TransactionStatus==== " + result.getErrorCode());
                                                // Setting stop keeps later ticks from starting new
                                                // checks, and keeps a late failure reply from
                                                // showing its dialog over the success screen.
                                                stop = true;
                                                try {
                                                    statusTimer.cancel();
                                                } catch (Exception e) {
                                                }
                                                // Paid: the reference is stored with state 0 before
                                                // navigating away.
                                                orderReference = orderReference.replace("STATUS", "0");
                                                sendDebitForOrder(orderReference);
                                                new BusResponseData();
                                                try {
                                                    if (result.getResponseData() != null) {
                                                        // The status reply nests the ticket data as a JSON
                                                        // string. It is parsed into BusResponseData and the
                                                        // ticket code is read from its data part; any
                                                        // failure leaves the code empty.
                                                        ticketCode = new Gson().fromJson(result.getResponseData(), BusResponseData.class)
                                                                .getData().getTicket_code();
                                                    }
                                                } catch (Exception e) {
                                                }
                                                bookingBusSuccess.setBusTicketCode(ticketCode);

                                                // The amount paid is price minus discount. For a
                                                // price of 250000 with a 20000 discount the receipt
                                                // shows 230000, with the full price passed as the
                                                // later amount field and the discount beside it.
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        (int) sumAmount - discountAmount,
                                                        "Tài khoản/Thẻ liên kết",
                                                        "Miễn phí",
                                                        discountAmount,
                                                        transactionId,
                                                        CommonUtils.formatDateTime(CommonUtils.now()),
                                                        customerId,
                                                        supplierName,
                                                        (int) sumAmount,
                                                        1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", paymentType);
                                                intent.putExtra("bankCode", walletBankCustom.getCode());
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                                intent.putExtra("sumAmountGiftCard", sumAmountGiftCard);
                                                intent.putExtra("bookingBusSuccess", bookingBusSuccess);
                                                intent.putExtra("sumAmount", sumAmount);
                                                // NEW_TASK with CLEAR_TASK replaces the whole task,
                                                // so back does not return to this payment screen.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            }
                                            // Status 98 stops polling and stores the reference
                                            // with -2. Only the loading dialog is hidden; no
                                            // dialog is shown in this branch.
                                            if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                progressDialog.hideLoading();
                                                statusTimer.cancel();
                                                orderReference = orderReference.replace("STATUS", "-2");
                                                sendDebitForOrder(orderReference);
                                                return;
                                            }
                                            if (result.getStatus() == null || result.getStatus().equals("0") || result.getStatus().equals("1")) {
                                                return;
                                            }
                                            // Any status other than 0, 1, 2 and 98 ends polling as
                                            // failed, with the reference stored with state 2.
                                            progressDialog.hideLoading();
                                            statusTimer.cancel();
                                            orderReference = orderReference.replace("STATUS", "2");
                                            sendDebitForOrder(orderReference);
                                            errorDialog.setMessageText("Giao dịch không thành công");
                                            dialog = errorDialog;
                                            callback = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            };
                                        } else {
                                            // A non-00 reply or no reply stops polling and stores
                                            // the failure. The dialog is skipped once a paid reply
                                            // has set stop.
                                            statusTimer.cancel();
                                            try {
                                                orderReference = orderReference.replace("STATUS", "2");
                                                sendDebitForOrder(orderReference);
                                            } catch (Exception ex) {
                                            }
                                            progressDialog.hideLoading();
                                            if (stop) {
                                                return;
                                            }
                                            errorDialog.setMessageText("Giao dịch không thành công");
                                            dialog = errorDialog;
                                            callback = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            };
                                        }
                                        // Both failure branches reach here with errorDialog and a
                                        // callback that finishes the activity.
                                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
                                        dialog.showDialog();
                                    }
                                };
                                statusRequestTask.execute();
                            }
                        }
                    }.start();
                } else {
                    // Card and other non-connected methods continue on the web payment page, using
                    // the redirect URL returned by the previous screen.
                    Fragment webFragment = new PaymentWebViewFragment();
                    webFragment.setArguments(args);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    // Replacing the container and adding to the back stack lets back return here,
                    // where the cached rootView comes back unchanged.
                    fragmentTransaction.replace(R.id.fragment, webFragment, null);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    /**
     * Builds the view once and caches it in rootView. Later calls, such as after returning from a
     * back-stack fragment, hand back the same view without rereading the arguments or sending
     * another transaction request. The first call reads the arguments, wires the controls and
     * dialogs, and then either creates the transaction or redraws the panel.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.booking_bus_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), rootView);
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();
            // The arguments are read inside a try, so an exception partway through is logged and
            // the fields after it keep their defaults.
            try {
                bankConnectType = getArguments().getString("bankConnectType") == null ? "" : getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType") == null ? "" : getArguments().getString("paymentType");
                // The price is read as an int, so only amounts that fit in an int can come in
                // through the bundle.
                sumAmount = getArguments().getInt("sumAmount");
                if (getArguments().getString("bankName") != null) {
                    getArguments().getString("bankName");
                }

                if (getArguments().getString("bankAccount") != null) {
                    getArguments().getString("bankAccount");
                }
                provinceId = getArguments().getString("provinceId") == null ? "" : getArguments().getString("provinceId");

                getArguments().getBoolean("isWallet", false);

                paymentSelected = getArguments().getString("paymentSelected") == null ? "" : getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType") == null ? "" : getArguments().getString("serviceType");

                merchantOrderId = getArguments().getString("merchantOrderId") == null ? "" : getArguments().getString("merchantOrderId");

                initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
                bookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");
                busTransactionDetail = (BusTransactionDetail) getArguments().getSerializable("busTransactionDetail");
                bank = getArguments().getString("bank") == null ? "" : getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId") == null ? "" : getArguments().getString("transactionId");

                channelId = getArguments().getInt("channelId");

                // getSerializable returns null for an absent key, so walletBankCustom becomes null
                // here and replaces the empty default.
                walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            } catch (Exception ex) {
                PaymentLogger.log(TAG, Log.DEBUG, "====ex" + ex.getMessage());
            }
            // These reads run outside the try. getInt returns 0 for an absent key.
            fee = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");
            // createTransactionResponse is set only when a previous screen passed one. Its
            // presence later skips the transaction request at the end of this method.
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }

            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            layoutWarningNote = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            warningNoteText = (TextView) rootView.findViewById(R.id.tvWarningNote);
            // Offset 30 splits the warning sentence from the tappable top-up text after it. The
            // colour, underline, bold and click spans all use that offset, so editing the string
            // means moving it too.
            SpannableString warningNote = new SpannableString("Số dư ví không đủ thanh toán. Nạp tiền ngay");
            warningNote.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNote.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, warningNote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNote.setSpan(new UnderlineSpan(), 30, warningNote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNote.setSpan(new StyleSpan(Typeface.BOLD), 30, warningNote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNote.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    // Request code 1 sends the result to onActivityResult, which refreshes the
                    // balance when the returned intent has processingPayment set to true.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the link in the text colour instead of the default link colour.
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            }, 30, warningNote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNoteText.setText(warningNote);
            // LinkMovementMethod is what makes the ClickableSpan respond to taps.
            warningNoteText.setMovementMethod(LinkMovementMethod.getInstance());
            // The change-method links of the wallet, connected, ATM, Visa and token panels all
            // open the same funds-source sheet.
            TextView tvChangeMethod = (TextView) rootView.findViewById(R.id.tvChangeMethodWallet);
            tvChangeMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(BusPaymentDetailFragment.this);
                }
            });
            TextView changeConnectedText = (TextView) rootView.findViewById(R.id.tvChangeMethodConnect);
            changeConnectedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(BusPaymentDetailFragment.this);
                }
            });
            TextView changeAtmText = (TextView) rootView.findViewById(R.id.tvChangeMethodAtm);
            changeAtmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(BusPaymentDetailFragment.this);
                }
            });
            TextView changeVisaText = (TextView) rootView.findViewById(R.id.tvChangeMethodVisa);
            changeVisaText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(BusPaymentDetailFragment.this);
                }
            });

            sumAmountText = (TextView) rootView.findViewById(R.id.tvSumAmount);
            // Shows the raw price first. refreshPaymentView later replaces it with the total after
            // discount and fee.
            sumAmountText.setText(moneyFormat.format(sumAmount) + "đ");
            try {
                TextView textTitleMoney = (TextView) rootView.findViewById(R.id.tvMoney);
                textTitleMoney.setText(moneyFormat.format(sumAmount) + "đ");
            } catch (Exception e) {

            }
            activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance);
            TextView tvPackageName = (TextView) rootView.findViewById(R.id.tvPackageName);
            TextView tvPackagePrice = (TextView) rootView.findViewById(R.id.tvPackagePrice);
            serviceNameText = (TextView) rootView.findViewById(R.id.tvServiceName);
            LinearLayout serviceTypeLayout = (LinearLayout) rootView.findViewById(R.id.serviceTypeLayout);

            serviceNameText.setText("Thanh toán vé xe rẻ");

            // An empty or non-numeric balance makes parseLong throw, and the layout's own text is
            // left as it is.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                try {
                    activeBalanceText.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
                } catch (Exception e) {

                }
            }
            // The controller reports its replies to onSuccess and onError of this fragment.
            walletBankController = new WalletBankController(getActivity());
            walletBankController.listener = this;
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();
            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);

            layoutVisaToken = (LinearLayout) rootView.findViewById(R.id.lnVisaToken);
            imageVisaTokenLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisaToken);
            visaTokenNameText = (TextView) rootView.findViewById(R.id.tvBankNameVisaToken);
            visaTokenAccountText = (TextView) rootView.findViewById(R.id.tvBankAccountVisaToken);
            TextView tvChangeMethodVisaToken = (TextView) rootView.findViewById(R.id.tvChangeMethodVisaToken);
            tvChangeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(BusPaymentDetailFragment.this);
                }
            });
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // desc is the description sent by the token payment. The connected branch
                    // replaces it with the booking JSON when booking details exist.
                    String paymentCode = inquirePartnerResponse == null ? "" : inquirePartnerResponse.getPaymentCode();
                    String desc = "Thanh toan dich vu " + provinceId + " qua PayWallet khach hang " + paymentCode;

                    // Wallet payment. The balance is checked against what is due after discount
                    // and gift cards. If it falls short, a top-up is offered; otherwise the
                    // session is checked and the wallet is debited.
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        // The stored balance is parsed before the login check, so it has to be a
                        // number even for a logged-out user.
                        long walletBalance = Long.parseLong(SessionManager.getInstance(getActivity()).getAvailableBalance());
                        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                            // Example: price 150000, discount 10000 and gift cards 20000 give
                            // 120000 due. A balance of 100000 is short and opens the top-up
                            // dialog.
                            long sum = sumAmount - discountAmount - sumAmountGiftCard;
                            if (walletBalance < sum) {
                                // The fee is added only to choose the dialog. Under 30000 the
                                // dialog offers close and top-up; otherwise it offers another
                                // funds source and top-up.
                                long totalSumAmount = sum + fee;
                                ConfirmDialog messageDialog;
                                ActionCallback cashInCallback;
                                if (totalSumAmount < 30000L) {
                                    messageDialog = new ConfirmDialog(getContext());
                                    messageDialog.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));
                                    messageDialog.setMessageText(getResources().getString(R.string.insufficient_balance1));
                                    if (messageDialog.cancelButton != null) {
                                        messageDialog.cancelButton.setText("Đóng");
                                    }
                                    if (messageDialog.okButton != null) {
                                        messageDialog.okButton.setText("Nạp tiền");
                                        messageDialog.okButton.setVisibility(View.VISIBLE);
                                    }
                                    messageDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(messageDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                        }
                                    }));
                                    cashInCallback = new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    };
                                } else if (totalSumAmount < 30000L) {
                                    messageDialog = new ConfirmDialog(getContext());
                                    messageDialog.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));
                                    messageDialog.setMessageText(getResources().getString(R.string.insufficient_balance1));
                                    if (messageDialog.cancelButton != null) {
                                        messageDialog.cancelButton.setText("Đóng");
                                    }
                                    if (messageDialog.okButton != null) {
                                        messageDialog.okButton.setText("Nạp tiền");
                                        messageDialog.okButton.setVisibility(View.VISIBLE);
                                    }
                                    messageDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(messageDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                        }
                                    }));
                                    cashInCallback = new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    };
                                } else {
                                    messageDialog = new ConfirmDialog(getContext());
                                    messageDialog.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));
                                    messageDialog.setMessageText(getResources().getString(R.string.insufficient_balance));
                                    if (messageDialog.cancelButton != null) {
                                        messageDialog.cancelButton.setText("Chọn nguồn tiền khác");
                                    }
                                    if (messageDialog.okButton != null) {
                                        messageDialog.okButton.setText("Nạp tiền");
                                        messageDialog.okButton.setVisibility(View.VISIBLE);
                                    }
                                    messageDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(messageDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            // Opens the sheet from scratch if it was never
                                            // created, and otherwise shows the existing one again.
                                            if (paymentDetailSheet == null) {
                                                showPaymentDetailSheet(BusPaymentDetailFragment.this);
                                            } else {
                                                paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                            }
                                        }
                                    }));
                                    cashInCallback = new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    };
                                }
                                // In each branch the confirm button opens the top-up screen.
                                messageDialog.okButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(messageDialog, cashInCallback));
                                messageDialog.showDialog();
                                return;
                            }
                        }
                        // Reached when the balance is enough or the user is not logged in.
                        // WalletCheckTask then confirms the session before starting the debit.
                        progressDialog.showLoading();
                        // An empty BalanceCallback is passed, which lets WalletCheckTask show the
                        // session-expired dialog when the session is gone.
                        walletCheckTask = new WalletCheckTask(customerId, new BalanceCallback() {
                        });
                        walletCheckTask.execute();
                    } else if (!paymentSelected.equalsIgnoreCase("ATM") && !paymentSelected.equalsIgnoreCase("VISA")) {
                        // Connected account: the transaction is created with isConnectVci true, so
                        // PaymentTask goes on to card initialisation or the bank's web page.
                        if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                            if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                                bank = walletBankCustom.getCode();
                            } else {
                                bank = "";
                            }
                            if (busTransactionDetail != null) {
                                try {
                                    desc = new Gson().toJson(busTransactionDetail);
                                } catch (Exception e) {
                                }
                            }
                            String customerCode = inquirePartnerResponse == null ? "" : inquirePartnerResponse.getPaymentCode();
                            // When orderReference is empty, as it is before any status polling,
                            // the reference ends in ##.
                            signedReference = "12#" + customerCode + "#VEXERE##" + orderReference;
                            createTransactionRequest = new CreateTransactionRequest(
                                    userId + "",
                                    "VND",
                                    desc,
                                    sumAmount + "",
                                    userIdString,
                                    bank,
                                    serviceType,
                                    partnerCode,
                                    channelId + "",
                                    signedReference, sessionToken, giftCardIds, deviceInfo);

                            paymentTask = new PaymentTask(createTransactionRequest, true);
                            paymentTask.execute();
                        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                            CreateTransactionRequest request = new CreateTransactionRequest(
                                    userId + "",
                                    "VND",
                                    desc,
                                    sumAmount + "",
                                    userIdString,
                                    ApiConstants.paymentTokenResponse.getPaymentMethod(),
                                    serviceType,
                                    partnerCode,
                                    "3",
                                    "", sessionToken, "", "");

                            tokenTask = new TokenPaymentTask(request);
                            tokenTask.execute();
                        }
                    } else if (bankConnectType.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                        intent.putExtra("action", "PAYMENT");
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("sumAmount", sumAmount);
                        intent.putExtra("supplierValue", supplierValue);
                        intent.putExtra("supplierName", supplierName);
                        intent.putExtra("merchantOrderId", merchantOrderId);
                        intent.putExtra("transactionId", transactionId);
                        intent.putExtra("bank", bank);
                        intent.putExtra("provinceId", provinceId);
                        intent.putExtra("serviceType", serviceType);

                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                        intent.putExtra("createOrderRequest", createOrderRequest);
                        intent.putExtra("bookingBusSuccess", bookingBusSuccess);

                        if (initResponse != null) {
                            intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                        }
                        intent.putExtra("createTransactionResponse", createTransactionResponse);
                        intent.putExtra("paymentSelected", paymentSelected);
                        intent.putExtra("fee", fee);
                        intent.putExtra("discountAmount", discountAmount);
                        startActivity(intent);
                    } else {
                        // Other ATM or Visa cases go to the web payment page, with the redirect
                        // URL from the init response when one was passed in.
                        Bundle args = new Bundle();
                        args.putString("action", "PAYMENT");
                        args.putString("serviceType", serviceType);
                        args.putString("paymentType", paymentType);
                        args.putString("paymentSelected", paymentSelected);
                        args.putString("supplierValue", supplierValue);
                        args.putString("supplierName", supplierName);
                        if (initResponse != null) {
                            args.putString("urlRedirect", initResponse.getRedirectUrl());
                        }
                        args.putString("merchantOrderId", merchantOrderId);
                        args.putString("provinceId", provinceId);
                        args.putInt("sumAmount", (int) (sumAmount));
                        args.putInt("discountAmount", discountAmount);

                        args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        args.putSerializable("createOrderRequest", createOrderRequest);

                        args.putSerializable("bookingBusSuccess", bookingBusSuccess);

                        Fragment webFragment = new PaymentWebViewFragment();
                        webFragment.setArguments(args);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, webFragment, null);
                        fragmentTransaction.commit();
                    }
                }
            });
            bankNameAtmText = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisaText = (TextView) rootView.findViewById(R.id.tvBankNameVisa);
            layoutWallet = (LinearLayout) rootView.findViewById(R.id.lnWallet);
            layoutConnect = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            layoutAtm = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            layoutVisa = (LinearLayout) rootView.findViewById(R.id.lnVisa);
            rootView.findViewById(R.id.viewSheetSelection);
            bankCodeText = (TextView) rootView.findViewById(R.id.tvBankCode);
            bankAccountText = (TextView) rootView.findViewById(R.id.tvBankAccount);
            imageConnectLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
            imageAtmLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
            imageVisaLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);
            layoutGiftCode = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
            giftCodeView = rootView.findViewById(R.id.viewGiftCode);
            unselectGiftText = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftText = (TextView) rootView.findViewById(R.id.tvSelectGift);
            amountGiftText = (TextView) rootView.findViewById(R.id.tvAmountGift);
            // The loading and message dialogs are built before the transaction request at the end
            // of this method, because PaymentTask shows progressDialog in onPreExecute and uses
            // errorDialog on failure.
            progressDialog = new LoadingDialog(getActivity());

            // The default ok listener does nothing extra. The tasks set their own listener on this
            // shared dialog before showing it.
            MessageDialog messageDialog = new MessageDialog(getActivity());
            messageDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new DismissCallback()));
            messageDialog.setOkText(getString(R.string.dialog_ok_button));
            errorDialog = messageDialog;

            // Session-expired dialog: both buttons open the home screen with sessionTimeOut set.
            ConfirmDialog sessionDialog = new ConfirmDialog(getContext());
            sessionDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
            sessionDialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            Button sessionCancelButton = sessionDialog.cancelButton;
            if (sessionCancelButton != null) {
                sessionCancelButton.setText("Bỏ qua");
            }
            sessionDialog.setConfirmText(getString(R.string.bus_exceed_choose_accept));
            sessionDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(sessionDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));
            sessionDialog.okButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(sessionDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));

            // Support dialog created with setDismissible(false). It is stored in supportDialog and
            // reused for pending results, with its message set by each caller.
            TwoButtonMessageDialog contactDialog = new TwoButtonMessageDialog(getActivity());
            contactDialog.setDismissible(false);
            contactDialog.setTitleText(getResources().getString(R.string.phone_ban_dialog_title));
            Button contactCancelButton = contactDialog.cancelButton;
            if (contactCancelButton != null) {
                contactCancelButton.setText("Bỏ qua");
            }
            Button contactOkButton = contactDialog.okButton;
            if (contactOkButton != null) {
                contactOkButton.setText("Liên hệ");
                contactDialog.okButton.setVisibility(View.VISIBLE);
            }
            contactDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(contactDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    progressDialog.hideLoading();
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    // Going home clears the task, so back does not lead into the payment flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }));
            contactDialog.okButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(contactDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    progressDialog.hideLoading();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Opens the dialer with the support number filled in. ACTION_DIAL needs no
                    // call permission.
                    intent.setData(Uri.parse("tel:18000000"));
                    startActivity(intent);
                }
            }));
            supportDialog = contactDialog;

            discountText = (TextView) rootView.findViewById(R.id.tvDiscountAmount);
            feeText = (TextView) rootView.findViewById(R.id.tvFee);
            // feeLabel is still empty at this point. refreshPaymentView sets the real fee text
            // once the panel is drawn.
            feeText.setText(feeLabel);
            String bookingCode;
            if (busTransactionDetail != null) {
                try {
                    bookingCode = new Gson().toJson(busTransactionDetail);
                } catch (Exception e) {
                    bookingCode = "";
                }
            } else {
                bookingCode = "";
            }
            // When no transaction response came from the previous screen, a transaction is created
            // now so the server's fee and discount can be shown. PaymentTask with isConnectVci
            // false calls refreshPaymentView on success. The token method skips this and draws its
            // panel directly.
            if (createTransactionResponse == null && !paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    bank = walletBankCustom.getCode();
                } else {
                    bank = "";
                }
                String paymentCode = inquirePartnerResponse == null ? "" : inquirePartnerResponse.getPaymentCode();
                signedReference = "12#" + paymentCode + "#VEXERE##" + orderReference;
                createTransactionRequest = new CreateTransactionRequest(
                        userId + "",
                        "VND",
                        bookingCode,
                        sumAmount + "",
                        userIdString,
                        bank,
                        serviceType,
                        partnerCode,
                        channelId + "",
                        signedReference, sessionToken, giftCardIds, deviceInfo);
                paymentTask = new PaymentTask(createTransactionRequest, false);
                paymentTask.execute();
            } else {
                refreshPaymentView();
            }
            selectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet reports each tapped card. The handler works out the card's value
                    // and adds it to the selection or removes it.
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSelectListener() {
                        @Override
                        public void onGiftCardSelected(GiftCard card) {
                            PaymentLogger.log(TAG, Log.DEBUG, "=====" + card.getId() + "=====" + card.getValue());
                            long cardValue;
                            // Percent cards multiply the price after discount by the percent used
                            // as a fraction, capped by getValueMax. Example: 0.1 on 200000 − 20000
                            // = 180000 gives 18000, and a cap of 15000 cuts that to 15000. Other
                            // cards use their fixed value.
                            if (card.getValuePercent() > 0.0F) {
                                float baseAmount = sumAmount - discountAmount;
                                float percentValue = card.getValuePercent() * baseAmount;
                                if (percentValue > card.getValueMax()) {
                                    cardValue = card.getValueMax();
                                } else {
                                    cardValue = (long) percentValue;
                                }
                            } else {
                                cardValue = card.getValue();
                            }
                            // A card already in the selection whose selected flag is now false is
                            // removed and its value taken back. Otherwise the card is added and
                            // its value counted.
                            if (selectedGiftCards.contains(card) && !card.isSelected()) {
                                selectedGiftCards.remove(card);
                                sumAmountGiftCard = (int) (sumAmountGiftCard - cardValue);
                            } else {
                                selectedGiftCards.add(card);
                                sumAmountGiftCard = (int) (sumAmountGiftCard + cardValue);
                            }
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                long total = sumAmount - discountAmount - sumAmountGiftCard;
                                // The shown total is floored at 0, so gift cards worth more than
                                // the price show 0đ rather than a negative amount.
                                sumAmountText.setText(moneyFormat.format(total >= 0L ? total : 0L) + "đ");
                                amountGiftText.setText(moneyFormat.format(sumAmountGiftCard) + "đ");
                                amountGiftText.setVisibility(View.VISIBLE);
                                unselectGiftText.setVisibility(View.VISIBLE);
                                selectGiftText.setVisibility(View.GONE);
                            } else {
                                // An empty selection resets the gift total to 0 and brings back
                                // the select link.
                                sumAmountGiftCard = 0;
                                long total = sumAmount - discountAmount - sumAmountGiftCard;
                                sumAmountText.setText(moneyFormat.format(total >= 0L ? total : 0L) + "đ");
                                amountGiftText.setText(moneyFormat.format(sumAmountGiftCard) + "đ");
                                amountGiftText.setVisibility(View.GONE);
                                unselectGiftText.setVisibility(View.GONE);
                                selectGiftText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // isAdded keeps the sheet from being shown after the fragment has left its
                    // activity.
                    if (isAdded()) {
                        giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });
            unselectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the selected flag on every offered card, the shared preselected card
                    // and the running total, then shows the price after discount again.
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }
                    ApiConstants.selectedGiftCard = null;
                    selectedGiftCards = new ArrayList<>();
                    sumAmountGiftCard = 0;
                    long total = sumAmount - discountAmount - sumAmountGiftCard;
                    sumAmountText.setText(moneyFormat.format(total < 0L ? 0L : total) + "đ");
                    amountGiftText.setText(moneyFormat.format(sumAmountGiftCard) + "đ");
                    amountGiftText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            });
            agreementTextView = (TextView) rootView.findViewById(R.id.agreementTextview);
            Spanned agreement;
            // Html.fromHtml(String, int) exists from API 24. Older versions need the one-argument
            // form, and both branches build the same text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
                // String.format puts the two link anchors into the agreement template. The closing
                // tags after the second link name are appended after formatting.
                agreement = Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),
                        "<font color=#057aff><a href='paywallet://paywallet.example/bill/help/dieukhoan'>"
                                + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='paywallet://paywallet.example/bill/help/chinhsachquyenriengtu'>"
                                + getResources().getString(R.string.policy_fenbeno))
                        + "</a></font> của PayWallet", Html.FROM_HTML_MODE_LEGACY);
            } else {
                agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
                agreement = Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),
                        "<font color=#057aff><a href='paywallet://paywallet.example/bill/help/dieukhoan'>"
                                + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='paywallet://paywallet.example/bill/help/chinhsachquyenriengtu'>"
                                + getResources().getString(R.string.policy_fenbeno))
                        + "</a></font> của PayWallet");
            }
            agreementTextView.setText(agreement);
        }
        return rootView;
    }

    /**
     * Failure handler for controller requests. Unlike onSuccess, it picks the branch from the
     * endpoint field rather than from a path argument. It hides the loading dialog before checking
     * whether the fragment is attached.
     */
    @Override
    public void onError(int requestCode, BaseController.ErrorType error, ApiResponse response) {
        progressDialog.hideLoading();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (response != null) {
                MessageDialog resultDialog;
                ActionCallback callback;
                // Failed gift-card debit: shows the mapped or busy message with a button that does
                // nothing beyond the dialog's own handling.
                if (endpoint.equals(Endpoint.debitAccountUsingGiftCard)) {
                    resultDialog = new MessageDialog(getActivity());
                    if (resultDialog.okButton != null) {
                        resultDialog.okButton.setText("Bỏ qua");
                        resultDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    resultDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    resultDialog.setMessageText(ApiConstants.mainMessages.get(response.errorCode) == null
                            ? "Hệ thống đang bận, vui lòng thử lại!"
                            : ApiConstants.mainMessages.get(response.errorCode));
                    callback = new ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    };
                } else {
                    // A failure from any call other than the two gift-card debit calls, such as
                    // loading the gift-card list, hides the gift-code row and shows no dialog.
                    if (!endpoint.equals(Endpoint.confirmDebitUsingGiftCard)) {
                        layoutGiftCode.setVisibility(View.GONE);
                        giftCodeView.setVisibility(View.GONE);
                        return;
                    }
                    // Failed confirmation. With flag "1" the pending message is shown; otherwise
                    // the failure message is shown, and its button refreshes the balance with
                    // isRefresh false, so no success screen opens.
                    if (paymentStatusFlag.equalsIgnoreCase("1")) {
                        resultDialog = new MessageDialog(getActivity());
                        if (resultDialog.okButton != null) {
                            resultDialog.okButton.setText("Bỏ qua");
                            resultDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        resultDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                        resultDialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        callback = new ActionCallback() {
                            @Override
                            public void onAction() {
                            }
                        };
                    } else {
                        resultDialog = new MessageDialog(getActivity());
                        if (resultDialog.okButton != null) {
                            resultDialog.okButton.setText("Bỏ qua");
                            resultDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        resultDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                        resultDialog.setMessageText("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        callback = new ActionCallback() {
                            @Override
                            public void onAction() {
                                walletUserTask = new WalletUserTask(customerId, false);
                                walletUserTask.execute();
                            }
                        };
                    }
                }
                resultDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(resultDialog, callback));
                resultDialog.showDialog();
            }
        }
    }

    /**
     * Stores an order reference in the local transaction table and returns the row id from
     * insertTransaction. The polling code calls it once the final state has replaced STATUS.
     */
    public long sendDebitForOrder(String reference) {
        long rowId = new TransactionDbHelper(getActivity()).insertTransaction(reference);
        Log.e("paydbg", "===========: " + rowId);
        return rowId;
    }

    /**
     * Redraws the screen for paymentSelected. It shows one method panel and hides the others,
     * loads gift cards and checks the balance for the wallet, then sets the fee, discount and
     * total, and finally applies a preselected gift card once. It is called from onCreateView,
     * PaymentTask and the top-up result, so the views have to be bound first.
     */
    public final void refreshPaymentView() {
        // Gift cards are offered only for wallet payments.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            layoutGiftCode.setVisibility(View.GONE);
            giftCodeView.setVisibility(View.GONE);
        }
        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            layoutWallet.setVisibility(View.VISIBLE);
            layoutConnect.setVisibility(View.GONE);
            layoutAtm.setVisibility(View.GONE);
            layoutVisa.setVisibility(View.GONE);
            layoutVisaToken.setVisibility(View.GONE);
            feeLabel = "Miễn phí";
            // Gift cards and the balance check apply only to a logged-in wallet user.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // Without a cached voucher list, the list is fetched online and VoucherLoadTask
                // fills the cache and the cards. Offline, the row is hidden and a network message
                // is shown.
                if (ApiConstants.myVouchers == null) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        new VoucherLoadTask().execute();
                    } else {
                        layoutGiftCode.setVisibility(View.GONE);
                        giftCodeView.setVisibility(View.GONE);
                        this.errorDialog.setMessageText(getString(R.string.str_network));
                        this.errorDialog.showDialog();
                    }
                } else {
                    // Cards are rebuilt from the cached vouchers, keeping ACTIVE vouchers whose
                    // service code matches this service and partner.
                    giftCards = new ArrayList<>();
                    giftCardValue = 0L;
                    for (MyVoucherDetail detail : ApiConstants.myVouchers) {
                        MyVoucherDetail voucher = new MyVoucherDetail(detail.getId(), detail.getAccountId(),
                                detail.getAccountType(), detail.getVoucherCode(), detail.getVoucherConfigId(),
                                detail.getServiceCode(), detail.getCreateDate(), detail.getExpiredDate(),
                                detail.getStatus(), detail.getVoucherValue(), detail.getVoucherShareId(),
                                detail.getVoucherConfigDetailId(), detail.getVoucherValueFixed(),
                                detail.getVoucherValuePercent(), detail.getVoucherValueMax(), detail.getDescription(),
                                detail.getImage(), detail.getTitle());
                        if (AppUtils.isServiceMatched(voucher.getServiceCode(), serviceType, partnerCode)
                                && voucher.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard card = new GiftCard(detail.getId(), "", detail.getTitle(), 1,
                                    detail.getCreateDate(), detail.getExpiredDate(), detail.getVoucherValueFixed(),
                                    detail.getTitle(), detail.getDescription(), detail.getVoucherValuePercent(),
                                    detail.getVoucherValueMax());
                            giftCards.add(card);
                            try {
                                // giftCardValue sums the fixed values that were passed in as each
                                // card's value.
                                giftCardValue += card.getValue();
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (giftCards != null && giftCards.size() > 0) {
                        layoutGiftCode.setVisibility(View.VISIBLE);
                        giftCodeView.setVisibility(View.VISIBLE);
                    } else {
                        layoutGiftCode.setVisibility(View.GONE);
                        giftCodeView.setVisibility(View.GONE);
                    }
                }
                // The balance is checked against the price less the sum of offered fixed card
                // values, so a price of 200000 with 50000 of such cards needs 150000. When the
                // balance is short, the warning shows and the continue button is greyed and made
                // unclickable.
                if (Utility.isBalanceInsufficient(getActivity(), sumAmount - giftCardValue)) {
                    layoutWarningNote.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    layoutWarningNote.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }
            layoutGiftCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // The connected panel shows the bank code and a masked card number.
            bankCodeText.setText(walletBankCustom.getCode());
            bankAccountText.setText(AppUtils.maskCardNumber(walletBankCustom.getCardNumber()));
            // Logo images come from a server path keyed by the bank code. Glide loads them into
            // the panel's image and shows icon_nobank while loading.
            String logoUrl = "https://paywallet.example/img_app/thumbnail_bank/" + walletBankCustom.getCode() + ".png";
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(logoUrl)
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(imageConnectLogo);
            layoutWallet.setVisibility(View.GONE);
            layoutConnect.setVisibility(View.VISIBLE);
            layoutAtm.setVisibility(View.GONE);
            layoutVisa.setVisibility(View.GONE);
            layoutVisaToken.setVisibility(View.GONE);
            feeLabel = "Miễn phí";
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            bankNameAtmText.setText(bank);
            layoutWallet.setVisibility(View.GONE);
            layoutConnect.setVisibility(View.GONE);
            layoutAtm.setVisibility(View.VISIBLE);
            layoutVisa.setVisibility(View.GONE);
            layoutVisaToken.setVisibility(View.GONE);
            feeLabel = "Miễn phí";
            String logoUrl = "https://paywallet.example/img_app/thumbnail_bank/" + bank + ".png";
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(logoUrl)
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(imageAtmLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            bankNameVisaText.setText(bank);
            layoutWallet.setVisibility(View.GONE);
            layoutConnect.setVisibility(View.GONE);
            layoutAtm.setVisibility(View.GONE);
            layoutVisa.setVisibility(View.VISIBLE);
            layoutVisaToken.setVisibility(View.GONE);
            feeLabel = "Miễn phí";
            String logoUrl = "https://paywallet.example/img_app/thumbnail_bank/" + bank + ".png";
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(logoUrl)
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(imageVisaLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // The token panel reads the method and account from the shared
            // ApiConstants.paymentTokenResponse, which has to be set before this method is chosen.
            visaTokenNameText.setText("Thẻ " + ApiConstants.paymentTokenResponse.getPaymentMethod());
            visaTokenAccountText.setText(ApiConstants.paymentTokenResponse.getAccountId());
            layoutWallet.setVisibility(View.GONE);
            layoutConnect.setVisibility(View.GONE);
            layoutAtm.setVisibility(View.GONE);
            layoutVisa.setVisibility(View.GONE);
            layoutVisaToken.setVisibility(View.VISIBLE);
            String logoUrl = "https://paywallet.example/img_app/thumbnail_bank/" + ApiConstants.paymentTokenResponse.getPaymentMethod() + ".png";
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(logoUrl)
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(imageVisaTokenLogo);
        }

        // With fee 0 and no nonzero fee in the response, the fee is shown as free. Otherwise the
        // label becomes the response's fee percent and fee becomes its parsed fee, keeping the old
        // fee if parsing fails.
        if (fee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null
                || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeLabel = "Miễn phí";
            fee = 0;
        } else {
            feeLabel = createTransactionResponse.getFeePercent();
            try {
                fee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception e) {
            }
        }
        discountText.setText(moneyFormat.format(discountAmount) + "đ");
        Resources resources = getResources();
        int feeColor;
        // A free fee is shown in green, and any other fee in the primary text colour.
        if (feeLabel.equalsIgnoreCase("Miễn phí")) {
            feeColor = R.color.green;
        } else {
            feeColor = R.color.colorTextPrimary;
        }
        feeText.setTextColor(resources.getColor(feeColor));
        // A positive fee is printed as an amount, so 5000 shows as 5,000đ; otherwise the label is
        // printed.
        if (fee > 0) {
            feeText.setText(moneyFormat.format(fee) + "đ");
        } else {
            feeText.setText(feeLabel);
        }
        long totalAmount;
        // The server's final amount is used when present. Otherwise the total is price − discount
        // + fee, so 200000 − 20000 + 5000 = 185000.
        if (createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) {
            totalAmount = Integer.parseInt(createTransactionResponse.getFinalAmount());
        } else {
            totalAmount = sumAmount - discountAmount + fee;
        }
        sumAmountText.setText(moneyFormat.format(totalAmount) + "đ");
        // A gift card chosen before this screen, held in ApiConstants.selectedGiftCard, is applied
        // once for wallet payments, using the same value rules as the gift-card sheet.
        if (paymentSelected.equalsIgnoreCase("WALLET") && !applyedGiftCard) {
            GiftCard selectedCard = ApiConstants.selectedGiftCard;
            if (selectedCard != null) {
                applyedGiftCard = true;
                long cardValue;
                if (selectedCard.getValuePercent() > 0.0F) {
                    float baseAmount = sumAmount - discountAmount;
                    float percentValue = selectedCard.getValuePercent() * baseAmount;
                    if (percentValue > selectedCard.getValueMax()) {
                        cardValue = selectedCard.getValueMax();
                    } else {
                        cardValue = (long) percentValue;
                    }
                } else {
                    cardValue = selectedCard.getValue();
                }
                long giftTotal;
                if (selectedGiftCards.contains(selectedCard) && !selectedCard.isSelected()) {
                    selectedGiftCards.remove(selectedCard);
                    giftTotal = sumAmountGiftCard - cardValue;
                } else {
                    selectedGiftCards.add(selectedCard);
                    giftTotal = sumAmountGiftCard + cardValue;
                }
                sumAmountGiftCard = (int) giftTotal;
                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    long total = sumAmount - discountAmount - sumAmountGiftCard;
                    // Applying the card overwrites the total shown above with price − discount −
                    // gift total, floored at 0.
                    sumAmountText.setText(moneyFormat.format(total < 0L ? 0L : total) + "đ");
                    amountGiftText.setText(moneyFormat.format(sumAmountGiftCard) + "đ");
                    amountGiftText.setVisibility(View.VISIBLE);
                    unselectGiftText.setVisibility(View.VISIBLE);
                    selectGiftText.setVisibility(View.GONE);
                } else {
                    sumAmountGiftCard = 0;
                    long total = sumAmount - discountAmount - sumAmountGiftCard;
                    sumAmountText.setText(moneyFormat.format(total < 0L ? 0L : total) + "đ");
                    amountGiftText.setText(moneyFormat.format(sumAmountGiftCard) + "đ");
                    amountGiftText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Loads the user's identity from the session before the view is built: account id, user id,
     * phone number and balance, plus the account and session token for a logged-in user. It then
     * builds deviceInfo as deviceId|deviceId|serial|OS release|Wi-Fi MAC|1|deviceId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userSession = SessionManager.getInstance(getActivity());
        if (userSession.isLoggedIn()) {
            userIdString = userSession.getAccountId();
        }
        customerId = userSession.getPhoneNumber();
        activeBalance = userSession.getAvailableBalance();
        userId = userSession.getUserId();
        // When logged in, the reads through sessionStore replace the values just read through
        // userSession and add userAccount and sessionToken.
        if (sessionStore.isLoggedIn()) {
            userIdString = sessionStore.getAccountId();
            userId = sessionStore.getUserId();
            customerId = sessionStore.getPhoneNumber();
            activeBalance = sessionStore.getAvailableBalance();
            userAccount = sessionStore.getUserAccount();
            sessionToken = sessionStore.getSessionToken();
        }
        // getActivity is used here to reach the application context for the Wi-Fi service.
        // onCreate runs while the fragment is attached.
        String macAddress = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getMacAddress();
        StringBuilder builder = new StringBuilder();
        builder.append(Utility.getDeviceId(getActivity()));
        builder.append("|");
        builder.append(Utility.getDeviceId(getActivity()));
        builder.append("|");
        builder.append(Build.SERIAL);
        builder.append("|");
        builder.append(Build.VERSION.RELEASE);
        builder.append("|");
        builder.append(macAddress);
        builder.append("|1|");
        deviceInfo = builder.append(Utility.getDeviceId(getActivity())).toString();
    }

    /**
     * Rereads the session token on each resume, so requests built afterwards carry the token
     * stored last, including one saved by DebitTask.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            sessionStore = SessionManager.getInstance(getActivity());
            sessionToken = sessionStore.getSessionToken();
        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
    }

    /**
     * Stops the polling timer and any status check in flight, so their callbacks do not run
     * against a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (statusRequestTask != null) {
            statusRequestTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Debits the wallet for the transaction created earlier. The reply leads to the success flow,
     * the OTP screen, the session handler or an error dialog.
     */
    public class DebitTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final BusPaymentDetailFragment owner = BusPaymentDetailFragment.this;
        public CoreAppDebitRequest request;

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            // The wallet debit call runs on the background thread.
            return new WalletService().debit(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            progressDialog.hideLoading();
            String busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
            BaseDialog dialog;
            if (response != null && response.getErrorCode() != null) {
                // A refreshed token in the reply is saved to the session for later requests.
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    sessionStore.setSessionToken(response.getTokenRefresh());
                }
                boolean success = response.getErrorCode().equalsIgnoreCase("00");
                String ticketCode = "";
                if (success) {
                    createTransactionResponse = response;
                    PaymentLogger.log(TAG, Log.DEBUG, "data = " + response.getData());
                    // The amount the user pays is price − discount − gift cards, plus the fee,
                    // floored at 0. For price 50000, discount 10000, gift cards 60000 and fee 0
                    // this is −20000, which is stored as 0.
                    long amount = sumAmount - discountAmount - sumAmountGiftCard;
                    DebitObject debitObject;
                    Bundle bundle;
                    TopupSuccess topupSuccess;
                    try {
                        int payAmount = (int) (amount + fee);
                        if (payAmount < 0) {
                            payAmount = 0;
                        }
                        // The reply's data is parsed as a DebitObject. A null result shows the
                        // busy message and stops.
                        debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                        if (debitObject == null) {
                            errorDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                            errorDialog.showDialog();
                            return;
                        }
                        // No OTP id means the debit has finished. The ticket code is pulled from
                        // the nested response data, then WalletLoadTask refreshes the wallet and
                        // TopupResultCallback continues with the paid amount.
                        if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                            new DataResponseMain();
                            try {
                                if (response.getData() != null) {
                                    // Two JSON layers: data holds responseData, and responseData
                                    // holds the ticket data. Any parse failure leaves the ticket
                                    // code empty.
                                    DataResponseMain main = new Gson().fromJson(response.getData(), DataResponseMain.class);
                                    if (main != null && main.getResponseData() != null) {
                                        new BusResponseData();
                                        BusResponseData busData = new Gson().fromJson(main.getResponseData(), BusResponseData.class);
                                        if (busData != null) {
                                            ticketCode = busData.getData().getTicket_code();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            bookingBusSuccess.setBusTicketCode(ticketCode);
                            PaymentLogger.log(TAG, Log.DEBUG, "Thanh cong");
                            new WalletLoadTask(customerId, true, getActivity(),
                                    new TopupResultCallback(this, payAmount, debitObject)).execute();
                            return;
                        }
                        // An OTP id means the debit needs confirmation. The receipt and payment
                        // context are bundled, and BusPaymentOtpFragment replaces this fragment.
                        PaymentLogger.log(TAG, Log.DEBUG, "OTP");
                        bundle = new Bundle();
                        topupSuccess = new TopupSuccess(payAmount, "Ví PayWallet", "Miễn phí", discountAmount,
                                transactionId, CommonUtils.formatDateTime(CommonUtils.now()), customerId, supplierName,
                                (int) sumAmount, 1);
                    } catch (Exception e) {
                        PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                        return;
                    }
                    try {
                        // The voucher value on the receipt is the selected gift-card total.
                        topupSuccess.setVoucherValue(sumAmountGiftCard);
                    } catch (Exception e) {
                    }
                    try {
                        bundle.putString("otpId", debitObject.getOtpId());
                        bundle.putSerializable("topupSuccess", topupSuccess);
                        bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                        bundle.putSerializable("bookingBusSuccess", bookingBusSuccess);
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("provinceId", provinceId);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("serviceType", serviceType);
                        bundle.putInt("sumAmountGiftCard", sumAmountGiftCard);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        // inquirePartnerResponse and createTransactionResponse have to be non-null
                        // here. An exception in this block is logged and the screen stays as it
                        // is.
                        bundle.putString("customerId", inquirePartnerResponse.getPaymentCode());
                        bundle.putInt("fee", fee);
                        bundle.putString("feePercent", createTransactionResponse.getFeePercent());
                        Fragment otpFragment = new BusPaymentOtpFragment();
                        otpFragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, otpFragment, null);
                        fragmentTransaction.commit();
                        Log.e(getTag(), "====chuyen sang man hinh otp");
                        return;
                    } catch (Exception e) {
                        PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }
                    return;
                }
                // Error codes 111, 112 and 900 go to Utility.handleSessionError. Other non-empty
                // codes show the mapped or busy message.
                if (!response.getErrorCode().equalsIgnoreCase("")) {
                    if (!response.getErrorCode().equalsIgnoreCase("112")
                            && !response.getErrorCode().equalsIgnoreCase("111")
                            && !response.getErrorCode().equalsIgnoreCase("900")) {
                        errorDialog.setMessageText(ApiConstants.mainMessages.get(response.getErrorCode()) != null
                                ? ApiConstants.mainMessages.get(response.getErrorCode()) : busyMessage);
                        errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new DebitErrorBackPressHandler(this)));
                        errorDialog.showDialog();
                        return;
                    }
                    Utility.handleSessionError(getActivity(), response.getErrorCode());
                    return;
                }
                // An empty error code is treated as pending and shown in the support dialog.
                dialog = supportDialog;
                dialog.setMessageText("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
            } else {
                // No reply, or a reply without an error code, shows the busy message.
                dialog = errorDialog;
                dialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new DebitBusyBackPressHandler(this)));
            }
            dialog.showDialog();
        }

        public DebitTask(CoreAppDebitRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Starts a card payment through TransactionService.initLocalWithCard and follows the redirect
     * it returns, retrying with firstTime false on error 03.
     */
    public class InitCardTask extends AsyncTask<String, Void, String> {
        public final BusPaymentDetailFragment owner = BusPaymentDetailFragment.this;
        public InitLocalWithCardRequestV2 request;

        @Override
        public String doInBackground(String... params) {
            return TransactionService.initLocalWithCard(request);
        }

        /**
         * Clears the handle and hides the loading dialog when the task is cancelled.
         */
        @Override
        public void onCancelled() {
            initCardTask = null;
            progressDialog.hideLoading();
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.hideLoading();
            initCardTask = null;
            // A null or empty reply is treated as a failed call.
            boolean hasResult = result != null & !"".equalsIgnoreCase(result);
            String busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
            MessageDialog messageDialog;
            ActionCallback callback;
            if (hasResult) {
                InitLocalWithCardResponseV2 initResult;
                try {
                    initResult = new Gson().fromJson(result, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    initResult = null;
                }
                if (initResult != null) {
                    // On success, an atm_otp redirect goes to the bank OTP activity, and any other
                    // redirect goes to the web payment page.
                    if (initResult.getErrorCode() != null && initResult.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("urlRedirect", initResult.getRedirectUrl());
                        // On the first attempt the fragment's own order id is passed; after a
                        // retry the id from the reply is used.
                        bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : initResult.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", walletBankCustom.getCode());
                        String redirectUrl = initResult.getRedirectUrl();
                        // The OTP activity is opened with request code 1, so its result comes back
                        // to onActivityResult and starts status polling.
                        if (redirectUrl.indexOf("atm_otp") >= 0) {
                            try {
                                // If the transaction id cannot be read from the URL,
                                // otpTransactionId keeps its previous value.
                                otpTransactionId = Utility.getTransactionIdFromUrl(redirectUrl);
                            } catch (Exception e) {
                            }
                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId",
                                    request.getFirstTime() ? request.getMerchantOrderId() : initResult.getMerchantOrderId());
                            intent.putExtra("transactionId", otpTransactionId);
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", walletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", paymentSelected);
                            startActivityForResult(intent, 1);
                            return;
                        }
                        Fragment webFragment = new PaymentWebFragment();
                        webFragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, webFragment, null);
                        fragmentTransaction.commit();
                        return;
                    }
                    // Error 03 sends the same request again with firstTime false. A new task is
                    // needed because an AsyncTask can be executed only once.
                    if (initResult.getErrorCode() != null && initResult.getErrorCode().equalsIgnoreCase("03")) {
                        request.setFirstTime(false);
                        initCardTask = new InitCardTask(request);
                        initCardTask.execute();
                        return;
                    }
                    // Other error codes show the mapped or busy message with a button that takes
                    // no further action.
                    MessageDialog failedDialog = new MessageDialog(getContext());
                    if (failedDialog.okButton != null) {
                        failedDialog.okButton.setText("Bỏ qua");
                        failedDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    failedDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                    failedDialog.setMessageText(ApiConstants.mainMessages.get(initResult.getErrorCode()) != null
                            ? ApiConstants.mainMessages.get(initResult.getErrorCode()) : busyMessage);
                    failedDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(failedDialog, new NoOpActionW()));
                    failedDialog.showDialog();
                    return;
                }
                // A reply that does not parse as InitLocalWithCardResponseV2 shows the busy
                // message. InitCardInvalidFinishHandler receives this task for the button.
                messageDialog = new MessageDialog(getContext());
                messageDialog.setOkText(getString(R.string.dialog_ok_button));
                messageDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                callback = new InitCardInvalidFinishHandler(this);
            } else {
                // An empty reply also shows the busy message, this time handled by
                // InitCardEmptyFinishHandler.
                messageDialog = new MessageDialog(getContext());
                messageDialog.setOkText(getString(R.string.dialog_ok_button));
                messageDialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));
                messageDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                callback = new InitCardEmptyFinishHandler(this);
            }
            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, callback));
            messageDialog.showDialog();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.showLoading();
        }

        public InitCardTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }
    }

    /**
     * Creates a transaction paid with the stored card token and opens the page the server returns.
     */
    public class TokenPaymentTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final BusPaymentDetailFragment owner = BusPaymentDetailFragment.this;
        public CreateTransactionRequest request;

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            return TransactionService.createTransactionWithToken(request, true);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            progressDialog.hideLoading();
            String busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
            MessageDialog failedDialog;
            ActionCallback callback;
            if (response != null && response.getErrorCode() != null) {
                // Codes other than 00 show the mapped or busy message, with
                // TokenPaymentErrorBackPressHandler on the button.
                if (!response.getErrorCode().equalsIgnoreCase("00")) {
                    errorDialog.setMessageText(ApiConstants.mainMessages.get(response.getErrorCode()) != null
                            ? ApiConstants.mainMessages.get(response.getErrorCode()) : busyMessage);
                    errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new TokenPaymentErrorBackPressHandler(this)));
                    errorDialog.showDialog();
                    return;
                }
                PaymentLogger.log(TAG, Log.DEBUG, "data = " + response.getData());
                // On success the response, fee, discount and order id are stored for the screens
                // that follow.
                createTransactionResponse = response;
                if (!TextUtils.isEmpty(response.getFee())) {
                    fee = Integer.parseInt(response.getFee());
                }
                if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                    discountAmount = Integer.parseInt(response.getDiscountAmount());
                }
                // String concatenation renders a null order id as the text "null".
                merchantOrderId = response.getMerchantOrderId() + "";
                if (response.getData() != null) {
                    boolean noRedirect = false;
                    String redirectContent;
                    try {
                        DataPaymentToken token = new Gson().fromJson(response.getData(), DataPaymentToken.class);
                        if (token != null) {
                            // HTML content is preferred over a redirect URL. Either one is handed
                            // to the web fragment under urlRedirect.
                            if (token.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(token.getRESPONSE_HTML())) {
                                redirectContent = token.getRESPONSE_HTML();
                            } else if (token.getREDIRECT_URL() != null && !"".equalsIgnoreCase(token.getREDIRECT_URL())) {
                                redirectContent = token.getREDIRECT_URL();
                            } else {
                                // When the token data has neither HTML nor a URL, the task returns
                                // without a dialog, with the loading dialog already hidden.
                                noRedirect = true;
                                redirectContent = "";
                            }
                        } else {
                            redirectContent = "";
                        }
                    } catch (Exception e) {
                        redirectContent = "";
                    }
                    if (noRedirect) {
                        return;
                    }
                    if (redirectContent != null && !"".equalsIgnoreCase(redirectContent)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("urlRedirect", redirectContent);
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("bankCode", ApiConstants.paymentTokenResponse.getPaymentMethod());
                        Fragment webFragment = new PaymentWebFragment();
                        webFragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, webFragment, null);
                        fragmentTransaction.commit();
                        return;
                    }
                    // Token data that is null or fails to parse leaves the content empty and shows
                    // the failure message.
                    failedDialog = errorDialog;
                    failedDialog.setMessageText("Giao dịch không thành công. Vui lòng thử lại.");
                    callback = new TokenNoRedirectBackPressHandler(this);
                } else {
                    // A success reply without data also shows the failure message.
                    failedDialog = errorDialog;
                    failedDialog.setMessageText("Giao dịch không thành công. Vui lòng thử lại.");
                    callback = new TokenNoDataBackPressHandler(this);
                }
            } else {
                failedDialog = errorDialog;
                failedDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                callback = new TokenPaymentBusyBackPressHandler(this);
            }
            failedDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(failedDialog, callback));
            failedDialog.showDialog();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.showLoading();
        }

        public TokenPaymentTask(CreateTransactionRequest request) {
            this.request = request;
        }
    }

    /**
     * Creates the transaction through TransactionService.createTransaction, and the reply sets fee
     * and discount. With isConnectVci false it only redraws the panel. For a connected account
     * with isConnectVci true it continues into card initialisation or the bank's web page.
     */
    public class PaymentTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final BusPaymentDetailFragment owner = BusPaymentDetailFragment.this;
        public CreateTransactionRequest request;
        // true when paying with a connected bank account
        public boolean isConnectVci;

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            return TransactionService.createTransaction(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            progressDialog.hideLoading();
            String busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentLogger.log(TAG, Log.DEBUG, "data = " + response.getData());
                    createTransactionResponse = response;
                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }
                    // The redraw is skipped for the connected path, which navigates away instead.
                    if (!isConnectVci) {
                        refreshPaymentView();
                    }
                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && isConnectVci) {
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            // The data is read with Jackson as an InitResponse. Payment type "1"
                            // goes through InitCardTask, and any other type opens the redirect
                            // page.
                            InitResponse initData = mapper.readValue(response.getData(), InitResponse.class);
                            merchantOrderId = "" + response.getMerchantOrderId();
                            if (initData.getPaymentType().equalsIgnoreCase("1")) {
                                String expiryDate;
                                // The yyyy-MM-dd issue date becomes MM/yy for the card request. A
                                // missing or unparseable date sends an empty value.
                                if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = format.parse(walletBankCustom.getIssueDate());
                                        expiryDate = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception e) {
                                        PaymentLogger.log(TAG, Log.DEBUG, " - exception = " + e.getMessage());
                                        expiryDate = "";
                                    }
                                } else {
                                    expiryDate = "";
                                }
                                // Request time is the formatted timestamp with dashes, spaces and
                                // colons removed.
                                String requestTime = CommonUtils.formatTimestamp(CommonUtils.now()).replaceAll("-", "").replaceAll(" ", "")
                                        .replaceAll(":", "").trim();
                                // The holder name and card number have their accents removed, are
                                // trimmed and are upper-cased. The card number fills two fields of
                                // the request.
                                InitLocalWithCardRequestV2 cardRequest = new InitLocalWithCardRequestV2(true, merchantOrderId,
                                        "2", CommonUtils.removeAccents(walletBankCustom.getAccountName()).trim().toUpperCase(),
                                        CommonUtils.removeAccents(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        CommonUtils.removeAccents(walletBankCustom.getCardNumber()).trim().toUpperCase(), userAccount, expiryDate,
                                        requestTime, "");
                                initCardTask = new InitCardTask(cardRequest);
                                initCardTask.execute();
                            } else {
                                progressDialog.hideLoading();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentSelected);
                                bundle.putString("urlRedirect", initData.getRedirectUrl());
                                bundle.putString("merchantOrderId", merchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bank);
                                Fragment webFragment = new PaymentWebFragment();
                                webFragment.setArguments(bundle);
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, webFragment, null);
                                fragmentTransaction.commit();
                            }
                        } catch (Exception e) {
                            Log.e("-----LOI: ", e.getMessage());
                        }
                    }
                } else {
                    errorDialog.setMessageText(ApiConstants.mainMessages.get(response.getErrorCode()) != null
                            ? ApiConstants.mainMessages.get(response.getErrorCode()) : busyMessage);
                    errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new PaymentErrorBackPressHandler(this)));
                    errorDialog.showDialog();
                }
            } else {
                errorDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new PaymentBusyBackPressHandler(this)));
                errorDialog.showDialog();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.showLoading();
        }

        public PaymentTask(CreateTransactionRequest request, boolean isConnectVci) {
            this.request = request;
            this.isConnectVci = isConnectVci;
        }
    }

    /**
     * Reloads the wallet user to refresh the stored balance. With isRefresh true it then opens the
     * success screen for the bus ticket.
     */
    public class WalletUserTask extends AsyncTask<String, Void, WalletUserResponse> {
        public boolean isRefresh = false;
        /**
         * Has its own loading dialog, built from the fragment's activity when the task is
         * constructed, so the fragment has to be attached at that point.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(BusPaymentDetailFragment.this.getActivity());
        public final String phoneNumber;

        @Override
        public WalletUserResponse doInBackground(String... params) {
            return new WalletService().getWalletUser(phoneNumber);
        }

        @Override
        public void onCancelled() {
            walletUserTask = null;
        }

        @Override
        public void onPostExecute(WalletUserResponse response) {
            walletUserTask = null;
            loadingDialog.hideLoading();
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    long totalBalance = 0L;
                    // The stored balance is the sum of the available balances of the wallet
                    // accounts, so accounts holding 50000 and 20000 store "70000". An account
                    // whose balance read throws is skipped.
                    for (WalletAccount account : response.getData().getWalletAccount()) {
                        try {
                            totalBalance += account.getAvailableBalance();
                        } catch (Exception e) {
                        }
                    }
                    SessionManager.getInstance(getActivity()).setAvailableBalance("" + totalBalance);
                } catch (Exception e) {
                }
                if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00") && isRefresh) {
                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                    intent.putExtra("paymentType", "BUS");
                    intent.putExtra("bookingBusSuccess", bookingBusSuccess);
                    intent.putExtra("sumAmountGiftCard", sumAmountGiftCard);
                    // NEW_TASK with CLEAR_TASK leaves the success screen as the only screen in the
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        }

        public WalletUserTask(String phoneNumber, boolean isRefresh) {
            this.phoneNumber = phoneNumber;
            this.isRefresh = isRefresh;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }
    }

    /**
     * Checks the wallet session before a debit. A 111 reply logs the session out and yields null,
     * which shows the session-expired dialog. Otherwise, for a bus payment with partner data and a
     * network, it joins the selected gift-card ids and starts DebitTask.
     */
    public class WalletCheckTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String phoneNumber;
        public BalanceCallback callback;

        @Override
        public WalletUserResponse doInBackground(String... params) {
            WalletUserResponse response = new WalletService().getWalletUser(phoneNumber);
            // This runs on the background thread. Code 111 marks the session logged out and is
            // turned into null for onPostExecute.
            if (response.getErrorCode().equals("111")) {
                try {
                    progressDialog.hideLoading();
                } catch (Exception e) {
                }
                SessionManager.getInstance(getActivity()).setLoggedIn(false);
                response = null;
            }
            return response;
        }

        @Override
        public void onPostExecute(WalletUserResponse response) {
            walletCheckTask = null;
            if (response == null) {
                // The dialog is shown only when a callback was given, and the continue button
                // passes one.
                if (callback != null) {
                    Context context = BusPaymentDetailFragment.this.getContext();
                    ConfirmDialog sessionDialog = new ConfirmDialog(context);
                    sessionDialog.setTitleText(BusPaymentDetailFragment.this.getString(R.string.phone_ban_dialog_title));
                    sessionDialog.setMessageText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    Button cancelButton = sessionDialog.cancelButton;
                    if (cancelButton != null) {
                        cancelButton.setText("Bỏ qua");
                    }
                    sessionDialog.setConfirmText(BusPaymentDetailFragment.this.getString(R.string.bus_exceed_choose_accept));
                    // SessionTimeoutHandler serves both buttons of the session-expired dialog.
                    sessionDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(sessionDialog, new SessionTimeoutHandler(BusPaymentDetailFragment.this)));
                    sessionDialog.okButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(sessionDialog, new SessionTimeoutHandler(BusPaymentDetailFragment.this)));
                    sessionDialog.showDialog();
                }
            } else {
                try {
                    if (paymentType.equalsIgnoreCase("BUS")) {
                        if (inquirePartnerResponse != null) {
                            inquirePartnerResponse.getPaymentCode();
                        }
                    }
                } catch (Exception e) {
                }
                if (paymentType.equalsIgnoreCase("BUS")) {
                    if (inquirePartnerResponse != null) {
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            // Selected card ids are joined with semicolons, so ids 12 and 34 give
                            // "12;34". When no card is selected, giftCardIds is sent empty.
                            giftCardIds = "";
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                for (int i = 0; i < selectedGiftCards.size(); i++) {
                                    GiftCard card = selectedGiftCards.get(i);
                                    String cardId;
                                    if (i == 0) {
                                        cardId = String.valueOf(card.getId());
                                    } else {
                                        cardId = ";" + card.getId();
                                    }
                                    giftCardIds = giftCardIds + cardId;
                                }
                            }
                            // The debit references the order id of the transaction created
                            // earlier, so createTransactionResponse has to be set before this
                            // point.
                            String orderId = createTransactionResponse.getMerchantOrderId() + "";
                            CoreAppDebitRequest request = new CoreAppDebitRequest(orderId, sessionToken, giftCardIds, deviceInfo, "");
                            debitTask = new DebitTask(request);
                            debitTask.execute();
                        } else {
                            // Offline, a network message is shown and the debit is not sent.
                            FragmentActivity activity = getActivity();
                            MessageDialog networkDialog = new MessageDialog(activity);
                            networkDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                            networkDialog.setMessageText(getString(R.string.str_network));
                            networkDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(networkDialog, new DismissCallback()));
                            networkDialog.setOkText(getString(R.string.dialog_ok_button));
                            networkDialog.showDialog();
                        }
                    }
                }
            }
        }

        public WalletCheckTask(String phoneNumber, BalanceCallback callback) {
            this.phoneNumber = phoneNumber;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Marker interface with no methods. WalletCheckTask only tests whether one was passed.
     */
    public interface BalanceCallback {
    }

    /**
     * Fetches the user's vouchers and caches them in ApiConstants.myVouchers. It turns the ACTIVE
     * vouchers matching this service into gift cards and shows or hides the gift-code row.
     */
    public class VoucherLoadTask extends AsyncTask<String, Void, ListVoucherResponse> {
        @Override
        public ListVoucherResponse doInBackground(String... params) {
            // The request carries the account id and "00", with the other fields empty.
            String result = CommonUtils.getVouchers(new GetVoucherRequest(userIdString, "00", "", "", "", "", ""));
            ListVoucherResponse response;
            try {
                // A reply that does not parse yields null, which hides the gift-code row.
                response = new Gson().fromJson(result, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                response = null;
            }
            return response;
        }

        @Override
        public void onPostExecute(ListVoucherResponse response) {
            progressDialog.hideLoading();
            LinearLayout layout;
            int visibility;
            if (response != null && response.getData() != null && response.getData().getMyVoucherDetail() != null
                    && response.getData().getMyVoucherDetail().size() > 0) {
                ArrayList<MyVoucherDetail> list = new ArrayList<>();
                // The cache is set before the cards are built, so later refreshPaymentView calls
                // build from it instead of fetching again.
                ApiConstants.myVouchers = list;
                list.addAll(response.getData().getMyVoucherDetail());
                giftCardValue = 0L;
                if (ApiConstants.myVouchers.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail detail : ApiConstants.myVouchers) {
                        MyVoucherDetail voucher = new MyVoucherDetail(detail.getId(), detail.getAccountId(),
                                detail.getAccountType(), detail.getVoucherCode(), detail.getVoucherConfigId(),
                                detail.getServiceCode(), detail.getCreateDate(), detail.getExpiredDate(),
                                detail.getStatus(), detail.getVoucherValue(), detail.getVoucherShareId(),
                                detail.getVoucherConfigDetailId(), detail.getVoucherValueFixed(),
                                detail.getVoucherValuePercent(), detail.getVoucherValueMax(), detail.getDescription(),
                                detail.getImage(), detail.getTitle());
                        String serviceCode = voucher.getServiceCode();
                        if (AppUtils.isServiceMatched(serviceCode, serviceType, partnerCode)
                                && voucher.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // These cards carry percent and cap, as do the cards
                            // refreshPaymentView builds from the cached list, so onSelect can
                            // apply the percent calculation.
                            GiftCard card = new GiftCard(detail.getId(), "", detail.getTitle(), 1,
                                    detail.getCreateDate(), detail.getExpiredDate(), detail.getVoucherValueFixed(),
                                    detail.getTitle(), detail.getDescription(), detail.getVoucherValuePercent(),
                                    detail.getVoucherValueMax());
                            giftCards.add(card);
                            try {
                                long value = card.getValue();
                                giftCardValue += value;
                            } catch (Exception e) {
                            }
                        }
                    }
                    // When no voucher matches, the task returns without changing the row's
                    // visibility.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    layout = layoutGiftCode;
                    visibility = View.VISIBLE;
                } else {
                    layout = layoutGiftCode;
                    visibility = View.GONE;
                }
            } else {
                layout = layoutGiftCode;
                visibility = View.GONE;
            }
            layout.setVisibility(visibility);
            giftCodeView.setVisibility(visibility);
        }

        @Override
        public void onPreExecute() {
            progressDialog.showLoading();
        }
    }

    /**
     * Action with an empty body, for buttons that need no follow-up.
     */
    public class DismissCallback implements ActionCallback {

        @Override
        public void onAction() {
        }
    }

    /**
     * Ends the host activity.
     */
    public class CancelDialogCallback implements ActionCallback {

        @Override
        public void onAction() {
            getActivity().finish();
        }
    }

    /**
     * Reports RESULT_OK to the activity's caller and then ends the host activity. It is used for
     * the pending gift-card result.
     */
    public class ConfirmDialogCallback implements ActionCallback {

        @Override
        public void onAction() {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
