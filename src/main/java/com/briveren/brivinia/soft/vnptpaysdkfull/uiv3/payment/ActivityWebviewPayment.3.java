package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.util.PaymentHelper;
import app.dialog.lib.core.ConfirmDialog;
import app.dialog.lib.core.LoadingDialog;
import app.dialog.lib.core.MessageDialog;
import app.dialog.lib.core.callback.ActionCallback;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.payment.bank.CheckTransactionTask;
import app.payment.confirm.WebviewLoadRunnable;
import ui.guide.listeners.FloatingGuideButton;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.greenhouse.GreenHouseStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

/**
 * Hosts a payment page in a WebView. It reads the payment context from Intent extras, using the
 * paymentType extra to choose which extras to read, then loads the page and prepares the
 * ban/contact dialogs.
 */
public class ActivityWebviewPayment extends BaseActivity implements View.OnTouchListener {
    public CheckTransactionTask checkTransactionTask;
    public MessageDialog messageDialog;
    public ConfirmDialog confirmDialog;
    public InquirePartnerResponse inquirePartnerResponse;
    public VietNamAirlineData vietNamAirlineData;
    public DallenorData dallenorData;
    public InquirePartnerElectricResponse inquirePartnerElectricResponse;
    public WaterCompany waterCompany;
    public MyTvNetIntent myTvNetIntent;
    public QrContent qrContent;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public CheckQrCodeRequest checkQrRequest;
    public HomeItem homeItem;
    public BillDetail billDetailMafc;
    public GetVnpDataConfigDataDetail vnpDataConfig;
    public CylaZoStudent cylaZoStudent;
    public BookingBusSuccess bookingBusSuccess;
    public VbiData vbiData;
    public String monthList;
    public FloatingGuideButton guideButton;
    public ViewGroup rootView;
    public int guideTopMargin;
    public WebView webView;
    public String urlRedirect;
    public UIV3NavigationBar navigationBar;
    /**
     * Groups thousands with the default locale's separator, e.g. 1500000 becomes "1,500,000" in an
     * English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public InquireResponse inquireResponse = null;
    public String merchantOrderId;
    /**
     * Declared long, but only ever filled from an int extra, so values above Integer.MAX_VALUE
     * cannot arrive here.
     */
    public long sumAmount = 0;
    public int discountAmount = 0;
    public String paymentSelected = "";
    public String paymentType = "";
    public String receivePhone = "";
    public String serviceType = "";
    public String provinceId = "";
    /**
     * Kept as a string. It always ends up holding the digits of feeAmount once onCreate has read
     * the extras.
     */
    public String fee = "0";
    public String supplierValue = "";
    public LoadingDialog loadingDialog = null;
    // Display name of the selected payment method
    public String paymentMethodName = "";
    public String bankCode = "";
    public String historyDetail = "";
    public String billingInquireResponse = "";
    public String dataSearchTrain = "";
    public int feeAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_load_bank_connect);
        // Dark status bar icons
        View decorView = getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags are
        // cleared, not just this one added.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        loadingDialog = new LoadingDialog(this);

        if (SessionManager.getInstance(this).isLoggedIn()) {
            SessionManager.getInstance(this).getUserId();
        }

        guideButton = new FloatingGuideButton(this);
        rootView = findViewById(R.id.root);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // leftMargin and bottomMargin are raw pixels, while topMargin is converted from dp, so
        // only the vertical offset scales with screen density.
        layoutParams.leftMargin = 26;
        layoutParams.topMargin = AppUtils.dpToPx(512.0F, this);
        layoutParams.bottomMargin = 250;

        guideButton.setLayoutParams(layoutParams);
        // The guide button is added hidden and takes no layout space until something makes it
        // visible.
        guideButton.setVisibility(View.GONE);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The activity itself handles this button's touch events through its OnTouchListener
        // implementation.
        guideButton.setOnTouchListener(this);
        rootView.addView(guideButton);

        // Any exception here is logged and the remaining extras in this block are skipped; setup
        // still carries on.
        try {
            urlRedirect = getIntent().getStringExtra("urlRedirect");
            merchantOrderId = getIntent().getStringExtra("merchantOrderId");
            paymentType = getIntent().getStringExtra("paymentType");

            paymentSelected = getIntent().getStringExtra("paymentSelected");
            serviceType = getIntent().getStringExtra("serviceType");
            receivePhone = getIntent().getStringExtra("receivePhone");
            supplierValue = getIntent().getStringExtra("supplierValue");

            int channelId = getIntent().getIntExtra("channelId", 0);
            bankCode = getIntent().getStringExtra("bankCode");
            // The sender may put fee as a String or as an int. Bundle returns null for a String
            // read of an int extra, which triggers the int fallback below.
            fee = getIntent().getStringExtra("fee");
            try {
                if (TextUtils.isEmpty(fee)) {
                    long intFee = getIntent().getIntExtra("fee", 0);
                    // A missing or non-positive int fee normalises to "0", so fee is never left
                    // null or empty by this step.
                    if (intFee <= 0) {
                        fee = "0";
                    } else {
                        fee = "" + intFee;
                    }
                }
            } catch (Exception ex) {

            }


            discountAmount = getIntent().getIntExtra("discountAmount", 0);

        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // A missing extra leaves paymentSelected null. An unrecognised code leaves
        // paymentMethodName empty; matching ignores case.
        if (paymentSelected != null && !"".equalsIgnoreCase(paymentSelected)) {
            if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethodName = "Tài khoản/Thẻ liên kết";
            } else if (paymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethodName = "Ví VNPT Pay";
            } else if (paymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethodName = "Tài khoản/Thẻ nội địa";
            } else if (paymentSelected.equalsIgnoreCase("VISA") || paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethodName = "Thẻ quốc tế";
            }

        }


        try {
            // If the sender put sumAmount as a long, this int read returns the default 0.
            sumAmount = getIntent().getIntExtra("sumAmount", 0);
            try {
                // The long read is tried first. If fee was put as an int, it returns 0 and the int
                // read below supplies the value. The (int) cast truncates longs outside the int
                // range.
                feeAmount = (int) getIntent().getLongExtra("fee", 0L);
                if (feeAmount <= 0) {
                    feeAmount = getIntent().getIntExtra("fee", 0);
                }
                // This overwrites the fee string derived above. A fee sent only as a String
                // therefore becomes "0" here, because both numeric reads return 0.
                fee = "" + feeAmount;
            } catch (Exception ex) {

            }

            historyDetail = getIntent().getStringExtra("historyDetail");
            billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
            monthList = getIntent().getStringExtra("lstMonth");
            // A null paymentType throws here. The empty catch below then skips every per-type
            // extra, and setup continues with the common fields only.
            if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
                Student student = (Student) getIntent().getSerializableExtra("student");
            } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
                // This branch re-reads the fee as a long only, while most branches below re-read
                // it as an int only. Either way, fee is not refreshed after these reassignments.
                feeAmount = (int) getIntent().getLongExtra("fee", 0L);
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
                GreenHouseStudent student = (GreenHouseStudent) getIntent().getSerializableExtra("greenHouseStudent");
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                // The WATER flow supplies its response under the key
                // "inquirePartnerWaterResponse", but it is stored in the same field the electric
                // flows use.
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerWaterResponse");
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                feeAmount = getIntent().getIntExtra("fee", 0);

            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                serviceType = getIntent().getStringExtra("serviceType");
                provinceId = getIntent().getStringExtra("provinceId");
                inquireResponse = (InquireResponse) getIntent().getSerializableExtra("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                serviceType = getIntent().getStringExtra("serviceType");
                provinceId = getIntent().getStringExtra("provinceId");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
                myTvNetIntent = (MyTvNetIntent) getIntent().getSerializableExtra("mytvnetIntent");
            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                dallenorData = (DallenorData) getIntent().getSerializableExtra("dallenor");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
                qrContent = (QrContent) getIntent().getSerializableExtra("qrContent");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                // The extra key is spelled "dataSeachTrain" and must match the sender exactly.
                dataSearchTrain = getIntent().getStringExtra("dataSeachTrain");
            } else if (paymentType.equalsIgnoreCase("VNA")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                vietNamAirlineData = (VietNamAirlineData) getIntent().getSerializableExtra("vietNamAirlineData");
            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                checkQrCodeResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                qrContent = (QrContent) getIntent().getSerializableExtra("qrContent");
                checkQrRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
            } else if (paymentType.equalsIgnoreCase("FECREDIT") || paymentType.equalsIgnoreCase("PRUDENTIAL") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("KPLUS")) {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
            } else if (paymentType.equalsIgnoreCase("VNTT")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
            } else if (paymentType.equalsIgnoreCase("MAFC")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
                billDetailMafc = (BillDetail) getIntent().getSerializableExtra("billDetailMafc");
            } else if (paymentType.equalsIgnoreCase("VETC")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("VNP_DATA")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                vnpDataConfig = (GetVnpDataConfigDataDetail) getIntent().getSerializableExtra("buyVnpData");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                cylaZoStudent = (CylaZoStudent) getIntent().getSerializableExtra("studentVina");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("VBI")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                vbiData = (VbiData) getIntent().getSerializableExtra("vbiData");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("HTVC")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("VNSHOP")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("VSMT")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("BUS")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                bookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");
            }
        } catch (Exception e) {

        }
        // Runs after all extras are read, whether or not a paymentType branch matched.
        buildPaymentData();
        navigationBar.setTittle("Thanh Toán");
        webView = findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webView);
        // The payment page needs JavaScript and DOM storage enabled.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Wide viewport together with overview mode fits the page's full width to the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new PaymentWebViewClient());
        // Posting defers the load to the UI thread's queue, so it runs after onCreate returns
        // rather than during it.
        webView.post(new WebviewLoadRunnable(this));

        // This dialog is only built here and is not shown yet.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        dialog.setMessage(getString(R.string.phone_ban_dialog_title));
        dialog.confirmButton.setOnClickListener(new MessageDialog.ConfirmClickListener(dialog, new EmptyCallback()));
        messageDialog = dialog;

        ConfirmDialog contactDialog = new ConfirmDialog(this);
        // Non-dismissible, so the user has to choose one of the two buttons.
        contactDialog.setDismissible(false);
        contactDialog.setMessage(getResources().getString(R.string.phone_ban_dialog_title));

        Button cancelButton = contactDialog.cancelButton;
        if (cancelButton != null) {
            cancelButton.setText("Bỏ qua");
        }
        Button confirmButton = contactDialog.confirmButton;
        if (confirmButton != null) {
            confirmButton.setText("Liên hệ");
            contactDialog.confirmButton.setVisibility(View.VISIBLE);
        }

        // Skip: go back to the home screen
        contactDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelClickListener(contactDialog, new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismissLoading();
                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityHome.class);
                // Clearing the task leaves the home screen as the only entry, so Back cannot
                // return to this payment page.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));

        // Contact: open the dialer with the hotline
        contactDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmClickListener(contactDialog, new ActionCallback() {
            @Override
            public void onAction() {
                // ACTION_DIAL only pre-fills the dialer and the user must place the call, so no
                // call permission is needed.
                Intent intent = PaymentHelper.createIntent(loadingDialog, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        }));
        confirmDialog = contactDialog;
    }
}
