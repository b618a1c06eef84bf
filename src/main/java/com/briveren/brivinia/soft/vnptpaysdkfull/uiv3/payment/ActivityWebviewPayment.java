package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import lib.dialog.core.view.ConfirmDialog;
import lib.dialog.core.view.LoadingDialog;
import lib.dialog.core.view.MessageDialog;
import lib.payment.sdk.app.main.base.ServiceClient;
import g.u.a.a.a.h.qrpayment.QrContent;
import lib.payment.sdk.app.main.ui.payment.method.PaymentController;
import java.text.DecimalFormat;

/**
 * Screen that hosts a web-view payment. Its state lives in public fields: string fields start as
 * "" and numeric fields as 0, while model objects start as null until a flow assigns them.
 */
public class ActivityWebviewPayment extends BaseActivity implements View.OnTouchListener {

    public ViewGroup container;

    // views
    public UIV3NavigationBar navigationBar;
    /**
     * Groups the integer part by thousands with no fraction digits, e.g. 1234567 gives
     * "1,234,567". The separator follows the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public WebView webView;

    // attrs
    public int counter;
    public String fallbackText;
    public CountDownTimer countDownTimer;
    public ServiceClient serviceClient;
    public PaymentController paymentController;
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse;
    public VietNamAirlineData airlineData;
    public DallenorData dallenorData;
    public InquirePartnerElectricResponse electricResponse;
    public WaterCompany waterCompany;
    public long amount = 0L;
    public int discountAmount = 0;
    public String billCode = "";
    public String paymentType = "";
    public String phoneNumber = "";
    public String customerName = "";
    public String customerAddress = "";
    /**
     * The fee is kept as text, so it must be parsed before any arithmetic.
     */
    public String fee = "0";
    public String cardCode = "";
    public String serviceName = "";
    public LoadingDialog loadingDialog24 = null;
    public MessageDialog okDialog;
    public ConfirmDialog contactDialog;
    public String merchantCode = "";
    public String resultData = "";

    public MyTvNetIntent myTvNetIntent;
    public String callbackUrl = "";
    public String billingPeriod = "";
    public QrContent qrContent;
    public String referenceCode = "";
    public String paymentStatus = "";
    public int pageState;
    public int chargeType = 0;
    public CheckQrCodeHccResponse checkQrCodeHccResponse;
    public CheckQrCodeRequest checkQrCodeRequest;
    public HomeItem homeItem;
    public String paymentUrl, paymentUrl2;
    public BillDetail billDetail;
    public GetVnpDataConfigDataDetail vnpDataConfigDetail;
    public CylaZoStudent cylaZoStudent;
    public BookingBusSuccess bookingBusSuccess;
    public VbiData vbiData;

    // Opens the result screen for a failed payment, replacing the current task.
    public static void openPaymentResult(ActivityWebviewPayment activity, final String reason) {
        Intent intent = new Intent(activity, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", false);
        // Sends whatever paymentType holds at call time, which is "" if no flow has set it.
        intent.putExtra("paymentType", activity.paymentType);
        // A null reason is stored as a null extra rather than being dropped.
        intent.putExtra("reason", reason);
        // CLEAR_TASK needs NEW_TASK to take effect. Together they remove this screen and
        // everything under it, so Back cannot return to the web view after a failure.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

}
