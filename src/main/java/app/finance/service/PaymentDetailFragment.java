/*
 * Shows the details of a bill payment and carries it out from one of four sources: the wallet
 * balance, a connected card, or an ATM or VISA card paid through a web page. On first display it
 * reads its arguments and runs CreateTransactionTask. The reply sets fee, discount and final
 * amount, then refreshPaymentView draws the chosen source. The continue button branches on
 * paymentSelected. The wallet path runs WalletUserTask, then DebitRequestTask, which opens the OTP
 * screen or reports success. A connected card creates a transaction, then goes through
 * InitLocalWithCardTask to a web page or an OTP activity. ATM and VISA open a bank activity or a
 * web fragment. Activity results come back in onActivityResult. For connected payments it polls
 * the transaction status with a CountDownTimer and stores a '#'-joined record through
 * checkTransactionStatus. The tasks share the fragment's public fields and dialogs, so they depend
 * on onCreateView having built them first.
 */
package app.finance.service;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog.CancelButtonListener;
import app.dialog.ConfirmDialog.ConfirmDialogPositiveListener;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.TwoButtonMessageDialog;
import app.dialog.TwoButtonMessageDialog.DialogCancelListener;
import app.dialog.TwoButtonMessageDialog.DialogConfirmListener;
import app.ui.dialog.BaseDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.payment.debit.flow.PaymentWebFragment;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.database.TransactionDbHelper;
import app.payment.bank.CheckTransactionTask;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.RequestDispatcher;
import app.payment.checkout.WalletLoadTask;
import app.payment.selection.GiftCardSheet;
import app.payment.selection.GiftCardSheet.GiftCardSelectListener;
import app.payment.selection.PaymentDetailSheet;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import wallet.api.TransactionService;
import wallet.api.WalletApi;
import wallet.api.WalletService;


import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;
import com.google.gson.Gson;
import org.codehaus.jackson.map.ObjectMapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Nearly all state is held in public fields, so the inner AsyncTask subclasses and the static
 * helpers showDetailBottomSheet and createTransaction read and write it directly. As a
 * BaseController.ResponseListener it receives controller replies in onSuccess and onError, and
 * both cast the host activity to BaseActivity.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.ResponseListener {

    public static final String TAG = PaymentDetailFragment.class.getName();
    public View rootView;
    public String bankCode = "";
    public String transactionId = "";
    public String bankConnectType = "";
    /**
     * Compared case-insensitively against WALLET, CONNECTED, ATM and VISA. It chooses both the
     * layout refreshPaymentView shows and the branch the continue button takes. Any other value
     * leaves the source layouts untouched, and the continue button then sends nothing.
     */
    public String paymentSelected = "";
    public String paymentType = "";
    /**
     * Bill amount taken from the "sumAmount" argument. Every payable figure starts from it: the
     * displayed total is sumAmount - discountAmount - giftCardAmount, and the debited amount adds
     * fee on top of that.
     */
    public long sumAmount = 0;
    public String serviceType = "";
    public String provinceId = "";
    /**
     * Holds either the free-of-charge label or the fee percent text from the server.
     * refreshPaymentView colours the fee text green only when it holds the free label.
     */
    public String feeLabel = "";
    public Button continueButton;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public LoadingDialog loadingHelper = null;
    /**
     * Groups thousands with the default locale's separator, so 150000 prints as 150,000 with a
     * comma separator. Every amount shown gets the currency sign appended after it.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public String activeBalance = "";
    /**
     * Starts at 1 but is overwritten by the "channelId" argument, which reads 0 when absent. It is
     * turned into a string and sent as the channel of the create request.
     */
    public int channelId = 1;
    public TextView bankCodeText;
    public TextView bankAccountText;
    public TextView sumAmountText;
    public TextView activeBalanceText;
    public TextView feeText;
    public TextView discountText;
    public TextView serviceNameText;
    /**
     * Starts from the "discountAmount" argument. CreateTransactionTask replaces it with the
     * server's discount whenever the reply carries one, so later totals use the server figure.
     */
    public int discountAmount = 0;
    /**
     * Replaced by the "walletBankCustom" argument, which can be null. Its code and card details
     * feed the connected-card request, the logo URL and the status record.
     */
    public WalletBankCustom selectedBank = new WalletBankCustom();
    public LinearLayout walletLayout;
    public LinearLayout cardConnectLayout;
    public LinearLayout atmLayout;
    public LinearLayout visaLayout;
    public TextView bankNameAtmText;
    public TextView bankNameVisaText;
    /**
     * Set to a fixed code in onCreateView. It is sent in every create request and passed to
     * DeviceUtils.isAllowed when filtering vouchers.
     */
    public String supplierCode = "";
    public String supplierValue = "";
    public String supplierName = "";
    /**
     * Read from the session. WalletUserTask and WalletLoadTask receive it, and the success objects
     * carry it.
     */
    public String accessToken = "";
    public WalletUserTask walletUserTask = null;
    /**
     * Stays "0" unless a session reports being logged in.
     */
    public String userId = "0";
    /**
     * Taken from the arguments. The ATM/VISA branch reads its tabs and redirect URL and tolerates
     * it being null.
     */
    public InitResponse initResponse = null;
    public String merchantOrderId;
    public LinearLayout warningLayout;
    public TextView warningText;
    public SessionManager sessionStore;
    /**
     * Running total of the selected gift cards' values: adding a card adds its value, removing one
     * subtracts it, and clearing the selection sets it to 0. It is not clamped, so it can exceed
     * the bill; only the displayed total is floored at 0.
     */
    public int giftCardAmount = 0;
    public List<GiftCard> selectedGiftCards;
    /**
     * Ids of the selected cards joined with ';'. WalletUserTask fills it just before the debit,
     * and createTransaction resets it.
     */
    public String giftCardIds = "";
    public String accountNumber = "";
    public LinearLayout giftCodeLayout;
    public GiftCardSheet giftCardBottomSheet;
    public PaymentDetailSheet detailBottomSheet;
    /**
     * Sent with the card init request of the connected flow.
     */
    public String sessionKey = "";
    /**
     * Sum of the fixed values of the vouchers that pass the eligibility filter. refreshPaymentView
     * subtracts it from sumAmount when deciding whether to show the low-balance warning.
     */
    public long giftCardTotal = 0;
    public TextView amountGiftText;
    public TextView unselectGiftText;
    public TextView selectGiftText;
    public TextView agreementText;
    public View giftCodeView;
    /**
     * Eligible cards offered in the gift sheet. refreshPaymentView, VoucherListTask and onSuccess
     * each rebuild it from their own source.
     */
    public List<GiftCard> giftCards;
    /**
     * A second session handle. onCreate prefers its values when it reports a login, and onResume
     * reassigns it and reloads clientId from it.
     */
    public SessionManager cachedSession = SessionManager.getInstance(getActivity());
    public DebitRequestTask debitTask;
    /**
     * Comes from the "createTransactionResponse" argument or from a successful
     * CreateTransactionTask or DebitRequestTask. It supplies the fee, fee percent, final amount
     * and merchant order id for later steps.
     */
    public CreateTransactionResponse createTransactionResponse;
    /**
     * A single message dialog built in onCreateView. Callers rewrite its message and usually its
     * confirm listener before showing it, so the listener set last stays in effect for later shows
     * that don't set one.
     */
    public MessageDialog errorDialog;
    public String clientId = "";
    public String deviceInfo = "";
    /**
     * Ensures refreshPaymentView applies ApiConstants.selectedGiftCard only once per fragment,
     * since refreshPaymentView runs again after every create reply and top-up.
     */
    public boolean giftApplied = false;
    /**
     * A '#'-joined string starting with "20#", followed by what appendPaymentCode adds from the
     * partner response and then supplierValue.
     */
    public String requestSignature = "";
    public CreateTransactionTask createTransactionTask;
    /**
     * The status check currently running, if any. onTick only starts a new one when this is null
     * or finished, and onDestroy cancels it.
     */
    public CheckTransactionTask statusTask;
    /**
     * Non-null while a card init request runs. It is cleared in onPostExecute and onCancelled, and
     * replaced on a retry.
     */
    public InitLocalWithCardTask initCardTask;
    /**
     * Polls the connected-payment status after the OTP activity returns. onDestroy cancels it so
     * no tick or onFinish runs after the fragment is gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * Non-cancelable dialog reused for pending results. Its skip button returns home with a
     * cleared task, and its contact button opens the dialer.
     */
    public ConfirmDialog statusDialog;
    /**
     * Transaction id cut out of an ATM OTP redirect URL and passed to the OTP activity. It keeps
     * its previous value if extraction fails.
     */
    public String atmTransactionId;
    /**
     * Status record for the connected payment. It holds a STATUS placeholder until a final state
     * is known.
     */
    public String transactionLog = "";
    public CreateTransactionRequest transactionRequest;
    public int fee = 0;
    public ImageView connectBankLogo;
    public ImageView atmBankLogo;
    public ImageView visaBankLogo;

    /**
     * Sends the wallet debit for the transaction created earlier and handles the reply. With no
     * OTP required it finishes through WalletLoadTask and DebitSuccessListener; otherwise it moves
     * to OtpInputFragment. Replies with errors go to the shared error or status dialog.
     */
    public class DebitRequestTask extends AsyncTask {
        public final PaymentDetailFragment owner = PaymentDetailFragment.this;
        public CoreAppDebitRequest request;

        public DebitRequestTask(CoreAppDebitRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The debit runs in doInBackground, off the main thread. The reply is only touched in
            // onPostExecute, which runs on the main thread.
            WalletService walletApi = new WalletService();
            return walletApi.coreAppDebitDiscount(request);
        }

        @Override
        public void onPostExecute(Object object) {
            CreateTransactionResponse response = (CreateTransactionResponse) object;
            // Hides the loading dialog shown when the continue button started the wallet flow. It
            // is hidden before any branch, so every outcome below starts with it gone.
            loadingHelper.hide();
            if (response != null && response.getErrorCode() != null) {
                // A refreshed token in the reply replaces the stored link token before the error
                // code is checked, so it is saved on failures as well as on success.
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    cachedSession.saveLinkToken(response.getTokenRefresh());
                }
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    createTransactionResponse = response;
                    PaymentHelper.logResponse(response, PaymentHelper.newBuilderFrom("data = "), TAG, Log.DEBUG);
                    // Amount actually charged: 200000 bill - 10000 discount - 20000 gift + 3300
                    // fee = 173300. A negative result, possible when gift cards exceed the bill,
                    // is raised to 0 on the next line.
                    int discount = (int) (sumAmount - discountAmount - giftCardAmount + fee);
                    try {
                        if (discount < 0)
                            discount = 0;
                        // The reply's data field is JSON for a DebitObject. A parse error lands in
                        // the catch below and is only logged, leaving the screen as it is.
                        DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                        if (debitObject != null) {
                            // An empty or absent otpId means the debit completed without OTP.
                            // WalletLoadTask reloads the wallet with the access token, and
                            // DebitSuccessListener receives the charged amount and the parsed
                            // debit.
                            if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                                PaymentLogger.log(TAG, Log.DEBUG, "Thanh cong");
                                new WalletLoadTask(accessToken, true, getActivity(), new DebitSuccessListener(this, discount, debitObject)).execute();
                            } else {
                                PaymentLogger.log(TAG, Log.DEBUG, "OTP");
                                // Everything OtpInputFragment needs to confirm the debit and show
                                // the result travels in this bundle. customerId reads
                                // inquirePartnerResponse, so that response must be present.
                                Bundle bundle = new Bundle();
                                TopupSuccess topupSuccess = new TopupSuccess(discount, "Ví PayWallet", "Miễn phí", discountAmount, transactionId, AppUtils.formatDateTime(AppUtils.currentTimestamp()), accessToken, supplierName, (int) sumAmount, 1);
                                bundle.putString("otpId", debitObject.getOtpId());
                                bundle.putSerializable("topupSuccess", topupSuccess);
                                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putString("supplierValue", supplierValue);
                                bundle.putString("provinceId", provinceId);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("serviceType", serviceType);
                                bundle.putInt("sumAmountGiftCard", giftCardAmount);
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putString("customerId", inquirePartnerResponse.getPaymentCode());
                                bundle.putInt("fee", fee);
                                bundle.putString("feePercent", createTransactionResponse.getFeePercent());
                                Fragment fragment = new OtpInputFragment();
                                fragment.setArguments(bundle);
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                // Added to the back stack, so pressing back on the OTP screen
                                // returns here with this fragment's kept view.
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, fragment, null);
                                transaction.commit();
                                Log.e(getTag(), "====chuyen sang man hinh otp");
                            }
                        } else {
                            // A reply with code 00 whose data parses to null gets the busy-system
                            // message.
                            errorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                            errorDialog.show();
                        }
                    } catch (Exception e) {
                        PaymentHelper.logException(e, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
                    }
                } else {
                    if (!response.getErrorCode().equalsIgnoreCase("")) {
                        // Codes 112, 111 and 900 are treated as an ended session and handed to
                        // Utility.showSessionExpiredDialog instead of the error dialog.
                        if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                            Utility.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                        } else {
                            // The message comes from ApiConstants.mainMessages for the code, or
                            // the busy-system text when the map has none. Confirming goes back
                            // from this screen.
                            errorDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                            errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, () -> {
                                getActivity().onBackPressed();
                            }));
                            errorDialog.show();
                        }
                    } else {
                        // A present but empty error code is read as an unknown result and shown as
                        // pending, with the option to call support.
                        statusDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        statusDialog.show();
                    }
                }
            } else {
                // No reply, or a reply without an error code, gets the busy-system message. The
                // dialog's confirm listener is left as it was last set.
                errorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the session twice. Values from cachedSession are read second, so when it reports a
        // login they win over those from sessionStore.
        sessionStore = SessionManager.getInstance(getActivity());
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = sessionStore.getUserId();
        }
        accessToken = sessionStore.getAccessToken();
        activeBalance = sessionStore.getBalance();
        accountNumber = sessionStore.getAccountNumber();
        if (cachedSession.isLoggedIn()) {
            userId = cachedSession.getUserId();
            accountNumber = cachedSession.getAccountNumber();
            accessToken = cachedSession.getAccessToken();
            activeBalance = cachedSession.getBalance();
            sessionKey = cachedSession.getSessionKey();
            clientId = cachedSession.getClientId();
        }
        // The MAC comes from WifiInfo. On recent Android versions the platform returns a fixed
        // placeholder there instead of the real address.
        WifiManager wifiMan = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        String macAdress = wifiInfo.getMacAddress();
        StringBuilder deviceInfoBuilder = new StringBuilder();

        // deviceInfo is built as uuid|uuid|serial|, then what appendFourStrings adds from the OS
        // release, the MAC and the "|1|" separator, then the uuid again. The same string goes into
        // create and debit requests.
        deviceInfoBuilder.append(Utility.getUuid(getActivity()))
                .append("|")
                .append(Utility.getUuid(getActivity()))
                .append("|")
                .append(Build.SERIAL)
                .append("|");
        PaymentHelper.appendFourStrings(deviceInfoBuilder, Build.VERSION.RELEASE, "|", macAdress, "|1|");
        deviceInfoBuilder.append(Utility.getUuid(getActivity()));
        this.deviceInfo = deviceInfoBuilder.toString();
    }


    /**
     * Runs on every return to this fragment, for example after CashInActivity closes. Later
     * requests then use the current clientId. A failure is only logged, and the previous values
     * stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            this.cachedSession = SessionManager.getInstance(getActivity());
            this.clientId = this.cachedSession.getClientId();
        } catch (Exception exception) {
            PaymentHelper.logExceptionMessageOnly(exception, PaymentHelper.newBuilderFrom("OnResume"), "===LOI");
        }
    }

    /**
     * Stops polling before the fragment is destroyed. Cancelling the timer also prevents onFinish,
     * and cancel(true) interrupts a status check still running.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (statusTask != null) {
            statusTask.cancel(true);
        }
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept. When the fragment comes back from the back stack,
        // the same view, gift selection and amounts are reused, and none of the setup below,
        // including the create request, runs again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.finance_fragment_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), rootView);
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();

            Calligrapher calligrapher = new Calligrapher(getActivity());
            calligrapher.setFont(rootView, "OpenSans-Regular.ttf");
            // Arguments are read inside one try block. An exception partway leaves every later
            // field at its default, and missing ints read as 0.
            try {
                this.bankConnectType = getArguments().getString("bankConnectType");
                this.paymentType = getArguments().getString("paymentType");
                this.sumAmount = getArguments().getInt("sumAmount");
                getArguments().getString("bankName");
                getArguments().getString("bankAccount");
                // Fixed provider value used in the continue log text and in every bundle passed
                // on.
                this.provinceId = "FECREDIT";
                getArguments().getBoolean("isWallet", false);
                this.paymentSelected = getArguments().getString("paymentSelected");
                this.serviceType = getArguments().getString("serviceType");
                this.merchantOrderId = getArguments().getString("merchantOrderId");
                this.initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                this.inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                this.bankCode = getArguments().getString("bank");
                this.transactionId = getArguments().getString("transactionId");
                this.channelId = getArguments().getInt("channelId");
                this.selectedBank = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            } catch (Exception exception) {
                PaymentHelper.logException(exception, PaymentHelper.newBuilderFrom("====ex"), TAG, Log.DEBUG);
            }
            // Read outside the try block, so getArguments() must be non-null here.
            this.fee = getArguments().getInt("fee");
            this.discountAmount = getArguments().getInt("discountAmount");
            // When an earlier screen already created the transaction, it is passed in, and the
            // block at the end shows it with refreshPaymentView instead of creating another.
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                this.createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }
            ImageView backButton = (ImageView) rootView.findViewById(R.id.ivBack);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            warningLayout = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            warningText = (TextView) rootView.findViewById(R.id.tvWarningNote);
            // Spans are set by character index. The first 30 characters are the warning sentence
            // and its trailing space; from 30 to the end is the tappable top-up text, which is
            // bold and underlined.
            SpannableString warningString = new SpannableString("Số dư ví không đủ thanh toán. Nạp tiền ngay");

            warningString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningString.setSpan(PaymentHelper.applyUnderlineSpan(warningString, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, 33), 30, warningString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningString.setSpan(new StyleSpan(Typeface.BOLD), 30, warningString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens top-up with processingPayment set and request code 1. onActivityResult
                    // uses that flag to refresh the balance instead of treating the result as a
                    // card OTP return.
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The override only sets the colour and does not call super. The link
                    // therefore skips ClickableSpan's default link colour and underline, and the
                    // underline comes from the span set above.
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            warningString.setSpan(clickableSpan, 30, warningString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningText.setText(warningString);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            warningText.setMovementMethod(LinkMovementMethod.getInstance());

            TextView tvChangeMethodWallet = (TextView) rootView.findViewById(R.id.tvChangeMethodWallet);

            // All four change-method labels open the same source sheet through
            // showDetailBottomSheet.
            tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetailBottomSheet(PaymentDetailFragment.this);
                }
            });
            TextView tvChangeMethodConnect = (TextView) rootView.findViewById(R.id.tvChangeMethodConnect);
            tvChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetailBottomSheet(PaymentDetailFragment.this);
                }
            });

            TextView tvChangeMethodAtm = (TextView) rootView.findViewById(R.id.tvChangeMethodAtm);
            tvChangeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetailBottomSheet(PaymentDetailFragment.this);
                }
            });

            TextView tvChangeMethodVisa = (TextView) rootView.findViewById(R.id.tvChangeMethodVisa);
            tvChangeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetailBottomSheet(PaymentDetailFragment.this);
                }
            });

            sumAmountText = (TextView) rootView.findViewById(R.id.tvSumAmount);
            // Shows the full bill until the create reply lets refreshPaymentView show the server's
            // final amount.
            sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount, new StringBuilder(), "đ"));

            activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance);

            discountText = (TextView) rootView.findViewById(R.id.tvDiscountAmount);

            TextView packagePriceText;
            if (inquirePartnerResponse != null) {
                inquirePartnerResponse.getOptions();
            }
            packagePriceText = (TextView) rootView.findViewById(R.id.tvPackagePrice);
            TextView accountIdText = (TextView) rootView.findViewById(R.id.tvAccountId);
            // inquirePartnerResponse is dereferenced here without a check, so the argument must be
            // present.
            accountIdText.setText(inquirePartnerResponse.getPaymentCode());
            serviceNameText = (TextView) rootView.findViewById(R.id.tvServiceName);
            LinearLayout serviceTypeTitleText = (LinearLayout) rootView.findViewById(R.id.serviceTypeLayout);
            serviceNameText.setText(getString(R.string.fe_credit_title));
            // Fixed supplier code used by every create request and by the voucher eligibility
            // filter.
            this.supplierCode = "FEC";

            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                try {
                    // The balance is shown only for a logged-in session. A balance that does not
                    // parse leaves the text as laid out.
                    activeBalanceText.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
                } catch (Exception ex) {

                }
            }

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local, not the field, is what the connected branch sends as the request
                    // description. In that branch it is overwritten with the partner response's
                    // text before use.
                    String transactionLog = PaymentHelper.newBuilderFrom("Thanh toan dich vu ").append(provinceId)
                            .append(" qua PayWallet khach hang ").append(inquirePartnerResponse.getPaymentCode()).toString();
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                            // The wallet balance is compared before any request is sent. A user
                            // who is not logged in skips this check and goes straight to
                            // WalletUserTask.
                            long balance = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
                            // The fee is left out of this comparison and only counts toward the
                            // 30000 threshold. Balance 10000 with payable 20000 and fee 0: 20000
                            // is under 30000, so the close-or-top-up dialog appears. Balance 50000
                            // with payable 60000 gives the dialog that offers another source.
                            long payableAmount = sumAmount - discountAmount - giftCardAmount;
                            if (balance < payableAmount) {
                                if ((payableAmount + fee) < 30000L) {
                                    TwoButtonMessageDialog insufficientBalanceDialog = new TwoButtonMessageDialog(getContext());
                                    insufficientBalanceDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                    insufficientBalanceDialog.setMessage(getResources().getString(R.string.insufficient_balance1));
                                    if (insufficientBalanceDialog.cancelButton != null) {
                                        insufficientBalanceDialog.cancelButton.setText("Đóng");
                                    }
                                    if (insufficientBalanceDialog.confirmButton != null) {
                                        insufficientBalanceDialog.confirmButton.setText("Nạp tiền");
                                        insufficientBalanceDialog.confirmButton.setVisibility(View.VISIBLE);
                                    }

                                    // The cancel button has an empty action, so it only closes.
                                    // The confirm button opens CashInActivity with startActivity,
                                    // so its return does not reach onActivityResult.
                                    insufficientBalanceDialog.cancelButton.setOnClickListener(new DialogConfirmListener(insufficientBalanceDialog, () -> {

                                    }));
                                    insufficientBalanceDialog.confirmButton.setOnClickListener(new DialogCancelListener(insufficientBalanceDialog, () -> {
                                        Intent intent = new Intent(getContext(), CashInActivity.class);
                                        startActivity(intent);
                                    }));
                                    insufficientBalanceDialog.show();
                                } else {
                                    TwoButtonMessageDialog insufficientBalanceDialog = new TwoButtonMessageDialog(getContext());
                                    insufficientBalanceDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                    insufficientBalanceDialog.setMessage(getResources().getString(R.string.insufficient_balance));
                                    if (insufficientBalanceDialog.cancelButton != null) {
                                        insufficientBalanceDialog.cancelButton.setText("Chọn nguồn tiền khác");
                                    }
                                    if (insufficientBalanceDialog.confirmButton != null) {
                                        insufficientBalanceDialog.confirmButton.setText("Nạp tiền");
                                        insufficientBalanceDialog.confirmButton.setVisibility(View.VISIBLE);
                                    }

                                    // Picking another source reopens the source sheet, creating it
                                    // on first use.
                                    insufficientBalanceDialog.cancelButton.setOnClickListener(new DialogConfirmListener(insufficientBalanceDialog, () -> {
                                        if (detailBottomSheet == null) {
                                            showDetailBottomSheet(PaymentDetailFragment.this);
                                        } else {
                                            detailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                        }
                                    }));
                                    insufficientBalanceDialog.confirmButton.setOnClickListener(new DialogCancelListener(insufficientBalanceDialog, () -> {
                                        Intent intent = new Intent(getContext(), CashInActivity.class);
                                        startActivity(intent);
                                    }));
                                    insufficientBalanceDialog.show();
                                }
                                // Stops here, so no debit is attempted while the balance is short.
                                return;
                            }
                        }
                        loadingHelper.show();
                        // The access token goes into the constructor slot named userId, and
                        // getUserInfo is called with it. A non-null callback makes WalletUserTask
                        // show the session dialog when the lookup fails.
                        walletUserTask = new WalletUserTask(accessToken, new VoucherCallback() {
                        });
                        walletUserTask.execute();
                    } else if (paymentSelected.equalsIgnoreCase("ATM") || paymentSelected.equalsIgnoreCase("VISA")) {
                        // Bank connect type "1" hands the payment to BankConnectedActivityAdd with
                        // all state as extras; any other type opens the payment web page in
                        // TopupWebFragment.
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("sumAmount", sumAmount);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("merchantOrderId", merchantOrderId);
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("bank", bankCode);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            intent.putExtra("createTransactionResponse", createTransactionResponse);
                            intent.putExtra("paymentSelected", paymentSelected);
                            intent.putExtra("fee", fee);
                            intent.putExtra("discountAmount", discountAmount);
                            try {
                                // Tabs are added only when initResponse is present. The exception
                                // from a null initResponse is swallowed, and the extra is simply
                                // omitted.
                                intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                            } catch (Exception e) {
                            }
                            startActivity(intent);
                        } else {
                            Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            // The redirect URL is sent as null when no initResponse was passed in.
                            bundle.putString("urlRedirect", initResponse == null ? null : initResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putString("bankCode", bankCode);
                            bundle.putInt("fee", fee);

                            Fragment fragment = new TopupWebFragment();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, fragment, null);
                            transaction.commit();
                        }
                    } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // The connected bank's code becomes bankCode, or empty when there is no
                        // selected bank or code.
                        if (selectedBank != null && selectedBank.getCode() != null) {
                            bankCode = selectedBank.getCode();
                        } else {
                            bankCode = "";
                        }
                        if (inquirePartnerResponse != null) {
                            try {
                                transactionLog = inquirePartnerResponse.toString();
                            } catch (Exception e) {

                            }
                        }
                        // requestSignature is recomputed here, but this request sends channel "2"
                        // and empty strings for signature, client id, gift ids and device info,
                        // unlike the create built in onCreateView.
                        StringBuilder sb = PaymentHelper.newBuilderJoined("20", "#");
                        PaymentHelper.appendPaymentCode(inquirePartnerResponse, sb, "#");
                        requestSignature = PaymentHelper.appendTwo(sb, supplierValue, "#");
                        CreateTransactionRequest request = new CreateTransactionRequest(
                                PaymentHelper.appendTwo(new StringBuilder(), accountNumber, ""),
                                "VND",
                                transactionLog,
                                PaymentHelper.appendLongSuffix(new StringBuilder(), sumAmount, ""),
                                userId,
                                selectedBank.getCode(),
                                serviceType,
                                supplierCode,
                                "2",
                                "",
                                "",
                                "", ""
                        );
                        // connectFlow true makes the reply go on to card init or the web page
                        // instead of just redrawing this screen.
                        createTransactionTask = new CreateTransactionTask(request, true);
                        createTransactionTask.execute();
                    }
                }
            });

            bankNameAtmText = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisaText = (TextView) rootView.findViewById(R.id.tvBankNameVisa);
            walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
            cardConnectLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);
            rootView.findViewById(R.id.viewSheetSelection);
            TextView activeBalanceText1 = (TextView) rootView.findViewById(R.id.active_balance1);
            LinearLayout lnWallet = (LinearLayout) rootView.findViewById(R.id.lnWallet1);
            LinearLayout lnCardConnect = (LinearLayout) rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout lnBankConnectDetail = (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout lnConnectNow = (LinearLayout) rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout lnAtm = (LinearLayout) rootView.findViewById(R.id.lnAtm1);
            LinearLayout lnVisa = (LinearLayout) rootView.findViewById(R.id.lnVisa1);
            bankCodeText = (TextView) rootView.findViewById(R.id.tvBankCode);
            bankAccountText = (TextView) rootView.findViewById(R.id.tvBankAccount);
            connectBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
            atmBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
            visaBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);
            giftCodeLayout = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
            giftCodeView = rootView.findViewById(R.id.viewGiftCode);
            unselectGiftText = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftText = (TextView) rootView.findViewById(R.id.tvSelectGift);
            amountGiftText = (TextView) rootView.findViewById(R.id.tvAmountGift);
            feeText = (TextView) rootView.findViewById(R.id.tvFee);
            FragmentActivity activity = getActivity();
            WeakReference<Activity> activityReference = new WeakReference<Activity>(activity);
            RequestDispatcher requestDispatcher = null;
            if (activity != null) {
                requestDispatcher = new RequestDispatcher(activity);
            }

            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();

            loadingHelper = new LoadingDialog(getActivity());

            // Default confirm action is empty. Later callers replace it where confirming must
            // navigate.
            MessageDialog errorDialog = new MessageDialog(getActivity());
            errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, () -> {
            }));
            errorDialog.setConfirmText(getString(R.string.dialog_ok_button));
            this.errorDialog = errorDialog;

            TwoButtonMessageDialog sessionTimeOutDialog = new TwoButtonMessageDialog(getContext());
            sessionTimeOutDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            sessionTimeOutDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            if (sessionTimeOutDialog.cancelButton != null) {
                sessionTimeOutDialog.cancelButton.setText("Bỏ qua");
            }
            sessionTimeOutDialog.setCancelText(getString(R.string.bus_exceed_choose_accept));
            sessionTimeOutDialog.cancelButton.setOnClickListener(new DialogConfirmListener(sessionTimeOutDialog, () -> {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                startActivity(intent);
            }));
            sessionTimeOutDialog.confirmButton.setOnClickListener(new DialogCancelListener(sessionTimeOutDialog, () -> {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                startActivity(intent);
            }));

            // Built once and reused for every pending result: from the debit reply with an empty
            // code, and from polling that ends with status 1.
            ConfirmDialog statusDialog = new ConfirmDialog(getActivity());
            statusDialog.setCancelable(false);
            statusDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            if (statusDialog.cancelButton != null) {
                statusDialog.cancelButton.setText("Bỏ qua");
            }
            if (statusDialog.confirmButton != null) {
                statusDialog.confirmButton.setText("Liên hệ");
                statusDialog.confirmButton.setVisibility(View.VISIBLE);
            }

            statusDialog.cancelButton.setOnClickListener(new ConfirmDialogPositiveListener(statusDialog, () -> {
                loadingHelper.hide();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so home cannot return to the
                // payment screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }));
            statusDialog.confirmButton.setOnClickListener(new CancelButtonListener(statusDialog, () -> {
                Intent intent = PaymentHelper.createIntent(loadingHelper, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }));
            this.statusDialog = statusDialog;

            // The partner response's text becomes the create request's description. A toString
            // failure or a missing response sends an empty string.
            String requestData;
            if (inquirePartnerResponse != null) {
                try {
                    requestData = inquirePartnerResponse.toString();
                } catch (Exception e) {
                    requestData = "";
                }
            } else {
                requestData = "";
            }
            // The first display sends the full create request: signature, client id, the still
            // empty gift ids, and device info. connectFlow is false, so the reply only fills fee,
            // discount and totals through refreshPaymentView.
            if (createTransactionResponse == null) {
                if (selectedBank != null && selectedBank.getCode() != null) {
                    bankCode = selectedBank.getCode();
                } else {
                    bankCode = "";
                }
                StringBuilder sb = PaymentHelper.newBuilderJoined("20", "#");
                PaymentHelper.appendPaymentCode(inquirePartnerResponse, sb, "#");
                requestSignature = PaymentHelper.appendTwo(sb, supplierValue, "#");
                transactionRequest = new CreateTransactionRequest(
                        PaymentHelper.appendTwo(new StringBuilder(), accountNumber, ""),
                        "VND",
                        requestData,
                        PaymentHelper.appendLongSuffix(new StringBuilder(), sumAmount, ""),
                        userId,
                        bankCode,
                        serviceType,
                        supplierCode,
                        PaymentHelper.appendIntSuffix(new StringBuilder(), channelId, ""),
                        requestSignature, clientId, giftCardIds, deviceInfo);
                createTransactionTask = new CreateTransactionTask(transactionRequest, false);
                createTransactionTask.execute();
            } else {
                refreshPaymentView();
            }
            selectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet gets the current eligible cards and calls back once for each card
                    // tapped. Each callback recomputes that card's value and toggles it in or out
                    // of the selection.
                    giftCardBottomSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSelectListener() {
                        @Override
                        public void onGiftCardSelected(GiftCard giftCard) {
                            PaymentLogger.log(TAG, Log.DEBUG, "=====" + giftCard.getId() + "=====" + giftCard.getValue());
                            long value;
                            if (giftCard.getValuePercent() > 0) {
                                // Co value percent
                                float valueWillPromo = sumAmount - discountAmount;
                                // The percent is multiplied directly, so it is a fraction. 0.1 ×
                                // (200000 - 0) gives 20000; with valueMax 15000 the cap applies
                                // and 15000 is used. Casting to long drops any fraction.
                                float discountValue = giftCard.getValuePercent() * valueWillPromo;
                                if (discountValue > giftCard.getValueMax()) {
                                    value = giftCard.getValueMax();
                                } else {
                                    value = (long) discountValue;
                                }
                            } else {
                                value = giftCard.getValue();
                            }

                            // A card already in the list whose isSelected is false is removed and
                            // its value subtracted. Any other call adds it and adds the value.
                            // contains relies on GiftCard.equals.
                            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                                selectedGiftCards.remove(giftCard);
                                giftCardAmount = (int) (giftCardAmount - value);
                            } else {
                                selectedGiftCards.add(giftCard);
                                giftCardAmount = (int) (giftCardAmount + value);
                            }

                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                // The displayed total is floored at 0 and leaves out the fee.
                                // giftCardAmount itself keeps its full value.
                                sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - discountAmount - giftCardAmount >= 0 ? sumAmount - discountAmount - giftCardAmount : 0, new StringBuilder(), "đ"));
                                amountGiftText.setText(PaymentHelper.formatNumberToString(amountFormat, giftCardAmount, new StringBuilder(), "đ"));
                                amountGiftText.setVisibility(View.VISIBLE);
                                unselectGiftText.setVisibility(View.VISIBLE);
                                selectGiftText.setVisibility(View.GONE);
                            } else {
                                // An empty selection forces the amount back to 0 and swaps the
                                // remove label for the select label.
                                giftCardAmount = 0;
                                sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - discountAmount - giftCardAmount >= 0 ? sumAmount - discountAmount - giftCardAmount : 0, new StringBuilder(), "đ"));
                                amountGiftText.setText(PaymentHelper.formatNumberToString(amountFormat, giftCardAmount, new StringBuilder(), "đ"));
                                amountGiftText.setVisibility(View.GONE);
                                unselectGiftText.setVisibility(View.GONE);
                                selectGiftText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // isAdded keeps the sheet from being shown once the fragment has left its
                    // activity.
                    if (isAdded()) {
                        giftCardBottomSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });
            unselectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing also resets the shared ApiConstants.selectedGiftCard, so no card
                    // carried over from elsewhere stays attached to this payment.
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }
                    ApiConstants.selectedGiftCard = null;
                    selectedGiftCards = new ArrayList<>();
                    giftCardAmount = 0;
                    sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - discountAmount - giftCardAmount >= 0 ? sumAmount - discountAmount - giftCardAmount : 0, new StringBuilder(), "đ"));
                    amountGiftText.setText(PaymentHelper.formatNumberToString(amountFormat, giftCardAmount, new StringBuilder(), "đ"));
                    amountGiftText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            });
            agreementText = (TextView) rootView.findViewById(R.id.agreementTextview);
            // From Android N, fromHtml takes explicit flags; older versions use the
            // single-argument form through formatHtml. Both build the same two links to the in-app
            // terms and privacy pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(PaymentHelper.formatHtmlWithFlags(
                        getResources().getString(R.string.agreement_payment),
                        new Object[]{PaymentHelper.newBuilderFrom("<font color=#057aff><a href='paywallet://payments.example/bill/help/dieukhoan'>")
                                .append(getResources().getString(R.string.term_of_service_fenbeno))
                                .append("</a></font>").toString(),
                                PaymentHelper.newBuilderFrom("<font color=#057aff><a href='paywallet://payments.example/bill/help/chinhsachquyenriengtu'>")
                                        .append(getResources().getString(R.string.policy_fenbeno))
                                        .toString()},
                        new StringBuilder(), "</a></font> của PayWallet", Html.FROM_HTML_MODE_LEGACY));
            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(PaymentHelper.formatHtml(
                        getResources().getString(R.string.agreement_payment),
                        new Object[]{PaymentHelper.newBuilderFrom("<font color=#057aff><a href='paywallet://payments.example/bill/help/dieukhoan'>")
                                .append(getResources().getString(R.string.term_of_service_fenbeno))
                                .append("</a></font>").toString(),
                                PaymentHelper.newBuilderFrom("<font color=#057aff><a href='paywallet://payments.example/bill/help/chinhsachquyenriengtu'>")
                                        .append(getResources().getString(R.string.policy_fenbeno))
                                        .toString()},
                        new StringBuilder(), "</a></font> của PayWallet"));
            }
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. Both CashInActivity from the warning link
        // and TopupConfirmBankOtpPaymentActivity from card init use code 1, told apart by the
        // processingPayment extra. data is read without a null check.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data.getBooleanExtra("processingPayment", false)) {
                // After a top-up the balance is reloaded from the session. refreshPaymentView then
                // re-checks the warning and the continue button.
                activeBalance = SessionManager.getInstance(getActivity()).getBalance();
                activeBalanceText.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
                refreshPaymentView();
            } else {
                // Otherwise the result comes from the card OTP activity, and its redirect URL and
                // transaction id replace the stored ones.
                String urlRedirect = data.getStringExtra("urlRedirect");
                transactionId = data.getStringExtra("transactionId");
                Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");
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
                if (selectedBank.getCode() != null) {
                    bundle.putString("bankCode", selectedBank.getCode());
                }
                // A connected payment is followed by polling its status here. Other sources
                // continue in the web fragment with the returned redirect URL.
                if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                    loadingHelper.show();
                    // Check trang thai GD

                    merchantOrderId = data.getStringExtra("merchantOrderId");

                    String message = PaymentHelper.newBuilderFrom("Thanh toán dịch vụ FinCo với mã KH ")
                            .append(inquirePartnerResponse.getPaymentCode()).toString();
                    // "STATUS" is replaced by the final transaction state before the log is stored
                    StringBuilder result = new StringBuilder();
                    result.append("20")
                            .append("#STATUS#")
                            .append(message)
                            .append("#");
                    PaymentHelper.appendPaymentCode(inquirePartnerResponse, result, "#");

                    // Resulting layout: 20#STATUS#message#payment code#supplierValue#bank
                    // code#fee#discount#sum#transactionId. With fee 0, discount 10000 and sum
                    // 200000, the tail is #0#10000#200000#.
                    transactionLog = result.append(supplierValue)
                            .append("#")
                            .append(selectedBank.getCode())
                            .append("#")
                            .append(fee)
                            .append("#")
                            .append(discountAmount)
                            .append("#")
                            .append(sumAmount).append("#").append(transactionId).toString();

                    // Polls the transaction status every 5 seconds for up to 30 seconds.
                    // CountDownTimer ticks right after start and then once per interval, so this
                    // makes up to six status requests before onFinish runs. Each answer is handled
                    // by the branches below when it comes. Cancelling the timer on a final answer
                    // stops both the later ticks and onFinish.
                    countDownTimer = new CountDownTimer(30 * 1000, 5 * 1000) {
                        // The last parsed answer. onFinish reads it to tell a pending status 1
                        // from a failure.
                        public CheckTransactionStatusResponseV2 statusResponseV2;
                        // Set on success, so a later failure branch does not show its dialog over
                        // the success screen.
                        public boolean flag = false;

                        @Override
                        public void onTick(long l) {
                            // One check at a time: a tick that comes while the last check is
                            // still out is skipped.
                            if (!flag && (statusTask == null || statusTask.getStatus() == AsyncTask.Status.FINISHED)) {
                                // The check runs in the background and its result is handled when
                                // it comes, so the screen is not held while the status server
                                // answers.
                                statusTask = new CheckTransactionTask(new CheckTransactionStatusRequestV2(merchantOrderId)) {
                                    @Override
                                    public void onPostExecute(String jsonRespose) {
                                        // Gson returns null for a null body, which the else branch
                                        // below treats as a failed query.
                                        statusResponseV2 = new Gson().fromJson(jsonRespose, CheckTransactionStatusResponseV2.class);
                                        Log.e("PAYDEBUG"
                                                , "====result: " + (statusResponseV2 == null || statusResponseV2.getErrorCode() == null ? "" : statusResponseV2.getErrorCode()));
                                        // Code 00 only means the query itself worked. The status
                                        // then decides: 2 is success, 98 is recorded as -2, and 0
                                        // or 1 keep polling. Any other status is a failure.
                                        if (statusResponseV2 != null && statusResponseV2.getErrorCode() != null && statusResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                                            PaymentHelper.logAppended(PaymentHelper.newBuilderFrom("====paymentType: "), paymentType, "PAYDEBUG");
                                            if (statusResponseV2.getStatus() != null && statusResponseV2.getStatus().equals("2")) {
                                                StringBuilder build = PaymentHelper.createBuilderAfterBlank(loadingHelper, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(statusResponseV2, build, "PAYDEBUG");
                                                flag = true;
                                                try {
                                                    countDownTimer.cancel();
                                                } catch (Exception ignored) {

                                                }
                                                // String.replace swaps every STATUS in the record.
                                                // Once it is swapped, later replace calls change
                                                // nothing, so the first final state recorded is
                                                // kept.
                                                transactionLog = transactionLog.replace("STATUS", "0");
                                                checkTransactionStatus(transactionLog);
                                                // The success screen shows sumAmount -
                                                // discountAmount, for example 200000 - 10000 =
                                                // 190000, without fee or gift cards. The task is
                                                // cleared so back does not return to payment.
                                                TopupSuccess topupSuccess = new TopupSuccess((int) sumAmount - discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", discountAmount, transactionId, AppUtils.formatDateTime(AppUtils.currentTimestamp()), accessToken, supplierName, (int) sumAmount, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", paymentType);
                                                intent.putExtra("bankCode", selectedBank.getCode());
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                                intent.putExtra("sumAmountGiftCard", giftCardAmount);
                                                intent.putExtra("sumAmount", sumAmount);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            } else if (statusResponseV2.getStatus() != null && statusResponseV2.getStatus().equals("98")) {
                                                loadingHelper.hide();
                                                countDownTimer.cancel();
                                                transactionLog = transactionLog.replace("STATUS", "-2");
                                                checkTransactionStatus(transactionLog);
                                            } else {
                                                // Statuses 0 and 1 fall through here with no action,
                                                // so the next tick queries again.
                                                if (statusResponseV2.getStatus() != null && !statusResponseV2.getStatus().equals("0") && !statusResponseV2.getStatus().equals("1")) {
                                                    loadingHelper.hide();
                                                    countDownTimer.cancel();
                                                    transactionLog = transactionLog.replace("STATUS", "2");
                                                    checkTransactionStatus(transactionLog);
                                                    errorDialog.setMessage("Giao dịch không thành công");
                                                    errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, () -> {
                                                        getActivity().finish();
                                                    }));
                                                    errorDialog.show();
                                                }
                                            }
                                        } else {
                                            // A status query that answers with any code other than 00, or
                                            // does not answer, ends polling at once and is recorded as 2.
                                            countDownTimer.cancel();
                                            try {
                                                transactionLog = transactionLog.replace("STATUS", "2");
                                                checkTransactionStatus(transactionLog);
                                            } catch (Exception e) {
                                                // ignore
                                            }
                                            loadingHelper.hide();
                                            // The failure dialog is suppressed when a success has
                                            // already opened the result screen.
                                            if (!flag) {
                                                errorDialog.setMessage("Giao dịch không thành công");
                                                errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, () -> {
                                                    getActivity().finish();
                                                }));
                                                errorDialog.show();
                                            }
                                        }
                                    }
                                };
                                statusTask.execute();
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (loadingHelper != null) {
                                loadingHelper.hide();
                            }
                            BaseDialog resultDialog;
                            // Reached only when 30 seconds pass without a final status. A last
                            // status of 1 is shown as pending in the contact dialog. Anything
                            // else, including 0 or no answer yet, is shown as a failure, and the
                            // activity finishes when it is confirmed. A check still out then is
                            // handled when it comes.
                            if (statusResponseV2 != null && statusResponseV2.getStatus() != null && statusResponseV2.getStatus().equals("1")) {
                                transactionLog = transactionLog.replace("STATUS", "-2");
                                // Status 1 reuses the pending dialog, whose buttons go home or
                                // open the dialer.
                                resultDialog = statusDialog;
                                resultDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                            } else {
                                transactionLog = transactionLog.replace("STATUS", "2");
                                resultDialog = errorDialog;
                                if (errorDialog.confirmButton != null) {
                                    errorDialog.confirmButton.setText("Bỏ qua");
                                    errorDialog.confirmButton.setVisibility(View.VISIBLE);
                                }
                                resultDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                resultDialog.setMessage("Giao dịch không thành công");
                                // Confirming the failure closes the whole activity, not just this
                                // fragment.
                                errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, () -> {
                                    getActivity().finish();
                                }));
                            }
                            resultDialog.show();
                            try {
                                // The record is stored after the dialog is shown. A storage error
                                // is only logged.
                                checkTransactionStatus(transactionLog);
                            } catch (Exception ex) {
                                PaymentHelper.logException(ex, PaymentHelper.newBuilderFrom("exception = "), TAG, Log.DEBUG);
                            }
                        }
                    }.start();
                } else {
                    // Card results from non-connected sources continue in the web fragment with
                    // the redirect URL returned by the activity.
                    Fragment fragment = new TopupWebFragment();
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, fragment, null);
                    transaction.commit();
                }
            }
        }
    }


    @Override
    public void onSuccess(int requestCode, ApiPath apiFunction, ApiResponse result) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Only the gift card list endpoint is handled. Cards with status 1 are copied into
        // giftCards, and the gift section is shown only when at least one remains.
        if (apiFunction.equals(Endpoint.getListGiftCard)) {
            Gson parser = new Gson();
            if (result.data != null) {
                ListGiftCard listGiftCard = parser.fromJson(result.data.toString(), ListGiftCard.class);
                ApiConstants.giftCards = new ArrayList<>();
                ApiConstants.giftCards = listGiftCard.getListGiftCard();
                PaymentLogger.log(TAG, Log.DEBUG, "===" + listGiftCard.toString());
                boolean visibleFlag = false;
                if (ApiConstants.giftCards.size() > 0) {
                    this.giftCards = new ArrayList<>();
                    for (GiftCard element : ApiConstants.giftCards) {
                        GiftCard giftCard = new GiftCard(element.getId(), element.getPhoneNumber(), element.getName(),
                                element.getStatus(), element.getCreateDate(), element.getLastUpdate(), element.getValue(),
                                element.getTitle(), element.getDescription());
                        if (giftCard.getStatus() == 1) {
                            giftCards.add(giftCard);
                        }
                    }

                    // When no card has status 1, the method returns before touching visibility, so
                    // the section keeps its current state.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    visibleFlag = true;
                }
                giftCodeLayout.setVisibility(visibleFlag ? View.VISIBLE : View.GONE);
                giftCodeView.setVisibility(visibleFlag ? View.VISIBLE : View.GONE);
            } else {
                // A reply without data hides the gift section.
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Errors only hide the host's progress dialog and leave the screen unchanged.
     */
    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse errorMessage) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

    /**
     * Static so it can take the fragment explicitly. One sheet per fragment is created lazily and
     * reused. Its arguments are refreshed with the bill, the balance when not empty, and the
     * selected bank before each show.
     */
    public static void showDetailBottomSheet(PaymentDetailFragment fragment) {
        if (fragment.detailBottomSheet == null) {
            fragment.detailBottomSheet = new PaymentDetailSheet();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", fragment.sumAmount);
        String activeBalance = fragment.activeBalance;
        if (activeBalance != null && !activeBalance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(fragment.activeBalance));
        }
        bundle.putSerializable("walletBankCustom", fragment.selectedBank);
        fragment.detailBottomSheet.setArguments(bundle);
        fragment.detailBottomSheet.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        // Each call installs a new PaymentMethodSelectedListener bound to this fragment, replacing
        // the previous one.
        fragment.detailBottomSheet.listener = new PaymentMethodSelectedListener(fragment);
    }

    /**
     * Builds a fresh create request from the fragment's current fields and sends it with
     * connectFlow false. The reply then only refreshes fee, discount and totals on this screen.
     */
    public static void createTransaction(PaymentDetailFragment fragment) {
        String paymentSelected = fragment.paymentSelected;
        WalletBankCustom bank;
        String code;
        // The bank code is sent only for a connected source with a non-empty code; every other
        // source sends an empty code.
        if (paymentSelected != null && paymentSelected.equalsIgnoreCase("CONNECTED") && (bank = fragment.selectedBank) != null
                && !TextUtils.isEmpty(bank.getCode())) {
            code = fragment.selectedBank.getCode();
        } else {
            code = "";
        }
        // Ids left from an earlier debit are not sent; the debit fills them from the selection.
        fragment.giftCardIds = "";
        InquirePartnerResponse partnerResponse = fragment.inquirePartnerResponse;
        String requestData;
        if (partnerResponse != null) {
            try {
                requestData = partnerResponse.toString();
            } catch (Exception e) {
                requestData = "";
            }
        } else {
            requestData = "";
        }
        fragment.transactionRequest = new CreateTransactionRequest(
                PaymentHelper.appendTwo(new StringBuilder(), fragment.accountNumber, ""),
                "VND",
                requestData,
                PaymentHelper.appendLongSuffix(new StringBuilder(), fragment.sumAmount, ""),
                fragment.userId,
                code,
                fragment.serviceType,
                fragment.supplierCode,
                PaymentHelper.appendIntSuffix(new StringBuilder(), fragment.channelId, ""),
                fragment.requestSignature, fragment.clientId, fragment.giftCardIds, fragment.deviceInfo);
        // Uses fragment.new because CreateTransactionTask is an inner class tied to a fragment
        // instance.
        fragment.createTransactionTask = fragment.new CreateTransactionTask(fragment.transactionRequest, false);
        fragment.createTransactionTask.execute();
    }

    public final void refreshPaymentView() {
        // Gift code

        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeView.setVisibility(View.GONE);
        }

        // Check show gift card layout
        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            this.walletLayout.setVisibility(View.VISIBLE);
            this.cardConnectLayout.setVisibility(View.GONE);
            this.atmLayout.setVisibility(View.GONE);
            this.visaLayout.setVisibility(View.GONE);
            feeLabel = "Miễn phí";
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // A null voucher cache triggers a fetch, or a network error when offline. A cached
                // list, even an empty one, is filtered locally without any request.
                if (ApiConstants.myVouchers == null) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        new VoucherListTask().execute();
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeView.setVisibility(View.GONE);
                        errorDialog.setMessage(getString(R.string.str_network));
                        errorDialog.show();
                    }
                } else {
                    this.giftCards = new ArrayList<>();
                    giftCardTotal = 0;
                    for (MyVoucherDetail element : ApiConstants.myVouchers) {
                        MyVoucherDetail myVoucherDetail = new MyVoucherDetail(
                                element.getId(), element.getAccountId(), element.getAccountType(), element.getVoucherCode(),
                                element.getVoucherConfigId(), element.getServiceCode(), element.getCreateDate(),
                                element.getExpiredDate(), element.getStatus(), element.getVoucherValue(),
                                element.getVoucherShareId(), element.getVoucherConfigDetailId(),
                                element.getVoucherValueFixed(), element.getVoucherValuePercent(), element.getVoucherValueMax(),
                                element.getDescription(), element.getImage(), element.getTitle()
                        );

                        // A voucher is eligible when DeviceUtils.isAllowed accepts its service
                        // code for this serviceType and supplierCode, and its status is ACTIVE in
                        // any letter case.
                        if (DeviceUtils.isAllowed(myVoucherDetail.getServiceCode(), this.serviceType, this.supplierCode) &&
                                myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // Cards built from the cache carry valuePercent and valueMax, as
                            // in VoucherListTask.
                            GiftCard giftCard = new GiftCard(element.getId(), "", element.getTitle(), 1,
                                    element.getCreateDate(), element.getExpiredDate(), element.getVoucherValueFixed(),
                                    element.getTitle(), element.getDescription(), element.getVoucherValuePercent(), element.getVoucherValueMax()
                            );
                            this.giftCards.add(giftCard);
                            try {
                                // Adds the value built from voucherValueFixed, so percent-based
                                // vouchers count only their fixed part toward giftCardTotal.
                                giftCardTotal += giftCard.getValue();
                            } catch (Exception ex) {
                                // Nothing
                            }
                        }
                    }

                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeView.setVisibility(View.VISIBLE);
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeView.setVisibility(View.GONE);
                    }

                }

                // Warns when isBalanceBelow reports the balance under sumAmount - giftCardTotal.
                // Bill 200000 with eligible cards worth 50000 tests against 150000.
                // VoucherListTask finishes later, so on that path this check uses the previous
                // giftCardTotal.
                if (Utility.isBalanceBelow(getActivity(), (sumAmount - giftCardTotal))) {
                    this.warningLayout.setVisibility(View.VISIBLE);
                    // A low balance shows the warning and switches the continue button to the
                    // disabled background.
                    this.continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    this.continueButton.setClickable(false);
                } else {
                    this.warningLayout.setVisibility(View.GONE);
                    this.continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    this.continueButton.setClickable(true);
                }
            }
            giftCodeLayout.setOnClickListener(v -> {
            });

        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // The connected layout shows the bank code, the card number as
            // DeviceUtils.maskCardNumber returns it, and the bank logo. The logo URL is built from
            // the bank code, and the placeholder is shown while it loads or if it fails.
            this.bankCodeText.setText(selectedBank.getCode());
            this.bankAccountText.setText(DeviceUtils.maskCardNumber(selectedBank.getCardNumber()));
            String url = PaymentHelper.getBankCodeWithSuffix(selectedBank, new StringBuilder().append("https://payments.example/img_app/thumbnail_bank/"), ".png");
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.getActivity()).load(url)
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(connectBankLogo);
            this.walletLayout.setVisibility(View.GONE);
            this.cardConnectLayout.setVisibility(View.VISIBLE);
            this.atmLayout.setVisibility(View.GONE);
            this.visaLayout.setVisibility(View.GONE);
            feeLabel = "Miễn phí";
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            // ATM and VISA show bankCode as the bank name and load its logo from the same
            // thumbnail path.
            this.bankNameAtmText.setText(bankCode);
            this.walletLayout.setVisibility(View.GONE);
            this.cardConnectLayout.setVisibility(View.GONE);
            this.atmLayout.setVisibility(View.VISIBLE);
            this.visaLayout.setVisibility(View.GONE);
            feeLabel = "Miễn phí";
            String url = PaymentHelper.appendTwo(PaymentHelper.newBuilderFrom("https://payments.example/img_app/thumbnail_bank/"), bankCode, ".png");
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.getActivity()).load(url)
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(atmBankLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            this.bankNameVisaText.setText(bankCode);
            this.walletLayout.setVisibility(View.GONE);
            this.cardConnectLayout.setVisibility(View.GONE);
            this.atmLayout.setVisibility(View.GONE);
            this.visaLayout.setVisibility(View.VISIBLE);
            feeLabel = "Miễn phí";
            String url = PaymentHelper.appendTwo(PaymentHelper.newBuilderFrom("https://payments.example/img_app/thumbnail_bank/"), bankCode, ".png");
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.getActivity()).load(url)
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(visaBankLogo);
        }

        // Fee
        if (fee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeLabel = "Miễn phí";
            fee = 0;
        } else {
            feeLabel = createTransactionResponse.getFeePercent();
            try {
                fee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception ex) {
                // Nothing
            }
        }
        discountText.setText(PaymentHelper.formatNumberToString(amountFormat, discountAmount, new StringBuilder(), "đ"));
        if (feeLabel.equalsIgnoreCase("Miễn phí")) {
            feeText.setTextColor(getResources().getColor(R.color.green));
        } else {
            feeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }
        feeText.setText(fee > 0 ? PaymentHelper.formatNumberToString(amountFormat, fee, new StringBuilder(), "đ") : feeLabel);
        // The server's final amount wins when present. Otherwise the total is sumAmount -
        // discountAmount + fee, for example 200000 - 10000 + 3300 = 193300.
        if (createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) {
            sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, Integer.parseInt(createTransactionResponse.getFinalAmount()), new StringBuilder(), "đ"));
        } else {
            sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - discountAmount + fee, new StringBuilder(), "đ"));
        }

        // A card picked before this screen is stored in ApiConstants.selectedGiftCard. It is added
        // with the same value rules as the sheet, and the total it shows leaves the fee out.
        if (paymentSelected.equalsIgnoreCase("WALLET") && !giftApplied && ApiConstants.selectedGiftCard != null) {
            giftApplied = true;
            GiftCard giftCard = ApiConstants.selectedGiftCard;
            long value;
            if (giftCard.getValuePercent() > 0) {
                // Co value percent
                float valueWillPromo = sumAmount - discountAmount;
                float discountValue = giftCard.getValuePercent() * valueWillPromo;
                if (discountValue > giftCard.getValueMax()) {
                    value = giftCard.getValueMax();
                } else {
                    value = (long) discountValue;
                }
            } else {
                value = giftCard.getValue();
            }

            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                selectedGiftCards.remove(giftCard);
                giftCardAmount = (int) (giftCardAmount - value);
            } else {
                selectedGiftCards.add(giftCard);
                giftCardAmount = (int) (giftCardAmount + value);
            }

            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - discountAmount - giftCardAmount >= 0 ? sumAmount - discountAmount - giftCardAmount : 0, new StringBuilder(), "đ"));
                amountGiftText.setText(PaymentHelper.formatNumberToString(amountFormat, giftCardAmount, new StringBuilder(), "đ"));
                amountGiftText.setVisibility(View.VISIBLE);
                unselectGiftText.setVisibility(View.VISIBLE);
                selectGiftText.setVisibility(View.GONE);
            } else {
                giftCardAmount = 0;
                sumAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - discountAmount - giftCardAmount >= 0 ? sumAmount - discountAmount - giftCardAmount : 0, new StringBuilder(), "đ"));
                amountGiftText.setText(PaymentHelper.formatNumberToString(amountFormat, giftCardAmount, new StringBuilder(), "đ"));
                amountGiftText.setVisibility(View.GONE);
                unselectGiftText.setVisibility(View.GONE);
                selectGiftText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks that the wallet user is still valid before debiting. On success it builds the
     * CoreAppDebitRequest and starts DebitRequestTask; otherwise it shows a session or error
     * dialog.
     */
    public class WalletUserTask extends AsyncTask<String, Void, Object> {
        public final String userId;
        public VoucherCallback callback;

        public WalletUserTask(String userId, VoucherCallback callback) {
            this.userId = userId;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public WalletUserResponse doInBackground(String... params) {
            // A null reply, one without a code, or code 111 marks the session logged out and
            // yields null. Any other code is returned for onPostExecute to sort.
            WalletApi walletApi = new WalletApi();
            WalletUserResponse result = walletApi.getUserInfo(userId);
            if (result != null && result.getErrorCode() != null) {
                if (!result.getErrorCode().equals("111")) {
                    return result;
                }
                try {
                    loadingHelper.hide();
                } catch (Exception ignored) {
                }
            }
            SessionManager.getInstance(getActivity()).setLoggedIn(false);
            return null;
        }

        @Override
        public void onPostExecute(Object object) {
            WalletUserResponse result = (WalletUserResponse) object;
            // Cleared first, so the reference does not point at a finished task.
            walletUserTask = null;
            if (result == null) {
                // The session dialog shows only when a callback was given. Both of its buttons
                // open home with the sessionTimeOut flag.
                if (callback != null) {
                    // no user info: the session has expired
                    TwoButtonMessageDialog sessionTimeOutDialog = new TwoButtonMessageDialog(PaymentDetailFragment.this.getContext());
                    sessionTimeOutDialog.setTitle(PaymentDetailFragment.this.getString(R.string.phone_ban_dialog_title));
                    sessionTimeOutDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    if (sessionTimeOutDialog.cancelButton != null) {
                        sessionTimeOutDialog.cancelButton.setText("Bỏ qua");
                    }
                    sessionTimeOutDialog.setCancelText(PaymentDetailFragment.this.getString(R.string.bus_exceed_choose_accept));
                    sessionTimeOutDialog.cancelButton.setOnClickListener(new DialogConfirmListener(sessionTimeOutDialog, () -> {
                        Intent intent = new Intent(PaymentDetailFragment.this.getContext(), ActivityHome.class);
                        intent.putExtra("sessionTimeOut", true);
                        PaymentDetailFragment.this.startActivity(intent);
                    }));
                    sessionTimeOutDialog.confirmButton.setOnClickListener(new DialogCancelListener(sessionTimeOutDialog, () -> {
                        Intent intent = new Intent(PaymentDetailFragment.this.getContext(), ActivityHome.class);
                        intent.putExtra("sessionTimeOut", true);
                        PaymentDetailFragment.this.startActivity(intent);
                    }));
                    sessionTimeOutDialog.show();
                }
            } else {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    try {
                        if (inquirePartnerResponse.getBillAmount() != null) {
                            Long.parseLong(inquirePartnerResponse.getBillAmount());
                        }
                    } catch (Exception ex) {
                        // Nothing
                    }
                    try {
                        // Network is checked again here, since the user lookup may have taken a
                        // while.
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            giftCardIds = "";
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                // Ids of the selected cards joined with ';', e.g. "12;34". With no
                                // selection, giftCardIds is sent empty.
                                for (int i = 0; i < selectedGiftCards.size(); i++) {
                                    GiftCard giftCard = selectedGiftCards.get(i);
                                    if (i == 0) {
                                        giftCardIds += String.valueOf(giftCard.getId());
                                    } else {
                                        giftCardIds += ";" + giftCard.getId();
                                    }
                                }
                            }

                            // Uses the merchant order id from the earlier create reply, so a
                            // successful create must come first. Any exception in this block is
                            // swallowed, and no debit starts.
                            CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(
                                    "" + createTransactionResponse.getMerchantOrderId(),
                                    clientId,
                                    giftCardIds,
                                    deviceInfo,
                                    ""
                            );
                            debitTask = new DebitRequestTask(coreAppDebitRequest);
                            debitTask.execute();
                        } else {
                            MessageDialog networkErrorDialog = new MessageDialog(getActivity());
                            networkErrorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            networkErrorDialog.setMessage(getString(R.string.str_network));
                            networkErrorDialog.confirmButton.setOnClickListener(new DialogButtonListener(networkErrorDialog, () -> {
                            }));
                            networkErrorDialog.setConfirmText(getString(R.string.dialog_ok_button));
                            networkErrorDialog.show();
                        }
                    } catch (Exception exception) {
                        // ignore
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    loadingHelper.hide();
                    Utility.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                } else {
                    loadingHelper.hide();
                    MessageDialog networkErrorDialog = new MessageDialog(getActivity());
                    networkErrorDialog.setConfirmText(getString(R.string.dialog_ok_button));
                    networkErrorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    // Messages come from ApiConstants.mainMessages, falling back to the
                    // busy-system text.
                    networkErrorDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                    networkErrorDialog.confirmButton.setOnClickListener(new DialogButtonListener(networkErrorDialog, () -> {
                    }));
                    networkErrorDialog.show();
                }
            }
        }
    }

    /**
     * Has no methods. WalletUserTask only checks whether a callback instance was given.
     */
    public interface VoucherCallback {
    }

    /**
     * Loads the user's vouchers into the shared ApiConstants.myVouchers cache and rebuilds the
     * eligible giftCards and giftCardTotal from them. The loading dialog covers the request.
     */
    public class VoucherListTask extends AsyncTask<String, Void, Object> {
        @Override
        public void onPreExecute() {
            loadingHelper.show();
        }

        @Override
        public Object doInBackground(String... params) {
            // The request is built from userId and fixed filter values, and the raw text is parsed
            // with Gson. A parse failure yields null, which hides the gift section.
            String result = AppUtils.fetchVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            ListVoucherResponse listVoucherResponse;
            try {
                listVoucherResponse = new Gson().fromJson(result, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                listVoucherResponse = null;
            }
            return listVoucherResponse;
        }

        @Override
        public void onPostExecute(Object object) {
            ListVoucherResponse voucherResponse = (ListVoucherResponse) object;
            loadingHelper.hide();
            boolean showGiftCardLayout = false;
            // The cache is replaced only when the reply holds at least one voucher. Otherwise it
            // stays null, and the next refreshPaymentView fetches again.
            if (voucherResponse != null && voucherResponse.getData() != null &&
                    voucherResponse.getData().getMyVoucherDetail() != null &&
                    PaymentHelper.getVoucherCount(voucherResponse) > 0) {

                ArrayList<MyVoucherDetail> vouchers = new ArrayList<>();
                ApiConstants.myVouchers = vouchers;
                PaymentHelper.addAllVouchers(voucherResponse, vouchers);

                giftCardTotal = 0;
                if (ApiConstants.myVouchers.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail element : ApiConstants.myVouchers) {
                        MyVoucherDetail myVoucherDetail = new MyVoucherDetail(
                                element.getId(), element.getAccountId(), element.getAccountType(), element.getVoucherCode(),
                                element.getVoucherConfigId(), element.getServiceCode(), element.getCreateDate(),
                                element.getExpiredDate(), element.getStatus(), element.getVoucherValue(),
                                element.getVoucherShareId(), element.getVoucherConfigDetailId(), element.getVoucherValueFixed(),
                                element.getVoucherValuePercent(), element.getVoucherValueMax(), element.getDescription(),
                                element.getImage(), element.getTitle()
                        );
                        // Same eligibility rule as refreshPaymentView, so both paths offer the
                        // same cards for the same vouchers.
                        if (DeviceUtils.isAllowed(myVoucherDetail.getServiceCode(), serviceType, supplierCode) &&
                                myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(element.getId(), "", element.getTitle(), 1,
                                    element.getCreateDate(), element.getExpiredDate(), element.getVoucherValueFixed(), element.getTitle(), element.getDescription(),
                                    element.getVoucherValuePercent(), element.getVoucherValueMax());
                            giftCards.add(giftCard);
                            try {
                                giftCardTotal += giftCard.getValue();
                            } catch (Exception ex) {
                                // Nothing
                            }
                        }
                    }

                    // With vouchers but none eligible, the method returns early and the gift
                    // section keeps its current visibility.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    showGiftCardLayout = true;
                }
            }
            giftCodeLayout.setVisibility(showGiftCardLayout ? View.VISIBLE : View.GONE);
            giftCodeView.setVisibility(showGiftCardLayout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Creates a transaction and copies the reply into createTransactionResponse, fee and
     * discountAmount. connectFlow false only redraws the screen. connectFlow true, with a
     * connected source, continues to card init or the web page.
     */
    public class CreateTransactionTask extends AsyncTask {
        public CreateTransactionRequest request;
        public boolean connectFlow;

        public CreateTransactionTask(CreateTransactionRequest request, boolean connectFlow) {
            this.request = request;
            this.connectFlow = connectFlow;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown here and hidden at the top of onPostExecute, so every reply path starts with
            // the loading dialog gone.
            loadingHelper.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return TransactionService.createTransaction(request);
        }

        @Override
        public void onPostExecute(Object object) {
            CreateTransactionResponse response = (CreateTransactionResponse) object;
            loadingHelper.hide();
            String defaultMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentHelper.logResponse(response, PaymentHelper.newBuilderFrom("data = "), TAG, Log.DEBUG);
                    createTransactionResponse = response;
                    // Server values overwrite the fee and discount passed in, but only when the
                    // reply carries them.
                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }
                    if (!connectFlow) {
                        refreshPaymentView();
                    }

                    // Thanh toán vi liên
                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && connectFlow) {
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            InitResponse initResponse = mapper.readValue(response.getData(), InitResponse.class);
                            merchantOrderId = "" + response.getMerchantOrderId();
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                                String issueDate = "";
                                // The stored issue date, in yyyy-MM-dd form, is rewritten as
                                // MM/yy. An empty or unparsable date is sent empty.
                                if (selectedBank.getIssueDate() != null && !selectedBank.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date createDate = sdf.parse(selectedBank.getIssueDate());
                                        SimpleDateFormat parseDate = new SimpleDateFormat("MM/yy");
                                        issueDate = parseDate.format(createDate);
                                    } catch (Exception ex) {
                                        PaymentLogger.log(TAG, Log.DEBUG, " - exception = " + ex.getMessage());
                                        issueDate = "";
                                    }
                                }
                                // Dashes, spaces and colons are stripped from formatDateTime2's
                                // output to build the request timestamp.
                                String date = AppUtils.formatDateTime2(AppUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // First-time request. The account name and card number are
                                // stripped of Vietnamese diacritics, trimmed and upper-cased, and
                                // the card number fills two fields.
                                InitLocalWithCardRequestV2 initLocalWithCardRequest = new InitLocalWithCardRequestV2(true, merchantOrderId,
                                        "2", AppUtils.removeVietnameseDiacritics(selectedBank.getAccountName()).trim().toUpperCase(),
                                        AppUtils.removeVietnameseDiacritics(selectedBank.getCardNumber()).trim().toUpperCase(),
                                        AppUtils.removeVietnameseDiacritics(selectedBank.getCardNumber()).trim().toUpperCase(), sessionKey,
                                        issueDate, date, "");
                                initCardTask = new InitLocalWithCardTask(initLocalWithCardRequest);
                                initCardTask.execute();
                            } else {
                                loadingHelper.hide();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentSelected);
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", merchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bankCode);
                                Fragment fragment = new PaymentWebFragment();
                                fragment.setArguments(bundle);
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.addToBackStack(null);
                                transaction.replace(R.id.fragment, fragment, null);
                                transaction.commit();
                            }
                        } catch (Exception ex) {
                            // Parse or navigation errors are only logged. The loading dialog is
                            // already hidden, so the user stays on this screen.
                            Log.e("-----LOI: ", ex.getMessage());
                        }
                    }

                } else {
                    // This path looks codes up in ApiConstants.walletMessages, while the debit
                    // path uses mainMessages. Confirming goes back.
                    errorDialog.setMessage(ApiConstants.walletMessages.get(response.getErrorCode()) != null ? ApiConstants.walletMessages.get(response.getErrorCode()) : defaultMessage);
                    errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, () -> {
                        getActivity().onBackPressed();
                    }));
                    errorDialog.show();
                }
            } else {
                errorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, () -> {
                    getActivity().onBackPressed();
                }));
                errorDialog.show();
            }
        }
    }

    /**
     * Starts the card payment for a created connected transaction. Depending on the redirect, it
     * opens the OTP activity or the web page; code 03 resends the request.
     */
    public class InitLocalWithCardTask extends AsyncTask {
        public InitLocalWithCardRequestV2 request;

        public InitLocalWithCardTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingHelper.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return TransactionService.initLocalWithCard(request);
        }

        /**
         * A cancelled task clears its reference and the loading dialog, just as a finished one
         * does.
         */
        @Override
        public void onCancelled() {
            initCardTask = null;
            loadingHelper.hide();
        }

        @Override
        public void onPostExecute(Object object) {
            String result = (String) object;
            super.onPostExecute(result);
            loadingHelper.hide();
            initCardTask = null;
            if ((result != null) & !"".equalsIgnoreCase(result)) {
                InitLocalWithCardResponseV2 response;
                try {
                    Object parsed = new Gson().fromJson(result, InitLocalWithCardResponseV2.class);
                    response = (InitLocalWithCardResponseV2) parsed;
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                    response = null;
                }
                if (response != null) {
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        PaymentHelper.putRedirectBundle(bundle, "paymentType", paymentType, response, "urlRedirect");
                        // A first-time request keeps the stored merchant order id; after a 03
                        // resend, the id from the reply is used.
                        bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : response.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", selectedBank.getCode());
                        String redirect = response.getRedirectUrl();
                        // A redirect containing atm_otp goes to the native OTP activity for
                        // request code 1, whose result returns to onActivityResult. Other
                        // redirects load in PaymentWebFragment.
                        if (redirect.indexOf("atm_otp") >= 0) {
                            try {
                                atmTransactionId = Utility.getTransactionIdFromUrl(redirect);
                            } catch (Exception ex) {
                            }
                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : response.getMerchantOrderId());
                            intent.putExtra("transactionId", atmTransactionId);
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", selectedBank);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", paymentSelected);
                            startActivityForResult(intent, 1);
                        } else {
                            Fragment fragment = new PaymentWebFragment();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, fragment, null);
                            transaction.commit();
                        }
                    } else if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("03")) {
                        // retry the same request as a non-first-time request
                        request.setFirstTime(false);
                        initCardTask = new InitLocalWithCardTask(request);
                        initCardTask.execute();
                    } else {
                        // Other codes get the walletMessages text or the busy-system text.
                        // Confirming only closes the dialog.
                        MessageDialog networkErrorDialog = new MessageDialog(getContext());
                        if (networkErrorDialog.confirmButton != null) {
                            networkErrorDialog.confirmButton.setText("Bỏ qua");
                            networkErrorDialog.confirmButton.setVisibility(View.VISIBLE);
                        }
                        networkErrorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        networkErrorDialog.setMessage(ApiConstants.walletMessages.get(response.getErrorCode()) != null ? ApiConstants.walletMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        networkErrorDialog.confirmButton.setOnClickListener(new DialogButtonListener(networkErrorDialog, () -> {
                        }));
                        networkErrorDialog.show();
                    }
                } else {
                    // An unparsable reply or an empty one gets the busy-system message, and
                    // confirming goes back.
                    MessageDialog networkErrorDialog = new MessageDialog(getContext());
                    networkErrorDialog.setConfirmText(getString(R.string.dialog_ok_button));
                    networkErrorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    networkErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    networkErrorDialog.confirmButton.setOnClickListener(new DialogButtonListener(networkErrorDialog, () -> {
                        getActivity().onBackPressed();
                    }));
                    networkErrorDialog.show();
                }
            } else {
                MessageDialog networkErrorDialog = new MessageDialog(getContext());
                networkErrorDialog.setConfirmText(getString(R.string.dialog_ok_button));
                networkErrorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                networkErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                networkErrorDialog.confirmButton.setOnClickListener(new DialogButtonListener(networkErrorDialog, () -> {
                    getActivity().onBackPressed();
                }));
                networkErrorDialog.show();
            }
        }
    }

    /**
     * Despite its name, it queries nothing. It inserts the record into the local transaction table
     * through TransactionDbHelper and returns the new row id, which is logged.
     */
    public long checkTransactionStatus(String transactionLog) {
        TransactionDbHelper mDbHelper = new TransactionDbHelper(getActivity());
        long newRowId = mDbHelper.insertTransaction(transactionLog);
        PaymentHelper.logLongConcat("===========: ", newRowId, "paydebug");
        return newRowId;
    }

}
