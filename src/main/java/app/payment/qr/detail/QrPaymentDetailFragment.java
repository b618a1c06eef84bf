/*
 * Shows the confirmation screen for paying a scanned QR bill and carries the payment through the
 * funding source the user picks: wallet, linked bank, ATM or VISA web payment, or a stored card
 * token. onCreateView reads the bill and QR check result from the arguments and fills the views.
 * Unless a transaction response was passed in or the token method is selected, it also starts a
 * CreateTransactionTask whose reply sets fee and discount and redraws the method panel through
 * refreshPaymentView. For the wallet, VoucherListTask, applyGiftCard and the gift-card sheet keep
 * giftCardAmount, selectedGiftCards and the shown total in step. The continue button branches on
 * paymentSelected into a discount debit, a web or bank screen, or a new transaction, while
 * onActivityResult polls linked-bank status with a CountDownTimer and stores a '#'-separated
 * status log through reportTransactionResult.
 */
package app.payment.qr.detail;

import app.payment.flight.InitCardErrorAction;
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

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.DiscountDebitTask;
import app.payment.checkout2.OtpInputFragment;
import app.payment.checkout.RequestDispatcher;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.database.TransactionDbHelper;
import wallet.api.TransactionService;
import app.payment.bank.CheckTransactionTask;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.payment.selection.GiftCardSheet;
import app.payment.selection.PaymentDetailSheet;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.google.gson.Gson;
import org.codehaus.jackson.map.ObjectMapper;
import com.bumptech.glide.Glide;

/**
 * Implements BaseController.ResponseListener so onSuccess and onError receive replies for the
 * gift-card list endpoint. Nearly all state is held in public fields that the inner tasks, the
 * timer callbacks and the static helpers read and write directly, so a change to a field's meaning
 * affects every one of those paths.
 */
public class QrPaymentDetailFragment extends Fragment implements BaseController.ResponseListener {

    /**
     * Log tag passed to PaymentLogger for every debug line this screen writes.
     */
    public static String TAG = QrPaymentDetailFragment.class.getName();
    /**
     * The status-check task currently out during linked-bank polling; onTick starts a new one only
     * when this is null or FINISHED, and onDestroy cancels it with interruption.
     */
    public CheckTransactionTask visaTokenTask;

    /**
     * Starts as "0" and is replaced from the session in onCreate only when a user is logged in; it
     * goes into every CreateTransactionRequest and into the voucher query.
     */
    public String paymentMethodCode = "0";
    public String accessToken = "";
    public String activeBalance = "";
    public int channel = 0;
    /**
     * paymentSelected picks the branch in refreshPaymentView and in the continue handler, compared
     * case-insensitively against WALLET, CONNECTED, ATM, VISA and VISATOKEN; bankConnectType "1"
     * sends ATM and VISA payments to the bank-connect screen instead of the web payment fragment.
     */
    public String bankConnectType = "", paymentType = "", provinceId = "", paymentSelected = "", serviceType = "";
    public String merchantOrderId = "";
    public String bankName = "";
    public String transactionId = "";
    /**
     * Bill amount read from the arguments as an int, then widened; every total on the screen
     * starts from it, and it is cast back to int whenever it is put into a bundle or TopupSuccess.
     */
    public long sumAmount = 0L;
    public InitResponse initResponse = null;
    public int channelId = 1;
    /**
     * Starts from the argument and is overwritten by the discount in a successful
     * create-transaction reply, so totals drawn before that reply can differ from those drawn
     * after it.
     */
    public int discountAmount = 0;
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    /**
     * Groups thousands with the default locale's separator, e.g. 1234567 formats as 1,234,567 in
     * an English locale; every amount shown is this format plus the "đ" suffix.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public QrContent qrContent;
    public CheckQrCodeHccResponse checkQrResponse;
    public CheckQrCodeRequest checkQrRequest;
    /**
     * One loading dialog shared by all tasks: each shows it in onPreExecute and dismisses it in
     * onPostExecute, and the status poll also dismisses it on every end path.
     */
    public LoadingDialog loadingDialog = null;
    public String collectionProviderCode = "";

    public SessionManager session;
    /**
     * Reassigned in onResume, and its logged-in values override those read through session in
     * onCreate.
     */
    public SessionManager sessionPrefs = SessionManager.getInstance(getActivity());
    public String deviceId = "", deviceInfo = "", walletAccountId = "";
    /**
     * The gift cards currently applied; giftCardAmount is changed by the same step that adds or
     * removes a card here, so the two must always be updated together.
     */
    public List<GiftCard> selectedGiftCards;

    // flag to add giftcard when getting response from server
    public boolean giftCardsInitialized = false;
    /**
     * Running sum of the values of every eligible voucher, recomputed from zero each time
     * VoucherListTask gets a non-empty list.
     */
    public long totalGiftValue = 0L;

    /**
     * Views are looked up once in onCreateView and kept in fields because refreshPaymentView, the
     * gift handlers and the task callbacks all update them later.
     */
    public TextView serviceNameText, supplierText, sumAmountText, discountText,
            feeText, storeNameText, customerCodeTitleText, storeCodeText,
            customerIdText, agreementText;
    public TextView bankCodeText, bankAccountText;
    public ImageView bankLogoConnect, bankLogoAtm, bankLogoVisa, visaTokenBankLogo;
    public LinearLayout walletLayout;
    public LinearLayout connectLayout, atmLayout;
    public LinearLayout visaLayout;
    public LinearLayout visaTokenLayout;
    public TextView visaTokenBankName, visaTokenAccount;
    public TextView bankNameAtmText, bankNameVisaText;

    public TextView activeBalanceText;
    public TextView selectGiftText, unselectGiftText, giftAmountText;
    public LinearLayout giftCodeLayout;
    public View giftCodeDivider;
    public LinearLayout warningNoteLayout;
    public TextView warningNoteText;

    /**
     * '#'-separated record stored by reportTransactionResult; the version built in
     * onActivityResult holds a "STATUS" token that each end path replaces: "0" before the success
     * screen, "2" on failure paths, and "-2" for status "98" or a poll that ends on "1".
     */
    public String statusLogData = "";
    /**
     * Transaction id taken from an ATM OTP redirect URL in InitLocalCardTask; onActivityResult
     * places it into the linked-bank status log.
     */
    public String redirectTransactionId;
    /**
     * feeLabel holds the free-of-charge label when there is no fee, otherwise the fee percent from
     * the transaction reply; giftCardIds holds the applied cards' ids joined with ';'.
     */
    public String feeLabel = "0", feePercent = "", customerId = "", giftCardIds = "";
    /**
     * Only the gift-card sheet callback writes this: sumAmount − discountAmount − giftCardAmount +
     * fee, clamped at 0.
     */
    public long payableAmount = 0L;
    public View rootView, codeLayout;
    public CreateTransactionRequest createTransactionRequest;
    public CreateTransactionTask createTransactionTask;
    public VisaTokenPaymentTask visaTokenRequestTask;
    public InitLocalCardTask initLocalCardTask;
    public CreateTransactionResponse createTransactionResponse;
    /**
     * Linked-bank status poll started in onActivityResult; onDestroy cancels it so its callbacks
     * stop once the fragment is gone.
     */
    public CountDownTimer statusTimer;

    /**
     * Fee in whole currency units, from the arguments first and later from a create-transaction
     * reply; the wallet total and the debit amount add it, while the balance checks leave it out.
     */
    public int fee = 0;
    /**
     * Total value of the applied gift cards; the gift handlers add or subtract a card's value and
     * reset it to 0 when the selection becomes empty.
     */
    public int giftCardAmount = 0;

    /**
     * Created on first use by showPaymentDetailSheet and reused after that, so each later opening
     * only replaces its arguments and listener.
     */
    public PaymentDetailSheet bottomSheet;
    public GiftCardSheet giftCardSheet;
    public Button continueButton;
    public List<GiftCard> giftCards;
    /**
     * One MessageDialog reused for nearly every message: each path sets the message and rebinds
     * the button listener before show, since the listener from its last use would otherwise stay
     * in place.
     */
    public MessageDialog dialogHelper;
    /**
     * Confirm dialog with skip and call buttons; onCreateView assigns it twice, and the one
     * assigned last, at the end of that method, is the one the poll's still-processing case shows.
     */
    public ConfirmDialog alertDialog;

    /**
     * Reads session data before any view exists: values from session come first, and when
     * sessionPrefs reports a logged-in user its payment method, channel, token, balance, wallet
     * account and device id replace them. deviceInfo is built once here and reused by every
     * transaction and debit request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = SessionManager.getInstance(getActivity());
        session.load();
        // Only a logged-in session replaces the default payment method code; otherwise "0" stays.
        if (session.isLoggedIn()) {
            paymentMethodCode = session.getPaymentMethodCode();
        }
        // Token, balance and channel are read after refresh(), so they reflect whatever refresh()
        // loads into the session.
        session.refresh();
        accessToken = session.getAccessToken();
        activeBalance = session.getBalance();
        channel = session.getChannel();
        // This block runs last, so when both objects report a logged-in user the sessionPrefs
        // values win.
        if (sessionPrefs.isLoggedIn()) {
            paymentMethodCode = sessionPrefs.getPaymentMethodCode();
            channel = sessionPrefs.getChannel();
            accessToken = sessionPrefs.getAccessToken();
            activeBalance = sessionPrefs.getBalance();
            walletAccountId = String.valueOf(sessionPrefs.getWalletAccountId());
            deviceId = sessionPrefs.getDeviceId();
        }
        // The connection's MAC address string becomes the fifth field of deviceInfo.
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String address = manager.getConnectionInfo().getMacAddress();
        // Seven '|' separated fields: the app UUID, the UUID again, the build serial, the OS
        // release, the MAC address, a fixed "1", and the UUID a third time.
        deviceInfo = new StringBuilder()
                .append(Utility.getUuid(getActivity())).append("|")
                .append(Utility.getUuid(getActivity())).append("|")
                .append(Build.SERIAL).append("|")
                .append(Build.VERSION.RELEASE).append("|")
                .append(address).append("|1|")
                .append(Utility.getUuid(getActivity()))
                .toString();
    }

    /**
     * Builds the screen once and caches it in rootView, so a second call (for example when the
     * fragment comes back from the back stack) returns the same view without re-reading arguments
     * or restarting requests. The call dialog after the if block is still rebuilt on every call
     * and replaces alertDialog. The end of the first build either redraws the method panel or
     * starts a CreateTransactionTask, and the listeners set here drive the rest of the flow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Everything inside this block runs only on the first call, when no cached view exists
        // yet.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.qr_code_hcc_fragment_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), rootView);

            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();
            try {
                // Missing string arguments become "" so the later equalsIgnoreCase calls on these
                // fields do not throw.
                bankConnectType = getArguments().getString("bankConnectType") == null ? "" : getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType") == null ? "" : getArguments().getString("paymentType");
                // Read with getInt, so callers must store the amount as an int; a missing key
                // gives 0.
                sumAmount = getArguments().getInt("sumAmount");
                String bankNameArg = getArguments().getString("bankName") == null ? "" : getArguments().getString("bankName");
                String bankAccount = getArguments().getString("bankAccount") == null ? "" : getArguments().getString("bankAccount");
                provinceId = getArguments().getString("provinceId") == null ? "" : getArguments().getString("provinceId");
                boolean isWallet = getArguments().getBoolean("isWallet", false);
                paymentSelected = getArguments().getString("paymentSelected") == null ? "" : getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType") == null ? "" : getArguments().getString("serviceType");
                initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                merchantOrderId = getArguments().getString("merchantOrderId") == null ? "" : getArguments().getString("merchantOrderId");
                bankName = getArguments().getString("bank") == null ? "" : getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId") == null ? "" : getArguments().getString("transactionId");
                channelId = getArguments().getInt("channelId");
                walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                customerId = getArguments().getString("customerId");
                qrContent = (QrContent) getArguments().getSerializable("qrContent");
                checkQrRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
                checkQrResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            } catch (Exception e) {
                // Any failure in the block above skips the remaining argument reads, so later
                // fields keep their defaults; fee and discount are still read below because they
                // sit outside the try.
                Log.e("====ex", e.getMessage());
            }
            // getInt returns 0 for a missing key, so a missing fee is treated as no fee by
            // refreshPaymentView.
            fee = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");
            // A response passed in by the caller makes the end of this method redraw the panel
            // instead of creating a new transaction.
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }


            ImageView backImage = rootView.findViewById(R.id.ivBack);
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });


            // A RequestDispatcher is built only when the fragment is attached to an activity; the
            // instance is not kept.
            FragmentActivity activity = getActivity();
            WeakReference<FragmentActivity> weakActivity = new WeakReference<>(activity);
            if (activity != null) {
                new RequestDispatcher(activity);
            }

            //warning note to charge
            warningNoteLayout = rootView.findViewById(R.id.lnWarningNote);
            warningNoteText = rootView.findViewById(R.id.tvWarningNote);
            // Characters 0 to 29 get the plain text colour, and from index 30 to the end the text
            // is coloured, underlined, bold and clickable, so the split index must match where the
            // link part starts in this literal.
            SpannableString spannableString = new SpannableString("Số dư ví không đủ thanh toán. Nạp tiền ngay");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            spannableString.setSpan(colorSpan, 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            spannableString.setSpan(foregroundColorSpan, 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tapping the link opens the cash-in screen with request code 1 and processingPayment
            // set; onActivityResult uses both to reload the balance and redraw the panel.
            ClickableSpan cashInClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                // Sets only the colour and does not call super, so ClickableSpan's own link
                // styling is not applied; the underline comes from the UnderlineSpan added above.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(QrPaymentDetailFragment.this.getContext(), R.color.colorTextPrimary));
                }
            };
            spannableString.setSpan(cashInClickableSpan, 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNoteText.setText(spannableString);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            warningNoteText.setMovementMethod(LinkMovementMethod.getInstance());

            // Every "change method" link on the screen opens the same bottom sheet; the chosen
            // method comes back through the sheet's listener set in showPaymentDetailSheet.
            TextView changeMethodWallet = rootView.findViewById(R.id.tvChangeMethodWallet);
            changeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(QrPaymentDetailFragment.this);
                }
            });
            TextView changeMethodConnect = rootView.findViewById(R.id.tvChangeMethodConnect);
            changeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(QrPaymentDetailFragment.this);
                }
            });

            TextView changeMethodAtm = rootView.findViewById(R.id.tvChangeMethodAtm);
            changeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(QrPaymentDetailFragment.this);
                }
            });

            TextView changeMethodVisa = rootView.findViewById(R.id.tvChangeMethodVisa);
            changeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(QrPaymentDetailFragment.this);
                }
            });

            sumAmountText = (TextView) rootView.findViewById(R.id.tvSumAmount);
            // The first value shown is the raw bill amount; the QR check total below replaces it,
            // and refreshPaymentView or the gift handlers replace it again later.
            sumAmountText.setText(amountFormat.format(sumAmount) + "đ");
            activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance);

            // The balance is shown only when logged in; a value that does not parse as a long
            // leaves the text as it was, because the exception is swallowed.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                try {
                    activeBalanceText.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
                } catch (Exception e) {
                }

            }

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            // The button starts unclickable; refreshPaymentView or a balance check enables it once
            // a method and total are known.
            continueButton.setClickable(false);

            // visa token
            visaTokenLayout = (LinearLayout) rootView.findViewById(R.id.lnVisaToken);
            // Views of the stored-card panel, filled from ApiConstants.paymentTokenResponse when
            // VISATOKEN is selected.
            visaTokenBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisaToken);
            visaTokenBankName = (TextView) rootView.findViewById(R.id.tvBankNameVisaToken);
            visaTokenAccount = (TextView) rootView.findViewById(R.id.tvBankAccountVisaToken);

            TextView changeMethodVisaToken = rootView.findViewById(R.id.tvChangeMethodVisaToken);
            changeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailSheet(QrPaymentDetailFragment.this);
                }
            });

            bankNameAtmText = rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisaText = rootView.findViewById(R.id.tvBankNameVisa);

            walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);

            connectLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);


            // The looked-up view is not stored.
            rootView.findViewById(R.id.viewSheetSelection);

            TextView activeBalanceText1 = (TextView) rootView.findViewById(R.id.active_balance1);

            LinearLayout walletLayout1 = (LinearLayout) rootView.findViewById(R.id.lnWallet1);

            LinearLayout connectLayout1 = (LinearLayout) rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout bankConnectDetailLayout = (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout connectNowLayout = (LinearLayout) rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout atmLayout1 = (LinearLayout) rootView.findViewById(R.id.lnAtm1);
            LinearLayout visaLayout1 = (LinearLayout) rootView.findViewById(R.id.lnVisa1);

            bankCodeText = (TextView) rootView.findViewById(R.id.tvBankCode);
            bankAccountText = (TextView) rootView.findViewById(R.id.tvBankAccount);
            bankLogoConnect = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
            bankLogoAtm = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
            bankLogoVisa = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);

            TextView tvMoney = (TextView) rootView.findViewById(R.id.tvMoney);
            try {
                tvMoney.setText(amountFormat.format(sumAmount) + "đ");
            } catch (Exception e) {
            }

            //gift
            giftCodeLayout = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
            giftCodeDivider = rootView.findViewById(R.id.viewGiftCode);
            unselectGiftText = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftText = (TextView) rootView.findViewById(R.id.tvSelectGift);
            giftAmountText = (TextView) rootView.findViewById(R.id.tvAmountGift);

            // Text View
            serviceNameText = (TextView) rootView.findViewById(R.id.tvServiceName);
            supplierText = (TextView) rootView.findViewById(R.id.tvSupplier);
            customerCodeTitleText = (TextView) rootView.findViewById(R.id.customerCodeTitle);
            customerIdText = (TextView) rootView.findViewById(R.id.customerId);
            TextView customerNameText = (TextView) rootView.findViewById(R.id.customerName);
            TextView billMonthText = (TextView) rootView.findViewById(R.id.billMonth);
            // The store name view is cast to the dialog library's CustomTextView, so the layout
            // must use that class for this id.
            storeNameText = (CustomTextView) rootView.findViewById(R.id.tvStoreName);
            storeCodeText = (TextView) rootView.findViewById(R.id.tvStoreCode);

            View customerNameLayout = rootView.findViewById(R.id.llCustomerName);
            // The customer name row is always hidden on this screen.
            customerNameLayout.setVisibility(View.GONE);

            codeLayout = rootView.findViewById(R.id.llCode);
            // payerName "0012" shows the code row and "0011" hides it; any other value leaves the
            // visibility set in the layout.
            if (qrContent.payerName.equalsIgnoreCase("0012")) {
                codeLayout.setVisibility(View.VISIBLE);
            } else if (qrContent.payerName.equalsIgnoreCase("0011")) {
                codeLayout.setVisibility(View.GONE);
            }

            // Header labels are fixed for QR bills, and the customer-code row shows the bill
            // number from the QR content.
            serviceNameText.setText("Thanh toán QrCode");
            supplierText.setText(qrContent.supplierName);
            storeNameText.setText(qrContent.serviceName);
            storeCodeText.setText(qrContent.placeCode);
            // collectionProviderCode is read here and again below when checkQrResponse is present;
            // CreateTransactionRequest sends it in every branch.
            collectionProviderCode = checkQrResponse.getCollectionProviderCode();
            customerCodeTitleText.setText("Số hóa đơn");
            customerIdText.setText(qrContent.billNumber);

            View noteLayout = rootView.findViewById(R.id.llNote);
            TextView noteTextView = rootView.findViewById(R.id.tvNote);
            // The note row shows partnerCode and is hidden when that code is empty.
            if (qrContent != null && !TextUtils.isEmpty(qrContent.partnerCode)) {
                noteLayout.setVisibility(View.VISIBLE);
                noteTextView.setText(qrContent.partnerCode);
            } else {
                noteLayout.setVisibility(View.GONE);
            }

            if (checkQrResponse != null) {
                // The QR check total replaces the bill amount shown, e.g. a total of "120000"
                // shows 120,000đ in an English locale; a non-numeric total throws here.
                sumAmountText.setText(amountFormat.format(Long.parseLong(checkQrResponse.getTotalAmount())) + "đ");
                collectionProviderCode = checkQrResponse.getCollectionProviderCode();
            }

            discountText = (TextView) rootView.findViewById(R.id.tvDiscountAmount);
            feeText = (TextView) rootView.findViewById(R.id.tvFee);

            loadingDialog = new LoadingDialog(getActivity());

            // This dialog becomes dialogHelper; its first listener, DismissDialogListener, has an
            // empty body, so the button does only what MessageDialog.DialogButtonListener does
            // itself until a later path rebinds it.
            MessageDialog okDialog = new MessageDialog(getActivity());
            okDialog.setTitle(getString(R.string.phone_ban_dialog_title));

            DismissDialogListener dialogListener = new DismissDialogListener();
            okDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(okDialog, dialogListener));
            okDialog.setButtonText(getString(R.string.dialog_ok_button));
            dialogHelper = okDialog;

            // A session-expired dialog whose two buttons both start ActivityHome with
            // sessionTimeOut set to true.
            TwoButtonMessageDialog messageDialog = new TwoButtonMessageDialog(getContext());
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            Button cancelButton = messageDialog.cancelButton;
            if (cancelButton != null) {
                cancelButton.setText("Bỏ qua");
            }
            messageDialog.setConfirmText(getString(R.string.bus_exceed_choose_accept));
            ActionCallback confirmButtonListener = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            };
            messageDialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(messageDialog, confirmButtonListener));
            ActionCallback cancelButtonListener = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            };
            messageDialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(messageDialog, cancelButtonListener));

            // Non-cancelable dialog: the skip button dismisses loading and restarts ActivityHome
            // with a cleared task, and the call button opens the dialer with the hotline number.
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            Button skipButton = confirmDialog.cancelButton;
            if (skipButton != null) {
                skipButton.setText("Bỏ qua");
            }
            Button callButton = confirmDialog.confirmButton;
            if (callButton != null) {
                callButton.setText("Gọi ngay");
                confirmDialog.confirmButton.setVisibility(View.VISIBLE);
            }
            ActionCallback cancelActionCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(confirmDialog, cancelActionCallback));
            ActionCallback actionCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:19000000"));
                    startActivity(intent);
                }
            };
            confirmDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(confirmDialog, actionCallback));
            alertDialog = confirmDialog;


            // Decides the start of the flow: with a response from the caller or the token method
            // selected, only the panel is redrawn; otherwise a new merchant transaction is
            // created, and its reply redraws the panel.
            if (createTransactionResponse != null || paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                refreshPaymentView();
            } else {
                // bankName comes from the linked bank's code when there is one and is empty
                // otherwise.
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    bankName = walletBankCustom.getCode();
                } else {
                    bankName = "";
                }
                String partnerCode = "";
                if (!TextUtils.isEmpty(qrContent.partnerCode)) {
                    partnerCode = qrContent.partnerCode;
                }
                // Fields run in order: "56", "QR Code", supplier, service, place code, bill
                // number, payer, partner code, then "####" and the promotion amount. With an empty
                // partner code the tail reads payer#####promotion. This version has no "STATUS"
                // token; onActivityResult rebuilds the log with one before polling.
                statusLogData = new StringBuilder()
                        .append("56#QR Code#")
                        .append(qrContent.supplierName).append("#")
                        .append(qrContent.serviceName).append("#")
                        .append(qrContent.placeCode).append("#")
                        .append(qrContent.billNumber).append("#")
                        .append(qrContent.payerName).append("#")
                        .append(partnerCode).append("####")
                        .append(qrContent.promotionAmount)
                        .toString();

                // The inquiry id from the QR check ties the new transaction to the checked bill.
                String inquireId = checkQrResponse.getInquireId();

                // giftCardIds is still empty at this point because no card has been applied yet.
                createTransactionRequest = new CreateTransactionRequest(
                        String.valueOf(channel), "VND", inquireId,
                        String.valueOf(sumAmount), paymentMethodCode,
                        bankName, serviceType,
                        collectionProviderCode, channelId + "", statusLogData, deviceId, giftCardIds, deviceInfo);
                // connectedFlow false: a successful reply only stores fee, discount and the
                // response, then redraws the panel.
                createTransactionTask = new CreateTransactionTask(createTransactionRequest, false);
                createTransactionTask.execute();
            }

            selectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs each time a card is toggled in the sheet. The card's value is
                    // voucherValue when that parses to a positive number; otherwise valuePercent
                    // is used as a plain multiplier on sumAmount − discountAmount, capped by
                    // valueMax; otherwise the fixed value. Example: percent 0.1 on 100000 with no
                    // discount gives 10000, or 5000 if valueMax is 5000.
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSelectListener() {
                        @Override
                        public void onGiftCardSelected(GiftCard giftCard) {

                            PaymentLogger.log(TAG, Log.DEBUG, "=====" + giftCard.getId() + "=====" + giftCard.getValue());

                            long giftCardValue = -1;
                            try {
                                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                                    giftCardValue = Long.valueOf(giftCard.getVoucherValue());
                                }
                            } catch (Exception e) {

                            }
                            if (giftCardValue <= 0) {
                                if (giftCard.getValuePercent() > 0) {
                                    float totalAfter = sumAmount - discountAmount;
                                    float giftCardValueTmp = giftCard.getValuePercent() * totalAfter;
                                    if (giftCardValueTmp > giftCard.getValueMax()) {
                                        giftCardValue = giftCard.getValueMax();
                                    } else {
                                        giftCardValue = (long) giftCardValueTmp;
                                    }
                                } else {
                                    giftCardValue = giftCard.getValue();
                                }

                            }
                            // A card already in the list that the sheet now marks unselected is
                            // removed and its value subtracted; any other case appends the card
                            // and adds its value.
                            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                                selectedGiftCards.remove(giftCard);
                                giftCardAmount -= giftCardValue;
                            } else {
                                selectedGiftCards.add(giftCard);
                                giftCardAmount += giftCardValue;
                            }
                            // Example: sumAmount 100000, discount 0, gift 10000, fee 1000 gives
                            // 91000 payable; a result below zero is shown as 0.
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                long sumAfp = sumAmount - discountAmount - giftCardAmount + fee;
                                payableAmount = sumAfp >= 0 ? sumAfp : 0;
                                sumAmountText.setText(amountFormat.format(payableAmount) + "đ");
                                giftAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                                giftAmountText.setVisibility(View.VISIBLE);
                                unselectGiftText.setVisibility(View.VISIBLE);
                                selectGiftText.setVisibility(View.GONE);

                            } else {
                                giftCardAmount = 0;
                                long sumAfp = sumAmount - discountAmount - 0 + fee;
                                payableAmount = sumAfp >= 0 ? sumAfp : 0;
                                sumAmountText.setText(amountFormat.format(payableAmount) + "đ");
                                giftAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                                giftAmountText.setVisibility(View.GONE);
                                unselectGiftText.setVisibility(View.GONE);
                                selectGiftText.setVisibility(View.VISIBLE);

                            }
                            // The balance check compares the total without the fee, so the warning
                            // and the button state can differ from the amount the continue handler
                            // later checks.
                            if (Utility.isBalanceBelow(getActivity(), sumAmount - discountAmount - giftCardAmount)) {
                                warningNoteLayout.setVisibility(View.VISIBLE);
                                continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                                continueButton.setClickable(false);
                            } else {
                                warningNoteLayout.setVisibility(View.GONE);
                                continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                                continueButton.setClickable(true);
                            }

                        }
                    });

                    // The sheet is shown only while the fragment is attached, since the activity's
                    // fragment manager is needed.
                    if (isAdded()) {
                        giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            // Clears every card's selected flag, the global selection and the local list, then
            // shows sumAmount − discountAmount clamped at 0; the fee is not added back here.
            unselectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }
                    // Clearing the global selection makes the next voucher load fall back to
                    // applying the first eligible card.
                    ApiConstants.selectedGiftCard = null;
                    selectedGiftCards = new ArrayList<GiftCard>();
                    giftCardAmount = 0;
                    long remaining = sumAmount - discountAmount - giftCardAmount;
                    sumAmountText.setText(amountFormat.format(remaining < 0 ? 0 : remaining) + "đ");
                    giftAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                    giftAmountText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                    if (Utility.isBalanceBelow(getActivity(), sumAmount - discountAmount - giftCardAmount)) {
                        warningNoteLayout.setVisibility(View.VISIBLE);
                        continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                        continueButton.setClickable(false);
                    } else {
                        warningNoteLayout.setVisibility(View.GONE);
                        continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                        continueButton.setClickable(true);
                    }
                }
            });

            // AGREEMENT
            agreementText = rootView.findViewById(R.id.agreementTextview);
            // Both branches format the two link anchors into the agreement string and close the
            // second anchor after formatting; API 24 and above need the mode argument to
            // Html.fromHtml, while older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(
                        Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),
                                new Object[]{"<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>" +
                                        getResources().getString(R.string.term_of_service_fenbeno)
                                        + "</a></font>",
                                        "<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>"
                                                + getResources().getString(R.string.policy_fenbeno)})
                                + "</a></font> của ExampleWallet", Html.FROM_HTML_MODE_LEGACY));
            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(
                        Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),
                                new Object[]{"<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>" +
                                        getResources().getString(R.string.term_of_service_fenbeno)
                                        + "</a></font>",
                                        "<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>"
                                                + getResources().getString(R.string.policy_fenbeno)})
                                + "</a></font> của ExampleWallet"));
            }

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read when the button is pressed, so a null checkQrResponse fails here for
                    // every method.
                    String inquireId = checkQrResponse.getInquireId();

                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        // When logged in, the balance must parse as a long. The check compares it
                        // with sumAmount − discountAmount − giftCardAmount + fee. Example: a balance
                        // of 80000 against 86600 opens the dialog and stops here.
                        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                            // The balance is re-read from the session at press time rather than
                            // from activeBalance, so a top-up finished elsewhere is counted.
                            long walletBalance = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
                            long totalAmount = sumAmount - discountAmount - giftCardAmount + fee;
                            if (walletBalance < totalAmount) {
                                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(getContext());
                                dialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                Resources resources = getResources();
                                // Totals below 30000 get a message offering only close or top up;
                                // larger totals offer another funding source or top up. Example:
                                // 25000 takes the first dialog, 86600 the second.
                                if (totalAmount < 30000) {
                                    dialog.setMessage(resources.getString(R.string.insufficient_balance1));
                                    Button confirmButton = dialog.cancelButton;
                                    if (confirmButton != null) {
                                        confirmButton.setText("Đóng");
                                    }
                                    Button cancelButton = dialog.confirmButton;
                                    if (cancelButton != null) {
                                        cancelButton.setText("Nạp tiền");
                                        dialog.confirmButton.setVisibility(View.VISIBLE);
                                    }
                                    // CancelDialogListener has an empty body, so the close button
                                    // only does what DialogCancelListener does itself.
                                    CancelDialogListener dialogListener = new CancelDialogListener();
                                    dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, dialogListener));
                                    ActionCallback cancelActionCallback = new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    };
                                    dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, cancelActionCallback));
                                } else {
                                    dialog.setMessage(resources.getString(R.string.insufficient_balance));
                                    Button confirmButton = dialog.cancelButton;
                                    if (confirmButton != null) {
                                        confirmButton.setText("Chọn nguồn tiền khác");
                                    }
                                    Button cancelButton = dialog.confirmButton;
                                    if (cancelButton != null) {
                                        cancelButton.setText("Nạp tiền");
                                        dialog.confirmButton.setVisibility(View.VISIBLE);
                                    }
                                    ActionCallback dialogListener = new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            // Opens the method sheet again, reusing the existing
                                            // instance when there is one.
                                            if (bottomSheet == null) {
                                                showPaymentDetailSheet(QrPaymentDetailFragment.this);
                                            } else {
                                                bottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                            }
                                        }
                                    };
                                    dialog.cancelButton.setOnClickListener(new TwoButtonMessageDialog.DialogCancelListener(dialog, dialogListener));
                                    ActionCallback cancelActionCallback = new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    };
                                    dialog.confirmButton.setOnClickListener(new TwoButtonMessageDialog.DialogConfirmListener(dialog, cancelActionCallback));
                                }
                                dialog.show();
                                // Returning here means no debit request is sent while the balance
                                // is short.
                                return;
                            }
                        }
                        try {
                            // giftCardIds is cleared, then rebuilt only when giftCardAmount > 0.
                            // Ids are joined with ';', e.g. "12;15".
                            giftCardIds = "";
                            // Ids are joined only when a positive gift amount exists, so with no
                            // cards the debit goes out with an empty id string.
                            if (giftCardAmount > 0) {
                                FragmentActivity currentActivity = getActivity();
                                WeakReference<FragmentActivity> weakw = new WeakReference<>(currentActivity);
                                if (currentActivity != null) {
                                    new RequestDispatcher(currentActivity);
                                }

                                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                    for (int i = 0; i < selectedGiftCards.size(); i++) {
                                        GiftCard giftCard = selectedGiftCards.get(i);
                                        if (i == 0) {
                                            giftCardIds = giftCardIds + String.valueOf(giftCard.getId());
                                        } else {
                                            giftCardIds = giftCardIds + ";" + giftCard.getId();
                                        }

                                    }

                                }

                            }
                        } catch (Exception e) {
                            PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                        }
                        // tien hanh tru so du vi  tru voucher
                        try {
                            // The merchant order id comes from the reply of an earlier
                            // CreateTransactionTask; if no reply is stored this call throws and
                            // the catch below only logs it, so the user sees nothing.
                            CoreAppDebitRequest request = new CoreAppDebitRequest(
                                    "" + createTransactionResponse.getMerchantOrderId(),
                                    deviceId,
                                    giftCardIds,
                                    deviceInfo,
                                    "");

                            DiscountDebitTask task = new DiscountDebitTask(request, getActivity(), new DiscountDebitTask.DiscountCallback() {
                                // lamount is the payable amount: bill minus discount minus gift,
                                // plus fee, clamped at 0 and cast to int. The reply data is parsed
                                // as a DebitObject, and a non-empty otpId leads to the OTP screen,
                                // otherwise straight to the success screen.
                                @Override
                                public void onSuccess(CreateTransactionResponse response) {
                                    long amountAfterGift = sumAmount - discountAmount - giftCardAmount;
                                    int currentFee = fee;
                                    try {
                                        int lamount = (int) (amountAfterGift + currentFee);
                                        if (lamount < 0) {
                                            lamount = 0;
                                        }
                                        DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                                        if (debitObject == null) {
                                            dialogHelper.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                            dialogHelper.show();
                                            return;
                                        }
                                        if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                            PaymentLogger.log(TAG, Log.DEBUG, "OTP");
                                            Bundle bundle = new Bundle();
                                            // The OTP path records the transaction id from the
                                            // arguments, whereas the direct success path below
                                            // uses the id from the debit reply.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    lamount, "Ví ExampleWallet",
                                                    "Miễn phí", discountAmount,
                                                    transactionId, AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                    customerId, "", (int) sumAmount, 1);
                                            topupSuccess.setVoucherValue(giftCardAmount);
                                            bundle.putString("otpId", debitObject.getOtpId());
                                            bundle.putSerializable("topupSuccess", topupSuccess);
                                            bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                                            bundle.putString("supplierValue", "");
                                            bundle.putString("provinceId", provinceId);
                                            bundle.putString("paymentType", paymentType);
                                            bundle.putString("serviceType", serviceType);
                                            bundle.putInt("sumAmountGiftCard", giftCardAmount);
                                            bundle.putInt("sumAmount", (int) sumAmount);

                                            bundle.putSerializable("qrContent", qrContent);
                                            bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                                            bundle.putSerializable("checkQrRequest", checkQrRequest);
                                            bundle.putString("customerId", customerId);

                                            bundle.putInt("fee", fee);
                                            bundle.putString("feePercent", feePercent);
                                            Fragment fragment = new OtpInputFragment();
                                            fragment.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                            fragmentTransaction.addToBackStack(null);
                                            fragmentTransaction.replace(R.id.fragment, fragment, null);
                                            // Replacing into R.id.fragment with a back-stack entry
                                            // lets the back button return to this screen from the
                                            // OTP step.
                                            fragmentTransaction.commit();
                                        } else {
                                            PaymentLogger.log(TAG, Log.DEBUG, "Thanh cong");
                                            try {
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        lamount, "Ví ExampleWallet",
                                                        "Miễn phí", discountAmount, debitObject.getTransactionId(), AppUtils.formatDateTime2(AppUtils.currentTimestamp()), customerId, "", (int) sumAmount, 1);
                                                topupSuccess.setVoucherValue(giftCardAmount);
                                                FragmentActivity activity = getActivity();

                                                Intent intent = new Intent(activity, PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", paymentType);
                                                intent.putExtra("sumAmountGiftCard", giftCardAmount);
                                                intent.putExtra("qrContent", qrContent);
                                                intent.putExtra("voucherCode", "");
                                                intent.putExtra("checkQrCodeResponse", checkQrResponse);
                                                intent.putExtra("checkQrRequest", checkQrRequest);
                                                // NEW_TASK with CLEAR_TASK drops the whole payment
                                                // back stack, so back from the success screen cannot
                                                // reopen this payment.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any parse or UI failure in onSuccess shows the busy
                                        // message, and its button goes back.
                                        PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                                        dialogHelper.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                        ActionCallback backPressAction = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().onBackPressed();
                                            }
                                        };
                                        dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, backPressAction));
                                        dialogHelper.show();
                                    }
                                }

                                // Uses the message mapped to the error code in
                                // ApiConstants.mainMessages, or the busy message when there is
                                // none or no response; in every case the button goes back.
                                @Override
                                public void onFailure(CreateTransactionResponse response) {
                                    try {
                                        if (response != null) {
                                            dialogHelper.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(response.getErrorCode()));
                                            ActionCallback backPressAction = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().onBackPressed();
                                                }
                                            };
                                            dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, backPressAction));
                                        } else {
                                            dialogHelper.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                            ActionCallback backPressAction = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().onBackPressed();
                                                }
                                            };
                                            dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, backPressAction));
                                        }
                                        dialogHelper.show();
                                    } catch (Exception e) {
                                        dialogHelper.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                        ActionCallback backPressAction = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().onBackPressed();
                                            }
                                        };
                                        dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, backPressAction));
                                        dialogHelper.show();
                                    }
                                }

                                // Hands the error text to Utility.showOtherSessionDialog.
                                @Override
                                public void onError(String error) {
                                    Utility.showOtherSessionDialog(getActivity(), error);
                                }
                            });
                            task.execute(new String[0]);
                        } catch (Exception e) {
                            PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                        }
                    } else if (paymentSelected.equalsIgnoreCase("ATM") || paymentSelected.equalsIgnoreCase("VISA")) {
                        // kiem tra ngan hang da ket noi chua
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            // lua chon sang trang ket noi
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            // With bankConnectType "1" the bank-connect screen receives the full
                            // payment context, including the transaction response and QR data, so
                            // it can finish the payment itself.
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("sumAmount", sumAmount);
                            intent.putExtra("supplierValue", "");
                            intent.putExtra("supplierName", "");
                            intent.putExtra("merchantOrderId", merchantOrderId);
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("bank", bankName);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("createTransactionResponse", createTransactionResponse);
                            intent.putExtra("paymentSelected", paymentSelected);
                            intent.putExtra("fee", fee);
                            intent.putExtra("discountAmount", discountAmount);
                            if (initResponse != null) {
                                intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                            }
                            intent.putExtra("checkQrCodeResponse", checkQrResponse);
                            intent.putExtra("checkQrRequest", checkQrRequest);
                            intent.putExtra("qrContent", qrContent);

                            intent.putExtra("customerId", customerId);
                            startActivity(intent);
                        } else {
                            // Otherwise the web payment fragment gets a redirect URL from
                            // initResponse, or null when there is none.
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);
                            bundle.putString("supplierValue", "");
                            bundle.putString("supplierName", "");
                            bundle.putString("urlRedirect", initResponse == null ? null : initResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putSerializable("qrContent", qrContent);
                            bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                            bundle.putString("customerId", customerId);
                            bundle.putString("bankCode", bankName);

                            bundle.putInt("fee", fee);
                            bundle.putString("feePercent", feePercent);
                            Fragment fragment = new TopupWebViewFragment();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, fragment, null);
                            fragmentTransaction.commit();
                        }
                    } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // thanh toan voi ngan hang da ket noi
                        CreateTransactionRequest request = new CreateTransactionRequest(
                                String.valueOf(channel), "VND", inquireId,
                                String.valueOf(sumAmount), paymentMethodCode,
                                walletBankCustom.getCode(), serviceType,
                                collectionProviderCode, "2", "", deviceId, "", "");
                        // The linked-bank branch creates a fresh transaction with channel "2" and
                        // the linked bank's code; connectedFlow true makes the reply go on to card
                        // init or the web page instead of just redrawing.
                        createTransactionTask = new CreateTransactionTask(request, true);
                        createTransactionTask.execute();
                    } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                        CreateTransactionRequest request = new CreateTransactionRequest(
                                String.valueOf(channel), "VND", inquireId,
                                String.valueOf(sumAmount), paymentMethodCode,
                                ApiConstants.paymentTokenResponse.getPaymentMethod(), serviceType,
                                collectionProviderCode, "3", "", deviceId, "", "");
                        visaTokenRequestTask = new VisaTokenPaymentTask(request);
                        visaTokenRequestTask.execute();
                    }
                }
            });
        }

        // Built on every call, even when the cached view is returned, and assigned to alertDialog
        // last; its skip button restarts ActivityHome with a cleared task, and its call button
        // opens the dialer.
        ConfirmDialog callDialog = new ConfirmDialog(getActivity());
        callDialog.setCancelable(false);
        callDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        Button skipButton = callDialog.cancelButton;
        if (skipButton != null) {
            skipButton.setText("Bỏ qua");
        }
        Button callButton = callDialog.confirmButton;
        if (callButton != null) {
            callButton.setText("Gọi ngay");
            callDialog.confirmButton.setVisibility(View.VISIBLE);
        }
        ActionCallback goHomeAction = new ActionCallback() {
            @Override
            public void onAction() {

                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        callDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(callDialog, goHomeAction));
        ActionCallback actionCallback = new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:19000000"));
                startActivity(intent);
            }
        };
        callDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(callDialog, actionCallback));
        alertDialog = callDialog;

        return rootView;
    }

    /**
     * Static so callbacks and listeners can reopen the sheet from a fragment reference. The sheet
     * gets fresh arguments on each call, and its listener is a new PaymentMethodCallback holding
     * this fragment, set right after show().
     */
    public static void showPaymentDetailSheet(QrPaymentDetailFragment paymentDetailFragment) {
        if (paymentDetailFragment.bottomSheet == null) {
            paymentDetailFragment.bottomSheet = new PaymentDetailSheet();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", paymentDetailFragment.sumAmount);
        if (paymentDetailFragment.activeBalance != null && !paymentDetailFragment.activeBalance.equals("")) {
            // An empty or null balance is left out of the bundle; a non-numeric balance throws
            // here.
            bundle.putLong("activeBalance", Long.parseLong(paymentDetailFragment.activeBalance));
        }
        bundle.putSerializable("walletBankCustom", paymentDetailFragment.walletBankCustom);
        bundle.putString("paymentType", paymentDetailFragment.paymentType);
        paymentDetailFragment.bottomSheet.setArguments(bundle);
        paymentDetailFragment.bottomSheet.show(paymentDetailFragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        paymentDetailFragment.bottomSheet.listener = new PaymentMethodCallback(paymentDetailFragment);
    }

    /**
     * Creates a new transaction for the currently selected method. The bank code is the linked
     * bank's code only for CONNECTED with a non-empty code, the token's payment method for
     * VISATOKEN, and "" otherwise. connectedFlow false means the reply only stores fee, discount
     * and response, then redraws the panel; any failure in the VISATOKEN branch is swallowed, and
     * no request is sent.
     */
    public static void createSelectedMethodTransaction(QrPaymentDetailFragment fragment) {
        String bankCode;
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("CONNECTED")
                && fragment.walletBankCustom != null && !TextUtils.isEmpty(fragment.walletBankCustom.getCode())) {
            bankCode = fragment.walletBankCustom.getCode();
        } else {
            bankCode = "";
        }
        String inquireId = fragment.checkQrResponse.getInquireId();
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                fragment.createTransactionRequest = new CreateTransactionRequest(
                        "" + fragment.channel, "VND", inquireId,
                        "" + fragment.sumAmount, fragment.paymentMethodCode,
                        ApiConstants.paymentTokenResponse.getPaymentMethod(), fragment.serviceType,
                        fragment.collectionProviderCode, "" + fragment.channelId, fragment.statusLogData,
                        fragment.deviceId, fragment.giftCardIds, fragment.deviceInfo);
                fragment.createTransactionTask = fragment.new CreateTransactionTask(fragment.createTransactionRequest, false);
                fragment.createTransactionTask.execute();
            } catch (Exception e) {
            }
        } else {
            fragment.createTransactionRequest = new CreateTransactionRequest(
                    String.valueOf(fragment.channel), "VND", inquireId,
                    String.valueOf(fragment.sumAmount), fragment.paymentMethodCode,
                    bankCode, fragment.serviceType,
                    fragment.collectionProviderCode, String.valueOf(fragment.channelId), fragment.statusLogData,
                    fragment.deviceId, fragment.giftCardIds, fragment.deviceInfo);
            fragment.createTransactionTask = fragment.new CreateTransactionTask(fragment.createTransactionRequest, false);
            fragment.createTransactionTask.execute();
        }
    }

    /**
     * Handles only the gift-card list endpoint; other paths only hide the progress dialog. Cards
     * are copied, only those with status 1 are kept, and the gift section is shown when at least
     * one remains.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath path, ApiResponse res) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (path.equals(Endpoint.getListGiftCard)) {
            Gson gson = new Gson();
            if (res.data != null) {
                ListGiftCard mListGiftCard = gson.fromJson(res.data.toString(), ListGiftCard.class);

                ApiConstants.giftCards = new ArrayList<GiftCard>();
                ApiConstants.giftCards = mListGiftCard.getListGiftCard();
                PaymentLogger.log(TAG, Log.DEBUG, "===" + mListGiftCard.toString());
                if (ApiConstants.giftCards.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (GiftCard giftCard : ApiConstants.giftCards) {
                        // Copies keep later selection flags on this screen's list off the objects
                        // stored in ApiConstants.giftCards.
                        GiftCard cardCopy = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(), giftCard.getName(), giftCard.getStatus(), giftCard.getCreateDate(), giftCard.getLastUpdate()
                                , giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription());

                        if (cardCopy.getStatus() == 1) {
                            giftCards.add(cardCopy);
                        }
                    }

                    // When no card has status 1, the method returns before touching the gift
                    // section, so it keeps its current visibility.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    giftCodeLayout.setVisibility(View.VISIBLE);
                    giftCodeDivider.setVisibility(View.VISIBLE);
                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftCodeDivider.setVisibility(View.GONE);
                }
            } else {
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the gift section only when an error response body exists; a null response leaves it as
     * it was.
     */
    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse mResp) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (mResp != null) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 1 comes back from either the cash-in screen or the bank OTP screen.
     * processingPayment in the result means a top-up: the balance is reloaded and the panel
     * redrawn. Any other result carries the payment on: CONNECTED starts a status poll, and other
     * methods open the web payment fragment with the returned redirect URL.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                activeBalance = SessionManager.getInstance(getActivity()).getBalance();
                activeBalanceText.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
                refreshPaymentView();
            } else {
                String urlRedirect = data.getStringExtra("urlRedirect");
                transactionId = data.getStringExtra("transactionId");
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", paymentSelected);
                bundle.putString("receivePhone", "");
                bundle.putString("supplierValue", "");
                bundle.putString("supplierName", "");
                bundle.putString("urlRedirect", urlRedirect);
                bundle.putString("merchantOrderId", merchantOrderId);
                bundle.putSerializable("qrContent", qrContent);
                bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                bundle.putSerializable("checkQrRequest", checkQrRequest);
                bundle.putString("customerId", customerId);
                bundle.putString("provinceId", provinceId);
                bundle.putInt("sumAmount", (int) sumAmount);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putInt("fee", fee);
                bundle.putString("feePercent", feePercent);
                if (walletBankCustom != null) {
                    bundle.putString("bankCode", walletBankCustom.getCode());
                }
                if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                    loadingDialog.show();
                    // The order id returned by the OTP screen replaces the stored one, and the
                    // poll queries status by it.
                    merchantOrderId = data.getStringExtra("merchantOrderId");
                    String partnerCode = !TextUtils.isEmpty(qrContent.partnerCode) ? qrContent.partnerCode : "";
                    // "STATUS" is replaced with the final transaction state before the log is stored
                    statusLogData = new StringBuilder()
                            .append("56#STATUS#QR Code#")
                            .append(qrContent.supplierName).append("#")
                            .append(qrContent.serviceName).append("#")
                            .append(qrContent.placeCode).append("#")
                            .append(redirectTransactionId).append("#")
                            .append(qrContent.billNumber).append("#")
                            .append(qrContent.payerName).append("#")
                            .append(partnerCode).append("#")
                            .append(qrContent.promotionAmount).append("#")
                            .append(walletBankCustom.getCode()).append("#")
                            .append(feeLabel).append("#")
                            .append(discountAmount).append("#")
                            .append(sumAmount).append("####")
                            .append(transactionId)
                            .toString();
                    // Runs for 30 seconds and ticks every 5 seconds; each tick may start one
                    // status check, and onFinish settles the outcome when no check has ended the
                    // poll.
                    statusTimer = new CountDownTimer(30000L, 5000L) {
                        // The last parsed status reply, shared between the tick callbacks and
                        // onFinish.
                        public CheckTransactionStatusResponseV2 statusResponse;
                        // Set once the success path starts, so later ticks start no checks and a
                        // late failure reply returns without showing the failure dialog.
                        public boolean finished = false;

                        @Override
                        public void onFinish() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            BaseDialog resultDialog;
                            // Reaching onFinish means no check ended the poll. A last status of "1"
                            // counts as still processing: it is logged as "-2" and the dialog with
                            // the dial button is shown. Any other last status is logged as "2" and
                            // reported as a failed transaction, as is no reply at all.
                            // statusResponse holds the last reply, or null while no check has
                            // answered.
                            if (statusResponse != null && statusResponse.getStatus() != null && statusResponse.getStatus().equals("1")) {
                                // Still processing at the deadline: the log is stored with "-2",
                                // and the call dialog lets the user reach the hotline.
                                statusLogData = statusLogData.replace("STATUS", "-2");
                                resultDialog = alertDialog;
                                resultDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 19000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                            } else {
                                statusLogData = statusLogData.replace("STATUS", "2");
                                resultDialog = dialogHelper;
                                Button positiveButton = dialogHelper.button;
                                if (positiveButton != null) {
                                    positiveButton.setText("Bỏ qua");
                                    dialogHelper.button.setVisibility(View.VISIBLE);
                                }
                                // The failure dialog title comes from the string resources of the
                                // R class in com.telviren.idg.sdk, not from this app's R.
                                resultDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                resultDialog.setMessage("Giao dịch không thành công");
                                ActionCallback finishAction = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                };
                                dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, finishAction));
                            }
                            // The dialog is shown before the log is stored, and a storage failure
                            // is only logged.
                            resultDialog.show();
                            try {
                                reportTransactionResult(statusLogData);
                            } catch (Exception e) {
                                PaymentLogger.log(TAG, Log.DEBUG, "exception = " + e.getMessage());
                            }
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // One check at a time: a tick that comes while the last check is still out
                            // is skipped.
                            if (!finished && (visaTokenTask == null || visaTokenTask.getStatus() == AsyncTask.Status.FINISHED)) {
                                // Each check queries by merchantOrderId, which was set from the
                                // OTP screen's result just before the timer started.
                                CheckTransactionStatusRequestV2 statusRequest = new CheckTransactionStatusRequestV2(merchantOrderId);
                                // The check runs in the background and statusResponse holds its reply
                                // before the checks below read it, so the screen is not held while the
                                // status server answers.
                                visaTokenTask = new CheckTransactionTask(statusRequest) {
                                    // Parses the reply into statusResponse and settles the poll
                                    // when it can. Status "2" is the success path, "98" and
                                    // anything other than "0", "1" or null end it, and "0", "1" or
                                    // null leave it running for the next tick. Every ending path
                                    // cancels the timer.
                                    @Override
                                    public void onPostExecute(String result) {
                                        statusResponse = new Gson()
                                                .fromJson(result,
                                                        CheckTransactionStatusResponseV2.class);
                                        Log.e("QRDEBUG", "====result: " + (statusResponse == null || statusResponse.getErrorCode() == null ? "" : statusResponse.getErrorCode()));
                                        // "00" means the status query itself succeeded, and the
                                        // transaction outcome is in getStatus(). Any other error code,
                                        // or no reply, stops polling, logs "2" and shows the failure
                                        // message.
                                        if (statusResponse != null && statusResponse.getErrorCode() != null && statusResponse.getErrorCode().equalsIgnoreCase("00")) {
                                            // Only QRCODE_TYPE1 payments are resolved by status;
                                            // any other type stops the poll, stores the log with
                                            // "2" and shows the payment-type-missing message.
                                            Log.e("QRDEBUG", "====paymentType: " + paymentType);
                                            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                                // Success: the log is stored with "0" and the
                                                // success screen opens with a cleared task. Its
                                                // amount is (int) sumAmount − discountAmount, e.g.
                                                // 100000 − 5000 = 95000.
                                                if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {
                                                    loadingDialog.dismiss();
                                                    Log.e("QRDEBUG", "====TransactionStatus==== " + statusResponse.getStatus());
                                                    finished = true;
                                                    try {
                                                        statusTimer.cancel();
                                                    } catch (Exception e) {
                                                    }
                                                    statusLogData = statusLogData.replace("STATUS", "0");
                                                    reportTransactionResult(statusLogData);
                                                    TopupSuccess topupSuccess = new TopupSuccess((int) sumAmount - discountAmount,
                                                            "Tài khoản/Thẻ liên kết", "Miễn phí", discountAmount, transactionId,
                                                            AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                            customerId, "", (int) sumAmount, 1);
                                                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                    intent.putExtra("topupSuccess", topupSuccess);
                                                    intent.putExtra("paymentType", "QRCODE_TYPE1");
                                                    intent.putExtra("bankCode", walletBankCustom.getCode());
                                                    intent.putExtra("checkQrCodeResponse", checkQrResponse);
                                                    intent.putExtra("checkQrRequest", checkQrRequest);
                                                    intent.putExtra("customerId", customerId);
                                                    intent.putExtra("sumAmount", sumAmount);
                                                    intent.putExtra("qrContent", qrContent);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                    return;
                                                }
                                                // Status "98" stops the poll and stores the log with
                                                // "-2", then returns before the shared show call, so
                                                // no dialog appears and only the loading dialog is
                                                // dismissed.
                                                if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                                    loadingDialog.dismiss();
                                                    statusTimer.cancel();
                                                    statusLogData = statusLogData.replace("STATUS", "-2");
                                                    reportTransactionResult(statusLogData);
                                                    return;
                                                }
                                                // statuses 0 and 1 are still pending
                                                if (statusResponse.getStatus() == null || statusResponse.getStatus().equals("0")
                                                        || statusResponse.getStatus().equals("1")) {
                                                    // Returning early skips the shared show call, so a
                                                    // pending reply leaves the screen unchanged until
                                                    // the next tick.
                                                    return;
                                                }
                                                // Any other status counts as failure: the log is
                                                // stored with "2", and the shared show call below
                                                // displays the failure message with a button that
                                                // finishes the activity.
                                                loadingDialog.dismiss();
                                                statusTimer.cancel();
                                                statusLogData = statusLogData.replace("STATUS", "2");
                                                reportTransactionResult(statusLogData);
                                                dialogHelper.setMessage("Giao dịch không thành công");
                                                ActionCallback finishAction = new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        getActivity().finish();
                                                    }
                                                };
                                                dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, finishAction));
                                            } else {
                                                // The loading dialog is dismissed, the log is stored
                                                // with "2", and the shared show call below displays
                                                // the message.
                                                statusTimer.cancel();
                                                loadingDialog.dismiss();
                                                try {
                                                    statusLogData = statusLogData.replace("STATUS", "2");
                                                    reportTransactionResult(statusLogData);
                                                } catch (Exception e) {
                                                }
                                                dialogHelper.setMessage("Loại thanh toán không có!");
                                                PaymentTypeMissingAction missingAction = new PaymentTypeMissingAction();
                                                dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, missingAction));
                                            }
                                        } else {
                                            // The error code is not "00" or there was no reply:
                                            // the poll stops and the log is stored with "2"
                                            // whether or not the payment had already succeeded.
                                            statusTimer.cancel();
                                            try {
                                                statusLogData = statusLogData.replace("STATUS", "2");
                                                reportTransactionResult(statusLogData);
                                            } catch (Exception e) {
                                            }
                                            loadingDialog.dismiss();
                                            // After the success path has begun, a late failure
                                            // reply returns here, so it does not cover the success
                                            // screen with a failure dialog.
                                            if (finished) {
                                                return;
                                            }
                                            dialogHelper.setMessage("Giao dịch không thành công");
                                            ActionCallback finishAction = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            };
                                            dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, finishAction));
                                        }
                                        // Shared by every path that did not return above, so each
                                        // of them must set the message and listener on
                                        // dialogHelper first.
                                        dialogHelper.show();
                                    }
                                };
                                visaTokenTask.execute(new String[0]);
                            }
                        }
                    }.start();
                } else {
                    // Non-linked methods go on in the web payment fragment with the returned
                    // redirect URL and the bundle built above.
                    Fragment fragment = new TopupWebViewFragment();
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, fragment, null);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    /**
     * Empty callback for the initial OK dialog; the button then does only what the dialog's own
     * listener does.
     */
    public class DismissDialogListener implements ActionCallback {
        @Override
        public void onAction() {

        }
    }

    /**
     * Empty callback for the close button of the low-balance dialog.
     */
    public class CancelDialogListener implements ActionCallback {
        @Override
        public void onAction() {

        }
    }

    /**
     * Empty callback bound to the button of the payment-type-missing message.
     */
    public class PaymentTypeMissingAction implements ActionCallback {
        @Override
        public void onAction() {

        }
    }

    /**
     * Writes the status log through a new TransactionDbHelper on each call and returns whatever
     * insertTransaction returns; the poll and its deadline call this once per ending path.
     */
    public long reportTransactionResult(String statusLog) {

        TransactionDbHelper mDbHelper = new TransactionDbHelper(getActivity());
        long reportResult = mDbHelper.insertTransaction(statusLog);
        Log.e("qrdebug", "===========: " + reportResult);
        return reportResult;
    }

    /**
     * Shows exactly one method panel for paymentSelected and redraws fee, discount and total.
     * Non-wallet methods hide the gift section and warning and enable the button at once. The
     * wallet path starts a voucher load and sets the button from the balance. The fee block then
     * derives feeLabel and fee from the arguments and the stored transaction reply.
     */
    public final void refreshPaymentView() {

        // The VISA panel is hidden first; the VISA branch below turns it back on.
        visaLayout.setVisibility(View.GONE);
        // Gift cards apply only to wallet payments, so every other method hides the gift section
        // and the balance warning.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeDivider.setVisibility(View.GONE);
            warningNoteLayout.setVisibility(View.GONE);
            continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
            continueButton.setClickable(true);
        }

        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            walletLayout.setVisibility(View.VISIBLE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
            //voucher list to charge in wallet

            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // The global voucher list is cleared before the reload so applyGiftCard cannot
                // match against vouchers from an earlier screen.
                ApiConstants.myVouchers = null;
                // Without a network the gift section is hidden and a network message is shown
                // instead of loading vouchers.
                if (NetworkUtils.isConnected(getActivity())) {
                    new VoucherListTask().execute();
                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftCodeDivider.setVisibility(View.GONE);
                    dialogHelper.setMessage(getString(R.string.str_network));
                    dialogHelper.show();
                }

                // Compares the balance with the total without the fee; VoucherListTask repeats
                // this check after it has applied any card.
                if (Utility.isBalanceBelow(getActivity(), sumAmount - discountAmount - giftCardAmount)) {
                    warningNoteLayout.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    warningNoteLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }

            // The empty listener takes taps on the gift row so they do nothing; selecting cards
            // goes through selectGiftText.
            giftCodeLayout.setOnClickListener(new NoopClickListener());
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // The linked bank's code and masked card number fill the panel.
            bankCodeText.setText(walletBankCustom.getCode());
            bankAccountText.setText(DeviceUtils.maskCardNumber(walletBankCustom.getCardNumber()));
            // Logo images are fetched by bank code; the placeholder shows while loading and when
            // no image exists for that code.
            String imageLink = "https://wallet.example/img_app/thumbnail_bank/" + walletBankCustom.getCode() + ".png";
            Glide.with(getActivity()).load(imageLink)
                    .placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(bankLogoConnect);
            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            bankNameAtmText.setText(bankName);

            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
            String imageLink = "https://wallet.example/img_app/thumbnail_bank/" + bankName + ".png";
            Glide.with(getActivity()).load(imageLink)
                    .placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(bankLogoAtm);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            bankNameVisaText.setText(bankName);
            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);
            visaTokenLayout.setVisibility(View.GONE);
            String imageLink = "https://wallet.example/img_app/thumbnail_bank/" + bankName + ".png";
            Glide.with(getActivity()).load(imageLink)
                    .placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(bankLogoVisa);
        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // The stored-card panel reads the method and account from
            // ApiConstants.paymentTokenResponse, which must be set before VISATOKEN is selected.
            visaTokenBankName.setText("Thẻ " + ApiConstants.paymentTokenResponse.getPaymentMethod());

            visaTokenAccount.setText(ApiConstants.paymentTokenResponse.getAccountId());
            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.VISIBLE);

            String imageLink = "https://wallet.example/img_app/thumbnail_bank/" + ApiConstants.paymentTokenResponse.getPaymentMethod() + ".png";
            Glide.with(getActivity()).load(imageLink)
                    .placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(visaTokenBankLogo);
        }

        // sua doi gia tri
        if (fee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            // Free: no fee from the arguments, and no stored reply or a reply fee that is null or
            // "0".
            feeLabel = "Miễn phí";
            fee = 0;
        } else {
            // Otherwise the label is the reply's fee percent, and fee is the reply's fee when it
            // parses; a non-numeric fee keeps the old value.
            feeLabel = createTransactionResponse.getFeePercent();
            try {
                fee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception e) {
            }

        }

        // Discount is shown as an amount even when it is 0.
        discountText.setText(amountFormat.format(discountAmount) + "đ");
        // Green marks the free case; any other label uses the primary text colour.
        feeText.setTextColor(feeLabel.equalsIgnoreCase("Miễn phí") ? getResources().getColor(R.color.green) : getResources().getColor(R.color.colorTextPrimary));
        // A positive fee is shown as an amount; a zero fee shows the label, which is the free text
        // or, when the reply fee did not parse, the fee percent.
        feeText.setText(fee > 0 ? amountFormat.format(fee) + "đ" : feeLabel);
        // Example: sumAmount 100000, discount 5000, fee 1100 shows 96,100đ; any applied gift
        // amount is not subtracted here.
        sumAmountText.setText(amountFormat.format(sumAmount - discountAmount + fee) + "đ");

    }

    /**
     * Static so VoucherListTask can apply a card from a fragment reference. The card is checked
     * against the matching voucher's service code, the QR merchant code and terminal id, and its
     * ACTIVE status. An accepted card is toggled with the same value rules as the sheet callback,
     * but the total shown here leaves out the fee. showDialog decides whether a rejected card is
     * reported to the user.
     */
    public static void applyGiftCard(QrPaymentDetailFragment fragment, GiftCard giftCard, String merchantCode, String terminalId, boolean showDialog) {

        // a card without a matching voucher is applied as well
        boolean applyGiftCard = true;
        // Walks ApiConstants.myVouchers, which VoucherListTask fills before it calls this method.
        for (MyVoucherDetail voucherDetail : ApiConstants.myVouchers) {
            if (voucherDetail.getId() == giftCard.getId()) {
                boolean isVoucherAllowed = DeviceUtils.isAllowedLegacy(voucherDetail.getServiceCode(), merchantCode, terminalId);
                // The first voucher with the same id decides the outcome; its service code must
                // pass DeviceUtils.isAllowedLegacy for this merchant and terminal, and its status
                // must be ACTIVE.
                applyGiftCard = isVoucherAllowed && voucherDetail.getStatus().equalsIgnoreCase("ACTIVE");
                break;
            }
        }

        if (applyGiftCard) {
            long giftCardValue = -1;
            try {
                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                    giftCardValue = Long.valueOf(giftCard.getVoucherValue());
                }
            } catch (Exception e) {

            }

            // Same value order as the sheet callback: positive voucherValue, then percent on
            // sumAmount − discountAmount capped by valueMax, then the fixed value.
            if (giftCardValue <= 0) {
                if (giftCard.getValuePercent() > 0) {
                    float totalAfter = fragment.sumAmount - fragment.discountAmount;
                    float giftCardValueTmp = giftCard.getValuePercent() * totalAfter;
                    if (giftCardValueTmp > giftCard.getValueMax()) {
                        giftCardValue = giftCard.getValueMax();
                    } else {
                        giftCardValue = (long) giftCardValueTmp;
                    }
                } else {
                    giftCardValue = giftCard.getValue();
                }

            }
            // Same toggle rule as the sheet: remove only when present and unselected, otherwise
            // append and add the value.
            if (fragment.selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                fragment.selectedGiftCards.remove(giftCard);
                fragment.giftCardAmount -= giftCardValue;
            } else {
                fragment.selectedGiftCards.add(giftCard);
                fragment.giftCardAmount += giftCardValue;
            }
            if (fragment.selectedGiftCards != null && fragment.selectedGiftCards.size() > 0) {
                // Example: 100000 − 5000 − 10000 = 85000 shown; a negative result shows 0.
                long sumAfp = fragment.sumAmount - fragment.discountAmount - fragment.giftCardAmount;
                fragment.sumAmountText.setText(fragment.amountFormat.format(sumAfp >= 0 ? sumAfp : 0) + "đ");
                fragment.giftAmountText.setText(fragment.amountFormat.format(fragment.giftCardAmount) + "đ");
                fragment.giftAmountText.setVisibility(View.VISIBLE);
                fragment.unselectGiftText.setVisibility(View.VISIBLE);
                fragment.selectGiftText.setVisibility(View.GONE);

            } else {
                fragment.giftCardAmount = 0;
                long sumAfp = fragment.sumAmount - fragment.discountAmount - fragment.giftCardAmount;
                fragment.sumAmountText.setText(fragment.amountFormat.format(sumAfp >= 0 ? sumAfp : 0) + "đ");
                fragment.giftAmountText.setText(fragment.amountFormat.format(fragment.giftCardAmount) + "đ");
                fragment.giftAmountText.setVisibility(View.GONE);
                fragment.unselectGiftText.setVisibility(View.GONE);
                fragment.selectGiftText.setVisibility(View.VISIBLE);

            }
        } else {
            // A rejected card is silent when applied by default, and shows the card-not-usable
            // dialog when it was chosen explicitly.
            if (showDialog) {
                MessageDialog dialog = new MessageDialog(fragment.getActivity());
                dialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
                dialog.setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).");

                Button dialogPositiveButton = dialog.button;
                if (dialogPositiveButton != null) {
                    dialogPositiveButton.setText("Đóng");
                    dialog.button.setVisibility(View.VISIBLE);
                }
                NoOpActionAlt dialogListener = new NoOpActionAlt();
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, dialogListener));
                dialog.show();
            }
        }
    }

    /**
     * Re-reads the device id each time the screen resumes, so later requests use the current
     * session's value; a failure is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            sessionPrefs = SessionManager.getInstance(getActivity());
            deviceId = sessionPrefs.getDeviceId();
        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
    }

    /**
     * Cancels the poll and any running status check before destruction, so their callbacks do not
     * run against a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (visaTokenTask != null) {
            visaTokenTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Loads the user's vouchers for wallet payment. Eligible ACTIVE vouchers become gift cards for
     * the sheet, and the gift section is shown when any exist. A default card is applied, and the
     * continue button is set from the balance. An empty or failed reply hides the gift section.
     */
    public class VoucherListTask extends AsyncTask<String, Void, ListVoucherResponse> {
        @Override
        public void onPreExecute() {
            // The shared loading dialog covers the whole voucher request.
            loadingDialog.show();
        }

        @Override
        public ListVoucherResponse doInBackground(String... param) {

            // The fetch returns the raw reply text, which is then parsed as JSON; the request
            // carries the payment method code and fixed values.
            String messageError = AppUtils.fetchVoucher(new GetVoucherRequest(
                    paymentMethodCode,
                    "00",
                    "", "", "", "", ""));
            ListVoucherResponse listVoucherResponse;
            try {
                // A reply that is not valid JSON becomes null, and onPostExecute then hides the
                // gift section.
                listVoucherResponse = new Gson().fromJson(messageError, ListVoucherResponse.class);

            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                listVoucherResponse = null;
            }

            return listVoucherResponse;
        }

        @Override
        public void onPostExecute(ListVoucherResponse response) {
            loadingDialog.dismiss();
            // Only a reply with at least one voucher detail reaches the card-building path; every
            // other case falls to the hide at the end.
            if (response != null && response.getData() != null
                    && response.getData().getMyVoucherDetail() != null && response.getData().getMyVoucherDetail().size() > 0) {
                ArrayList<MyVoucherDetail> vouchers = new ArrayList<MyVoucherDetail>();
                // The same list object is stored globally before it is filled, so
                // ApiConstants.myVouchers holds the vouchers once addAll runs.
                ApiConstants.myVouchers = vouchers;
                vouchers.addAll(response.getData().getMyVoucherDetail());
                totalGiftValue = 0;
                if (ApiConstants.myVouchers.size() > 0) {
                    String merchantCode = checkQrResponse.getMerchantCode();
                    String terminalId = checkQrResponse.getTerminalId();
                    giftCards = new ArrayList<GiftCard>();
                    for (MyVoucherDetail voucherDetail : ApiConstants.myVouchers) {
                        // The copy is used only for the eligibility checks; the GiftCard below is
                        // built from the original detail.
                        MyVoucherDetail voucherCopy = new MyVoucherDetail(voucherDetail.getId(),
                                voucherDetail.getAccountId(), voucherDetail.getAccountType(),
                                voucherDetail.getVoucherCode(), voucherDetail.getVoucherConfigId(),
                                voucherDetail.getServiceCode(), voucherDetail.getCreateDate(),
                                voucherDetail.getExpiredDate(),
                                voucherDetail.getStatus(), voucherDetail.getVoucherValue(), voucherDetail.getVoucherShareId(),
                                voucherDetail.getVoucherConfigDetailId(), voucherDetail.getVoucherValueFixed(),
                                voucherDetail.getVoucherValuePercent(), voucherDetail.getVoucherValueMax(),
                                voucherDetail.getDescription(), voucherDetail.getImage(), voucherDetail.getTitle());

                        boolean isVoucherAllowed = DeviceUtils.isAllowedLegacy(voucherCopy.getServiceCode(), merchantCode, terminalId);
                        boolean isStatusAllowed = voucherCopy.getStatus().equalsIgnoreCase("ACTIVE");

                        // A voucher becomes a selectable card only when its service is allowed for
                        // this merchant and terminal and its status is ACTIVE.
                        if (isVoucherAllowed && isStatusAllowed) {
                            // Cards built here always carry status 1 and the voucher's fixed,
                            // percent, max and voucher values, which the value rules read later.
                            GiftCard giftCard = new GiftCard(voucherDetail.getId(), "", voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(), voucherDetail.getExpiredDate(),
                                    voucherDetail.getVoucherValueFixed(), voucherDetail.getTitle(), voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent(),
                                    voucherDetail.getVoucherValueMax(), voucherDetail.getVoucherValue());
                            giftCards.add(giftCard);
                            long giftCardValue = -1;
                            try {
                                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                                    giftCardValue = Long.valueOf(giftCard.getVoucherValue());
                                }
                            } catch (Exception e) {

                            }
                            // This sum uses voucherValue or else the fixed value and ignores
                            // percent-based values, so it can differ from what applyGiftCard later
                            // deducts.
                            if (giftCardValue <= 0) {
                                giftCardValue = giftCard.getValue();
                            }
                            try {
                                totalGiftValue = totalGiftValue + giftCardValue;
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
                    // A default card is applied only for wallet payments.
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        // By default the first gift card will be chosen
                        if (ApiConstants.selectedGiftCard == null) {
                            // With no card chosen elsewhere and nothing applied yet, the first
                            // eligible card is applied without a dialog.
                            if (giftCards.size() > 0 && selectedGiftCards.isEmpty()) {
                                applyGiftCard(QrPaymentDetailFragment.this, giftCards.get(0), merchantCode, terminalId, false);
                            }
                        } else {
                            // a gift card chosen elsewhere is applied only once per fragment
                            if (!giftCardsInitialized) {
                                // Set before anything else so a later reload of the voucher list
                                // cannot apply or report the outside choice a second time.
                                giftCardsInitialized = true;
                                // No eligible cards at all: the card-not-usable dialog is shown
                                // instead of applying the outside choice.
                                if (giftCards.size() == 0) {
                                    MessageDialog dialog = new MessageDialog(getActivity());
                                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                    dialog.setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).");

                                    Button dialogPositiveButton = dialog.button;
                                    if (dialogPositiveButton != null) {
                                        dialogPositiveButton.setText("Đóng");
                                        dialog.button.setVisibility(View.VISIBLE);
                                    }
                                    VoucherDialogCloseAction dialogListener = new VoucherDialogCloseAction();
                                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, dialogListener));
                                    dialog.show();
                                } else {
                                    // The card chosen elsewhere is applied with showDialog true,
                                    // so an ineligible choice is reported.
                                    GiftCard giftCard = ApiConstants.selectedGiftCard;
                                    applyGiftCard(QrPaymentDetailFragment.this, giftCard, merchantCode, terminalId, true);
                                }
                            }
                        }
                    }

                    // Final balance check after any card was applied, using the total without fee.
                    if (Utility.isBalanceBelow(getActivity(), sumAmount - discountAmount - giftCardAmount)) {
                        warningNoteLayout.setVisibility(View.VISIBLE);
                        continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                        continueButton.setClickable(false);
                        return;
                    }
                    warningNoteLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                    return;
                }
            }
            // Reached only when the reply had no vouchers or could not be parsed.
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeDivider.setVisibility(View.GONE);
        }
    }

    public class NoopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Sends the linked card's details to start a local card payment. Error code "00" goes on to
     * the native OTP screen when the redirect URL contains "atm_otp", otherwise to the web payment
     * fragment. Code "03" resends the same request with firstTime false. Other codes or unreadable
     * replies show an error dialog.
     */
    public class InitLocalCardTask extends AsyncTask<String, Void, String> {
        /**
         * Both fields refer to the enclosing fragment instance.
         */
        public final QrPaymentDetailFragment fragment = QrPaymentDetailFragment.this;
        public final QrPaymentDetailFragment owner = QrPaymentDetailFragment.this;

        public InitLocalWithCardRequestV2 request;

        public InitLocalCardTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            // The service call runs on the background thread and returns the raw reply text.
            return TransactionService.initLocalWithCard(request);
        }

        @Override
        public void onCancelled() {
            // Clearing the field on cancel, as in onPostExecute, lets a later request start a new
            // task.
            initLocalCardTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final String strings) {
            super.onPostExecute(strings);
            loadingDialog.dismiss();
            initLocalCardTask = null;

            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            // With the non-short-circuit & both sides run, but equalsIgnoreCase on the literal
            // accepts null, so a null reply still falls to the final else without throwing.
            if (strings != null & !"".equalsIgnoreCase(strings)) {
                InitLocalWithCardResponseV2 result;
                try {
                    result = new Gson().fromJson(strings, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    result = null;
                }
                if (result != null) {
                    if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("urlRedirect", result.getRedirectUrl());
                        // The first attempt uses the stored order id; a retried attempt uses the
                        // one from this reply.
                        bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : result.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", walletBankCustom.getCode());
                        bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                        bundle.putSerializable("checkQrRequest", checkQrRequest);
                        String urlRedirect = result.getRedirectUrl();

                        // An ATM OTP redirect is handled natively: the transaction id is taken
                        // from the URL into redirectTransactionId, and the OTP screen's result
                        // returns to onActivityResult with request code 1.
                        if (urlRedirect.indexOf("atm_otp") >= 0) {
                            try {
                                redirectTransactionId = Utility.getTransactionIdFromUrl(urlRedirect);
                            } catch (Exception e) {

                            }
                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : result.getMerchantOrderId());
                            intent.putExtra("transactionId", redirectTransactionId);
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", walletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", paymentSelected);
                            startActivityForResult(intent, 1);
                        } else {
                            Fragment fragment = new TopupWebViewFragment();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, fragment, null);
                            fragmentTransaction.commit();
                        }
                    } else if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("03")) {
                        // Each "03" reply resends the same request object with firstTime cleared,
                        // and each retry is a new task that clears and sets initLocalCardTask the
                        // same way.
                        request.setFirstTime(false);
                        initLocalCardTask = new InitLocalCardTask(request);
                        initLocalCardTask.execute();
                    } else {
                        // Other error codes show the message mapped in
                        // ApiConstants.walletMessages, or the busy message, with the skip button
                        // bound to InitCardErrorAction.
                        MessageDialog errorDialog = new MessageDialog(getContext());

                        Button skipButton = errorDialog.button;
                        if (skipButton != null) {
                            skipButton.setText("Bỏ qua");
                            errorDialog.button.setVisibility(View.VISIBLE);
                        }
                        errorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        errorDialog.setMessage(
                                ApiConstants.walletMessages.get(result.getErrorCode()) != null ? ApiConstants.walletMessages.get(result.getErrorCode()) : errorMessage);
                        InitCardErrorAction callback = new InitCardErrorAction();
                        errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, callback));
                        errorDialog.show();
                    }
                } else {
                    // A reply that failed to parse shows the busy message with the button bound to
                    // FinishActivityAction.
                    MessageDialog errorDialog = new MessageDialog(getContext());
                    errorDialog.setButtonText(getString(R.string.dialog_ok_button));
                    errorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    errorDialog.setMessage(errorMessage);
                    FinishActivityAction callback = new FinishActivityAction(this);
                    errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, callback));
                    errorDialog.show();
                }
            } else {
                // An empty or null reply shows the busy message with the button bound to
                // InitCardBusyAction.
                MessageDialog errorDialog = new MessageDialog(getContext());
                errorDialog.setButtonText(getString(R.string.dialog_ok_button));
                errorDialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                errorDialog.setMessage(errorMessage);
                InitCardBusyAction callback = new InitCardBusyAction(this);
                errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, callback));
                errorDialog.show();
            }
        }
    }

    /**
     * Creates a transaction paid with the stored card token. On "00" it stores the reply, fee,
     * discount and order id, then parses the data as DataPaymentToken. HTML content or a redirect
     * URL opens the web payment fragment, with isLoadData telling it which one it got. Every other
     * outcome ends in an error dialog, except one silent return.
     */
    public class VisaTokenPaymentTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        /**
         * Both fields refer to the enclosing fragment instance.
         */
        public final QrPaymentDetailFragment fragment = QrPaymentDetailFragment.this;
        public final QrPaymentDetailFragment owner = QrPaymentDetailFragment.this;
        public CreateTransactionRequest request;

        public VisaTokenPaymentTask(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... strings) {
            // The token transaction call runs on the background thread; its second argument is a
            // fixed true.
            return TransactionService.createTransactionWithToken(request, true);
        }

        @Override
        public void onPostExecute(final CreateTransactionResponse response) {
            loadingDialog.dismiss();
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                // A non-"00" code shows the mapped wallet message or the busy message and returns
                // before the shared show at the end.
                if (!response.getErrorCode().equalsIgnoreCase("00")) {
                    dialogHelper.setMessage(ApiConstants.walletMessages.get(response.getErrorCode()) != null
                            ? ApiConstants.walletMessages.get(response.getErrorCode()) : errorMessage);
                    TokenPaymentErrorAction callback = new TokenPaymentErrorAction(this);
                    dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, callback));
                    dialogHelper.show();
                    return;
                }
                PaymentLogger.log(TAG, Log.DEBUG, "data = " + response.getData());
                // The reply is stored before parsing, so later refreshes and the wallet debit see
                // this transaction.
                createTransactionResponse = response;

                // A non-empty fee or discount that is not numeric throws here, and nothing in this
                // method catches it.
                if (!TextUtils.isEmpty(response.getFee())) {
                    fee = Integer.parseInt(response.getFee());
                }
                if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                    discountAmount = Integer.parseInt(response.getDiscountAmount());
                }
                merchantOrderId = response.getMerchantOrderId() + "";
                if (response.getData() != null) {
                    String html;
                    boolean isLoadData = false;
                    // isError starts true and turns false when HTML or a URL is found, when the
                    // data parses to null, or when parsing throws. A parsed object with neither
                    // field keeps it true, and the method then returns without any dialog.
                    boolean isError = true;
                    try {
                        // RESPONSE_HTML is preferred over REDIRECT_URL; both travel to the web
                        // fragment under the same "urlRedirect" key.
                        DataPaymentToken dataPaymentToken = new Gson().fromJson(response.getData(), DataPaymentToken.class);

                        if (dataPaymentToken != null) {
                            if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                html = dataPaymentToken.getRESPONSE_HTML();
                                isError = false;
                                isLoadData = true;
                            } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                html = dataPaymentToken.getREDIRECT_URL();
                                isError = false;
                            } else {
                                html = "";
                            }
                        } else {
                            html = "";
                            isError = false;
                        }

                    } catch (Exception e) {
                        html = "";
                        isError = false;
                    }
                    if (isError) {
                        return;
                    }
                    if (html != null && !"".equalsIgnoreCase(html)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("urlRedirect", html);
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("bankCode", ApiConstants.paymentTokenResponse.getPaymentMethod());
                        bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                        bundle.putSerializable("checkQrRequest", checkQrRequest);
                        bundle.putSerializable("qrContent", qrContent);

                        // True only for HTML content, so the web fragment can tell content to load
                        // from a URL to open.
                        bundle.putBoolean("isLoadData", isLoadData);
                        Fragment fragment = new TopupWebViewFragment();
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                        return;
                    }
                    // Reached when the data parsed to null or parsing threw; the button's
                    // NoOpAction adds nothing to the dialog's own behaviour.
                    dialogHelper.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                    NoOpAction action = new NoOpAction();
                    dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, action));
                } else {
                    // A "00" reply without data shows the failure message with the button bound to
                    // TokenPaymentNoDataAction.
                    dialogHelper.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                    TokenPaymentNoDataAction callback = new TokenPaymentNoDataAction(this);
                    dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, callback));
                }
            } else {
                // No reply or no error code: the busy message is shown with the button bound to
                // VisaTokenBusyBackAction.
                dialogHelper.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                VisaTokenBusyBackAction callback = new VisaTokenBusyBackAction(this);
                dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, callback));
            }
            dialogHelper.show();
        }
    }

    /**
     * Creates the merchant transaction and, on success, stores the reply and takes fee and
     * discount from it. connectedFlow false only redraws the panel. connectedFlow true, for the
     * linked-bank method, parses the data as an InitResponse and goes on to a local card init or
     * the web page. Error replies show the mapped message with a back action.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final QrPaymentDetailFragment fragment = QrPaymentDetailFragment.this;

        public CreateTransactionRequest request;
        /**
         * Chosen by the caller: false for the first load and for method changes, true only when
         * the continue button starts a linked-bank payment.
         */
        public boolean connectedFlow;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }


        @Override
        public CreateTransactionResponse doInBackground(String... params) {

            // Runs the request on the background thread and returns the parsed reply, which may be
            // null.
            return TransactionService.createMerchantTransaction(request);
        }

        @Override
        public void onPostExecute(final CreateTransactionResponse response) {
            loadingDialog.dismiss();
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentLogger.log(TAG, Log.DEBUG, "data = " + response.getData());
                    // Stored first so refreshPaymentView and the wallet debit read this reply; a
                    // non-numeric fee or discount throws in the parses below.
                    createTransactionResponse = response;
                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }

                    // Only the non-connected calls redraw the panel; the linked-bank continuation
                    // leaves the screen as it is while moving on.
                    if (!connectedFlow) {
                        refreshPaymentView();
                    }

                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && connectedFlow) {
                        ObjectMapper jsonMapper = new ObjectMapper();
                        try {
                            // The data is parsed with Jackson into a local InitResponse, not the
                            // field of the same name, and any parse failure only reaches the log
                            // in the catch below.
                            InitResponse initResponse = jsonMapper.readValue(response.getData(), InitResponse.class);
                            merchantOrderId = "" + response.getMerchantOrderId();

                            // Payment type "1" starts a local card init with the linked card's
                            // details; any other type opens the web payment page at the returned
                            // redirect URL.
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                                String issuedDate;
                                // A year-month-day issue date is reformatted to two-digit month
                                // and two-digit year; an empty or unparsable date is sent as "".
                                if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = formatter.parse(walletBankCustom.getIssueDate());
                                        issuedDate = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception e) {
                                        PaymentLogger.log(TAG, Log.DEBUG, " - exception = " + e.getMessage());
                                        issuedDate = "";
                                    }
                                } else {
                                    issuedDate = "";
                                }
                                // The formatted current time with dashes, spaces and colons
                                // stripped becomes the request timestamp.
                                String timeStamp = AppUtils.formatDateTime2(AppUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // firstTime true, so on success InitLocalCardTask uses the stored
                                // order id. The account name and card number are stripped of
                                // Vietnamese diacritics, trimmed and uppercased, and the card
                                // number fills two fields.
                                InitLocalWithCardRequestV2 requestData = new InitLocalWithCardRequestV2(
                                        true,
                                        merchantOrderId,
                                        "2",
                                        AppUtils.removeVietnameseDiacritics(walletBankCustom.getAccountName()).trim().toUpperCase(),
                                        AppUtils.removeVietnameseDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        AppUtils.removeVietnameseDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        walletAccountId,
                                        issuedDate,
                                        timeStamp,
                                        ""
                                );
                                initLocalCardTask = new InitLocalCardTask(requestData);
                                initLocalCardTask.execute();
                            } else {
                                // The loading dialog is dismissed again because this path leaves
                                // the screen directly.
                                loadingDialog.dismiss();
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
                                bundle.putString("bankCode", bankName);
                                Fragment fragment = new TopupWebViewFragment();
                                fragment.setArguments(bundle);
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, fragment, null);
                                fragmentTransaction.commit();
                            }
                        } catch (Exception e) {
                            Log.e("-----LOI: ", e.getMessage());
                        }
                    }
                } else {
                    // A non-"00" code shows the message mapped in ApiConstants.walletMessages, or
                    // the busy message, with the button bound to BackPressAction.
                    dialogHelper.setMessage(ApiConstants.walletMessages.get(response.getErrorCode()) != null
                            ? ApiConstants.walletMessages.get(response.getErrorCode()) : errorMessage);
                    BackPressAction callback = new BackPressAction(this);
                    dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, callback));
                    dialogHelper.show();
                }
            } else {
                // No reply or no error code shows the busy message with
                // CreateTransactionBusyBackAction on the button.
                dialogHelper.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                CreateTransactionBusyBackAction callback = new CreateTransactionBusyBackAction(this);
                dialogHelper.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialogHelper, callback));
                dialogHelper.show();
            }
        }

        /**
         * The request and flag are fixed per task instance; a new task is built for each attempt,
         * since an AsyncTask runs only once.
         */
        public CreateTransactionTask(CreateTransactionRequest request, boolean connectedFlow) {
            this.request = request;
            this.connectedFlow = connectedFlow;
        }
    }

}
