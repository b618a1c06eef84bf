/*
 * Collects the one-time password that finishes a wallet payment and submits it by the route that
 * matches the payment type. onCreate reads the payment type, OTP id, created transaction and
 * type-specific payloads from the launching Intent. It also registers an SMS user-consent receiver
 * that can prefill the code, and wires the input, resend and continue controls. A countdown that
 * runs only while the screen is resumed holds back resend for 120 seconds; resend recreates the
 * transaction and then chains a debit. Errors with a code from the server open
 * ActivityPaymentResult through startResultFailure, which clears the task stack.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.pti.PtiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.common.ui.Utility;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.payment.checkout.DiscountDebitTask;
import app.payment.checkout.CheckStatusTask;
import app.payment.checkout.DebitTask;
import app.payment.checkout.WalletLoadTask;
import wallet.api.TransactionService;
import wallet.api.WalletService;
import app.session.SessionManager;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.payment.confirm.OtpConfirmTransactionCallback;
import app.payment.confirm.OtpConfirmStatusCallback;
import app.payment.confirm.TransactionStatusCallback;
import app.payment.callbacks.EmptyActionTwo;
import app.payment.confirm.TransactionCallback;
import app.payment.confirm.PaymentFlowCallback;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.util.PaymentHelper;

/**
 * Fields are public and shared by the inner tasks, which read and replace transactionResponse,
 * debitRequest and paymentType on this same instance.
 */
public class ActivityPaymentOtpConfirm extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3TextView resendOtpText;
    public UIV3TextView otpWarningText;
    public UIV3InputOtpView otpInputView;
    public UIV3Button continueButton;
    /**
     * Set only by OtpCountdownTask: false while time remains, true once the 120 seconds are over;
     * the resend click does nothing while it is false.
     */
    public boolean canResend = false;
    /**
     * Created when the activity object is built, so it posts to the main looper and countdown
     * ticks can update views directly.
     */
    public Handler handler10 = new Handler();
    public Runnable countdownTask = new OtpCountdownTask(this);
    /**
     * Captured once when the activity is constructed and never reset, so pausing, resuming or
     * resending does not restart the 120-second window.
     */
    public long startTime = System.currentTimeMillis();
    public String phoneNumber = "";
    public String otpCode;
    public SessionManager sessionManager;
    /**
     * Read only by the dialog action built at the end of onCreate, which navigates back only when
     * the value is 1; the default -1 and the value 0 do nothing.
     */
    public int backAction = -1;
    /**
     * Counts resends. The click handler lets only the first one through, so at most one new
     * transaction is created from this screen.
     */
    public int resendCount = 0;
    public String sessionPhone = "";
    public TopupSuccess topupSuccess = new TopupSuccess();
    public LoadingDialog loadingDialog = null;
    public int sumAmountGiftCard = 0;
    public String token = "";
    public String deviceId = "";
    /**
     * Sent as the first argument of every CoreAppDebitRequestWithOtp built by the continue button.
     */
    public String otpId = "";
    /**
     * Used only on the resend path, where its merchant order id is overwritten with the id of the
     * newly created transaction before the debit runs.
     */
    public CoreAppDebitRequest debitRequest;
    public CreateTransactionRequest transactionRequest;
    public CreateTransactionTask createTransactionTask;
    public String paymentType = "";
    public String historyDetail = "";
    public InquirePartnerElectricResponse partnerElectricResponse;
    public WaterCompany waterCompany;
    public String lstMonth;
    public String provinceId = "";
    public String serviceType = "";
    public String receivePhone = "";
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse  inquirePartnerResponse = null;
    /**
     * The continue button reads the merchant order id from this field, so CreateTransactionTask
     * replaces it after a resend and the next OTP is checked against the new order.
     */
    public CreateTransactionResponse transactionResponse;
    public DallenorData dallenorData;

    public CheckQrCodeRequest checkQrRequest;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public QrContent qrContent;
    public HomeItem homeItem;
    public VbiData vbiData;
    public CylaZoStudent cylaZoStudent;
    public GetVnpDataConfigDataDetail buyVnpData;
    public InquireCommonResponse inquireCommonResponse;
    public String dataSearchTrain = "";
    public BookingBusSuccess bookingBusSuccess = null;
    public BillDetail billDetail;
    public IntentFilter smsIntentFilter;
    public VietNamAirlineData vietNamAirlineData;
    public PtiData ptiData;

    /**
     * Handles the consent broadcast. On success it hides the keyboard and launches the consent
     * intent under request code 293, which onActivityResult matches. A failed launch is swallowed,
     * which leaves the user to type the code by hand.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Other status codes, such as a timeout, are ignored, so the field simply waits
                // for manual input.
                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    Utility.hideKeyboard(ActivityPaymentOtpConfirm.this, getCurrentFocus());
                    Intent messageIntent = (Intent) extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);

                    try {
                        startActivityForResult(messageIntent, 293);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fill_otp);
        sessionManager = SessionManager.getInstance(this);
        resendCount = 0;
        // When no user is logged in, sessionPhone and token stay empty strings, and the OTP
        // requests are sent with an empty token.
        if (sessionManager.isLoggedIn()) {
            sessionPhone = sessionManager.getPhone();
            sessionManager.getAvailableBalance2();
            token = sessionManager.getToken();
        }
        try {
            // A null sender makes the consent request accept a matching SMS from any number. Any
            // failure here or in registration is ignored, so the screen still works with manual
            // entry.
            SmsRetriever.getClient(this).startSmsUserConsent(null);
            smsIntentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Registering with SmsRetriever.SEND_PERMISSION limits the broadcasts this receiver
            // gets to senders holding that permission.
            this.registerReceiver(smsReceiver, smsIntentFilter, SmsRetriever.SEND_PERMISSION, null);
        } catch (Exception ignore) {
        }
        loadingDialog = new LoadingDialog(this);
        deviceId = DeviceUtils.buildDeviceId();
        // One try covers all the reads below, so the first exception, for example a missing
        // paymentType or a failed cast, skips every later read and leaves those fields at their
        // defaults.
        try {
            String supplierValue = getIntent().getStringExtra("supplierValue");
            topupSuccess = (TopupSuccess) getIntent().getSerializableExtra("topupSuccess");
            // Provisional value only; the phoneNumber extra read after this block overwrites it.
            phoneNumber = sessionPhone;

            paymentType = getIntent().getStringExtra("paymentType");
            otpId = getIntent().getStringExtra("otpId");
            transactionResponse = (CreateTransactionResponse) getIntent().getSerializableExtra("createTransactionResponse");
            sumAmountGiftCard = getIntent().getIntExtra("sumAmountGiftCard", 0);
            // Each block reads only the extras its payment type needs. Matching ignores case, and
            // several types share fields such as partnerElectricResponse and historyDetail. A type
            // that matches no block keeps the field defaults.
            if (paymentType.equalsIgnoreCase("GALMEVIK") || paymentType.equalsIgnoreCase("GREENHOUSE")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
            }
            if (paymentType.equalsIgnoreCase("VNA")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                vietNamAirlineData = (VietNamAirlineData) getIntent().getSerializableExtra("vietNamAirlineData");
            }
            if (paymentType.equalsIgnoreCase("VIETLOTT")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
            }
            if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("BILLORDER")) {
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("WATER")) {
                // Water payments keep their inquiry result in partnerElectricResponse, read from
                // the key for the water response.
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerWaterResponse");
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                historyDetail = getIntent().getStringExtra("historyDetail");
                lstMonth = getIntent().getStringExtra("lstMonth");
            }
            if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                provinceId = getIntent().getStringExtra("provinceId");
                serviceType = getIntent().getStringExtra("serviceType");
                receivePhone = getIntent().getStringExtra("receivePhone");
                inquireResponse = (InquireResponse) getIntent().getSerializableExtra("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }
            if (paymentType.equalsIgnoreCase("QRCODE")) {
                checkQrRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
                checkQrCodeResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                qrContent = (QrContent) getIntent().getSerializableExtra("qrContent");
            }
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                checkQrRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
                checkQrCodeResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                qrContent = (QrContent) getIntent().getSerializableExtra("qrContent");
            }
            if (paymentType.equalsIgnoreCase("DALLENOR")) {
                dallenorData = (DallenorData) getIntent().getSerializableExtra("dallenor");
            }
            if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                qrContent = (QrContent) getIntent().getSerializableExtra("qrContent");
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("VIMO")) {
                dataSearchTrain = getIntent().getStringExtra("dataSeachTrain");
                historyDetail = getIntent().getStringExtra("historyDetail");
            }
            if (paymentType.equalsIgnoreCase("FECREDIT")) {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }
            if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }
            if (paymentType.equalsIgnoreCase("VTVCAB")) {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }
            if (paymentType.equalsIgnoreCase("KPLUS")) {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }
            if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
            }
            if (paymentType.equalsIgnoreCase("MAFC")) {
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
                billDetail = (BillDetail) getIntent().getSerializableExtra("billDetailMafc");
            }
            if (paymentType.equalsIgnoreCase("VETC")) {
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("VNTT")) {
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
            }
            if (paymentType.equalsIgnoreCase("VNP_DATA")) {
                buyVnpData = (GetVnpDataConfigDataDetail) getIntent().getSerializableExtra("buyVnpData");
            }
            // VNP_HST is matched again further down; that later block also loads historyDetail.
            if (paymentType.equalsIgnoreCase("VNP_HST")) {
                inquireCommonResponse = (InquireCommonResponse) getIntent().getSerializableExtra("inquireCommonResponse");
                qrContent = (QrContent) getIntent().getSerializableExtra("qrContent");
            }
            if (paymentType.equalsIgnoreCase("CYLAZO")) {
                cylaZoStudent = (CylaZoStudent) getIntent().getSerializableExtra("studentVina");
                historyDetail = getIntent().getStringExtra("historyDetail");
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("VBI")) {
                vbiData = (VbiData) getIntent().getSerializableExtra("vbiData");
                historyDetail = getIntent().getStringExtra("historyDetail");
            }
            if (paymentType.equalsIgnoreCase("HTVC")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("VNSHOP")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("VSMT")) {
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                historyDetail = getIntent().getStringExtra("historyDetail");
                partnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("VNP_HST")) {
                inquireCommonResponse = (InquireCommonResponse) getIntent().getSerializableExtra("inquireCommonResponse");
                qrContent = (QrContent) getIntent().getSerializableExtra("qrContent");
                historyDetail = getIntent().getStringExtra("historyDetail");
            }
            if (paymentType.equalsIgnoreCase("BUS")) {
                bookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");
                historyDetail = getIntent().getStringExtra("historyDetail");
            }
            if (paymentType.equalsIgnoreCase("PTI")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                ptiData = (PtiData) getIntent().getSerializableExtra("ptiData");
            }
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        SharedPreferences.Editor edit = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE).edit();

        // Falls back to "" when the extra is absent; the guide text below then shows the session
        // phone instead.
        phoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        getIntent().getStringExtra("otpId");
        // Both requests are needed only if the user resends; they are passed to
        // CreateTransactionTask and then reused for the chained debit.
        debitRequest = (CoreAppDebitRequest) getIntent().getSerializableExtra("coreAppDebitRequest");
        transactionRequest = (CreateTransactionRequest) getIntent().getSerializableExtra("createTransactionRequest");
        if (getIntent().getStringExtra("action") != null) {
            String action = getIntent().getStringExtra("action");
        }
        navigationBar = findViewById(R.id.navigation);

        View.OnClickListener onBackButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        navigationBar.leftImage.setOnClickListener(onBackButtonClickListener);

        guideText = findViewById(R.id.text_guide);
        resendOtpText = findViewById(R.id.text_resend_otp);
        continueButton = findViewById(R.id.button_continue);

        navigationBar.setTittle("Nhập Mã OTP");


        // Html.fromHtml turns the markup into styled text, so the formatted phone number shows
        // bold in a dark color inside the guide sentence.
        String contentSpannable = "Vui lòng nhập mã OTP vừa được gửi đến số điện thoại <font color = #34404B><b>"
                + Utility.formatPhoneNumber(TextUtils.isEmpty(phoneNumber) ? sessionManager.getPhone() : phoneNumber) + "</b></font>";
        Spanned contentSpanned = Html.fromHtml(contentSpannable);
        guideText.setText(contentSpanned);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        clearFocusOnTouch = false;

        otpInputView = findViewById(R.id.edit_otp);
        otpInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Passes 6, which matches the six-digit threshold checked in onTextChanged.
        otpInputView.setFilters(6);
        otpInputView.setHintText("000 000");
        otpInputView.requestFocus();

        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open, since the OTP field has just requested focus and the user
        // is expected to type at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // The button stays disabled until the text watcher sees at least six digits.
        continueButton.setEnabledState(false, false);
        resendOtpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canResend) {
                    // Only the first resend does any work; later clicks just make the label
                    // unclickable.
                    if(resendCount == 0) {
                        try {
                            // The receiver is unregistered and registered again around a fresh
                            // startSmsUserConsent call, so a new consent session listens for the
                            // new SMS. Each step's exceptions are ignored, for example when the
                            // first registration had failed.
                            unregisterReceiver(smsReceiver);
                        } catch (Exception ignored) {
                        }
                        try {
                            SmsRetriever.getClient(ActivityPaymentOtpConfirm.this).startSmsUserConsent(null);
                            registerReceiver(smsReceiver, smsIntentFilter, SmsRetriever.SEND_PERMISSION, null);
                        } catch (Exception ignored) {
                        }
                        resendCount++;
                        // The label is greyed and made unclickable at once, so a second tap cannot
                        // start a parallel CreateTransactionTask.
                        resendOtpText.setClickable(false);
                        resendOtpText.setTextColor(getResources().getColor(R.color.gray_border));
                        createTransactionTask = new CreateTransactionTask(transactionRequest);
                        createTransactionTask.execute();
                    } else{
                        resendOtpText.setClickable(false);
                    }
                }
            }
        });
        otpWarningText = findViewById(R.id.text_otp_warning);
        otpInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped because the input can be grouped like the hint, so "123 456"
                // counts as six digits and enables the button.
                String otp = s.toString().trim().replaceAll(" ", "");
                otpWarningText.setVisibility(View.GONE);
                boolean isEnable = otp.length() >= 6;
                continueButton.setEnabledState(isEnable, isEnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Utility.hideKeyboard(getApplicationContext(), v);
                // The same normalisation as the watcher, so the submitted code has no spaces.
                otpCode = otpInputView.getText().trim().replaceAll(" ", "");
                if (NetworkUtils.isNetworkAvailable(ActivityPaymentOtpConfirm.this)) {
                    // PVI is the only branch that shows the loading dialog here;
                    // CheckTransactionStatusTask hides it in onPostExecute.
                    if (paymentType.equalsIgnoreCase("PVI")) {
                        loadingDialog.showLoading();
                        CoreAppDebitRequestWithOtp walletDebitRequest = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(), otpCode, "", "", token, deviceId);
                        CheckTransactionStatusTask checkTransactionStatusTask = new CheckTransactionStatusTask(walletDebitRequest);
                        checkTransactionStatusTask.execute();
                    } else {
                        if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                            // Thanh toán QRCODE TYPE 1
                            try {
                                // QRCODE_TYPE1 confirms through the shared CheckStatusTask, and
                                // OtpConfirmStatusCallback receives the outcome; any exception
                                // while building or starting it is dropped.
                                CoreAppDebitRequestWithOtp walletDebitRequest = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(), otpCode, "", "", token, deviceId);
                                CheckStatusTask checkTransactionStatusTask = new CheckStatusTask(walletDebitRequest, ActivityPaymentOtpConfirm.this, new OtpConfirmStatusCallback(ActivityPaymentOtpConfirm.this));
                                checkTransactionStatusTask.execute();
                            } catch (Exception e) {

                            }

                        } else {
                        try{
                            // Every other type goes through AppUtils.debitDiscountWithOtp with
                            // TransactionStatusCallback. If transactionResponse is null,
                            // getMerchantOrderId throws, the catch drops it, and the click has no
                            // visible effect.
                            CoreAppDebitRequestWithOtp walletDebitRequest = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(), otpCode, "", "", token, deviceId);
                            AppUtils.debitDiscountWithOtp(walletDebitRequest, ActivityPaymentOtpConfirm.this, new TransactionStatusCallback(ActivityPaymentOtpConfirm.this));
                        }catch(Exception ignored){}

                        }
                    }
                } else {
                    PaymentLogger.log("ACME-DEV",Log.DEBUG, "Network is not available");
                    // The offline dialog is shown only while the activity is alive; otherwise the
                    // condition is just logged.
                    if (Utility.isActivityAlive(ActivityPaymentOtpConfirm.this)) {
                        MessageDialog dialog = new MessageDialog(ActivityPaymentOtpConfirm.this);
                        dialog.setTitleText(ActivityPaymentOtpConfirm.this.getString(R.string.phone_ban_dialog_title));
                        dialog.setMessageText(ActivityPaymentOtpConfirm.this.getString(R.string.str_network));
                        final EmptyActionTwo emptyAction = new EmptyActionTwo();
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, emptyAction));
                        dialog.setOkText(ActivityPaymentOtpConfirm.this.getString(R.string.dialog_ok_button));
                        dialog.showDialog();
                    } else {
                        PaymentLogger.log("ACME-DEV",Log.DEBUG, "Activity is not valid.");
                    }
                }
            }
        });
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
        // Dialog action that calls onBackPressed when backAction is 1; any other value just lets
        // the dialog listener handle the tap.
        ActionCallback action = new ActionCallback() {
            @Override
            public void onAction() {
                if (backAction != 0) {
                    if (backAction == 1) {
                        onBackPressed();
                    }
                }
            }
        };
        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, action));
        messageDialog.setOkText(getString(R.string.dialog_ok_button));
    }

    /**
     * Ticks once per second. Each tick computes the time left from startTime, so a late tick skips
     * numbers rather than drifting; for example 45,300 ms left shows 45. Once time runs out it
     * stops reposting, restores the label, and allows resend.
     */
    public class OtpCountdownTask implements Runnable {
        public ActivityPaymentOtpConfirm activity;

        public OtpCountdownTask(ActivityPaymentOtpConfirm activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // 120000 ms is the two-minute resend wait, measured from startTime rather than from
            // the last tick.
            long leftTime = startTime + 120000 - System.currentTimeMillis();
            if (leftTime > 0) {
                canResend = false;

                String contentSpannable = PaymentHelper.startBuilder("Gửi lại OTP <font color = red> (")
                        .append(leftTime / 1000).append(") </font>").toString();
                Spanned contentSpanned = Html.fromHtml(contentSpannable);
                // Reposting happens only while time is left, so the chain ends by itself at zero;
                // onPause also removes any pending tick.
                handler10.postDelayed(activity.countdownTask, 1000);
                activity.resendOtpText.setText(contentSpanned);
            } else {
                activity.resendOtpText.setText("Gửi lại OTP");
                activity.resendOtpText.setTextColor(activity.getResources().getColor(R.color.text_main));
                // The label text and color are reset before the flag is set, so resend becomes
                // possible only after the label shows it.
                canResend = true;
            }
        }
    }

    /**
     * Confirms a PVI payment with the OTP on a background thread through WalletService.
     * onPostExecute casts the result to CheckTransactionStatusResponseV2, so the service must
     * return that type or null.
     */
    public class CheckTransactionStatusTask extends AsyncTask {
        public final ActivityPaymentOtpConfirm activity = ActivityPaymentOtpConfirm.this;
        public CoreAppDebitRequestWithOtp otpRequest;

        public CheckTransactionStatusTask(CoreAppDebitRequestWithOtp otpRequest) {
            this.otpRequest = otpRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            WalletService walletService = new WalletService();
            return walletService.coreAppDebitDiscountWithOtp(otpRequest);
        }

        @Override
        public void onPostExecute(Object o) {
            // A null response or null error code only closes the loading dialog and keyboard,
            // which leaves the user on this screen to retry.
            CheckTransactionStatusResponseV2 data = (CheckTransactionStatusResponseV2) o;
            String desc = "";
            loadingDialog.hideLoading();
            Utility.hideKeyboard(ActivityPaymentOtpConfirm.this, getCurrentFocus());
            if (data == null || data.getErrorCode() == null) {
                //Nothing
            } else {
                // "00" is the success code. The response data is parsed first; if that parse
                // throws, the catch logs it and WalletLoadTask is not started.
                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    hideKeyboardFrom(otpInputView);
                    PaymentHelper.logTransactionErrorCode(data, new StringBuilder().append("data = "),"ACME-DEV",Log.DEBUG);
                    try {
                        DebitObject response = new Gson().fromJson(data.getResponseData(), DebitObject.class);

                        // Passes this task, not the activity, to PaymentFlowCallback; the wallet
                        // reload then continues the success flow.
                        new WalletLoadTask(phoneNumber, true, ActivityPaymentOtpConfirm.this, new PaymentFlowCallback(this)).execute();
                    } catch (Exception ex) {
                        PaymentHelper.logExceptionCoded(ex, PaymentHelper.startBuilder("exception = "),"ACME-DEV",Log.DEBUG);
                    }
                } else {
                    // Looks up a message for the error code in ApiConstants.mainMessages and falls
                    // back to the generic system-error string when the code is unknown.
                    desc = ApiConstants.mainMessages.get(data.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : ApiConstants.mainMessages.get(data.getErrorCode());
                    startResultFailure(ActivityPaymentOtpConfirm.this, desc);
                }
            }
        }
    }

    /**
     * Recreates the transaction after a resend and, on success, chains a debit. The loading dialog
     * is shown before the request and hidden when the result arrives.
     */
    public class CreateTransactionTask extends AsyncTask {
        public CreateTransactionRequest request;

        public CreateTransactionTask(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            CreateTransactionResponse data = null;
            // QR type 1 payments are created as merchant transactions; every other type uses the
            // ordinary transaction endpoint.
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                data = TransactionService.createMerchantTransaction(request);
            } else {
                data = TransactionService.createTransaction(request);
            }

            return data;
        }

        @Override
        public void onPostExecute(Object o) {
            CreateTransactionResponse data = (CreateTransactionResponse) o;
            loadingDialog.hideLoading();
            // Unlike the OTP check, a missing response here goes straight to the failure screen
            // with the generic error.
            if (data == null || data.getErrorCode() == null) {
                startResultFailure(ActivityPaymentOtpConfirm.this, getString(R.string.text_alert_system_error));
            } else {
                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    PaymentHelper.logTransactionData(data, PaymentHelper.startBuilder("data = "), "ACME-DEV",Log.DEBUG);
                    // Storing the new response matters because the continue button reads its
                    // merchant order id. The "" concatenation turns the id into a string, so a
                    // null id becomes "null".
                    transactionResponse = data;
                    debitRequest.setMerchantOrderId(transactionResponse.getMerchantOrderId() + "");
                    // The chained debit mirrors the creation choice: DiscountDebitTask with
                    // TransactionCallback for QRCODE_TYPE1, otherwise DebitTask with
                    // OtpConfirmTransactionCallback. A start failure is only logged.
                    if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                        try {
                            DiscountDebitTask debitTask = new DiscountDebitTask(debitRequest, ActivityPaymentOtpConfirm.this, new TransactionCallback(ActivityPaymentOtpConfirm.this));
                            debitTask.execute();
                        } catch (Exception ex) {
                            PaymentLogger.log("ACME-DEV",Log.DEBUG, "exception = " + ex.getMessage());
                        }
                    } else {
                        try {
                            DebitTask debitTask = new DebitTask(debitRequest, ActivityPaymentOtpConfirm.this, new OtpConfirmTransactionCallback(ActivityPaymentOtpConfirm.this));
                            debitTask.execute();
                        } catch (Exception ex) {
                            PaymentLogger.log("ACME-DEV",Log.DEBUG, "exception = " + ex.getMessage());
                        }
                    }
                } else {
                    String desc = ApiConstants.mainMessages.get(data.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : ApiConstants.mainMessages.get(data.getErrorCode());
                    startResultFailure(ActivityPaymentOtpConfirm.this, desc);
                }
            }
        }
    }

    /**
     * Opens the result screen with paymentResult false, the current paymentType and the reason
     * text. NEW_TASK together with CLEAR_TASK finishes the existing stack, so Back cannot return
     * to this screen.
     */
    public static void startResultFailure(ActivityPaymentOtpConfirm activity, String message) {
        Intent intent = new Intent(activity, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", false);
        intent.putExtra("paymentType", activity.paymentType);
        intent.putExtra("reason", message);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Hides the keyboard using the given view's window token; failures, such as a view not yet
     * attached, are ignored.
     */
    public void hideKeyboardFrom(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 293 is the request code used when the consent intent was launched, and RESULT_OK means
        // the user allowed the SMS to be read.
        if ((resultCode == RESULT_OK) && (requestCode == 293)) {
            try {
                String smsMessage = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Only messages containing the fixed marker phrase are used. The seven characters
                // at indices 6 through 12 are grouped by Utility.formatPhoneGroup4 and put into
                // the OTP field. A shorter message or a null extra throws, and the catch leaves
                // the field untouched.
                if (smsMessage.contains("ma xac thuc giao dich tai TK VNPT Pay")) {
                    String otpPart = smsMessage.substring(6, 13);
                    otpInputView.setText(Utility.formatPhoneGroup4(otpPart));
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts or resumes the countdown on each resume; because startTime is fixed, the shown
        // seconds include the time spent paused.
        handler10.post(countdownTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes pending ticks so the countdown does not update views while the screen is not in
        // the foreground.
        handler10.removeCallbacks(countdownTask);
    }
}
