/*
 * Shows the payment-detail screen for one order and carries the chosen payment method through to
 * completion. The order's amount, fee, discount and redirect data arrive in the fragment
 * arguments. onCreateView builds the view once. It then either creates the transaction on the
 * server through CreateTransactionTask or, when a response was passed in, goes straight to
 * refreshPaymentView, which shows the layout for the selected method and recomputes fee and
 * totals. The continue button branches on paymentSelected: the wallet path runs WalletUserTask and
 * then DebitTask, the connected-card path reruns CreateTransactionTask and then InitCardTask, and
 * the ATM and card paths hand off to another screen. The tasks share state through the fragment's
 * fields, overwriting createTransactionResponse, fee, discountAmount and merchantOrderId, so the
 * order of calls matters. When a bank confirmation screen returns, onActivityResult polls the
 * transaction status on a timer and stores the outcome through statusLog.
 */
package app.payment.detail;

import app.dialog.LoadingDialog;
import app.dialog.ConfirmDialog;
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
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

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
import app.payment.selection.PaymentDetailSheet;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import wallet.api.TransactionService;
import wallet.api.WalletApi;
import wallet.api.WalletService;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.google.gson.Gson;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Implements BaseController.ResponseListener so that a controller can deliver the gift-card list
 * to onSuccess and onError; nothing in this class starts such a request itself.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = PaymentDetailFragment.class.getName();

    /**
     * Starts from the arguments. It is overwritten by the create-transaction result on the
     * connected path and by the bank confirmation result in onActivityResult, and the status
     * polling sends whatever value it holds at each tick.
     */
    public String merchantOrderId = "";
    /**
     * Starts from the "bank" argument, but is replaced by walletBankCustom's code, or by an empty
     * string, before any create-transaction request is built. The ATM and card layouts show it as
     * the bank name and use it as the logo file name.
     */
    public String bankCode = "";
    public String transactionId = "";
    /**
     * Cached across onCreateView calls. Once inflated, later calls return this same view, so every
     * binding and listener set up in onCreateView runs only on the first call.
     */
    public View rootView;

    public LinearLayout walletLayout, cardConnectLayout, atmLayout, visaLayout, giftCodeLayout;
    public View giftCodeDivider;
    public ImageView bankLogoConnect, atmBankLogo, visaBankLogo;
    public TextView bankNameAtmText, bankNameVisaText;
    public TextView bankCodeText;
    public TextView bankAccountText;
    public TextView amountText, activeBalanceText, cardAmountText, discountText, feeText, selectGiftText, unselectGiftText, giftAmountText;
    public Button continueButton;
    public TextView agreementText;

    /**
     * Read only on the ATM and card paths of the continue button: the value "1" opens
     * BankConnectedActivityAdd, and any other value opens TransferWebFragment.
     */
    public String bankConnectType = "";
    /**
     * Compared ignoring case against WALLET, CONNECTED, ATM and VISA. It picks the visible layout
     * in refreshPaymentView and the branch the continue button takes; any other value shows no
     * method layout and makes the button do nothing.
     */
    public String paymentSelected = "";
    /**
     * Compared ignoring case against one fixed type in WalletUserTask, InitCardTask and the status
     * polling; any other value stops each of those flows before it navigates.
     */
    public String paymentType = "";
    public String receivePhone = "";
    public String serviceType = "";
    /**
     * Holds either the "Miễn phí" label or the server's fee percent, as set by refreshPaymentView.
     * It is shown only when fee is not positive, and the fee text turns green only when it holds
     * the "Miễn phí" label.
     */
    public String feeLabel = "0";
    /**
     * Read with getInt, so a missing argument gives 0. It is sent as a decimal string inside the
     * create-transaction request.
     */
    public int channelId = 1;
    public int discountAmount = 0;
    public int fee = 0;

    /**
     * The status check currently running, if any. onTick starts a new check only when this is null
     * or FINISHED, and onDestroy cancels it.
     */
    public CheckTransactionTask checkStatusTask;

    /**
     * Starts as an empty object and is replaced only by a non-null argument here, so the getCode()
     * calls on it below do not meet a null reference before a method is picked.
     */
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    /**
     * The order amount before fee, discount and vouchers. It comes from an int argument and is
     * cast back to int whenever it is passed on to another screen.
     */
    public long sumAmount = 0;
    public CountDownTimer statusTimer;
    /**
     * The non-cancelable dialog built in onCreateView, whose buttons go home or open the dialer.
     * It is shown for a pending status from DebitTask or from the status polling.
     */
    public ConfirmDialog resultDialog;

    public SessionManager walletSession;
    /**
     * Stays "0" when the session is not logged in, and is then sent as-is in the create request
     * and the voucher request.
     */
    public String customerId = "0";
    public String phoneNumber = "";
    /**
     * The balance as a digit string from the session. showPaymentDetailSheet leaves it out of the
     * sheet's arguments when it is empty, and onCreateView swallows a failed parse.
     */
    public String activeBalance = "";

    public int walletId = 0;
    /**
     * Filled from the session's getIdNumber() and passed as a token inside the linked-card init
     * request built by CreateTransactionTask.
     */
    public String walletToken = "";

    /**
     * Groups thousands. For example, 1234567 formats as 1,234,567 with the default locale's
     * grouping separator, and callers append the "đ" suffix themselves.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * The total value of the selected gift cards. Gift-card paths subtract it from sumAmount minus
     * discountAmount and floor the result at zero; WalletUserTask sends gift card ids only when it
     * is positive.
     */
    public int voucherAmount = 0;
    /**
     * The sum of getValue() over the eligible voucher cards. refreshPaymentView tests the balance
     * warning against sumAmount minus this total.
     */
    public long giftCardTotal = 0;
    /**
     * giftCards is the list offered in GiftCardSheet. selectedGiftCards holds the picks whose
     * values make up voucherAmount and whose ids WalletUserTask joins into giftCardIds.
     */
    public List<GiftCard> giftCards, selectedGiftCards;

    /**
     * The single loading dialog that every task here shows and hides. It is created in
     * onCreateView, so no task may start before the view exists.
     */
    public LoadingDialog progressDialogController = null;
    /**
     * A fixed value that nothing in this class changes. It is sent as the province in the create
     * request and passed to the voucher eligibility checks.
     */
    public String provinceId = "VNTRIP";
    public InitCardTask initCardTask;
    public WalletUserTask walletUserTask = null;
    public CreateTransactionTask createTransactionTask;
    public CreateTransactionRequest createTransactionRequest;
    public CreateTransactionResponse createTransactionResponse;
    public InitResponse initResponse = null;
    /**
     * transactionInfo and clientSession go into the create request. giftCardIds is rebuilt by
     * WalletUserTask just before the debit.
     */
    public String transactionInfo = "", clientSession = "", giftCardIds = "";
    public DebitTask debitTask;
    public GiftCardSheet giftCardSheet;
    /**
     * Built once in onCreate and sent with both the create-transaction request and the debit
     * request.
     */
    public String deviceId = "";

    public MessageDialog messageDialog;
    public PaymentDetailSheet paymentDetailSheet;
    public VnTripGetUrlRedirectResponse urlRedirectResponse;

    /**
     * A '#'-separated record built in onCreateView. onActivityResult appends the transaction id to
     * it, and each end of polling replaces its placeholder before handing it to loadActiveBalance.
     */
    public String statusLog = "";
    /**
     * Set once refreshPaymentView has applied ApiConstants.selectedGiftCard. refreshPaymentView
     * runs after every non-connected create and after each cash-in return, so without this flag
     * the same card would be counted again each time.
     */
    public boolean giftApplied = false;

    /**
     * Reuses one sheet per fragment and gives it fresh arguments on every call before showing it;
     * the selection listener is attached after show(). The activeBalance extra is put only when it
     * is non-empty, so the sheet then sees it as absent rather than as zero.
     */
    public static void showPaymentDetailSheet(PaymentDetailFragment paymentDetailFragment) {
        if (paymentDetailFragment.paymentDetailSheet == null) {
            paymentDetailFragment.paymentDetailSheet = new PaymentDetailSheet();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", paymentDetailFragment.sumAmount);
        if (paymentDetailFragment.activeBalance != null && !paymentDetailFragment.activeBalance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(paymentDetailFragment.activeBalance));
        }
        bundle.putSerializable("walletBankCustom", paymentDetailFragment.walletBankCustom);
        paymentDetailFragment.paymentDetailSheet.setArguments(bundle);
        paymentDetailFragment.paymentDetailSheet.show(paymentDetailFragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        paymentDetailFragment.paymentDetailSheet.listener = new PaymentMethodSelector(paymentDetailFragment);
    }

    /**
     * Sets up the create-transaction request as the first-load path in onCreateView does and runs
     * it with isConnected false, so the result refreshes the view. Both build the request with
     * buildCreateTransactionRequest; keep the tref, bankCode and transactionInfo set-up in step.
     */
    public static void requestCreateTransaction(PaymentDetailFragment paymentDetailFragment) {
        // tref stays empty without a redirect response. Otherwise it is transId, '#', orderNumber,
        // '#' and a fixed suffix; for example transId T1 and order O9 give "T1#O9#" followed by
        // the suffix.
        String tref = "";
        if (paymentDetailFragment.urlRedirectResponse != null)
            tref = paymentDetailFragment.urlRedirectResponse.getTransId() + "#" + paymentDetailFragment.urlRedirectResponse.getOrderNumber() + "#Android NovaWallet";
        if (paymentDetailFragment.walletBankCustom != null && paymentDetailFragment.walletBankCustom.getCode() != null) {
            paymentDetailFragment.bankCode = paymentDetailFragment.walletBankCustom.getCode();
        } else {
            paymentDetailFragment.bankCode = "";
        }
        // Unlike tref, this line needs urlRedirectResponse to be set. For example, order O9 with
        // amount 500000 gives "17#O9#500000".
        paymentDetailFragment.transactionInfo = "17#" + paymentDetailFragment.urlRedirectResponse.getOrderNumber() + "#" + paymentDetailFragment.urlRedirectResponse.getTransAmount();
        paymentDetailFragment.createTransactionRequest = paymentDetailFragment.buildCreateTransactionRequest(tref);
        // isConnected false makes a successful result call refreshPaymentView instead of going on
        // to the linked-card init.
        paymentDetailFragment.createTransactionTask = paymentDetailFragment.new CreateTransactionTask(paymentDetailFragment.createTransactionRequest, false);
        paymentDetailFragment.createTransactionTask.execute(new String[0]);
    }

    /**
     * The create-transaction request for this payment from the current fields, with the given
     * tref as order info. Constructor arguments are positional strings, in this order.
     */
    private CreateTransactionRequest buildCreateTransactionRequest(String tref) {
        // Numbers become strings by concatenation with an empty string, so walletId 42 is sent as
        // "42". giftCardIds holds whatever WalletUserTask last left in it, which is an empty
        // string before the first debit.
        return new CreateTransactionRequest("" + this.walletId, "VND", tref, "" + this.sumAmount, this.customerId, this.bankCode, this.serviceType, this.provinceId, "" + this.channelId, this.transactionInfo, this.clientSession, this.giftCardIds, this.deviceId);
    }

    /**
     * Copies the logged-in user's identifiers from the session once. When the user is not logged
     * in, they keep their defaults (customerId "0", walletId 0, empty token), and the create
     * request carries those defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.walletSession = SessionManager.getInstance(getActivity());

        if (this.walletSession.isLoggedIn()) {
            this.customerId = this.walletSession.getUserId();
            this.walletId = (int) this.walletSession.getWalletId();
            this.phoneNumber = this.walletSession.getPhone();
            this.activeBalance = this.walletSession.getAvailableBalance2();
            this.walletToken = this.walletSession.getIdNumber();
            this.clientSession = this.walletSession.getToken();
        }

        // deviceId is a '|'-joined string of the app UUID twice, the build serial, the OS release,
        // the Wi-Fi MAC address, a fixed "1" and the UUID once more. It reaches the server through
        // the create and debit requests.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        String macAddress = wInfo.getMacAddress();
        String deviceIdPrefix = "" + Utility.getUuid(getActivity()) + "|" + Utility.getUuid(getActivity()) + "|" + Build.SERIAL + "|";
        String androidOS = Build.VERSION.RELEASE;
        String appVersion = "1";
        this.deviceId = deviceIdPrefix + androidOS + "|" + macAddress + "|" + appVersion + "|" + Utility.getUuid(getActivity());
    }

    /**
     * Reloads clientSession every time the screen returns, so the next request uses the session's
     * current token even if it changed while another screen was on top. Failures are only logged.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            this.walletSession = SessionManager.getInstance(getActivity());
            this.clientSession = this.walletSession.getToken();
        } catch (Exception e) {
            PaymentHelper.logError(e, new StringBuilder("OnResume"), "===LOI");
        }
    }

    /**
     * Cancelling the timer stops further ticks from starting new status checks. cancel(true) on a
     * running check makes AsyncTask call onCancelled instead of its onPostExecute, so no result
     * dialog appears after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (checkStatusTask != null) {
            checkStatusTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Inflates and binds the layout only on the first call. It reads the arguments, builds the
     * dialogs and listeners, and then either creates the transaction or refreshes the view from a
     * response passed in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.vn_trip_fragment_payment_detail, container, false);

            Utility.hideKeyboard(getActivity(), this.rootView);
            this.giftCards = new ArrayList<>();
            this.selectedGiftCards = new ArrayList<>();
            // All argument reads share one try block. If a read throws, for example when no
            // urlRedirectResponse was passed and its getter is called, the later fields keep their
            // defaults and statusLog stays empty.
            try {
                this.bankConnectType = getArguments().getString("bankConnectType");
                this.paymentType = getArguments().getString("paymentType");
                this.paymentSelected = getArguments().getString("paymentSelected");
                this.serviceType = getArguments().getString("serviceType");
                this.merchantOrderId = getArguments().getString("merchantOrderId");
                this.bankCode = getArguments().getString("bank");
                this.transactionId = getArguments().getString("transactionId");
                this.channelId = getArguments().getInt("channelId");
                if (getArguments().getSerializable("walletBankCustom") != null) {
                    this.walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                }
                this.initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                // A missing argument reads as 0, and the int is widened to long so that later sums
                // with fee do not overflow as ints.
                this.sumAmount = (long) getArguments().getInt("sumAmount");
                // -1 marks a missing argument. A successful create-transaction result later
                // overwrites fee and discountAmount, but only with values that are non-empty.
                this.fee = getArguments().getInt("fee", -1);
                this.discountAmount = getArguments().getInt("discountAmount", -1);
                if (getArguments().getSerializable("createTransactionResponse") != null) {
                    this.createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                }

                if (getArguments().getSerializable("urlRedirectResponse") != null) {
                    this.urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
                }

                // "STATUS" is replaced by the final transaction status before the log is stored
                String tref = urlRedirectResponse.getTransId()+"#"+urlRedirectResponse.getOrderNumber()+"#";
                // Example: transId T1, order O9, bank code B, fee 0, discount 0 and sum 500000
                // give "17#STATUS#T1#O9##B#0#0#500000#". The doubled '#' comes from tref already
                // ending in '#'.
                statusLog = "17#STATUS#"+tref+"#"+walletBankCustom.getCode()+"#"+fee+"#"+discountAmount+"#"+sumAmount +"#";
            } catch (Exception ex) {
                PaymentLogger.debug(TAG, Log.DEBUG, "====ex = "+ex.getMessage());
            }

            ImageView ivBack = (ImageView) this.rootView.findViewById(R.id.ivBack);

            // Hands the back action to the activity, so the back stack or the activity's own
            // handling decides where the user goes.
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentDetailFragment.this.getActivity().onBackPressed();
                }
            });

            lnWarningNote = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            tvWarningNote = (TextView) rootView.findViewById(R.id.tvWarningNote);

            SpannableString raw = new SpannableString("Số dư ví không đủ thanh toán. Nạp tiền ngay");
            // Index 30 splits the warning text. The part before it gets the primary colour only,
            // and the part from index 30 to the end becomes a bold, underlined, clickable link.
            raw.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            raw.setSpan(PaymentHelper.applyUnderlineSpan(raw, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 30, raw.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            raw.setSpan(new StyleSpan(Typeface.BOLD), 30, raw.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Opens CashInActivity with request code 1 and processingPayment set. onActivityResult
            // handles a result that carries processingPayment true as the return from this screen
            // and reloads the balance.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(PaymentDetailFragment.this.getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    PaymentDetailFragment.this.startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(PaymentDetailFragment.this.getContext(), R.color.colorTextPrimary));
                }
            };
            raw.setSpan(clickableSpan, 30, raw.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvWarningNote.setText(raw);
            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());

            this.progressDialogController = new LoadingDialog(getActivity());

            // The shared message dialog. Its OK action starts as a no-op, and later tasks replace
            // the listener with their own callback each time they show it.
            this.messageDialog = new MessageDialog(getActivity());
            this.messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            ActionCallback messageDialogBtnListener = new ActionCallback() {
                @Override
                public void run() {
                }
            };
            this.messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(this.messageDialog, messageDialogBtnListener));
            this.messageDialog.setButtonText(getString(R.string.dialog_ok_button));

            new TwoButtonMessageDialog(getContext()).setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            // Built once and stored in resultDialog. It cannot be cancelled, so the user must pick
            // skip or contact.
            final ConfirmDialog finalConfirmDialog = new ConfirmDialog(getActivity());
            finalConfirmDialog.setCancelable(false);
            finalConfirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));

            if (finalConfirmDialog.skipButton != null) {
                finalConfirmDialog.skipButton.setText("Bỏ qua");
            }
            if (finalConfirmDialog.contactButton != null) {
                finalConfirmDialog.contactButton.setText("Liên hệ");
                finalConfirmDialog.contactButton.setVisibility(View.VISIBLE);
            }

            // Hides the loading dialog and restarts ActivityHome with NEW_TASK and CLEAR_TASK, so
            // Back cannot return to this payment.
            ActionCallback goHomeAction = new ActionCallback() {
                @Override
                public void run() {
                    PaymentDetailFragment.this.progressDialogController.hide();
                    Intent intent = new Intent(PaymentDetailFragment.this.getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    PaymentDetailFragment.this.startActivity(intent);
                }
            };
            finalConfirmDialog.skipButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(finalConfirmDialog, goHomeAction));

            ActionCallback callHotlineAction = new ActionCallback() {
                @Override
                public void run() {
                    // Opens the dialer with the fixed number rather than calling it directly, so
                    // no call permission is needed.
                    Intent call = PaymentHelper.createIntent(PaymentDetailFragment.this.progressDialogController, Intent.ACTION_DIAL);
                    call.setData(Uri.parse("tel:18000000"));
                    PaymentDetailFragment.this.startActivity(call);
                }
            };
            finalConfirmDialog.contactButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(finalConfirmDialog, callHotlineAction));
            resultDialog = finalConfirmDialog;

            // All four "change method" links open the same payment-method sheet, whichever layout
            // is showing.
            TextView tvChangeMethodWallet = (TextView) this.rootView.findViewById(R.id.tvChangeMethodWallet);
            tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentDetailFragment.showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            ((TextView) this.rootView.findViewById(R.id.tvChangeMethodConnect)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentDetailFragment.showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            ((TextView) this.rootView.findViewById(R.id.tvChangeMethodAtm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentDetailFragment.showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            ((TextView) this.rootView.findViewById(R.id.tvChangeMethodVisa)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentDetailFragment.showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            this.amountText = (TextView) this.rootView.findViewById(R.id.tvSumAmount);
            // The first value shown is the bare sumAmount. refreshPaymentView later replaces it
            // with sumAmount minus discountAmount plus fee.
            this.amountText.setText(PaymentHelper.formatNumberToString(this.amountFormat, this.sumAmount, new StringBuilder(), "đ"));
            try {
                ((TextView) rootView.findViewById(R.id.tvMoney)).setText(amountFormat.format(sumAmount)+"đ");
            } catch (Exception ex) {

            }

            this.activeBalanceText = (TextView) this.rootView.findViewById(R.id.active_balance);
            this.discountText = (TextView) this.rootView.findViewById(R.id.tvDiscountAmount);
            TextView textView = (TextView) this.rootView.findViewById(R.id.tvBookingCode);
            if (this.urlRedirectResponse != null) {
                textView.setText(this.urlRedirectResponse.getOrderNumber());
            }
            this.cardAmountText = (TextView) this.rootView.findViewById(R.id.tvCardAmount);

            // With the default fee of -1, a zero sumAmount gives -1, which is not above 0, so "0đ"
            // is shown instead of a negative amount.
            if ((this.sumAmount + (long) this.fee) > 0) {
                cardAmountText.setText(amountFormat.format(this.sumAmount + (long) this.fee) + "đ");
            } else {
                cardAmountText.setText("0đ");
            }

            if (this.walletSession.isLoggedIn()) {
                try {
                    // A balance that does not parse as a long leaves the field with its layout
                    // text, because the exception is swallowed.
                    this.activeBalanceText.setText(this.amountFormat.format(Long.parseLong(this.activeBalance)) + "đ");
                } catch (Exception ex) {

                }

            }
            this.continueButton = (Button) this.rootView.findViewById(R.id.continue_button);
            this.continueButton.setClickable(false);

            this.bankNameAtmText = (TextView) this.rootView.findViewById(R.id.tvBankNameAtm);
            this.bankNameVisaText = (TextView) this.rootView.findViewById(R.id.tvBankNameVisa);
            this.walletLayout = (LinearLayout) this.rootView.findViewById(R.id.lnWallet);
            this.cardConnectLayout = (LinearLayout) this.rootView.findViewById(R.id.lnCardConnect);
            this.atmLayout = (LinearLayout) this.rootView.findViewById(R.id.lnAtm);
            this.visaLayout = (LinearLayout) this.rootView.findViewById(R.id.lnVisa);
            TextView activeBalance1TextView = (TextView) rootView.findViewById(R.id.active_balance1);
            LinearLayout lnWallet1 = (LinearLayout) this.rootView.findViewById(R.id.lnWallet1);
            LinearLayout lnCardConnect1 = (LinearLayout) this.rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout lnBankConnectDetail1 = (LinearLayout) this.rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout lnConnectNow1 = (LinearLayout) this.rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout lnAtm1 = (LinearLayout) this.rootView.findViewById(R.id.lnAtm1);
            LinearLayout lnVisa1 = (LinearLayout) this.rootView.findViewById(R.id.lnVisa1);
            TextView tvBankName1 = (TextView) rootView.findViewById(R.id.tvBankName1);
            TextView tvBankAccount1 = (TextView) rootView.findViewById(R.id.tvBankAccount1);
            ImageView ivBankLogo1 = (ImageView) rootView.findViewById(R.id.ivBankLogo1);

            this.bankCodeText = (TextView) this.rootView.findViewById(R.id.tvBankCode);
            this.bankAccountText = (TextView) this.rootView.findViewById(R.id.tvBankAccount);
            this.bankLogoConnect = (ImageView) this.rootView.findViewById(R.id.ivBankLogoConnect);
            this.atmBankLogo = (ImageView) this.rootView.findViewById(R.id.ivBankLogoAtm);
            this.visaBankLogo = (ImageView) this.rootView.findViewById(R.id.ivBankLogoVisa);

            this.giftCodeLayout = (LinearLayout) this.rootView.findViewById(R.id.lnGiftCode);
            this.giftCodeDivider = this.rootView.findViewById(R.id.viewGiftCode);
            this.unselectGiftText = (TextView) this.rootView.findViewById(R.id.tvUnSelectGift);
            this.selectGiftText = (TextView) this.rootView.findViewById(R.id.tvSelectGift);
            this.giftAmountText = (TextView) this.rootView.findViewById(R.id.tvAmountGift);
            this.feeText = (TextView) this.rootView.findViewById(R.id.tvFee);

            // A response passed in means the transaction already exists, so only the view is
            // refreshed. Otherwise the request is built and sent, and refreshPaymentView runs when
            // it succeeds.
            if (this.createTransactionResponse == null) {

                String tref = "";
                if (urlRedirectResponse != null)
                    tref = urlRedirectResponse.getTransId()+"#"+urlRedirectResponse.getOrderNumber()+"#Android NovaWallet";
                // Ignores the "bank" argument read above: the request carries the chosen source's
                // code, or an empty string when there is none.
                if (this.walletBankCustom != null && walletBankCustom.getCode() != null) {
                    this.bankCode = walletBankCustom.getCode();
                } else {
                    this.bankCode = "";
                }

                this.transactionInfo = "17#"+this.urlRedirectResponse.getOrderNumber()+"#"+this.urlRedirectResponse.getTransAmount();
                this.createTransactionRequest = buildCreateTransactionRequest(tref);

                // isConnected false makes a successful result go to refreshPaymentView rather than
                // to the linked-card init.
                this.createTransactionTask = (CreateTransactionTask) new CreateTransactionTask(this.createTransactionRequest, false).execute(new String[0]);
            } else {
                refreshPaymentView();
            }

            this.cardAmountText = (TextView) this.rootView.findViewById(R.id.tvCardAmount);
            this.unselectGiftText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears the selected flag on every card so that GiftCardSheet shows none
                    // picked the next time it opens.
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }
                    // Also clears the app-wide preselected card, which refreshPaymentView would
                    // otherwise apply whenever giftApplied is still false.
                    ApiConstants.selectedGiftCard = null;
                    selectedGiftCards = new ArrayList<>();
                    voucherAmount = 0;
                    // With voucherAmount reset, the total is sumAmount minus discountAmount,
                    // floored at zero; for example 100000 − 5000 gives 95000.
                    amountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - (long) discountAmount - (long) voucherAmount < 0 ? 0 : sumAmount - (long) discountAmount - (long) voucherAmount, new StringBuilder(), "đ"));
                    giftAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, voucherAmount, new StringBuilder(), "đ"));

                    giftAmountText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            });
            this.selectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gets a callback for each card the user taps in the sheet, and keeps
                    // voucherAmount, selectedGiftCards and the three gift-card views in step with
                    // those taps.
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSelectListener() {

                        @Override
                        public void onGiftCardSelected(GiftCard giftCard) {
                            PaymentLogger.debug(TAG, Log.DEBUG, "=====" + giftCard.getId() + "=====" + giftCard.getValue());

                            long itemValue = 0;
                            // For a percent card, the value is getValuePercent() times (sumAmount
                            // − discountAmount), capped by getValueMax(). For example, a factor of
                            // 0.1 on 200000 gives 20000, and a max of 15000 then caps it at 15000.
                            if (giftCard.getValuePercent() > 0) {
                                float vPercent = (sumAmount - discountAmount);
                                float value = giftCard.getValuePercent() * vPercent;
                                if (value > giftCard.getValueMax())
                                    itemValue = giftCard.getValueMax();
                                else
                                    itemValue = (long) value;
                            } else {
                                itemValue = giftCard.getValue();
                            }
                            // A card counts as deselected only when it is already in
                            // selectedGiftCards and its own selected flag is now false. Every
                            // other call adds the card and adds its value.
                            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                                selectedGiftCards.remove(giftCard);
                                voucherAmount = (int) ((long) voucherAmount - itemValue);
                            } else {
                                selectedGiftCards.add(giftCard);
                                voucherAmount = (int) ((long) voucherAmount + itemValue);
                            }

                            // Any pick shows the floored total and the gift amount with the
                            // unselect link. When nothing is left, voucherAmount is reset to 0 and
                            // only the select link shows.
                            if (selectedGiftCards != null && (selectedGiftCards.size() > 0)) {
                                amountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - (long) discountAmount - (long) voucherAmount < 0 ? 0 : sumAmount - (long) discountAmount - (long) voucherAmount, new StringBuilder(), "đ"));
                                giftAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, voucherAmount, new StringBuilder(), "đ"));

                                giftAmountText.setVisibility(View.VISIBLE);
                                unselectGiftText.setVisibility(View.VISIBLE);
                                selectGiftText.setVisibility(View.GONE);
                            } else {
                                voucherAmount = 0;
                                amountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - (long) discountAmount - (long) voucherAmount < 0 ? 0 : sumAmount - (long) discountAmount - (long) voucherAmount, new StringBuilder(), "đ"));
                                giftAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, voucherAmount, new StringBuilder(), "đ"));

                                giftAmountText.setVisibility(View.GONE);
                                unselectGiftText.setVisibility(View.GONE);
                                selectGiftText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // isAdded() keeps the show(...) call from running while the fragment is detached,
                    // when getActivity() would be null.
                    if (PaymentDetailFragment.this.isAdded()) {
                        PaymentDetailFragment.this.giftCardSheet.show(PaymentDetailFragment.this.getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });
            agreementText = (TextView) this.rootView.findViewById(R.id.agreementTextview);
            // Html.fromHtml with a mode flag exists only from API 24, which is why there are two
            // branches. Both pass the same two link fragments and the same closing text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                this.agreementText.setText(PaymentHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_payment),
                        new Object[]{"<font color=#057aff><a href='novawallet://help.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='novawallet://help.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)},
                        new StringBuilder(), "</a></font> của Nova Wallet", Html.FROM_HTML_MODE_LEGACY));
            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                this.agreementText.setText(PaymentHelper.formatHtml(getResources().getString(R.string.agreement_payment),
                        new Object[]{"<font color=#057aff><a href='novawallet://help.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='novawallet://help.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)},
                        new StringBuilder(), "</a></font> của Nova Wallet"));
            }
            this.continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wallet path checks the balance before any request. The ATM and card
                    // paths leave this screen, and the connected path creates the transaction with
                    // isConnected true.
                    if (PaymentDetailFragment.this.paymentSelected.equalsIgnoreCase("WALLET")) {
                        // Reads the balance fresh from the session rather than from activeBalance,
                        // so a top-up made on another screen counts here.
                        long walletBalance = Long.parseLong(PaymentDetailFragment.this.walletSession.getAvailableBalance2());
                        // This local named discountAmount holds the total due, not the discount,
                        // and shadows the field inside this block. For example, 200000 − 0 − 20000
                        // + 1100 gives 181100.
                        long discountAmount = PaymentDetailFragment.this.sumAmount - (long) PaymentDetailFragment.this.discountAmount - (long) PaymentDetailFragment.this.voucherAmount + (long) PaymentDetailFragment.this.fee;
                        // When not logged in, the balance test is skipped and WalletUserTask runs
                        // directly.
                        if (PaymentDetailFragment.this.walletSession.isLoggedIn() && walletBalance < discountAmount) {
                            final TwoButtonMessageDialog insufficientBalanceDialog = new TwoButtonMessageDialog(PaymentDetailFragment.this.getContext());
                            insufficientBalanceDialog.setTitle(PaymentDetailFragment.this.getResources().getString(R.string.phone_ban_dialog_title));
                            Resources res = PaymentDetailFragment.this.getResources();
                            // Below 30000 due, the close button only dismisses the dialog. From
                            // 30000 up it reopens the payment-method sheet. In both cases the
                            // action button opens CashInActivity.
                            if (discountAmount < 30000) {
                                insufficientBalanceDialog.setMessage(res.getString(R.string.insufficient_balance1));
                                if (insufficientBalanceDialog.closeButton != null) {
                                    insufficientBalanceDialog.closeButton.setText("Đóng");
                                }
                                if (insufficientBalanceDialog.actionButton != null) {
                                    insufficientBalanceDialog.actionButton.setText("Nạp tiền");
                                    insufficientBalanceDialog.actionButton.setVisibility(View.VISIBLE);
                                }
                                ActionCallback insufficientBalanceDialogCloseBtnListener = new ActionCallback() {
                                    @Override
                                    public void run() {
                                    }
                                };
                                insufficientBalanceDialog.closeButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(insufficientBalanceDialog, insufficientBalanceDialogCloseBtnListener));
                                ActionCallback openCashInAction = new ActionCallback() {
                                    @Override
                                    public void run() {
                                        Intent cashInIntent = new Intent(PaymentDetailFragment.this.getContext(), CashInActivity.class);
                                        PaymentDetailFragment.this.startActivity(cashInIntent);
                                    }
                                };
                                insufficientBalanceDialog.actionButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(insufficientBalanceDialog, openCashInAction));
                            } else {
                                insufficientBalanceDialog.setMessage(res.getString(R.string.insufficient_balance));
                                if (insufficientBalanceDialog.closeButton != null) {
                                    insufficientBalanceDialog.closeButton.setText("Chọn nguồn tiền khác");
                                }
                                if (insufficientBalanceDialog.actionButton != null) {
                                    insufficientBalanceDialog.actionButton.setText("Nạp tiền");
                                    insufficientBalanceDialog.actionButton.setVisibility(View.VISIBLE);
                                }
                                ActionCallback reopenSheetAction = new ActionCallback() {
                                    @Override
                                    public void run() {
                                        // Creates and shows the sheet when none exists yet.
                                        // Otherwise it shows the existing sheet again with the
                                        // arguments it was given last time.
                                        if (PaymentDetailFragment.this.paymentDetailSheet == null) {
                                            PaymentDetailFragment.showPaymentDetailSheet(PaymentDetailFragment.this);
                                        } else {
                                            PaymentDetailFragment.this.paymentDetailSheet.show(PaymentDetailFragment.this.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                        }
                                    }
                                };
                                insufficientBalanceDialog.closeButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(insufficientBalanceDialog, reopenSheetAction));
                                ActionCallback openCashInAction = new ActionCallback() {
                                    @Override
                                    public void run() {
                                        Intent cashInIntent = new Intent(PaymentDetailFragment.this.getContext(), CashInActivity.class);
                                        PaymentDetailFragment.this.startActivity(cashInIntent);
                                    }
                                };
                                insufficientBalanceDialog.actionButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(insufficientBalanceDialog, openCashInAction));
                            }
                            insufficientBalanceDialog.show();
                        } else {
                            // WalletUserTask's onPreExecute does nothing, so the loading dialog
                            // shown here stays up until WalletUserTask or DebitTask hides it.
                            PaymentDetailFragment.this.progressDialogController.show();
                            PaymentDetailFragment.this.walletUserTask = (WalletUserTask) new PaymentDetailFragment.WalletUserTask(PaymentDetailFragment.this.phoneNumber).execute(new String[0]);
                        }
                    } else if (PaymentDetailFragment.this.paymentSelected.equalsIgnoreCase("ATM") || PaymentDetailFragment.this.paymentSelected.equalsIgnoreCase("VISA")) {
                        // "1" sends the user to BankConnectedActivityAdd with the whole payment
                        // context as extras. Tabs are left out when initResponse is missing,
                        // because that exception is swallowed.
                        if (PaymentDetailFragment.this.bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(PaymentDetailFragment.this.getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", PaymentDetailFragment.this.paymentType);
                            intent.putExtra("receivePhone", PaymentDetailFragment.this.receivePhone);
                            intent.putExtra("sumAmount", PaymentDetailFragment.this.sumAmount);
                            intent.putExtra("merchantOrderId", PaymentDetailFragment.this.merchantOrderId);
                            intent.putExtra("transactionId", PaymentDetailFragment.this.transactionId);
                            intent.putExtra("bank", PaymentDetailFragment.this.bankCode);
                            intent.putExtra("provinceId", PaymentDetailFragment.this.provinceId);
                            intent.putExtra("serviceType", PaymentDetailFragment.this.serviceType);
                            intent.putExtra("inquireResponse", (Serializable) null);
                            try {
                                intent.putExtra("tabs", (Serializable) PaymentDetailFragment.this.initResponse.getTabs());
                            } catch (Exception ex) {

                            }
                            intent.putExtra("urlRedirectResponse", PaymentDetailFragment.this.urlRedirectResponse);
                            intent.putExtra("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                            intent.putExtra("paymentSelected", PaymentDetailFragment.this.paymentSelected);
                            intent.putExtra("fee", PaymentDetailFragment.this.fee);
                            intent.putExtra("discountAmount", PaymentDetailFragment.this.discountAmount);
                            PaymentDetailFragment.this.startActivity(intent);
                        } else {
                            // This branch reads initResponse without a guard, so it needs an
                            // initResponse argument to have been passed.
                            Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");
                            bundle.putString("serviceType", PaymentDetailFragment.this.serviceType);
                            bundle.putString("paymentType", PaymentDetailFragment.this.paymentType);
                            bundle.putString("paymentSelected", PaymentDetailFragment.this.paymentSelected);
                            bundle.putString("receivePhone", PaymentDetailFragment.this.receivePhone);
                            bundle.putString("urlRedirect", PaymentDetailFragment.this.initResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", PaymentDetailFragment.this.merchantOrderId);
                            bundle.putString("provinceId", PaymentDetailFragment.this.provinceId);
                            bundle.putInt("sumAmount", (int) PaymentDetailFragment.this.sumAmount);
                            bundle.putInt("discountAmount", PaymentDetailFragment.this.discountAmount);
                            bundle.putString("bankCode", PaymentDetailFragment.this.bankCode);
                            bundle.putString("paymentSelected", PaymentDetailFragment.this.paymentSelected);
                            bundle.putSerializable("urlRedirectResponse", PaymentDetailFragment.this.urlRedirectResponse);
                            bundle.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                            Fragment paymentWebFragment = new TransferWebFragment();
                            paymentWebFragment.setArguments(bundle);
                            FragmentManager fragmentManager = PaymentDetailFragment.this.getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // The back stack entry lets Back return to this screen.
                            // commitAllowingStateLoss lets the commit happen even after the
                            // activity has saved its state.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, paymentWebFragment, null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    } else if (PaymentDetailFragment.this.paymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // The request is built here only when onCreateView skipped building it
                        // because a response was passed in. Without a redirect response, tref
                        // stays empty and transactionInfo keeps its earlier value.
                        if (PaymentDetailFragment.this.createTransactionRequest == null) {
                            String tref = "";
                            if (PaymentDetailFragment.this.urlRedirectResponse != null) {
                                tref = PaymentDetailFragment.this.urlRedirectResponse.getTransId() + "#" + PaymentDetailFragment.this.urlRedirectResponse.getOrderNumber() + "#Android NovaWallet";
                                PaymentDetailFragment.this.transactionInfo = "17#" + PaymentDetailFragment.this.urlRedirectResponse.getOrderNumber() + "#" + PaymentDetailFragment.this.urlRedirectResponse.getTransAmount();
                            }
                            PaymentDetailFragment.this.createTransactionRequest = PaymentDetailFragment.this.buildCreateTransactionRequest(tref);
                        }
                        // Uses the code of the source selected at this moment, which may have
                        // changed in the sheet since the request was first built.
                        PaymentDetailFragment.this.createTransactionRequest.setBankCode(PaymentDetailFragment.this.walletBankCustom.getCode());
                        // isConnected true makes a successful result go on to InitCardTask instead
                        // of refreshing the view.
                        PaymentDetailFragment.this.createTransactionTask = (CreateTransactionTask) new CreateTransactionTask(PaymentDetailFragment.this.createTransactionRequest, true).execute(new String[0]);
                    }
                }
            });

        }
        return this.rootView;
    }

    /**
     * Set in onCreateView; refreshPaymentView shows this warning row only on the wallet path, when
     * the balance is too low.
     */
    public LinearLayout lnWarningNote;
    public TextView tvWarningNote;

    /**
     * Writes the given status record into the local transaction table through TransactionDbHelper,
     * logs the new row id and returns it. Despite its name, it reads no balance. It is called
     * after the STATUS placeholder has been replaced.
     */
    public long loadActiveBalance(String statusLog) {
        TransactionDbHelper transactionDbHelper = new TransactionDbHelper(getActivity());
        long lnRowId = transactionDbHelper.insertTransaction(statusLog);
        PaymentHelper.logLongConcat("===========: ", lnRowId, "PAYLOG");
        return lnRowId;
    }


    /**
     * Re-renders the screen from the current fields. It hides the gift row unless the method is
     * WALLET, shows the layout for paymentSelected, loads vouchers or a bank logo, derives fee and
     * feeLabel, and rewrites the totals. For WALLET it also applies the preselected gift card
     * once. Vouchers and the balance warning are handled only when the session is logged in;
     * otherwise the continue button keeps whatever state it had.
     */
    public final void refreshPaymentView() {
        if (!this.paymentSelected.equalsIgnoreCase("WALLET")) {
            this.giftCodeLayout.setVisibility(View.GONE);
            this.giftCodeDivider.setVisibility(View.GONE);
        }
        if (this.paymentSelected.equalsIgnoreCase("WALLET")) {
            this.walletLayout.setVisibility(View.VISIBLE);
            this.cardConnectLayout.setVisibility(View.GONE);
            this.atmLayout.setVisibility(View.GONE);
            this.visaLayout.setVisibility(View.GONE);
            if (walletSession.isLoggedIn()) {
                // A null cache means vouchers were never fetched. VoucherListTask then fills the
                // app-wide cache, so later calls, and other screens reading it, skip the fetch.
                if (ApiConstants.myVouchers == null) {
                    if (NetworkUtils.isConnected(getActivity())) {
                        new VoucherListTask().execute(new String[0]);
                    } else {
                        this.giftCodeLayout.setVisibility(View.GONE);
                        this.giftCodeDivider.setVisibility(View.GONE);
                        this.messageDialog.setMessage(getString(R.string.str_network));
                        this.messageDialog.show();
                    }
                } else {
                    // Rebuilt from the cache on every call, so giftCards holds new GiftCard
                    // objects each time and giftCardTotal starts again from 0.
                    this.giftCards = new ArrayList<>();
                    this.giftCardTotal = 0;
                    for (MyVoucherDetail voucher : ApiConstants.myVouchers) {
                        MyVoucherDetail myVoucherDetail = new MyVoucherDetail(voucher.getId(), voucher.getAccountId(), voucher.getAccountType(), voucher.getVoucherCode(), voucher.getVoucherConfigId(), voucher.getServiceCode(), voucher.getCreateDate(), voucher.getExpiredDate(), voucher.getStatus(), voucher.getVoucherValue(), voucher.getVoucherShareId(), voucher.getVoucherConfigDetailId(),
                            voucher.getVoucherValueFixed(),
                            voucher.getVoucherValuePercent(),
                            voucher.getVoucherValueMax(),
                            voucher.getDescription(),
                            voucher.getImage(),
                            voucher.getTitle()
                        );
                        // A voucher qualifies when DeviceUtils.isAllowed accepts its service code
                        // for this serviceType and provinceId, and its status equals ACTIVE
                        // ignoring case.
                        if (DeviceUtils.isAllowed(myVoucherDetail.getServiceCode(), PaymentDetailFragment.this.serviceType, PaymentDetailFragment.this.provinceId) && myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard card =
                                    new GiftCard(voucher.getId(), "", voucher.getTitle(),
                                            1, voucher.getCreateDate(), voucher.getExpiredDate(),
                                            voucher.getVoucherValueFixed(), voucher.getTitle(), voucher.getDescription(), voucher.getVoucherValuePercent(), voucher.getVoucherValueMax());

                            this.giftCards.add(card);
                            try {
                                // Only each card's getValue() is added. A percent-only card adds
                                // that fixed value and nothing for its percent.
                                giftCardTotal += card.getValue();
                            } catch (Exception ex) {

                            }
                        }
                    }
                    if (giftCards != null && (giftCards.size() > 0)) {
                        this.giftCodeLayout.setVisibility(View.VISIBLE);
                        this.giftCodeDivider.setVisibility(View.VISIBLE);
                    } else {
                        this.giftCodeLayout.setVisibility(View.GONE);
                        this.giftCodeDivider.setVisibility(View.GONE);
                    }
                }
                // The balance is tested against sumAmount minus giftCardTotal; for example 200000
                // − 50000 tests 150000. When the voucher fetch has just started, the total from
                // before the fetch is used.
                if (Utility.isBalanceBelow(getActivity(), sumAmount - giftCardTotal)) {
                    lnWarningNote.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    lnWarningNote.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }
        } else if (this.paymentSelected.equalsIgnoreCase("CONNECTED")) {

            this.bankCodeText.setText(this.walletBankCustom.getCode());
            // Only the masked card number is shown. The logo URL is the CDN path plus the bank
            // code and ".png", with a placeholder shown while it loads.
            this.bankAccountText.setText(DeviceUtils.maskCardNumber(this.walletBankCustom.getCardNumber()));
            StringBuilder imageUrlBuilder = new StringBuilder().append("https://cdn.example/img_app/thumbnail_bank/");
            String imageUrl = PaymentHelper.getBankCodeWithSuffix(walletBankCustom, imageUrlBuilder, ".png");
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(imageUrl)
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(this.bankLogoConnect);
            this.walletLayout.setVisibility(View.GONE);
            this.cardConnectLayout.setVisibility(View.VISIBLE);
            this.atmLayout.setVisibility(View.GONE);
            this.visaLayout.setVisibility(View.GONE);
        } else if (this.paymentSelected.equalsIgnoreCase("ATM")) {
            // On the ATM and card paths, bankCode serves both as the visible name and as the logo
            // file name.
            this.bankNameAtmText.setText(this.bankCode);
            this.walletLayout.setVisibility(View.GONE);
            this.cardConnectLayout.setVisibility(View.GONE);
            this.atmLayout.setVisibility(View.VISIBLE);
            this.visaLayout.setVisibility(View.GONE);
            String imageUrl = PaymentHelper.appendTwo(new StringBuilder().append("https://cdn.example/img_app/thumbnail_bank/"), bankCode, ".png");
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(imageUrl)
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(this.atmBankLogo);
        } else if (this.paymentSelected.equalsIgnoreCase("VISA")) {
            this.bankNameVisaText.setText(this.bankCode);
            this.walletLayout.setVisibility(View.GONE);
            this.cardConnectLayout.setVisibility(View.GONE);
            this.atmLayout.setVisibility(View.GONE);
            this.visaLayout.setVisibility(View.VISIBLE);
            String imageUrl = PaymentHelper.appendTwo(new StringBuilder().append("https://cdn.example/img_app/thumbnail_bank/"), bankCode, ".png");
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(imageUrl)
                    .placeholder(R.drawable.icon_nobank)).centerCrop()).fitCenter()).into(this.visaBankLogo);
        }
        // A zero fee with no server fee, or a server fee of "0", gives the "Miễn phí" label. A
        // server fee of "1100" gives the percent label and fee 1100. If that parse fails, fee
        // keeps its previous value.
        if (this.fee == 0 && (this.createTransactionResponse == null || this.createTransactionResponse.getFee() == null || this.createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            this.feeLabel = "Miễn phí";
            this.fee = 0;
        } else {
            this.feeLabel = this.createTransactionResponse.getFeePercent();
            try {
                this.fee = Integer.parseInt(this.createTransactionResponse.getFee());
            } catch (Exception ex) {
            }
        }
        this.discountText.setText(PaymentHelper.formatNumberToString(this.amountFormat, this.discountAmount, new StringBuilder(), "đ"));
        if (this.feeLabel.equalsIgnoreCase("Miễn phí")) {
            this.feeText.setTextColor(getResources().getColor(R.color.green));
        } else {
            this.feeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }
        // The card amount includes the fee but not the discount; for example 200000 + 1100 shows
        // as 201,100đ.
        if ((this.sumAmount + (long) this.fee) > 0) {
            this.cardAmountText.setText(this.amountFormat.format(this.sumAmount + (long) this.fee) + "đ");
        } else {
            this.cardAmountText.setText("0đ");
        }
        // A positive fee is shown as money. Zero or a negative value falls back to feeLabel.
        if (this.fee > 0) {
            this.feeText.setText(PaymentHelper.formatNumberToString(amountFormat, this.fee, new StringBuilder(), "đ"));
        } else {
            this.feeText.setText(this.feeLabel);
        }
        // No floor is applied here, unlike the gift-card paths. For example, 200000 − 5000 + 1100
        // shows 196,100đ.
        this.amountText.setText(this.amountFormat.format(this.sumAmount - (long) this.discountAmount + (long) this.fee) + "đ");

        // apply the gift card preselected elsewhere only once
        if (paymentSelected.equalsIgnoreCase("WALLET") && !giftApplied) {
            GiftCard giftCard = ApiConstants.selectedGiftCard;
            if (giftCard != null) {
                giftApplied = true;
                long itemValue = 0;
                // Uses the same percent-times-base computation and getValueMax() cap as the
                // GiftCardSheet listener, so a card is worth the same whichever way it was picked.
                if (giftCard.getValuePercent() > 0) {
                    float vPercent = (sumAmount - discountAmount);
                    float value = giftCard.getValuePercent() * vPercent;
                    if (value > giftCard.getValueMax())
                        itemValue = giftCard.getValueMax();
                    else
                        itemValue = (long) value;
                } else {
                    itemValue = giftCard.getValue();
                }
                // Uses the same toggle rule as the sheet listener: removal needs the card to be in
                // the list already and its own selected flag to be false.
                if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                    selectedGiftCards.remove(giftCard);
                    voucherAmount = (int) ((long) voucherAmount - itemValue);
                } else {
                    selectedGiftCards.add(giftCard);
                    voucherAmount = (int) ((long) voucherAmount + itemValue);
                }

                if (selectedGiftCards != null && (selectedGiftCards.size() > 0)) {
                    amountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - (long) discountAmount - (long) voucherAmount < 0 ? 0 : sumAmount - (long) discountAmount - (long) voucherAmount, new StringBuilder(), "đ"));
                    giftAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, voucherAmount, new StringBuilder(), "đ"));

                    giftAmountText.setVisibility(View.VISIBLE);
                    unselectGiftText.setVisibility(View.VISIBLE);
                    selectGiftText.setVisibility(View.GONE);
                } else {
                    voucherAmount = 0;
                    amountText.setText(PaymentHelper.formatNumberToString(amountFormat, sumAmount - (long) discountAmount - (long) voucherAmount < 0 ? 0 : sumAmount - (long) discountAmount - (long) voucherAmount, new StringBuilder(), "đ"));
                    giftAmountText.setText(PaymentHelper.formatNumberToString(amountFormat, voucherAmount, new StringBuilder(), "đ"));

                    giftAmountText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Posts createTransactionRequest in the background. On error code "00" it stores the response
     * on the fragment, along with its fee and discount. isConnected decides what follows. false
     * refreshes the view. true, with CONNECTED selected, parses the response data as InitResponse
     * and either opens the web transfer screen or starts InitCardTask with the linked card. A null
     * result or a missing error code shows the busy message with CreateTransactionBusyCallback;
     * other codes show the mapped wallet message with CreateTransactionErrorCallback.
     */
    public class CreateTransactionTask extends AsyncTask {
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public CreateTransactionRequest createTransactionRequest;
        public boolean isConnected;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest, boolean isConnected) {
            this.createTransactionRequest = createTransactionRequest;
            this.isConnected = isConnected;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PaymentDetailFragment.this.progressDialogController.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Runs on a worker thread; the returned object reaches onPostExecute on the main
            // thread.
            return TransactionService.createTransaction(this.createTransactionRequest);
        }

        @Override
        public void onPostExecute(Object taskResult) {
            CreateTransactionResponse result = (CreateTransactionResponse) taskResult;
            // The dialog is hidden first in every case, and InitCardTask shows it again when the
            // connected path continues.
            PaymentDetailFragment.this.progressDialogController.hide();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if (result == null || result.getErrorCode() == null) {
                PaymentDetailFragment.this.messageDialog.setMessage(message);
                CreateTransactionBusyCallback busyCallback = new CreateTransactionBusyCallback(this);
                PaymentDetailFragment.this.messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(PaymentDetailFragment.this.messageDialog, busyCallback));
                PaymentDetailFragment.this.messageDialog.show();
            } else if (result.getErrorCode().equalsIgnoreCase("00")) {
                PaymentDetailFragment.this.createTransactionResponse = result;
                PaymentLogger.log(PaymentDetailFragment.TAG, Log.DEBUG, "data = " + result.getData());
                // Only non-empty values replace the fields, so a missing server fee keeps the
                // argument value, which can be -1.
                if (!TextUtils.isEmpty(result.getFee())) {
                    PaymentDetailFragment.this.fee = Integer.parseInt(result.getFee());
                }
                if (!TextUtils.isEmpty(result.getDiscountAmount())) {
                    PaymentDetailFragment.this.discountAmount = Integer.parseInt(result.getDiscountAmount());
                }
                if (!this.isConnected) {
                    PaymentDetailFragment.this.refreshPaymentView();
                }
                if (PaymentDetailFragment.this.paymentSelected.equalsIgnoreCase("CONNECTED") && this.isConnected) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        // Jackson reads the response data string into InitResponse. An IOException
                        // is only logged, and since the progress is already hidden, the user sees
                        // no message.
                        InitResponse initResponse = objectMapper.readValue(result.getData(), InitResponse.class);
                        PaymentDetailFragment.this.merchantOrderId = "" + result.getMerchantOrderId();
                        // Any payment type other than "1" ends here. Only serviceType "45" opens
                        // the web transfer fragment; other service types return with no further
                        // screen.
                        if (!initResponse.getPaymentType().equalsIgnoreCase("1")) {
                            PaymentDetailFragment.this.progressDialogController.hide();
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");

                            bundle.putString("serviceType", PaymentDetailFragment.this.serviceType);

                            bundle.putString("paymentType", PaymentDetailFragment.this.paymentType);
                            bundle.putString("paymentSelected", PaymentDetailFragment.this.paymentSelected);

                            bundle.putString("receivePhone", PaymentDetailFragment.this.receivePhone);
                            bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", PaymentDetailFragment.this.merchantOrderId);
                            bundle.putString("provinceId", PaymentDetailFragment.this.provinceId);

                            bundle.putString("transactionId", PaymentDetailFragment.this.transactionId);

                            bundle.putInt("sumAmount", (int) PaymentDetailFragment.this.sumAmount);
                            bundle.putInt("discountAmount", PaymentDetailFragment.this.discountAmount);
                            bundle.putString("bankCode", PaymentDetailFragment.this.bankCode);
                            bundle.putSerializable("urlRedirectResponse", PaymentDetailFragment.this.urlRedirectResponse);
                            bundle.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                            if (PaymentDetailFragment.this.serviceType.equalsIgnoreCase("45")) {
                                Fragment paymentWebFragment = new TransferWebFragment();
                                paymentWebFragment.setArguments(bundle);
                                FragmentManager navigationFragmentManager = PaymentDetailFragment.this.getActivity().getSupportFragmentManager();
                                FragmentTransaction navigationFragmentTransaction = navigationFragmentManager.beginTransaction();
                                navigationFragmentTransaction.addToBackStack(null);
                                navigationFragmentTransaction.replace(R.id.fragment, paymentWebFragment, null);
                                navigationFragmentTransaction.commitAllowingStateLoss();
                            }
                            return;
                        }
                        // A yyyy-MM-dd issue date is reformatted as two-digit month, slash,
                        // two-digit year. A missing or unparsable date leaves exp empty.
                        String exp = "";
                        if (PaymentDetailFragment.this.walletBankCustom.getIssueDate() != null && !PaymentDetailFragment.this.walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                            if (PaymentDetailFragment.this.walletBankCustom.getIssueDate() != null && !PaymentDetailFragment.this.walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                SimpleDateFormat issueDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date date = issueDateFormat.parse(PaymentDetailFragment.this.walletBankCustom.getIssueDate());
                                    exp = new SimpleDateFormat("MM/yy").format(date);
                                } catch (Exception ex) {
                                    PaymentLogger.debug(PaymentDetailFragment.TAG, Log.DEBUG, " - exception = " + ex.getMessage());
                                }
                            }
                        }
                        // Removes every '-', ' ' and ':' from the formatted current time.
                        String tranDate = AppUtils.formatDateTime2(AppUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                        // The account name and card number are stripped of Vietnamese diacritics,
                        // trimmed and upper-cased. The card number fills two positions of the
                        // request.
                        String bankAccount = AppUtils.removeVietnameseDiacritics(PaymentDetailFragment.this.walletBankCustom.getAccountName()).trim().toUpperCase();
                        // The leading true is the first-time flag. InitCardTask reads it back, and
                        // clears it when it resends the request.
                        InitLocalWithCardRequestV2 initLocalWithCardRequestV2 = new InitLocalWithCardRequestV2(true, PaymentDetailFragment.this.merchantOrderId, "2", bankAccount, AppUtils.removeVietnameseDiacritics(PaymentDetailFragment.this.walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                AppUtils.removeVietnameseDiacritics(PaymentDetailFragment.this.walletBankCustom.getCardNumber()).trim().toUpperCase(), PaymentDetailFragment.this.walletToken, exp, tranDate, "");
                        PaymentDetailFragment.this.initCardTask = (InitCardTask) new PaymentDetailFragment.InitCardTask(initLocalWithCardRequestV2).execute(new String[0]);

                        return;
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }
                }
            } else {
                PaymentDetailFragment.this.messageDialog.setMessage(ApiConstants.walletMessages.get(result.getErrorCode()) != null ? ApiConstants.walletMessages.get(result.getErrorCode()) : message);
                CreateTransactionErrorCallback errorCallback = new CreateTransactionErrorCallback(this);
                PaymentDetailFragment.this.messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(PaymentDetailFragment.this.messageDialog, errorCallback));
                PaymentDetailFragment.this.messageDialog.show();
            }
        }
    }

    /**
     * Fetches the wallet user for phoneNumber and, when the account passes the checks, builds and
     * runs the debit. Its onPreExecute does nothing, so it relies on the continue button having
     * shown the loading dialog. Session-expiry codes open the session-expired dialog; every other
     * failure hides the progress and shows the busy message.
     */
    public class WalletUserTask extends AsyncTask {
        public final String phoneNumber;

        public WalletUserTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            return new WalletApi().getUserInfo(this.phoneNumber);
        }

        @Override
        public void onPostExecute(Object taskResult) {
            WalletUserResponse result = (WalletUserResponse) taskResult;
            // Cleared first, so the field is null again whichever branch follows.
            PaymentDetailFragment.this.walletUserTask = null;
            if (result == null) {
                PaymentDetailFragment.this.progressDialogController.hide();
                PaymentDetailFragment.this.messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                PaymentDetailFragment.this.messageDialog.show();
            } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                PaymentDetailFragment.this.progressDialogController.hide();
                Utility.showSessionExpiredDialog(PaymentDetailFragment.this.getActivity(), result.getErrorCode());
            } else if (result.getErrorCode().equalsIgnoreCase("00") && PaymentDetailFragment.this.paymentType.equalsIgnoreCase("VNTRIP") &&
                    result.getData().getWalletAccount() != null &&
                    result.getData().getWalletAccount().size() > 0) {
                try {

                    // giftCardIds is rebuilt only when a voucher amount applies. Otherwise it
                    // stays empty.
                    giftCardIds = "";
                    if (voucherAmount > 0) {
                        FragmentActivity activity = getActivity();
                        new WeakReference<>(activity);
                        if (activity != null) {
                            new RequestDispatcher(activity);
                        }
                        // Ids are joined with ';', with no leading separator; for example ids 5
                        // and 9 give "5;9".
                        if (selectedGiftCards != null && (selectedGiftCards.size() > 0)) {
                            for (int i = 0; i < selectedGiftCards.size(); i++) {
                                GiftCard giftCard = selectedGiftCards.get(i);
                                if (i == 0) {
                                    giftCardIds += String.valueOf(giftCard.getId());
                                } else {
                                    giftCardIds += ";" + giftCard.getId();
                                }
                            }
                        }
                    }
                    // The debit uses the merchant order id from the stored
                    // createTransactionResponse, so creation must have succeeded first. Any
                    // exception here is logged, the progress is hidden and the busy message shown.
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + PaymentDetailFragment.this.createTransactionResponse.getMerchantOrderId(), clientSession, giftCardIds, deviceId, "");
                    // The progress stays up because DebitTask's onPreExecute does not touch it,
                    // and its onPostExecute hides it.
                    debitTask = new PaymentDetailFragment.DebitTask(coreAppDebitRequest);
                    debitTask.execute(new String[0]);
                } catch (Exception ex) {
                    PaymentLogger.debug(TAG, Log.DEBUG, " exception = " + ex.getMessage());
                    PaymentDetailFragment.this.progressDialogController.hide();
                    PaymentDetailFragment.this.messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    PaymentDetailFragment.this.messageDialog.show();
                }
            } else {
                PaymentDetailFragment.this.progressDialogController.hide();
                PaymentDetailFragment.this.messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                PaymentDetailFragment.this.messageDialog.show();
            }
        }
    }

    /**
     * Sends the wallet debit and routes on the answer. "00" with no OTP id reloads the wallet and
     * reports through DebitSuccessCallback. "00" with an OTP id opens OtpInputFragment with
     * receipt data. An empty code shows the pending dialog, session codes open the session-expired
     * dialog, and other codes show the message mapped in ApiConstants.mainMessages.
     */
    public class DebitTask extends AsyncTask {
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public CoreAppDebitRequest coreAppDebitRequest;

        public DebitTask(CoreAppDebitRequest coreAppDebitRequest) {
            this.coreAppDebitRequest = coreAppDebitRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            WalletService service = new WalletService();
            return service.coreAppDebitDiscount(this.coreAppDebitRequest);
        }

        @Override
        public void onPostExecute(Object taskResult) {
            // The debit answer reuses the CreateTransactionResponse type, so getErrorCode and
            // getData mean the same here as in CreateTransactionTask.
            CreateTransactionResponse result = (CreateTransactionResponse) taskResult;
            PaymentDetailFragment.this.progressDialogController.hide();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if (result == null || result.getErrorCode() == null) {
                PaymentDetailFragment.this.messageDialog.setMessage(message);
                DebitBusyCallback busyCallback = new DebitBusyCallback(this);
                PaymentDetailFragment.this.messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(PaymentDetailFragment.this.messageDialog, busyCallback));
                PaymentDetailFragment.this.messageDialog.show();
            } else if (result.getErrorCode().equalsIgnoreCase("00")) {
                // Overwrites the stored create response with the debit response, so every screen
                // opened from here on receives the debit's data.
                PaymentDetailFragment.this.createTransactionResponse = result;
                PaymentLogger.debug(PaymentDetailFragment.TAG, Log.DEBUG, "data = " + result.getData());
                DebitObject debitObject;
                Bundle bundle;
                TopupSuccess topupSuccess;
                try {
                    debitObject = new Gson().fromJson(result.getData(), DebitObject.class);
                    // A null parse shows the busy message without setting a new OK listener, so
                    // the button keeps the last callback it was given.
                    if (debitObject == null) {
                        PaymentDetailFragment.this.messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                        PaymentDetailFragment.this.messageDialog.show();
                        return;
                    }
                    if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                        PaymentLogger.debug(PaymentDetailFragment.TAG, Log.DEBUG, "Thanh cong");
                        // A "00" result without an OTP id is treated as done. WalletLoadTask
                        // refreshes the wallet for phoneNumber and then calls DebitSuccessCallback
                        // with the parsed debit.
                        new WalletLoadTask(PaymentDetailFragment.this.phoneNumber, true, PaymentDetailFragment.this.getActivity(), new DebitSuccessCallback(this, debitObject)).execute(new String[0]);
                        return;
                    }
                    PaymentLogger.debug(PaymentDetailFragment.TAG, Log.DEBUG, "OTP");
                    bundle = new Bundle();
                    // The receipt amount is sumAmount − discountAmount + fee (for example 200000 −
                    // 5000 + 1100 = 196100). Vouchers are not subtracted; setVoucherValue carries
                    // them separately.
                    topupSuccess = new TopupSuccess((int) sumAmount - discountAmount + fee, "Ví Nova Wallet", "Miễn phí", discountAmount, debitObject.getTransactionId(), AppUtils.formatDateTime2(AppUtils.currentTimestamp()), "", "", (int) sumAmount, 1);
                } catch (Exception ex) {
                    PaymentLogger.debug(PaymentDetailFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
                    // A failure here returns silently after the progress was already hidden, so
                    // the user sees no message.
                    return;
                }
                try {
                    topupSuccess.setVoucherValue(voucherAmount);
                } catch (Exception ex) {

                }
                try {
                    bundle.putString("otpId", debitObject.getOtpId());
                    bundle.putSerializable("topupSuccess", topupSuccess);
                    bundle.putSerializable("urlRedirectResponse", PaymentDetailFragment.this.urlRedirectResponse);
                    bundle.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);

                    // The OTP screen gets the voucher total separately from the receipt as well.
                    bundle.putInt("sumAmountGiftCard", voucherAmount);

                    Fragment otpFragment = new OtpInputFragment();
                    otpFragment.setArguments(bundle);
                    FragmentManager navigationFragmentManager = PaymentDetailFragment.this.getActivity().getSupportFragmentManager();
                    FragmentTransaction navigationFragmentTransaction = navigationFragmentManager.beginTransaction();
                    navigationFragmentTransaction.addToBackStack(null);
                    navigationFragmentTransaction.replace(R.id.fragment, otpFragment, null);
                    navigationFragmentTransaction.commitAllowingStateLoss();
                } catch (Exception ex) {
                    PaymentLogger.debug(PaymentDetailFragment.TAG, Log.DEBUG, "exception = " + ex.getMessage());
                }
            } else if (result.getErrorCode().equalsIgnoreCase("")) {
                // An empty error code is treated as pending and shows resultDialog, whose buttons
                // go home or open the dialer.
                PaymentDetailFragment.this.resultDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                PaymentDetailFragment.this.resultDialog.show();
            } else if (!result.getErrorCode().equalsIgnoreCase("112") && !result.getErrorCode().equalsIgnoreCase("111") && !result.getErrorCode().equalsIgnoreCase("900")) {
                // Looks messages up in mainMessages, whereas CreateTransactionTask and
                // InitCardTask use walletMessages; unknown codes fall back to the busy text.
                PaymentDetailFragment.this.messageDialog.setMessage(ApiConstants.mainMessages.get(result.getErrorCode()) != null ? ApiConstants.mainMessages.get(result.getErrorCode()) : message);
                DebitErrorCallback errorCallback = new DebitErrorCallback(this);
                PaymentDetailFragment.this.messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(PaymentDetailFragment.this.messageDialog, errorCallback));
                PaymentDetailFragment.this.messageDialog.show();
            } else {
                Utility.showSessionExpiredDialog(PaymentDetailFragment.this.getActivity(), result.getErrorCode());
            }
        }
    }

    /**
     * Starts a linked-card payment with initRequest and routes on the JSON answer. On "00" it
     * opens the bank OTP confirmation screen when the redirect URL contains atm_otp, and the web
     * transfer fragment otherwise, both only for the fixed paymentType. On "03" it resends the
     * same request as a repeat. Other codes, unparsable answers and empty answers each show a
     * dialog. initCardTask always points at the instance currently running.
     */
    public class InitCardTask extends AsyncTask {
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public InitLocalWithCardRequestV2 initRequest;

        public InitCardTask(InitLocalWithCardRequestV2 initRequest) {
            this.initRequest = initRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PaymentDetailFragment.this.progressDialogController.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            return TransactionService.initLocalWithCard(this.initRequest);
        }

        @Override
        public void onCancelled() {
            // Clears the reference and hides the progress, because onPostExecute does not run for
            // a cancelled task.
            PaymentDetailFragment.this.initCardTask = null;
            PaymentDetailFragment.this.progressDialogController.hide();
        }

        @Override
        public void onPostExecute(Object resultString) {
            String responseJson = (String) resultString;
            super.onPostExecute(responseJson);
            PaymentDetailFragment.this.progressDialogController.hide();
            PaymentDetailFragment.this.initCardTask = null;
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            // This uses non-short-circuit '&', so both operands are evaluated. That works because
            // "".equalsIgnoreCase(responseJson) returns false for null instead of throwing.
            if (responseJson != null & !"".equalsIgnoreCase(responseJson)) {
                InitLocalWithCardResponseV2 initLocalWithCardResponseV2;
                try {
                    // A parse failure sets the response to null, which falls through to the busy
                    // dialog with InitCardBusyCallback.
                    initLocalWithCardResponseV2 = new Gson().fromJson(responseJson, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    initLocalWithCardResponseV2 = null;
                }
                if (initLocalWithCardResponseV2 != null) {
                    if (initLocalWithCardResponseV2.getErrorCode() == null || !initLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                        if (initLocalWithCardResponseV2.getErrorCode() == null || !initLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("03")) {
                            MessageDialog errorDialog = new MessageDialog(PaymentDetailFragment.this.getContext());
                            if (errorDialog.okButton != null) {
                                errorDialog.okButton.setText("Bỏ qua");
                                errorDialog.okButton.setVisibility(View.VISIBLE);
                            }
                            errorDialog.setTitle(PaymentDetailFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                            // Codes missing from walletMessages fall back to the busy text; a null
                            // code also reaches this dialog.
                            errorDialog.setMessage(ApiConstants.walletMessages.get(initLocalWithCardResponseV2.getErrorCode()) != null ? ApiConstants.walletMessages.get(initLocalWithCardResponseV2.getErrorCode()) : message);
                            errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new InitCardErrorCallback()));
                            errorDialog.show();
                            return;
                        }
                        // "03": retry once more as a repeated request
                        this.initRequest.setFirstTime(false);
                        // The new task reuses this request object, so the cleared first-time flag
                        // stays cleared for any later repeat as well.
                        PaymentDetailFragment.this.initCardTask = (InitCardTask) new InitCardTask(this.initRequest).execute(new String[0]);
                        return;
                    }
                    Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");
                    bundle.putString("serviceType", PaymentDetailFragment.this.serviceType);
                    PaymentHelper.putRedirectBundle(bundle, "paymentType", PaymentDetailFragment.this.paymentType, initLocalWithCardResponseV2, "urlRedirect");
                    // On the first attempt the fragment's merchantOrderId is passed on; after a
                    // repeat, the id comes from the response instead.
                    bundle.putString("merchantOrderId", this.initRequest.getFirstTime() ? PaymentDetailFragment.this.merchantOrderId : initLocalWithCardResponseV2.getMerchantOrderId());
                    bundle.putString("provinceId", PaymentDetailFragment.this.provinceId);
                    bundle.putInt("sumAmount", (int) PaymentDetailFragment.this.sumAmount);
                    bundle.putInt("discountAmount", PaymentDetailFragment.this.discountAmount);
                    bundle.putString("paymentSelected", PaymentDetailFragment.this.paymentSelected);
                    bundle.putString("bankCode", PaymentDetailFragment.this.walletBankCustom.getCode());

                    bundle.putSerializable("urlRedirectResponse", PaymentDetailFragment.this.urlRedirectResponse);
                    bundle.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                    // For any other paymentType, the bundle is built but no screen opens.
                    if (PaymentDetailFragment.this.paymentType.equalsIgnoreCase("VNTRIP")) {
                        String redirectUrl = initLocalWithCardResponseV2.getRedirectUrl();
                        // A redirect URL containing atm_otp goes to the native OTP screen with
                        // request code 1, and onActivityResult then polls the status. If the id
                        // cannot be read from the URL, transactionId keeps its earlier value.
                        if (redirectUrl.indexOf("atm_otp") >= 0) {
                            try {
                                PaymentDetailFragment.this.transactionId = Utility.getTransactionIdFromUrl(redirectUrl);
                            } catch (Exception ex) {
                            }
                            Intent confirmBankOtpPaymentActivity = new Intent(PaymentDetailFragment.this.getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
                            // On the first attempt this id equals the fragment's merchantOrderId,
                            // which CreateTransactionTask also placed in the request.
                            confirmBankOtpPaymentActivity.putExtra("merchantOrderId", this.initRequest.getFirstTime() ? this.initRequest.getMerchantOrderId() : initLocalWithCardResponseV2.getMerchantOrderId());
                            confirmBankOtpPaymentActivity.putExtra("transactionId", PaymentDetailFragment.this.transactionId);
                            confirmBankOtpPaymentActivity.putExtra("sumAmount", (int) PaymentDetailFragment.this.sumAmount);
                            confirmBankOtpPaymentActivity.putExtra("discountAmount", PaymentDetailFragment.this.discountAmount);
                            confirmBankOtpPaymentActivity.putExtra("walletBankCustom", PaymentDetailFragment.this.walletBankCustom);
                            confirmBankOtpPaymentActivity.putExtra("paymentType", PaymentDetailFragment.this.paymentType);
                            confirmBankOtpPaymentActivity.putExtra("paymentSelected", PaymentDetailFragment.this.paymentSelected);
                            PaymentDetailFragment.this.startActivityForResult(confirmBankOtpPaymentActivity, 1);
                            return;
                        }
                        Fragment paymentWebFragment = new TransferWebFragment();
                        paymentWebFragment.setArguments(bundle);
                        FragmentManager navigationFragmentManager = PaymentDetailFragment.this.getActivity().getSupportFragmentManager();
                        FragmentTransaction navigationFragmentTransaction = navigationFragmentManager.beginTransaction();
                        navigationFragmentTransaction.addToBackStack(null);
                        navigationFragmentTransaction.replace(R.id.fragment, paymentWebFragment, null);
                        navigationFragmentTransaction.commitAllowingStateLoss();
                    }
                    return;
                }
                // Reached when the answer was not empty but did not parse into a response.
                MessageDialog busyDialog = new MessageDialog(PaymentDetailFragment.this.getContext());
                busyDialog.setButtonText(PaymentDetailFragment.this.getString(R.string.dialog_ok_button));
                busyDialog.setTitle(PaymentDetailFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                busyDialog.setMessage(message);
                InitCardBusyCallback busyCallback = new InitCardBusyCallback(this);
                busyDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(busyDialog, busyCallback));
                busyDialog.show();
                return;
            }
            // Reached when the answer was null or an empty string.
            MessageDialog busyDialog = new MessageDialog(PaymentDetailFragment.this.getContext());
            busyDialog.setButtonText(PaymentDetailFragment.this.getString(R.string.dialog_ok_button));
            busyDialog.setTitle(PaymentDetailFragment.this.getString(com.telviren.idg.sdk.R.string.app_name));
            busyDialog.setMessage(message);
            InitCardEmptyCallback emptyCallback = new InitCardEmptyCallback(this);
            busyDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(busyDialog, emptyCallback));
            busyDialog.show();
        }
    }

    /**
     * Fetches the customer's vouchers, caches them app-wide in ApiConstants.myVouchers, and
     * rebuilds giftCards and giftCardTotal with the same eligibility rule as refreshPaymentView.
     * The gift-code row is shown only when at least one card qualifies. refreshPaymentView's
     * balance check is not run again, so the warning still reflects giftCardTotal from before the
     * fetch.
     */
    public class VoucherListTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            PaymentDetailFragment.this.progressDialogController.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Only customerId and the fixed "00" are filled; the other five fields are empty
            // strings.
            String jsonResult = AppUtils.fetchVoucher(new GetVoucherRequest(customerId, "00", "",  "",  "",  "",  ""));
            ListVoucherResponse listVoucherResponse;
            try {
                // A parse failure returns null, and onPostExecute then hides the gift-code row.
                listVoucherResponse = new Gson().fromJson(jsonResult, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                listVoucherResponse = null;
            }
            return listVoucherResponse;
        }

        @Override
        public void onPostExecute(Object taskResult) {
            ListVoucherResponse myVoucherDetailList = (ListVoucherResponse) taskResult;
            PaymentDetailFragment.this.progressDialogController.hide();
            if (myVoucherDetailList != null && myVoucherDetailList.getData() != null && myVoucherDetailList.getData().getMyVoucherDetail() != null && PaymentHelper.getVoucherCount(myVoucherDetailList) > 0) {
                ArrayList<MyVoucherDetail> vouchers = new ArrayList<>();
                // The cache points at the list before addAllVouchers fills it, so the cache and
                // the loop below see the same entries.
                ApiConstants.myVouchers = vouchers;
                PaymentHelper.addAllVouchers(myVoucherDetailList, vouchers);
                giftCardTotal = 0;
                if (ApiConstants.myVouchers.size() > 0) {
                    PaymentDetailFragment.this.giftCards = new ArrayList<>();
                    for (MyVoucherDetail voucher : ApiConstants.myVouchers) {
                        MyVoucherDetail myVoucherDetail = new MyVoucherDetail(voucher.getId(), voucher.getAccountId(), voucher.getAccountType(), voucher.getVoucherCode(), voucher.getVoucherConfigId(), voucher.getServiceCode(), voucher.getCreateDate(), voucher.getExpiredDate(), voucher.getStatus(), voucher.getVoucherValue(), voucher.getVoucherShareId(), voucher.getVoucherConfigDetailId(),
                                voucher.getVoucherValueFixed(),
                                voucher.getVoucherValuePercent(),
                                voucher.getVoucherValueMax(),
                                voucher.getDescription(),
                                voucher.getImage(),
                                voucher.getTitle()
                        );
                        // This uses the same eligibility rule as refreshPaymentView, and the
                        // cards carry the same percent and max values.
                        if (DeviceUtils.isAllowed(myVoucherDetail.getServiceCode(), PaymentDetailFragment.this.serviceType, PaymentDetailFragment.this.provinceId) && myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard card =
                                    new GiftCard(voucher.getId(), "", voucher.getTitle(),
                                            1, voucher.getCreateDate(), voucher.getExpiredDate(),
                                            voucher.getVoucherValueFixed(), voucher.getTitle(), voucher.getDescription(), voucher.getVoucherValuePercent(), voucher.getVoucherValueMax()
                                    );
                            PaymentDetailFragment.this.giftCards.add(card);
                            try {
                                giftCardTotal += card.getValue();
                            } catch (Exception ex) {

                            }
                        }
                    }
                    // With no eligible card, the method returns without changing the row's
                    // visibility.
                    if (PaymentDetailFragment.this.giftCards == null || PaymentDetailFragment.this.giftCards.size() <= 0) {
                        return;
                    }
                    PaymentDetailFragment.this.giftCodeLayout.setVisibility(View.VISIBLE);
                    PaymentDetailFragment.this.giftCodeDivider.setVisibility(View.VISIBLE);
                    return;
                }
                PaymentDetailFragment.this.giftCodeLayout.setVisibility(View.GONE);
                PaymentDetailFragment.this.giftCodeDivider.setVisibility(View.GONE);
                return;
            }
            PaymentDetailFragment.this.giftCodeLayout.setVisibility(View.GONE);
            PaymentDetailFragment.this.giftCodeDivider.setVisibility(View.GONE);
        }
    }

    /**
     * When the fragment is attached, stops the host activity's progress and hides the gift-code
     * row if a response came back; with a null response only the progress stops. The host activity
     * must be a BaseActivity for the cast to succeed.
     */
    @Override
    public void onError(int i, BaseController.ErrorType errorType, ApiResponse apiResponse) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (apiResponse != null) {
                this.giftCodeLayout.setVisibility(View.GONE);
                this.giftCodeDivider.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Acts only on the gift-card list endpoint: it parses the data with Gson into ListGiftCard,
     * stores the list app-wide, and copies the status-1 cards into giftCards, showing the
     * gift-code row when any remain. Unlike VoucherListTask, these cards carry no percent or max
     * value, and giftCardTotal is left unchanged. Other endpoints only stop the progress dialog.
     */
    @Override
    public void onSuccess(int requestType, ApiPath apiPath, ApiResponse apiResponse) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (apiPath.equals(Endpoint.getListGiftCard)) {
                Gson mapper = new Gson();

                if (apiResponse.data != null) {
                    ListGiftCard listGiftCard = mapper.fromJson(apiResponse.data.toString(), ListGiftCard.class);

                    ApiConstants.giftCards = new ArrayList<>();
                    ApiConstants.giftCards = listGiftCard.getListGiftCard();
                    PaymentLogger.debug(TAG, Log.DEBUG, "===" + listGiftCard.toString());
                    if (ApiConstants.giftCards.size() > 0) {
                        giftCards = new ArrayList<>();
                        for (GiftCard card : ApiConstants.giftCards) {
                            GiftCard giftCard = new GiftCard(card.getId(), card.getPhoneNumber(), card.getName(), card.getStatus(),
                                    card.getCreateDate(), card.getLastUpdate(),
                                    card.getValue(), card.getTitle(),
                                    card.getDescription()
                            );

                            if (giftCard.getStatus() == 1) {
                                giftCards.add(giftCard);
                            }
                        }
                        if (giftCards != null && (giftCards.size() > 0)) {
                            giftCodeLayout.setVisibility(View.VISIBLE);
                            giftCodeDivider.setVisibility(View.VISIBLE);
                        }
                    } else {
                        this.giftCodeLayout.setVisibility(View.GONE);
                        this.giftCodeDivider.setVisibility(View.GONE);
                    }
                } else {
                    this.giftCodeLayout.setVisibility(View.GONE);
                    this.giftCodeDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Acts only on RESULT_OK with request code 1. Cancelled results and other request codes do
     * nothing after the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is shared by the cash-in link and the bank OTP confirmation screen. A
        // true processingPayment extra is handled as a return from cash-in. Any other result with
        // data is handled as a card payment whose status must be polled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                // Reloads the balance from the session after a top-up, so refreshPaymentView can
                // clear the low-balance warning and enable the continue button.
                this.activeBalance = SessionManager.getInstance(getActivity()).getAvailableBalance2();
                this.activeBalanceText.setText(this.amountFormat.format(Long.parseLong(this.activeBalance)) + "đ");
                refreshPaymentView();
            } else if (data != null) {
                String urlRedirect = data.getStringExtra("urlRedirect");
                // This id is appended to statusLog, so the stored record ends with it; for example
                // "...#500000#" becomes "...#500000#TX1".
                this.transactionId = data.getStringExtra("transactionId");
                Bundle bundle = PaymentHelper.bundleOf("action", "PAYMENT");
                bundle.putString("serviceType", this.serviceType);
                bundle.putString("paymentType", this.paymentType);
                bundle.putString("paymentSelected", this.paymentSelected);
                bundle.putString("urlRedirect", urlRedirect);
                bundle.putString("merchantOrderId", this.merchantOrderId);
                bundle.putString("provinceId", this.provinceId);
                bundle.putInt("sumAmount", (int) this.sumAmount);
                bundle.putInt("discountAmount", this.discountAmount);
                bundle.putString("bankCode", this.walletBankCustom != null ? this.walletBankCustom.getCode() : this.bankCode);

                // The status checks send this id, taken from the result, instead of the one the
                // fragment held before.
                this.merchantOrderId = data.getStringExtra("merchantOrderId");
                statusLog += transactionId;

                // Stays up through the polling and is hidden by whichever outcome ends it.
                this.progressDialogController.show();
                // poll the transaction status every 5 seconds for up to 30 seconds
                this.statusTimer = new CountDownTimer(30000, 5000) {
                    // statusResponse and handled belong to this timer instance, so a later payment
                    // gets fresh values.
                    public CheckTransactionStatusResponseV2 statusResponse;
                    // Becomes true only on the success path; after that, no new check starts and
                    // the failure dialog in the else branch stays hidden.
                    public boolean handled = false;

                    @Override
                    public void onFinish() {
                        try {
                            // Replaces every STATUS in the record; the earlier example becomes
                            // "17#2#T1#O9##B#0#0#500000#TX1".
                            statusLog = statusLog.replace("STATUS", "2");
                            loadActiveBalance(statusLog);
                        } catch (Exception ex) {

                        }
                        if (PaymentDetailFragment.this.progressDialogController != null)
                            PaymentDetailFragment.this.progressDialogController.hide();
                        PaymentDetailFragment.this.messageDialog.setMessage("Giao dịch không thành công!");

                        ActionCallback finishAction = new ActionCallback() {
                            @Override
                            public void run() {
                                PaymentDetailFragment.this.getActivity().finish();
                            }
                        };

                        PaymentDetailFragment.this.messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(PaymentDetailFragment.this.messageDialog, finishAction));
                        PaymentDetailFragment.this.messageDialog.show();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // One check at a time: a tick that comes while the last check is still out
                        // is skipped.
                        if (!handled && (PaymentDetailFragment.this.checkStatusTask == null || PaymentDetailFragment.this.checkStatusTask.getStatus() == AsyncTask.Status.FINISHED)) {
                            // Built from merchantOrderId at each tick, so a change to that field
                            // between ticks changes what is checked.
                            CheckTransactionStatusRequestV2 checkTransactionStatusRequest = new CheckTransactionStatusRequestV2(PaymentDetailFragment.this.merchantOrderId);
                            // The check runs in the background and its response is judged when it
                            // comes, so the screen is not held while the status server answers. Each
                            // check judges exactly one response.
                            PaymentDetailFragment.this.checkStatusTask = new CheckTransactionTask(checkTransactionStatusRequest) {
                                @Override
                                public void onPostExecute(String result) {
                                    statusResponse = new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
                                    Log.e("PAYLOG", "====result: " + statusResponse);

                                    // An outer code of "00" means the check call itself succeeded;
                                    // the separate status field then decides the outcome.
                                    if (statusResponse != null && statusResponse.getErrorCode() != null && statusResponse.getErrorCode().equalsIgnoreCase("00")) {
                                        PaymentHelper.logConcat(new StringBuilder("====paymentType: "), PaymentDetailFragment.this.paymentType, "PAYLOG");
                                        // The success screen is built only for the fixed
                                        // paymentType; any other type stops polling and is
                                        // recorded as "2".
                                        if (!PaymentDetailFragment.this.paymentType.equalsIgnoreCase("VNTRIP")) {
                                            PaymentDetailFragment.this.statusTimer.cancel();
                                            if (PaymentDetailFragment.this.progressDialogController != null)
                                                PaymentDetailFragment.this.progressDialogController.hide();

                                            try {
                                                statusLog = statusLog.replace("STATUS", "2");
                                                loadActiveBalance(statusLog);
                                            } catch (Exception ex) {

                                            }

                                            PaymentDetailFragment.this.messageDialog.setMessage("Loại thanh toán không có!");
                                            ActionCallback noOpAction = new ActionCallback() {
                                                @Override
                                                public void run() {
                                                }
                                            };
                                            PaymentDetailFragment.this.messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(PaymentDetailFragment.this.messageDialog, noOpAction));
                                            PaymentDetailFragment.this.messageDialog.show();
                                        } else if (statusResponse.getStatus() == null || !statusResponse.getStatus().equals("2")) {
                                            // Status "98" ends polling as pending and is recorded
                                            // as "-2"; resultDialog then offers going home or
                                            // calling.
                                            if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                                PaymentDetailFragment.this.progressDialogController.hide();
                                                PaymentDetailFragment.this.statusTimer.cancel();
                                                statusLog = statusLog.replace("STATUS", "-2");
                                                loadActiveBalance(statusLog);
                                                PaymentDetailFragment.this.resultDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                PaymentDetailFragment.this.resultDialog.show();
                                            } else if (statusResponse.getStatus() == null || statusResponse.getStatus().equals("0") || statusResponse.getStatus().equals("1")) {
                                                // still processing, poll again on the next tick
                                            } else {
                                                // Any other status is final: polling stops, the
                                                // record gets "2", and OK closes the activity.
                                                PaymentDetailFragment.this.progressDialogController.hide();
                                                PaymentDetailFragment.this.statusTimer.cancel();
                                                statusLog = statusLog.replace("STATUS", "2");
                                                loadActiveBalance(statusLog);
                                                PaymentDetailFragment.this.messageDialog.setMessage("Giao dịch không thành công");
                                                ActionCallback finishAction = new ActionCallback() {
                                                    @Override
                                                    public void run() {
                                                        PaymentDetailFragment.this.getActivity().finish();
                                                    }
                                                };
                                                PaymentDetailFragment.this.messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(PaymentDetailFragment.this.messageDialog, finishAction));
                                                PaymentDetailFragment.this.messageDialog.show();
                                            }
                                        } else {
                                            StringBuilder sb = PaymentHelper.hideAndBuild(PaymentDetailFragment.this.progressDialogController, "====TransactionStatus==== ");
                                            PaymentHelper.logStatus(statusResponse, sb, "PAYLOG");
                                            handled = true;
                                            try {
                                                PaymentDetailFragment.this.statusTimer.cancel();
                                                TextUtils.isEmpty(statusResponse.getResponseData());
                                            } catch (Exception ex) {

                                            }
                                            statusLog = statusLog.replace("STATUS", "0");
                                            loadActiveBalance(statusLog);

                                            // The receipt amount is (int) sumAmount −
                                            // discountAmount, for example 200000 − 5000 = 195000.
                                            // The fee is not added here, unlike the wallet receipt
                                            // in DebitTask.
                                            TopupSuccess topupSuccess = new TopupSuccess((int) PaymentDetailFragment.this.sumAmount - PaymentDetailFragment.this.discountAmount, PaymentDetailFragment.this.walletBankCustom.getCode(),
                                                    "Miễn phí", PaymentDetailFragment.this.discountAmount, PaymentDetailFragment.this.transactionId, AppUtils.formatDateTime2(AppUtils.currentTimestamp()), "", "", (int) PaymentDetailFragment.this.sumAmount, 1
                                            );
                                            try {
                                                topupSuccess.setVoucherValue(voucherAmount);
                                            } catch (Exception ex) {

                                            }

                                            Intent intent = new Intent(PaymentDetailFragment.this.getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "VNTRIP");
                                            intent.putExtra("bankCode", PaymentDetailFragment.this.walletBankCustom.getCode());
                                            intent.putExtra("urlRedirectResponse", PaymentDetailFragment.this.urlRedirectResponse);
                                            intent.putExtra("BUNDLE", new Bundle());
                                            // Clears the task, so Back from the success screen
                                            // cannot return to this payment.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            PaymentDetailFragment.this.startActivity(intent);
                                        }
                                    } else {
                                        // This branch is also reached when the check gave no response,
                                        // because statusResponse is null then.
                                        PaymentDetailFragment.this.statusTimer.cancel();
                                        try {
                                            statusLog = statusLog.replace("STATUS", "2");
                                            loadActiveBalance(statusLog);
                                        } catch (Exception ex) {

                                        }
                                        if (PaymentDetailFragment.this.progressDialogController != null)
                                            PaymentDetailFragment.this.progressDialogController.hide();
                                        // Shows the failure dialog only when no earlier check has
                                        // already succeeded.
                                        if (!handled) {
                                            PaymentDetailFragment.this.messageDialog.setMessage("Giao dịch không thành công");

                                            ActionCallback finishAction = new ActionCallback() {
                                                @Override
                                                public void run() {
                                                    PaymentDetailFragment.this.getActivity().finish();
                                                }
                                            };
                                            PaymentDetailFragment.this.messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(PaymentDetailFragment.this.messageDialog, finishAction));
                                            PaymentDetailFragment.this.messageDialog.show();
                                        }
                                    }
                                }
                            };
                            // The first tick comes right after start(), so the first check goes
                            // out at once and later ones follow about every 5 seconds.
                            PaymentDetailFragment.this.checkStatusTask.execute(new String[0]);
                        }
                    }
                }.start();
            }
        }
    }
}
