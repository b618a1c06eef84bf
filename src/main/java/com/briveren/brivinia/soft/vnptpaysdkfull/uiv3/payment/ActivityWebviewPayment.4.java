package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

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

import app.database.TransactionDbHelper;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.payment.bank.CheckTransactionTask;
import g.u.a.a.a.h.qrpayment.QrContent;
import app.util.LogHelper;
import java.text.DecimalFormat;

public class ActivityWebviewPayment extends BaseActivity implements View.OnTouchListener {

    public CountDownTimer countDownTimer;
    public CheckTransactionTask loadingView;
    public MessageDialog okDialog;
    public ConfirmDialog contactDialog;
    public InquirePartnerResponse inquirePartnerResponse;
    public VietNamAirlineData vietNamAirlineData;
    public DallenorData dallenorData;
    public InquirePartnerElectricResponse electricResponse;
    public WaterCompany waterCompany;
    public MyTvNetIntent myTvNetIntent;
    public QrContent qrContent;
    public CheckQrCodeHccResponse checkQrCodeHccResponse;
    public CheckQrCodeRequest checkQrCodeRequest;
    public HomeItem homeItem;
    public BillDetail billDetail;
    public GetVnpDataConfigDataDetail vnpDataConfigDetail;
    public CylaZoStudent cylaZoStudent;
    public BookingBusSuccess bookingBusSuccess;
    public VbiData vbiData;
    public String paymentUrl2;
    public ViewGroup container;
    public int pageState;
    public int counter;
    public String fallbackText;
    /**
     * Groups digits by thousands with the default locale's separator, so 1234567 formats as
     * "1,234,567" where that separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public InquireResponse inquireResponse = null;
    public int discountAmount = 0;
    public String paymentType = "";
    public String phoneNumber = "";
    public String customerName = "";
    public String customerAddress = "";
    public String cardCode = "";
    public String serviceName = "";
    public LoadingDialog loadingDialog24 = null;
    public String merchantCode = "";
    public String resultData = "";
    public String callbackUrl = "";
    public String billingPeriod = "";
    public String referenceCode = "";
    public String paymentStatus = "";
    public int chargeType = 0;

    /**
     * Logs the row id from the transaction helper under the "payment_debug" tag and returns it
     * unchanged.
     */
    public long insertTransactionAndLog(String responseInfoJson){
        long transactionId = new TransactionDbHelper(this).insertTransaction(responseInfoJson);
        LogHelper.logLongConcat("===========: ", transactionId, "payment_debug");
        return transactionId;
    }

    // Drags the touched view: remember the finger offset on down, follow it on move
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates stay valid while the view itself moves under the finger.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Masking with 0xff drops the pointer index, leaving the action code: 0 is down and 2 is
        // move.
        int action = event.getAction() & 0xff;
        if (action != 0) {
            if (action == 2) {
                // The view's layout params must be RelativeLayout params, or this cast throws.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = rawX - pageState;
                layoutParams.topMargin = rawY - counter;
                // Negative right and bottom margins let the view slide past the right and bottom
                // edges without being squeezed.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // pageState and counter hold the finger's offset inside the view. For example, a press
            // at x 300 on a view with left margin 100 stores 200, and a move to 350 then sets the
            // left margin to 150.
            pageState = rawX - layoutParams.leftMargin;
            counter = rawY - layoutParams.topMargin;
        }
        // Redraws on every event, so container must be set before any touch arrives.
        container.invalidate();
        // Consuming every event, including up, keeps clicks from reaching the dragged view.
        return true;
    }

    public class PaymentWebViewClient extends WebViewClient {
        public PaymentWebViewClient() {}
    }
}
