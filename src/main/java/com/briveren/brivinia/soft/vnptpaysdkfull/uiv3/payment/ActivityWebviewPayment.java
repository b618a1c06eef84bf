/*
 * Runs a payment page in a WebView and turns the gateway's success or failure redirect into a
 * saved '#'-separated transaction record, then shows a result screen or a dialog. onCreate copies
 * the order from the Intent extras into public fields. buildPaymentData then turns those fields
 * into resultData with a literal STATUS placeholder, and only after that is the WebView set up. A
 * success marker starts a 30-second CountDownTimer that checks the status of merchantOrderId
 * through one shared CheckTransactionTask slot, one check at a time. Each settling answer, or the
 * timeout, swaps STATUS for 0, -2 or 2, saves the record through insertTransactionAndLog and opens
 * ActivityPaymentResult or a dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;

import app.dialog.callback.ActionCallback;
import app.ui.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Intent;
import android.os.AsyncTask;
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

import g.u.a.a.a.h.qrpayment.QrContent;
import java.text.DecimalFormat;
import android.text.TextUtils;
import com.google.gson.Gson;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import app.util.PaymentHelper;
import app.session.SessionManager;
import app.payment.bank.CheckTransactionTask;
import app.payment.confirm.WebviewLoadRunnable;
import ui.guide.listeners.FloatingGuideButton;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.greenhouse.GreenHouseStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;
import android.view.MotionEvent;
import android.webkit.WebViewClient;
import app.database.TransactionDbHelper;
import app.util.LogHelper;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import com.google.gson.reflect.TypeToken;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.OptionData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.ResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.datetime.util.DateTimeUtils;

public class ActivityWebviewPayment extends BaseActivity implements View.OnTouchListener {

    /**
     * Root layout found by R.id.root in onCreate. The floating guide button is added to it, and
     * onTouch invalidates it after every touch event so the dragged button is redrawn at its new
     * margins.
     */
    public ViewGroup container;

    // views
    public UIV3NavigationBar navigationBar;
    /**
     * Pattern "###,###" groups the integer part in threes and prints no decimals; the grouping
     * character comes from the default locale. It formats the MYTV price and the BILLVNPT amount
     * in buildPaymentData. Through getCurrencyFormat and getFeeFormat it also formats the fee
     * labels on the result paths. Example: 1234567 prints as 1,234,567 in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Found by R.id.webkit in onCreate, and only after buildPaymentData has run. JavaScript and
     * DOM storage are switched on and PaymentWebViewClient is attached before its load is posted.
     */
    public WebView webView;

    // attrs
    public int counter;
    /**
     * Only read in this class. The WATER record puts it in the bill-info slot for company types
     * "3" and "4". Several shouldOverrideUrlLoading success paths pass it through getFallbackText
     * as the provider label of TopupSuccess.
     */
    public String fallbackText;
    /**
     * The status-polling timer created on each success redirect; a later success redirect replaces
     * it with a new one. Callbacks reach it through getCountDownTimer to cancel it once an answer
     * settles the payment. onDestroy cancels it so no tick or onFinish runs for a destroyed
     * activity.
     */
    public CountDownTimer countDownTimer;
    /**
     * Read from the extras only for BILLVNPT. buildPaymentData prefers its customer id over
     * inquirePartnerResponse's payment code. It also reads the owner name from it, and the
     * description key used to look up the service name.
     */
    public InquireResponse inquireResponse = null;
    /**
     * Read from the extras for GALMEVIK, GREENHOUSE, BILLVNPT, MYTV, FECREDIT, PRUDENTIAL, VTVCAB
     * and KPLUS. The FECREDIT, PRUDENTIAL, KPLUS, VTVCAB and MYTV records embed its payment code
     * without a null check. It must therefore be present for those types when buildPaymentData
     * runs.
     */
    public InquirePartnerResponse inquirePartnerResponse;
    /**
     * Set only for VNA and forwarded untouched to the result screen under vietNamAirlineData.
     */
    public VietNamAirlineData airlineData;
    /**
     * Set only for DALLENOR. Its billcode, merchantCode, orderId and transAmount fill the first
     * field of that record, and the success paths forward it under "dallenor".
     */
    public DallenorData dallenorData;
    /**
     * Inquiry result used by most bill-style types. It is read from
     * "inquirePartnerElectricResponse", or from "inquirePartnerWaterResponse" for WATER. Its
     * payment code leads those records and becomes customerId on the result screen, and its
     * bill-detail list feeds the JSON or period fields. It must be non-null for every type that
     * reads it.
     */
    public InquirePartnerElectricResponse electricResponse;
    /**
     * Arrives as an extra for WATER and VSMT. When it is absent for WATER, buildPaymentData fills
     * it by matching ApiConstants.waterCompanies against the inquiry's service provider code. The
     * result paths then forward whatever it holds.
     */
    public WaterCompany waterCompany;
    /**
     * Base amount before discount and fee, read in onCreate from the int extra "sumAmount". It is
     * a long, but every TopupSuccess total casts it to int; the sumAmount extras on the result
     * paths stay long.
     */
    public long amount = 0L;
    /**
     * Read from the int extra "discountAmount", and 0 when that is absent. It is subtracted from
     * amount in every result total, and most records also carry it as a field of its own.
     */
    public int discountAmount = 0;
    /**
     * Starts empty. getServiceCode returns it, and the shouldOverrideUrlLoading success paths for
     * BUYCARD, TOPUP, GALMEVIK, GREENHOUSE, CYLAZO, VBI, HTVC, VNSHOP and VSMT pass it into
     * TopupSuccess in the customer-id slot.
     */
    public String billCode = "";
    /**
     * Selects the record layout in buildPaymentData, the per-type extras in onCreate and the
     * branch taken for each status answer; every match ignores case. onCreate overwrites the empty
     * default with the "paymentType" extra, which is null when absent. All of those
     * equalsIgnoreCase calls need it non-null.
     */
    public String paymentType = "";
    /**
     * TOPUP and BUYCARD records include it, and their success paths derive the carrier label from
     * it with DeviceUtils.getProviderName.
     */
    public String phoneNumber = "";
    /**
     * BILLVNPT compares it with the code "32" and puts it first in the record. Many success paths,
     * TOPUP and BUYCARD among them, pass it into TopupSuccess through getCustomerName.
     */
    public String customerName = "";
    /**
     * BILLVNPT matches it, ignoring case, against ApiConstants.provinces ids to pick the provider
     * name. The WATER branch declares a local with the same name, so that branch leaves this field
     * unchanged.
     */
    public String customerAddress = "";
    /**
     * The fee as text. onCreate first reads a String extra "fee" and falls back to the int extra
     * when that is empty. It then overwrites the result with feeAmount as text, so after onCreate
     * it holds feeAmount in decimal form. TOPUP, BUYCARD, FECREDIT and QRCODE_TYPE1 records carry
     * it.
     */
    public String fee = "0";
    /**
     * Used as the key for DeviceUtils.getProviderName at the top of buildPaymentData, and written
     * as a field of the TOPUP, BUYCARD and FECREDIT records.
     */
    public String cardCode = "";
    /**
     * The BILLVNPT branch declares a local serviceName. The service name it looks up goes into the
     * record but never into this field.
     */
    public String serviceName = "";
    /**
     * LoadingDialog created in onCreate. It is shown when a success or fail marker is seen, and
     * hidden or dismissed when the payment settles. The WebView client calls it without a null
     * check, which relies on onCreate having assigned it before any page loads.
     */
    public LoadingDialog progressDialog = null;
    /**
     * The one MessageDialog reused for failure messages. onCreate builds it with a default
     * message, and each failure path sets its own message and button action before show(). The
     * action set by the last caller is the one that runs.
     */
    public MessageDialog okDialog;
    /**
     * Pending-outcome dialog built in onCreate. Its skip button clears the task and opens
     * ActivityHome, and its contact button opens the dialer. getPendingDialog and getBaseDialog
     * both return it.
     */
    public ConfirmDialog contactDialog;
    public String merchantCode = "";
    /**
     * The '#'-separated transaction record. buildPaymentData writes it with a literal STATUS
     * token. The polling code swaps STATUS for 0 on success, -2 when pending and 2 on failure,
     * then saves it with insertTransactionAndLog. getPaymentUrl, getResultUrl, setResultUrl and
     * setPaymentUrl all work on this field despite their names.
     */
    public String resultData = "";

    /**
     * Set for MYTV from the "mytvnetIntent" extra. buildPaymentData reads member id, product name,
     * id and type, day of use, member key and price from it. The price goes through
     * Long.parseLong, so a price that is not a plain integer throws NumberFormatException.
     */
    public MyTvNetIntent myTvNetIntent;
    /**
     * Only read in this class, where every record layout includes it as a field.
     */
    public String callbackUrl = "";
    /**
     * Leads the default record layout. The MYTV branch of buildPaymentData overwrites this field
     * with a built prefix, so after that branch the field holds the prefix instead of its earlier
     * value.
     */
    public String billingPeriod = "";
    /**
     * Set for QRCODE_TYPE1 and MYTVSELTCARE. Those records are built from its fields, and both
     * result paths forward it as qrContent. The MYTVSELTCARE customer id also comes from it.
     */
    public QrContent qrContent;
    public String referenceCode = "";
    public String paymentStatus = "";
    /**
     * Horizontal offset between the finger and the guide button's left margin. onTouch captures it
     * on ACTION_DOWN and subtracts it from the finger position on each ACTION_MOVE; counter does
     * the same job vertically.
     */
    public int pageState;
    /**
     * Only read in this class. Most record layouts write it as a number, in the slot where TOPUP,
     * BUYCARD, FECREDIT and QRCODE_TYPE1 put fee.
     */
    public int chargeType = 0;
    /**
     * Set for QRCODE_TYPE1 from the "checkQrCodeResponse" extra, and forwarded under that key by
     * both success paths.
     */
    public CheckQrCodeHccResponse checkQrCodeHccResponse;
    /**
     * Set for QRCODE_TYPE1 from the "checkQrRequest" extra; only the shouldOverrideUrlLoading
     * success path forwards it.
     */
    public CheckQrCodeRequest checkQrCodeRequest;
    /**
     * Set for FINANCE_CREDIT, VNTT and MAFC. Its name fills the company field of the
     * FINANCE_CREDIT record, and the success paths forward it as homeItem for those three types.
     */
    public HomeItem homeItem;
    public String paymentUrl, paymentUrl2;
    /**
     * Set for MAFC from the "billDetailMafc" extra. Its period id fills the MAFC record's code
     * field and its period month the bill field, and it is forwarded under the same key.
     */
    public BillDetail billDetail;
    /**
     * Set for VNP_DATA from "buyVnpData", and its phone, name and period values fill that record.
     * The BILLVNPT success paths check it first for the customer id and send it under the
     * "inquireResponse" key.
     */
    public GetVnpDataConfigDataDetail vnpDataConfigDetail;
    /**
     * Set for CYLAZO from the "studentVina" extra and forwarded under that key.
     */
    public CylaZoStudent cylaZoStudent;
    /**
     * Set for BUS. Each BUS success writes the parsed ticket code into it before forwarding it, so
     * it must be non-null when a BUS payment succeeds.
     */
    public BookingBusSuccess bookingBusSuccess;
    /**
     * Set for VBI and forwarded under vbiData.
     */
    public VbiData vbiData;

    // Opens the result screen for a failed payment, replacing the current task.
    public static void openPaymentResult(ActivityWebviewPayment activity, final String reason) {
        Intent intent = new Intent(activity, ActivityPaymentResult.class);
        // paymentResult false marks the outcome as a failure; paymentType and the given reason are
        // passed along unchanged.
        intent.putExtra("paymentResult", false);
        intent.putExtra("paymentType", activity.paymentType);
        intent.putExtra("reason", reason);
        // NEW_TASK with CLEAR_TASK starts the result screen in a fresh task and finishes
        // everything in the old one, this page included. Back from the result screen therefore
        // does not return to the payment page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Turns the fields onCreate filled into resultData, choosing one layout by paymentType. Each
     * layout joins its values with '#' and keeps the literal STATUS token for the polling code to
     * replace. Most layouts end with callbackUrl, chargeType or fee, discountAmount, amount and a
     * trailing '#'. A type with no branch keeps the default layout set first. Branches read their
     * type's objects without null checks, so onCreate must have loaded the matching extras first.
     */
    public final void buildPaymentData() {
        String orderName = "";
        try {
            // Any exception from the provider lookup is swallowed, and orderName stays empty.
            orderName = DeviceUtils.getProviderName(cardCode);
        } catch (Exception e) {
        }
        // This default layout is also what GREENHOUSE, GALMEVIK, CYLAZO, VBI, HTVC, VNSHOP, VNA, VSMT
        // and BUS rebuild. Example: billingPeriod "P", callbackUrl "cb", chargeType 1,
        // discountAmount 0, amount 50000 gives "P#STATUS#cb#1#0#50000#".
        resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        // TOPUP example: phoneNumber "0900", cardCode "C", empty callbackUrl, fee "0", discount 0
        // and amount 10000 give "3#STATUS#<text>#0900#C##0#0#10000#". Here <text> is the fixed
        // description with the phone number appended. BUYCARD and FECREDIT below use the same
        // field order with their own leading codes.
        if (paymentType.equalsIgnoreCase("TOPUP")) {
            String phone = "Nạp tiền điện thoại qua VNPT PAY cho số " + phoneNumber;
            resultData = "3#STATUS#" + phone + "#" + phoneNumber + "#" + cardCode + "#" + callbackUrl + "#" + fee + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            String buyCardContent = "Mua ma the di dong 37," + orderName + "," + cardCode + "," + phoneNumber + ",Android FenbeNo";
            resultData = "10#STATUS#" + buyCardContent + "#" + phoneNumber + "#" + cardCode + "#" + callbackUrl + "#" + fee + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
            String feContent = "Thanh toán dịch vụ FE Credit với mã KH " + inquirePartnerResponse.getPaymentCode();
            resultData = "20" + "#STATUS#" + feContent + "#" + inquirePartnerResponse.getPaymentCode() + "#" + cardCode + "#" + callbackUrl + "#" + fee + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
            resultData = "6#" + inquirePartnerResponse.getPaymentCode() + "#" + paymentType + "#STATUS#" + callbackUrl + "#"
                    + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("KPLUS")) {
            resultData = "4#" + inquirePartnerResponse.getPaymentCode() + "#" + paymentType + "#STATUS#" + callbackUrl + "#" +
                    chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
            resultData = "5#" + inquirePartnerResponse.getPaymentCode() + "#" + paymentType + "#STATUS#" + callbackUrl + "#" +
                    chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            String electricContent = "Thanh toan hoa don tien dien " + electricResponse.getPaymentCode();

            // The bill details are written as a single Gson JSON array field. If serialization
            // throws, the field stays empty, and a null list serializes as "null".
            String electricInfo = "";
            try {
                electricInfo = new Gson().toJson(electricResponse.getBillDetails());
            } catch (Exception e) {
            }

            String providerName = "EVN";
            // The provider field defaults to a fixed code. It takes getPartnerConnection instead
            // only when that value is non-empty, so an empty or null partner connection keeps the
            // default.
            if (!TextUtils.isEmpty(electricResponse.getPartnerConnection())) {
                providerName = electricResponse.getPartnerConnection();
            }

            resultData = "100#STATUS#" + electricResponse.getPaymentCode() + "#" + providerName +
                    "#" + electricResponse.getNameCustomer() + "#" + electricInfo + "#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            String billContent = "Thanh toan hoa don " + electricResponse.getPaymentCode();

            // BILLORDER repeats the ELECTRIC_V2 layout with its own leading code and its own
            // default provider code.
            String billInfo = "";
            try {
                billInfo = new Gson().toJson(electricResponse.getBillDetails());
            } catch (Exception e) {
            }

            String providerName = "VNP";
            if (!TextUtils.isEmpty(electricResponse.getPartnerConnection())) {
                providerName = electricResponse.getPartnerConnection();
            }

            resultData = "102#STATUS#" + electricResponse.getPaymentCode() + "#" + providerName +
                    "#" + electricResponse.getNameCustomer() + "#" + billInfo + "#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            String electricContent = "Thanh toan hoa don tien dien " + electricResponse.getPaymentCode();

            // ELECTRIC writes the same fields as ELECTRIC_V2, but its provider code is fixed and
            // getPartnerConnection is not consulted.
            String electricInfo = "";
            try {
                electricInfo = new Gson().toJson(electricResponse.getBillDetails());
            } catch (Exception e) {
            }

            resultData = "21#STATUS#" + electricResponse.getPaymentCode() + "#EVN"
                    + "#" + electricResponse.getNameCustomer() + "#" + electricInfo + "#" + callbackUrl
                    + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";

        } else if (paymentType.equalsIgnoreCase("WATER")) {
            String electricContent = "Thanh toan hoa don tien nuoc " + electricResponse.getPaymentCode();

            // When the caller did not pass waterCompany, the first ApiConstants.waterCompanies
            // entry whose company code matches the inquiry's service provider code is stored in
            // the field. The match ignores case, and with no match the field stays null. Because
            // the field is assigned, the success paths forward the matched company too.
            if (waterCompany == null) {
                for (WaterCompany waterCompanyElement : ApiConstants.waterCompanies) {
                    if (waterCompanyElement.getCompanyCode().equalsIgnoreCase(electricResponse.getServiceProviderCode())) {
                        waterCompany = waterCompanyElement;
                        break;
                    }
                }
            }
            String waterInfo = "";
            try {
                // Company type "2" joins every bill's period month with '|': periods P1, P2, P3
                // give "P1|P2|P3", and a null list gives "". Any other or missing type, or no
                // company at all, uses only the first bill's period month. An empty or null list
                // throws there, and the catch leaves waterInfo empty.
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (electricResponse.getBillDetails() != null) {
                        for (int i = 0; i < electricResponse.getBillDetails().size(); i++) {
                            stringBuilder.append(electricResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < electricResponse.getBillDetails().size() - 1) {
                                stringBuilder.append("|");
                            }
                        }
                    }
                    waterInfo = stringBuilder.toString();
                } else {
                    waterInfo = electricResponse.getBillDetails().get(0).getPeriodMonth();
                }

            } catch (Exception e) {
            }

            // This local shadows the field of the same name. A null or empty address becomes "",
            // so the name|address field keeps its '|' even when there is no address.
            String customerAddress = "";
            if (!TextUtils.isEmpty(electricResponse.getAddressCustomer())) {
                customerAddress = electricResponse.getAddressCustomer();
            }

            // waterCompany may still be null here; then the provider code stands in for the
            // company code and the company name is left empty. Types "3" and "4" send fallbackText in
            // the slot where other types send waterInfo. Everything else in the layout is
            // identical.
            if (waterCompany != null && waterCompany.getCompanyType() != null && (waterCompany.getCompanyType().equalsIgnoreCase("3") || waterCompany.getCompanyType().equalsIgnoreCase("4"))) {
                // Example for types "3" and "4": payment code W1, company code C, company name N,
                // customer A and no address give "14#STATUS#W1#C#N#A|#". fallbackText and the
                // common tail follow.
                StringBuilder stringBuilder = new StringBuilder("14#STATUS#");
                stringBuilder.append(electricResponse.getPaymentCode());
                stringBuilder.append("#");
                stringBuilder.append(waterCompany.getCompanyCode());
                stringBuilder.append("#");
                stringBuilder.append(waterCompany.getCompanyName());
                stringBuilder.append("#");
                stringBuilder.append(electricResponse.getNameCustomer());
                stringBuilder.append("|");
                stringBuilder.append(customerAddress);
                stringBuilder.append("#");
                stringBuilder.append(fallbackText);

                resultData = stringBuilder.toString() + "#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
            } else {
                // Example with no company found: provider code X gives "14#STATUS#W1#X##A|addr#P1"
                // before the common tail, with the company name slot left empty.
                StringBuilder stringBuilder = new StringBuilder("14#STATUS#");
                stringBuilder.append(electricResponse.getPaymentCode());
                stringBuilder.append("#");
                stringBuilder.append(waterCompany != null ? waterCompany.getCompanyCode() : electricResponse.getServiceProviderCode());
                stringBuilder.append("#");
                stringBuilder.append(waterCompany != null ? waterCompany.getCompanyName() : "");
                stringBuilder.append("#");
                stringBuilder.append(electricResponse.getNameCustomer());
                stringBuilder.append("|");
                stringBuilder.append(customerAddress);
                stringBuilder.append("#");
                stringBuilder.append(waterInfo);

                resultData = stringBuilder.toString() + "#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
            }
        } else if (paymentType.equalsIgnoreCase("MYTV")) {
            // The MYTV branch overwrites the billingPeriod field with this prefix, so the record
            // built just below and any later read of the field see the prefix. The price appears
            // twice: once grouped by amountFormat after Long.parseLong and once raw. For example
            // "120000" gives "120,000" in an English locale, then "120000". A missing or
            // non-numeric price throws out of buildPaymentData.
            billingPeriod = "9#" + myTvNetIntent.getMemberId() + "#MYTV#" + myTvNetIntent.getProductName() + "#" + amountFormat.format(Long.parseLong(myTvNetIntent.getPrice())) + "#" +
                    myTvNetIntent.getProductId() + "#" + myTvNetIntent.getProductType() + "#" +
                    myTvNetIntent.getMemberId() + "#" + myTvNetIntent.getDayOfUse() + "#" +
                    myTvNetIntent.getPrice() + "#" + myTvNetIntent.getMemberKey();

            String mytvBillInfo = "Thanh toan hoa don MyTv Net " + inquirePartnerResponse.getPaymentCode();
            // The record is the prefix, STATUS, a description containing the partner payment code,
            // and the common tail; inquirePartnerResponse must be non-null.
            resultData = billingPeriod + "#STATUS#" + mytvBillInfo + "#" +
                    callbackUrl + "#" +
                    chargeType + "#" +
                    discountAmount + "#" +
                    amount + "#";
        }  else if (paymentType.equalsIgnoreCase("DALLENOR")) {
            String buyCardContent = "Mua ve may bay 53,DALLENOR," + dallenorData.billcode +
                    ",Android FenbeNo";
            // The four values share the first field, joined by '|'. Billcode B, merchant M, order
            // O and amount 5 give "53#B|M|O|5#STATUS#" followed by the common tail.
            resultData = "53#" + dallenorData.billcode + "|" + dallenorData.merchantCode + "|"
                    + dallenorData.orderId + "|" + dallenorData.transAmount + "#STATUS#" + callbackUrl + "#" + chargeType + "#"
                    + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("VNP_DATA")) {
            String payCode = vnpDataConfigDetail.getPeriod_code() + "," + vnpDataConfigDetail.getProduct_type() + "," + vnpDataConfigDetail.getPhone() + "," + vnpDataConfigDetail.getName();
            // An empty field follows the fixed provider code, which shows as two '#' in a row.
            // Example: phone 0900, name N, kind K, code C and period 30 give
            // "220#STATUS#0900#<code>##N#K#C#30#" before the common tail.
            resultData = "220#STATUS#" + vnpDataConfigDetail.getPhone() + "#VNP#" + "#" + vnpDataConfigDetail.getName()
                    + "#" + vnpDataConfigDetail.getPeriod_kind() + "#" + vnpDataConfigDetail.getPeriod_code() + "#" + vnpDataConfigDetail.getPeriod() + "#" + callbackUrl + "#"
                    + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("GALMEVIK")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("VBI")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("HTVC")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("VNSHOP")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        } else if (paymentType.equalsIgnoreCase("VNA")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        }else if (paymentType.equalsIgnoreCase("VSMT")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        }else if (paymentType.equalsIgnoreCase("BUS")) {
            resultData = billingPeriod + "#STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";
        }else if (paymentType.equalsIgnoreCase("VETC")) {
            String buyCardContent = "Thu hộ tài chính " + electricResponse.getServiceProviderCode()
                    + " qua VNPT PAY khách hàng " + electricResponse.getPaymentCode();
            // Empty fields follow the provider code and the customer name ("##" twice). This gives
            // the same field count as the FINANCE_CREDIT layout with blank company and bill
            // fields.
            StringBuilder stringBuilder = new StringBuilder("118#STATUS#");
            stringBuilder.append(electricResponse.getPaymentCode());
            stringBuilder.append("#");
            stringBuilder.append(electricResponse.getServiceProviderCode());
            stringBuilder.append("##");
            stringBuilder.append(electricResponse.getNameCustomer());

            resultData = stringBuilder.toString() + "##" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";

        } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
            String billInfo = "";
            // The bill details go in as a Gson JSON array only when the list is non-null;
            // otherwise that field stays empty.
            if (electricResponse.getBillDetails() != null) {
                billInfo = new Gson().toJson(electricResponse.getBillDetails());
            }

            String buyCardContent = "Thu hộ tài chính " + electricResponse.getServiceProviderCode()
                    + " qua VNPT PAY khách hàng " + electricResponse.getPaymentCode();
            // homeItem must be non-null, since its name fills the company field between the
            // provider code and the customer name.
            String companyTxt = homeItem.getName();
            // cấu trúc dữ liệu 110#STATUS#field1#field2#field3
            StringBuilder stringBuilder = new StringBuilder("110#STATUS#");
            stringBuilder.append(electricResponse.getPaymentCode());
            stringBuilder.append("#");
            stringBuilder.append(electricResponse.getServiceProviderCode());
            stringBuilder.append("#");
            stringBuilder.append(companyTxt);
            stringBuilder.append("#");
            stringBuilder.append(electricResponse.getNameCustomer());
            stringBuilder.append("#");
            stringBuilder.append(billInfo);

            resultData = stringBuilder.toString() +
                    "#" + callbackUrl +
                    "#" + chargeType +
                    "#" + discountAmount +
                    "#" + amount +
                    "#";

        } else if (paymentType.equalsIgnoreCase("VNTT")) {
            // Period months are joined with "; ". An empty month is skipped but still gets its
            // separator, so months A, "", B give "A; ; B". A null or empty list leaves the bill
            // field empty.
            String billText = "";
            // check xem có đủ thông tin bill chưa
            if (electricResponse.getBillDetails() != null) {
                if (electricResponse.getBillDetails() != null && electricResponse.getBillDetails().size() > 0) {
                    StringBuilder billFinalText = new StringBuilder();
                    for (int i = 0; i < electricResponse.getBillDetails().size(); i++) {
                        if (!TextUtils.isEmpty(electricResponse.getBillDetails().get(i).getPeriodMonth())) {
                            billFinalText.append(electricResponse.getBillDetails().get(i).getPeriodMonth());
                        }
                        if (i < electricResponse.getBillDetails().size() - 1) {
                            billFinalText.append("; ");
                        }
                    }
                    billText = billFinalText.toString();
                }
            }

            String buyCardContent = "Thanh toán dịch vụ " + electricResponse.getServiceProviderCode()
                    + " qua VNPT PAY khách hàng " + electricResponse.getPaymentCode();

            homeItem.getName();

            // The company field is left empty and a fixed provider code follows it, so the field
            // count matches FINANCE_CREDIT.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("112#STATUS#");
            stringBuilder.append(electricResponse.getPaymentCode());
            stringBuilder.append("##VNTT#");
            stringBuilder.append(electricResponse.getNameCustomer());
            stringBuilder.append("#");
            stringBuilder.append(billText);

            resultData = stringBuilder.toString() +
                    "#" + callbackUrl +
                    "#" + chargeType +
                    "#" + discountAmount +
                    "#" + amount +
                    "#";

        } else if (paymentType.equalsIgnoreCase("MAFC")) {
            // MAFC uses FINANCE_CREDIT's leading code and an empty company field. The bill
            // detail's period id goes in the payment-code slot and its period month comes last.
            // The period id is read without a null check, so billDetail must be set for MAFC.
            String billDetailCode = "";
            if (billDetail != null) {
                billDetailCode = billDetail.getPeriodMonth();
            }
            String buyCardContent = "Thu hộ tài chính " + electricResponse.getServiceProviderCode()
                    + " qua VNPT PAY khách hàng " + electricResponse.getPaymentCode();
            homeItem.getName();
            // cấu trúc dữ liệu 110#STATUS#field1#field2#field3
            StringBuilder stringBuilder = new StringBuilder("110#STATUS#");
            stringBuilder.append(billDetail.getPeriodId());
            stringBuilder.append("#");
            stringBuilder.append(electricResponse.getServiceProviderCode());
            stringBuilder.append("##");
            stringBuilder.append(electricResponse.getNameCustomer());
            stringBuilder.append("#");
            stringBuilder.append(billDetailCode);

            resultData = stringBuilder.toString() +
                    "#" + callbackUrl +
                    "#" + chargeType +
                    "#" + discountAmount +
                    "#" + amount +
                    "#";

        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            // serviceMode starts as the QR service type and becomes the payer name when extraInfo
            // contains the marker tested below; extraInfo must be non-null. A null or empty
            // partner code becomes "", so no "null" text reaches the record.
            String serviceMode = qrContent.serviceType;
            String partnerCode = qrContent.partnerCode;
            if (TextUtils.isEmpty(qrContent.partnerCode)) {
                partnerCode = "";
            }
            if (qrContent.extraInfo.contains("950002")) {
                serviceMode = qrContent.payerName;
            }

            // After the leading code and fixed label come: supplier, service, place code, an empty
            // field, bill number, service mode, partner code, promotion amount, callbackUrl, fee,
            // discount, amount, then "####". fee sits where most layouts put chargeType.
            StringBuilder stringBuilder = new StringBuilder("56#STATUS#QR Code#");
            stringBuilder.append(qrContent.supplierName);
            stringBuilder.append("#");
            stringBuilder.append(qrContent.serviceName);
            stringBuilder.append("#");
            stringBuilder.append(qrContent.placeCode);
            stringBuilder.append("##");
            stringBuilder.append(qrContent.billNumber);
            stringBuilder.append("#");
            stringBuilder.append(serviceMode);
            stringBuilder.append("#");
            stringBuilder.append(partnerCode);
            stringBuilder.append("#");
            stringBuilder.append(qrContent.promotionAmount);
            stringBuilder.append("#");
            stringBuilder.append(callbackUrl);
            stringBuilder.append("#");
            stringBuilder.append(fee);
            stringBuilder.append("#");
            stringBuilder.append(discountAmount);
            stringBuilder.append("#");
            stringBuilder.append(amount);
            stringBuilder.append("####");

            resultData = stringBuilder.toString();

        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            // String.split drops trailing empty strings, so qrTag needs at least five parts with a
            // non-empty fifth, or reading indices 1 to 4 throws ArrayIndexOutOfBoundsException.
            // The sixth part is optional: "t#a#b#c#d" gives a, b, c, d and an empty sixth, while
            // "t#a#b#c#d#e" gives e as the sixth. Part 0 is not used.
            String[] contentList = qrContent.qrTag.split("#");
            String contents = "";
            if (contentList.length > 5) {
                contents = contentList[5];
            }

            StringBuilder stringBuilder = new StringBuilder("55#");
            stringBuilder.append(qrContent.supplierName);
            stringBuilder.append("#");
            stringBuilder.append(qrContent.qrData);
            stringBuilder.append("#");
            stringBuilder.append(contentList[1]);
            stringBuilder.append("#");
            stringBuilder.append(contentList[2]);
            stringBuilder.append("#");
            stringBuilder.append(contentList[3]);
            stringBuilder.append("#");
            stringBuilder.append(contentList[4]);
            stringBuilder.append("#");
            stringBuilder.append(contents);
            // STATUS sits after an empty field, later in the record than in most layouts. The
            // String.replace calls that settle the payment find it wherever it sits.
            resultData = stringBuilder.toString() + "##STATUS#" + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#";

        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            // Builds a display tail first and then puts the main fields in front of it. The final
            // record is the main fields followed by provider, owner, a fixed label and the
            // formatted amount. An exception in the first part leaves serviceName "" and
            // resultData unchanged, which may still be the default layout from the top of this
            // method.
            String customerCode = "";
            String serviceName;
            try {
                String providerName;
                String ownerName = "";
                // customerCode comes from inquireResponse's customer id, else from
                // inquirePartnerResponse's payment code, else "".
                if (inquireResponse != null) {
                    customerCode = inquireResponse.getCustomerId();
                } else if (inquirePartnerResponse != null) {
                    customerCode = inquirePartnerResponse.getPaymentCode();
                } else {
                    customerCode = "";
                }
                // code "32" is billed under Mobifone, the others under their VNPT province
                if (!customerName.equalsIgnoreCase("32")) {
                    // providerName stays "" unless a province id matches customerAddress, ignoring
                    // case. The first match wins and gets a fixed prefix before the province name.
                    // This path then reads the owner name and description from inquireResponse, so
                    // a null inquireResponse throws into the outer catch and leaves serviceName
                    // "".
                    providerName = "";
                    for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                        if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(customerAddress)) {
                            try {
                                providerName = "VNPT " + ApiConstants.provinces.get(i).getProvinceName();
                            } catch (Exception e) {
                            }
                            break;
                        }
                    }
                    ownerName = inquireResponse.getCustomerName();
                    serviceName = ApiConstants.serviceNames.get(inquireResponse.getDescription());
                } else {
                    serviceName = "Thanh toán cước viễn thông";
                    providerName = "Mobifone";
                }
                try {
                    // Example: provider "P", owner "O" and amount 150000 give
                    // "P#O#<label>#150,000đ#" with English grouping. The record built below
                    // appends this tail.
                    resultData = providerName + "#" + ownerName + "#Tiền cước#" + amountFormat.format(amount) + "đ#";
                } catch (Exception e) {
                }
            } catch (Exception e) {
                serviceName = "";
            }
            try {
                // Final layout: customerName, STATUS, a description with the customer code, the
                // customer code, serviceName, callbackUrl, chargeType, discountAmount, amount,
                // then the tail held in resultData. If the first part threw before the tail was
                // built, the default layout from the top of this method is appended in its place.
                String billContent = "Thanh toán cước viễn thông cho mã " + customerCode;
                resultData = customerName + "#STATUS#" + billContent + "#" + customerCode + "#" + serviceName + "#"
                        + callbackUrl + "#" + chargeType + "#" + discountAmount + "#" + amount + "#" + resultData;
            } catch (Exception e) {
            }
        }
    }
    /**
     * The one status-check slot both timers share, through setTransactionTask and setCheckTask. A
     * tick starts a new check only when the slot is null or FINISHED, which keeps at most one
     * check running, and onDestroy cancels it.
     */
    public CheckTransactionTask checkTransactionTask;
    /**
     * From the "lstMonth" extra; the WATER success paths forward it under the same key.
     */
    public String monthList;
    /**
     * Draggable floating button created in onCreate and added to container hidden (GONE); onTouch
     * moves it by changing its margins.
     */
    public FloatingGuideButton guideButton;
    public int guideTopMargin;
    public String urlRedirect;
    /**
     * Order id from the extras; every status check asks about it through getTransactionRequestId
     * or getRequestCode.
     */
    public String merchantOrderId;
    /**
     * Method code from the extras. onCreate maps CONNECTED, WALLET, ATM, VISA and VISATOKEN to
     * paymentMethodName, and any other or missing value leaves the name empty.
     */
    public String paymentSelected = "";
    public String receivePhone = "";
    /**
     * Read with the common extras and read again for BILLVNPT and MYTV, whose result paths forward
     * it.
     */
    public String serviceType = "";
    /**
     * Read only for BILLVNPT and MYTV and forwarded to their result screens.
     */
    public String provinceId = "";
    public String supplierValue = "";
    // Display name of the selected payment method
    public String paymentMethodName = "";
    /**
     * From the extras; every success intent returns it as bankCode.
     */
    public String bankCode = "";
    /**
     * Read with the common extras and again, under the same key, for several types. It is
     * forwarded to the WATER, VIMO, VNA, BUS and several other result screens.
     */
    public String historyDetail = "";
    public String billingInquireResponse = "";
    /**
     * Read for VIMO from the "dataSeachTrain" extra and forwarded under that exact key, so sender
     * and receiver must keep the same spelling.
     */
    public String dataSearchTrain = "";
    /**
     * The fee as an int; getFee and getServiceFee both return it, and it is added into every total
     * that includes a fee. onCreate reads the long extra "fee" and falls back to the int one when
     * the long read gives 0 or less. Several types then read it again.
     */
    public int feeAmount = 0;

    /**
     * Reads the order from the Intent, builds resultData, configures the WebView and prepares the
     * two dialogs. buildPaymentData works only from fields, so it must run after the extras are
     * read. The WebView load is posted, so it runs after this method returns, when okDialog and
     * contactDialog already exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_load_bank_connect);
        // Dark status bar icons
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        // Created before anything can show it, since the WebView client uses progressDialog
        // without null checks.
        progressDialog = new LoadingDialog(this);

        if (SessionManager.getInstance(this).isLoggedIn()) {
            SessionManager.getInstance(this).getUserId();
        }

        // The guide button starts hidden and is placed only by its RelativeLayout margins;
        // onTouch, registered below, drags it by rewriting them.
        guideButton = new FloatingGuideButton(this);
        container = findViewById(R.id.root);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // leftMargin and bottomMargin are raw pixels, while topMargin is 512 dp converted by
        // AppUtils.dpToPx. Only the vertical start position therefore scales with screen density.
        layoutParams.leftMargin = 26;
        layoutParams.topMargin = AppUtils.dpToPx(512.0F, this);
        layoutParams.bottomMargin = 250;

        guideButton.setLayoutParams(layoutParams);
        guideButton.setVisibility(View.GONE);
        navigationBar = findViewById(R.id.navigation);
        // The navigation bar's back button behaves like the system Back key.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        guideButton.setOnTouchListener(this);
        container.addView(guideButton);

        // Common extras. getStringExtra returns null for a missing key, so paymentSelected, fee
        // and the others may be null after this block; paymentType must not be.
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
            // getStringExtra returns null when "fee" was stored as a number, so the int extra is
            // tried next, and a value of 0 or less becomes "0".
            fee = getIntent().getStringExtra("fee");
            try {
                if (TextUtils.isEmpty(fee)) {
                    long intFee = getIntent().getIntExtra("fee", 0);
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

        // Matching ignores case, and VISA and VISATOKEN share one label. A null, empty or unlisted
        // value leaves paymentMethodName "".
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
            // If the sender put amount as a long, this int read returns the default 0.
            amount = getIntent().getIntExtra("sumAmount", 0);
            try {
                // getLongExtra returns its default 0 when "fee" was stored as an int or a string,
                // so a non-positive long falls back to getIntExtra. fee is then rewritten from
                // feeAmount, replacing the string read above. Example: an int extra 1100 reads as
                // 0 from the long call, then 1100, and fee becomes "1100".
                feeAmount = (int) getIntent().getLongExtra("fee", 0L);
                if (feeAmount <= 0) {
                    feeAmount = getIntent().getIntExtra("fee", 0);
                }
                fee = "" + feeAmount;
            } catch (Exception ex) {

            }

            // These three are read for every type, and several branches below read the first two
            // again with the same keys.
            historyDetail = getIntent().getStringExtra("historyDetail");
            billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
            monthList = getIntent().getStringExtra("lstMonth");
            // Each branch loads only the objects its record layout and result screen need; a type
            // without a branch keeps just the common fields. Keys differ by type: WATER's inquiry
            // comes from "inquirePartnerWaterResponse" and CYLAZO's student from "studentVina".
            // Any exception in this block is swallowed, and buildPaymentData still runs with
            // whatever was read.
            if (paymentType.equalsIgnoreCase("GALMEVIK")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
                Student student = (Student) getIntent().getSerializableExtra("student");
            } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
                // GREENHOUSE reads the fee from the long extra only, with no int fallback, so a
                // "fee" stored as an int gives feeAmount 0 for this type.
                feeAmount = (int) getIntent().getLongExtra("fee", 0L);
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
                GreenHouseStudent student = (GreenHouseStudent) getIntent().getSerializableExtra("greenHouseStudent");
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                // This branch and the other bill branches read the fee again from the int extra,
                // so for them a fee stored as a long ends up as 0.
                feeAmount = getIntent().getIntExtra("fee", 0);
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                // WATER's inquiry goes into electricResponse, the same field the electric types
                // use, so the WATER record and result paths read electricResponse.
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerWaterResponse");
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                feeAmount = getIntent().getIntExtra("fee", 0);

            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                // serviceType is read again with the same key as above; provinceId is read only
                // here and for MYTV.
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
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
                qrContent = (QrContent) getIntent().getSerializableExtra("qrContent");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                dataSearchTrain = getIntent().getStringExtra("dataSeachTrain");
            } else if (paymentType.equalsIgnoreCase("VNA")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                airlineData = (VietNamAirlineData) getIntent().getSerializableExtra("vietNamAirlineData");
            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                // The QR type reads three objects under keys that differ from the field names:
                // checkQrCodeResponse, qrContent and checkQrRequest.
                checkQrCodeHccResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                qrContent = (QrContent) getIntent().getSerializableExtra("qrContent");
                checkQrCodeRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
            } else if (paymentType.equalsIgnoreCase("FECREDIT") || paymentType.equalsIgnoreCase("PRUDENTIAL") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("KPLUS")) {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
                // homeItem is loaded for FINANCE_CREDIT, VNTT and MAFC; the FINANCE_CREDIT record
                // uses its name.
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
            } else if (paymentType.equalsIgnoreCase("VNTT")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
            } else if (paymentType.equalsIgnoreCase("MAFC")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
                billDetail = (BillDetail) getIntent().getSerializableExtra("billDetailMafc");
            } else if (paymentType.equalsIgnoreCase("VETC")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("VNP_DATA")) {
                feeAmount = getIntent().getIntExtra("fee", 0);
                vnpDataConfigDetail = (GetVnpDataConfigDataDetail) getIntent().getSerializableExtra("buyVnpData");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                // CYLAZO keeps both the inquiry and the student, and both are forwarded on
                // success.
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
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("VNSHOP")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("VSMT")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                boolean isLoadData = getIntent().getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("BUS")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                bookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");
            }
        } catch (Exception e) {

        }
        // Runs once, after every extra is read. It sits outside the try blocks above, so an
        // exception it throws is not caught here.
        buildPaymentData();
        navigationBar.setTittle("Thanh Toán");
        webView = findViewById(R.id.webkit);
        PaymentHelper.attachDefaultChromeClient(webView);
        // DOM storage and JavaScript are enabled for the payment page. Wide viewport with overview
        // mode scales the page to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The client checks each URL for the success and fail markers that start polling or settle
        // the payment.
        webView.setWebViewClient(new PaymentWebViewClient());
        // Posting defers the runnable to the view's message queue, so it runs after onCreate has
        // returned.
        webView.post(new WebviewLoadRunnable(this));

        // okDialog gets a default message and listener here; the failure paths replace the message
        // and the action before each show().
        MessageDialog dialog = new MessageDialog(this);
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        dialog.setMessage(getString(R.string.phone_ban_dialog_title));
        dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallback()));
        okDialog = dialog;

        // contactDialog is marked not dismissible, and its button texts and actions are set below.
        ConfirmDialog contactDialog = new ConfirmDialog(this);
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
        contactDialog.cancelButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(contactDialog, new ActionCallback() {
            @Override
            public void onAction() {
                progressDialog.dismissLoading();
                // Hiding the loading dialog and clearing the task leaves ActivityHome as the only
                // screen.
                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));

        // Contact: open the dialer with the hotline
        contactDialog.confirmButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(contactDialog, new ActionCallback() {
            @Override
            public void onAction() {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = PaymentHelper.createIntent(progressDialog, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        }));
        // Kept in the field so the pending paths and onFinish reuse this one configured instance.
        this.contactDialog = contactDialog;
    }

    /**
     * Stops the timer first so no further tick starts a check, then cancels any check still
     * running. A cancelled AsyncTask delivers onCancelled instead of onPostExecute, so no result
     * screen or dialog opens for a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (checkTransactionTask != null) {
            checkTransactionTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Every settled status reaches this through parseAmount or postResult. resultData goes to
     * TransactionDbHelper.insertTransaction, and the returned row id is logged under payment_debug
     * and returned, though those callers drop it.
     */
    public long insertTransactionAndLog(String responseInfoJson){
        long transactionId = new TransactionDbHelper(this).insertTransaction(responseInfoJson);
        LogHelper.logLongConcat("===========: ", transactionId, "payment_debug");
        return transactionId;
    }

    // Drags the touched view: remember the finger offset on down, follow it on move
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates are measured from the screen, so the offsets stay valid while the view
        // moves under the finger.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Masking with ACTION_MASK drops the pointer index, leaving the action code.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // DOWN stores the finger-to-margin offsets in pageState and counter, and MOVE sets the
        // margins to the finger position minus those offsets. Example: leftMargin 26 and a DOWN at
        // rawX 100 give pageState 74; a MOVE to rawX 150 then sets leftMargin 76, keeping the grab
        // point under the finger. Other actions only invalidate.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = rawX - pageState;
                layoutParams.topMargin = rawY - counter;
                // Negative right and bottom margins give RelativeLayout room to keep the
                // wrap_content view at full size as it is dragged toward the right or bottom edge.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            pageState = rawX - layoutParams.leftMargin;
            counter = rawY - layoutParams.topMargin;
        }
        container.invalidate();
        // Returning true consumes every event. Consuming DOWN is what keeps the following MOVE
        // events coming to this listener.
        return true;
    }

    /**
     * Watches page navigation for the gateway's success and fail markers. onPageFinished handles a
     * marker page that finished loading and reports pending and failure with dialogs.
     * shouldOverrideUrlLoading handles a redirect before it loads and reports through
     * ActivityPaymentResult, except for KPLUS and VETC pending and failure, which use dialogs.
     * Both start the same kind of 30-second polling timer on success.
     */
    public class PaymentWebViewClient extends WebViewClient {
        public PaymentWebViewClient() {}

        /**
         * On any certificate error, shows a dialog that Back and outside touches cannot close. Its
         * only button cancels the load through SslCancelListener, and the load waits until it is
         * pressed.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ActivityWebviewPayment.this,
                    com.brivinia.soft.vn.smartdealer.R.style.myDialog));
            builder.setMessage(com.brivinia.soft.vn.smartdealer.R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("Hủy", new SslCancelListener(handler));
            builder.setCancelable(false);
            builder.create().show();
        }

        /**
         * Checks each finished page: a success marker starts status polling, the fail marker
         * settles the payment as failed at once, and any other page is left alone.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Either success marker counts, matched anywhere in the URL. The fail marker is tested
            // only when neither success marker is present.
            if (url.indexOf("paymentgw/success.html") >= 0 || url.contains("paymentgw/token_success")) {
                view.loadUrl("");
                progressDialog.showLoading();
                // Polls the transaction status every 5 seconds for at most 30 seconds
                countDownTimer = new CountDownTimer(30000L, 5000L) {
                    // Last status answer seen by this timer, or null while no check has
                    // answered, which onFinish takes as failed.
                    CheckTransactionStatusResponseV2 response;
                    // Set when a status "2" answer is handled. Ticks then start no new check, and
                    // a late failed or unreadable answer skips its dialog.
                    boolean isFinish = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // One check at a time: a tick that comes while the last check is still
                        // out is skipped.
                        if (!isFinish && (getTransactionTask(ActivityWebviewPayment.this) == null
                                || getTransactionTask(ActivityWebviewPayment.this).getStatus() == AsyncTask.Status.FINISHED)) {
                            final ActivityWebviewPayment payment = ActivityWebviewPayment.this;
                            // Every check asks about merchantOrderId.
                            String paymentRequestId = getTransactionRequestId(payment);

                            CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(paymentRequestId);

                            // A new task is built on every tick because an AsyncTask instance
                            // can be executed only once. Executing the task stored on the
                            // previous tick again would throw.
                            // The check runs in the background and its answer is handled when it
                            // comes, so the screen is not held while the status server answers.
                            setTransactionTask(payment, new CheckTransactionTask(request) {
                                @Override
                                public void onPostExecute(String result) {
                                    // Gson returns null for a null or empty body, and the last
                                    // else below then treats the check as failed.
                                    response = new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
                                    Log.e("PAYLOG", "====result: " + response);

                                    // Only an answer whose error code is "00", ignoring case, is
                                    // read for a status. Anything else, including a null answer,
                                    // goes to the last else, which settles the payment as failed.
                                    if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PAYLOG", PaymentHelper.newBuilder("====paymentType: ")
                                                .append(getPaymentType(payment)).toString());
                                        String feeText = "Miễn phí";

                                        // Shared path for most bill and service types. In each
                                        // type branch, "2" completes the payment, "98" is pending,
                                        // and any other status except "0" and "1" fails. "0", "1"
                                        // or a null status does nothing, leaving the next tick to
                                        // poll again.
                                        if (getPaymentType(payment).equalsIgnoreCase("ELECTRIC")
                                                || getPaymentType(payment).equalsIgnoreCase("WATER")
                                                || getPaymentType(payment).equalsIgnoreCase("MYTV")
                                                || getPaymentType(payment).equalsIgnoreCase("BILLVNPT")
                                                || getPaymentType(payment).equalsIgnoreCase("DALLENOR")
                                                || getPaymentType(payment).equalsIgnoreCase("VIMO")
                                                || getPaymentType(payment).equalsIgnoreCase("VNA")
                                                || getPaymentType(payment).equalsIgnoreCase("MYTVSELTCARE")
                                                || getPaymentType(payment).equalsIgnoreCase("ELECTRIC_V2")
                                                || getPaymentType(payment).equalsIgnoreCase("QRCODE_TYPE1")
                                                || getPaymentType(payment).equalsIgnoreCase("FINANCE_CREDIT")
                                                || getPaymentType(payment).equalsIgnoreCase("VNTT")
                                                || getPaymentType(payment).equalsIgnoreCase("MAFC")
                                                || getPaymentType(payment).equalsIgnoreCase("VETC")
                                                || getPaymentType(payment).equalsIgnoreCase("BUS")
                                                || getPaymentType(payment).equalsIgnoreCase("VNP_DATA")) {

                                            if (response.getStatus() != null && response.getStatus().equals("2")) {

                                                /*Thành công*/
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                // Set before the result screen opens, so later ticks
                                                // and late answers for this timer stand down.
                                                isFinish = true;
                                                try {
                                                    // cancel() stops further ticks and onFinish; the try
                                                    // guards only this call.
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception e) {
                                                }
                                                // The STATUS token and its success value 0 go to
                                                // PaymentHelper.replacePaymentUrl, and parseAmount
                                                // then saves resultData. The pending and failure
                                                // branches repeat this with -2 and 2.
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));
                                                // feeText keeps the fixed free label when feeAmount
                                                // is 0 or less. Otherwise it is the grouped fee plus
                                                // the currency sign: 1100 gives "1,100đ" in an
                                                // English locale. A format exception also keeps the
                                                // free label.
                                                if (getFee(payment) > 0) {
                                                    try {
                                                        feeText = getCurrencyFormat(payment).format(getFee(payment)) + "đ";
                                                    } catch (Exception ignored) {
                                                    }
                                                }

                                                String customerId;
                                                // customerId for the result screen. Electric, water
                                                // and finance types use the inquiry's payment code.
                                                // BILLVNPT uses vnpDataConfigDetail's customer id
                                                // when present, else "" when inquirePartnerResponse
                                                // is null, else its payment code. MYTV and
                                                // MYTVSELTCARE read their own objects, and any other
                                                // type gets "".
                                                if (getPaymentType(payment).equalsIgnoreCase("ELECTRIC")
                                                        || getPaymentType(payment).equalsIgnoreCase("ELECTRIC_V2")
                                                        || getPaymentType(payment).equalsIgnoreCase("WATER")) {
                                                    customerId = getInquireElectricResponse(payment).getPaymentCode();
                                                } else if (getPaymentType(payment).equalsIgnoreCase("BILLVNPT")) {
                                                    if (getVnpDataConfigDetail(payment) != null) {
                                                        customerId = getVnpDataConfigDetail(payment).getCustomerId();
                                                    } else if (getInquirePartnerResponse(payment) == null) {
                                                        customerId = "";
                                                    } else {
                                                        customerId = getInquirePartnerResponse(payment).getPaymentCode();
                                                    }
                                                } else if (getPaymentType(payment).equalsIgnoreCase("MYTV")) {
                                                    customerId = getInquirePartnerResponse(payment).getPaymentCode();
                                                } else if (getPaymentType(payment).equalsIgnoreCase("MYTVSELTCARE")) {
                                                    customerId = getSelfcareData(payment).getCustomerId();
                                                } else if (getPaymentType(payment).equalsIgnoreCase("TOPUP")
                                                        || getPaymentType(payment).equalsIgnoreCase("BUYCARD")) {
                                                    customerId = getCustomerName(payment);
                                                    setProviderName(payment, DeviceUtils.getProviderName(getPhone(payment)));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("FINANCE_CREDIT")
                                                        || getPaymentType(payment).equalsIgnoreCase("VNTT")
                                                        || getPaymentType(payment).equalsIgnoreCase("MAFC")
                                                        || getPaymentType(payment).equalsIgnoreCase("VETC")) {
                                                    customerId = getInquireElectricResponse(payment).getPaymentCode();
                                                } else {
                                                    customerId = "";
                                                }

                                                // The total paid is feeAmount + amount - discount,
                                                // with no lower bound: amount 50000, discount 2000
                                                // and fee 1100 give 49100.
                                                int sumAmout = getFee(payment) + ((int) amount - getDiscountAmount(payment));
                                                // TopupSuccess receives the total, payment method
                                                // name, fee label, discount, gateway transaction id,
                                                // formatted current time, customer id, provider name
                                                // from extraValue, base amount and a trailing 1.
                                                TopupSuccess topupSuccess = new TopupSuccess(sumAmout,
                                                        getPaymentName(payment),
                                                        feeText,
                                                        getDiscountAmount(payment),
                                                        response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        customerId,
                                                        getProviderName(payment),
                                                        (int) amount, 1);

                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", getPaymentType(payment));
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                // The extra is the same sum as a long, while
                                                // TopupSuccess got its int cast.
                                                intent.putExtra("sumAmount", amount - getDiscountAmount(payment) + getFee(payment));


                                                // Each type then adds what its result screen needs,
                                                // mostly under the keys onCreate read them from.
                                                // WATER also sends historyDetail,
                                                // billingInquireResponse and lstMonth.
                                                if (getPaymentType(payment).equalsIgnoreCase("ELECTRIC")
                                                        || getPaymentType(payment).equalsIgnoreCase("ELECTRIC_V2")) {
                                                    intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                                    intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                                } else if (getPaymentType(payment).equalsIgnoreCase("WATER")) {
                                                    intent.putExtra("inquirePartnerWaterResponse", getInquireElectricResponse(payment));
                                                    intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                                    if (getWaterCompany(payment) != null) {
                                                        intent.putExtra("waterCompany", getWaterCompany(payment));
                                                    }

                                                    intent.putExtra("historyDetail", getHistoryDetail(payment));


                                                    intent.putExtra("billingInquireResponse", getBillingInquireResponse(payment));
                                                    intent.putExtra("lstMonth", getMonthList(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("MYTV")) {
                                                    intent.putExtra("provinceId", getProvinceId(payment));
                                                    intent.putExtra("serviceType", getServiceType(payment));
                                                    intent.putExtra("mytvnetIntent", getMytvnetIntent(payment));
                                                    intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("BILLVNPT")) {
                                                    intent.putExtra("provinceId", getProvinceId(payment));
                                                    intent.putExtra("serviceType", getServiceType(payment));
                                                    // The "inquireResponse" key carries
                                                    // vnpDataConfigDetail here, not the inquireResponse
                                                    // field.
                                                    intent.putExtra("inquireResponse", getVnpDataConfigDetail(payment));
                                                    intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("DALLENOR")) {
                                                    // The status response's responseData holds an DALLENOR
                                                    // payload as JSON. It is parsed here and sent
                                                    // alongside the original DALLENOR data.
                                                    DallenorPaymentSuccess dallenorPaymentSuccess = new Gson().fromJson(response.getResponseData(), DallenorPaymentSuccess.class);
                                                    intent.putExtra("dallenor", getDallenorData(payment));
                                                    intent.putExtra("dallenorSuccess", dallenorPaymentSuccess);
                                                } else if (getPaymentType(payment).equalsIgnoreCase("MYTVSELTCARE")) {
                                                    intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                                    intent.putExtra("qrContent", getSelfcareData(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("VIMO")) {
                                                    intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                    intent.putExtra("dataSeachTrain", getTrainSearchData(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("VNA")) {
                                                    intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                    intent.putExtra("vietNamAirlineData", getVietNamAirlineData(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("QRCODE_TYPE1")) {
                                                    intent.putExtra("checkQrCodeResponse", getCheckQrResponse(payment));
                                                    intent.putExtra("qrContent", getSelfcareData(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("FINANCE_CREDIT")
                                                        || getPaymentType(payment).equalsIgnoreCase("VNTT")
                                                        ) {
                                                    intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                                    intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                                    intent.putExtra("homeItem", getHomeItem(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("MAFC")) {
                                                    intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                                    intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                                    intent.putExtra("homeItem", getHomeItem(payment));
                                                    intent.putExtra("billDetailMafc", getBillDetailMafc(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("VNP_DATA")
                                                ) {
                                                    intent.putExtra("buyVnpData", getBuyVnpData(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("BUS")
                                                ) {
                                                    // The ticket code is three JSON layers deep:
                                                    // responseData holds a BusResponseData, whose
                                                    // responseData holds a ResponseData, whose OPTIONS
                                                    // holds an OptionData with the ticket code. A null
                                                    // responseData, a null inner layer or a parse
                                                    // failure leaves OPTIONS "", which is then written
                                                    // into the booking.
                                                    BusResponseData busResponseData = new BusResponseData();

                                                    String OPTIONS = "";
                                                    try {
                                                        if (response.getResponseData() != null) {
                                                            busResponseData = new Gson().fromJson(response.getResponseData(), BusResponseData.class);

                                                            ResponseData responseData = new Gson().fromJson(busResponseData.getResponseData(), ResponseData.class);

                                                            OptionData optionData = new Gson().fromJson(responseData.getOPTIONS(), OptionData.class);

                                                            OPTIONS = optionData.getData().getTicketCode();
                                                        }
                                                    }catch (Exception e){

                                                    }



                                                    // Only a null ticket code from a fully parsed
                                                    // OptionData leaves the booking's code unchanged.
                                                    if(OPTIONS != null){
                                                        getBookingBusSuccess(payment).setBusTicketCode(OPTIONS);
                                                    }
                                                    intent.putExtra("bookingBusSuccess", getBookingBusSuccess(payment));
                                                    intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                } else if (getPaymentType(payment).equalsIgnoreCase("VETC")) {
                                                    intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                                    intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                                }
                                                // Clearing the task leaves the result screen as the
                                                // only screen, so this payment page cannot be
                                                // returned to.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                // Polling stops, STATUS becomes -2 and the record is
                                                // saved before the pending message appears;
                                                // extraInfo keeps the gateway transaction id.
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                // getPendingDialog returns contactDialog, so its
                                                // skip and contact actions from onCreate apply here.
                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                // Any other status except "0" and "1" is a final
                                                // failure: polling stops, STATUS becomes 2 and the
                                                // record is saved. okDialog then finishes the
                                                // activity when its button is pressed.
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }


                                        } else if (getPaymentType(payment).equalsIgnoreCase("VETC")) {
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                try {
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception ignored) {
                                                }
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));
                                                String customerId = getPaymentType(payment).equalsIgnoreCase("VETC")
                                                        ? getInquireElectricResponse(payment).getPaymentCode() : "";
                                                long sumAmount = 0L;
                                                if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0L) {
                                                    sumAmount = (amount - getDiscountAmount(payment)) + getFee(payment);
                                                }
                                                TopupSuccess topupSuccess = new TopupSuccess((int) sumAmount,
                                                        getPaymentName(payment),
                                                        String.valueOf(getFee(payment)),
                                                        getDiscountAmount(payment), response.getTransactionId(),
                                                        AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        customerId, getProviderName(payment),
                                                        (int) amount, 1);

                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", getPaymentType(payment));
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                intent.putExtra("sumAmount", amount - getDiscountAmount(payment) + getFee(payment));
                                                if (getPaymentType(payment).equalsIgnoreCase("VETC")) {
                                                    intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                                    intent.putExtra("customerId", getInquireElectricResponse(payment).getPaymentCode());
                                                }
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }
                                        } else if (getPaymentType(payment).equalsIgnoreCase("TOPUP") || getPaymentType(payment).equalsIgnoreCase("KPLUS")) {
                                            if (!getPaymentType(payment).equalsIgnoreCase("KPLUS") && response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                try {
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception ignored) {
                                                }
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));
                                                // The TOPUP total is amount minus discount with no
                                                // fee, and the fee label is the fixed free text:
                                                // amount 10000 and discount 500 give 9500.
                                                int sumAmount = (int) amount - getDiscountAmount(payment);
                                                TopupSuccess topupSuccess = new TopupSuccess(sumAmount,
                                                        getPaymentName(payment), "Miễn phí",
                                                        getDiscountAmount(payment), response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        getCustomerName(payment),
                                                        DeviceUtils.getProviderName(getPhone(payment)),
                                                        (int) amount, 1);

                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                // The type is sent as the fixed string "TOPUP", so a
                                                // differently cased paymentType reaches the result
                                                // screen in upper case.
                                                intent.putExtra("paymentType", "TOPUP");
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            } else {
                                                // For TOPUP, any status other than "0" and "1" reaching here is a
                                                // failure, and the tick returns after the dialog.
                                                if (!getPaymentType(payment).equalsIgnoreCase("KPLUS") && response.getStatus() != null && !response.getStatus().equals("0")
                                                        && !response.getStatus().equals("1")) {
                                                    setPayTransId(payment, response.getTransactionId());
                                                    getCountDownTimer(payment).cancel();
                                                    PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                    payment.parseAmount(getPaymentUrl(payment));

                                                    MessageDialog msgDialog = getMessageDialog(payment);
                                                    msgDialog.setMessage("Giao dịch không thành công");
                                                    msgDialog.setOnClickAction(new ActionCallback() {
                                                        @Override
                                                        public void onAction() {
                                                            finish();
                                                        }
                                                    });
                                                    msgDialog.show();
                                                    return;
                                                }
                                                // TOPUP returns here when its status is "0", "1" or
                                                // null, so the next tick polls again; only KPLUS
                                                // goes on.
                                                if (!getPaymentType(payment).equalsIgnoreCase("KPLUS")) {
                                                    return;
                                                }
                                                // KPLUS success uses the shared path's fee label and
                                                // unclamped total. inquirePartnerResponse's payment
                                                // code is the customer id, and that response is
                                                // forwarded.
                                                if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                    StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                    PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                    isFinish = true;
                                                    try {
                                                        getCountDownTimer(payment).cancel();
                                                    } catch (Exception e) {
                                                    }
                                                    PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                    payment.parseAmount(getPaymentUrl(payment));
                                                    if (getFee(payment) > 0) {
                                                        try {
                                                            feeText = getCurrencyFormat(payment).format(getFee(payment)) + "đ";
                                                        } catch (Exception ignored) {
                                                        }
                                                    }

                                                    int sumAmout = getFee(payment) + ((int) amount - getDiscountAmount(payment));
                                                    TopupSuccess topupSuccess = new TopupSuccess(sumAmout,
                                                            getPaymentName(payment),
                                                            feeText,
                                                            getDiscountAmount(payment),
                                                            response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                            getInquirePartnerResponse(payment).getPaymentCode(),
                                                            getProviderName(payment),
                                                            (int) amount, 1);

                                                    Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                    intent.putExtra("topupSuccess", topupSuccess);
                                                    intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(payment));
                                                    intent.putExtra("paymentType", getPaymentType(payment));
                                                    intent.putExtra("bankCode", getBankCode(payment));
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    payment.startActivity(intent);
                                                    return;
                                                }
                                                // For KPLUS, a status other than "2" and "98" fails,
                                                // unless it is "0", "1" or null, which waits for the
                                                // next tick.
                                                if (response.getStatus() == null || !response.getStatus().equals("98")) {
                                                    if (response.getStatus() != null && !response.getStatus().equals("0")
                                                            && !response.getStatus().equals("1")) {
                                                        setPayTransId(payment, response.getTransactionId());
                                                        getCountDownTimer(payment).cancel();
                                                        PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                        payment.parseAmount(getPaymentUrl(payment));

                                                        MessageDialog msgDialog = getMessageDialog(payment);
                                                        msgDialog.setMessage("Giao dịch không thành công");
                                                        msgDialog.setOnClickAction(new ActionCallback() {
                                                            @Override
                                                            public void onAction() {
                                                                finish();
                                                            }
                                                        });
                                                        msgDialog.show();
                                                    }
                                                    return;
                                                }
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            }
                                        } else if (getPaymentType(payment).equalsIgnoreCase("BUYCARD")) {
                                            // BUYCARD success also unpacks the purchased cards
                                            // from responseData before opening the result screen.
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                // resultList starts empty, so the result screen gets
                                                // an empty list when responseData is empty or does
                                                // not parse.
                                                List<CardDetail> resultList = new ArrayList<>();
                                                try {
                                                    getCountDownTimer(payment).cancel();

                                                    if (!TextUtils.isEmpty(response.getResponseData())) {

                                                        // The TypeToken captures List<CardDetail> so Gson
                                                        // builds CardDetail objects instead of generic maps.
                                                        Type type = new TypeToken<List<CardDetail>>() {
                                                        }.getType();

                                                        if (type != null) {
                                                            resultList = new Gson().fromJson(response.getResponseData(), type);

                                                            try {
                                                                if (resultList != null && resultList.size() > 0) {
                                                                    // Only the first card goes into extraInfo, as
                                                                    // '#'-prefixed serial, PIN and expiry: serial S, PIN
                                                                    // P and expiry E give "#S#P#E". The whole list still
                                                                    // goes to the result screen.
                                                                    setPayTransId(payment, "#" + resultList.get(0).getSerial() + "#" + resultList.get(0).getPinCode() + "#" + resultList.get(0).getExpiredDate());
                                                                }
                                                            } catch (Exception ignored) {
                                                            }
                                                        }
                                                    }
                                                } catch (Exception ignored) {

                                                }


                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                // Same no-fee total as TOPUP.
                                                int sumAmount = (int) amount - getDiscountAmount(payment);
                                                TopupSuccess topupSuccess = new TopupSuccess(sumAmount,
                                                        getPaymentName(payment), "Miễn phí",
                                                        getDiscountAmount(payment), response.getTransactionId(), AppUtils.formatDate(AppUtils.currentTimestamp()),
                                                        getCustomerName(payment),
                                                        DeviceUtils.getProviderName(getPhone(payment)),
                                                        (int) amount, 1);

                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "BUYCARD");
                                                intent.putExtra("bankCode", getBankCode(payment));


                                                // The card list travels in a nested Bundle under
                                                // "BUNDLE". The Serializable cast works because Gson
                                                // builds an ArrayList for a List type and the empty
                                                // default is an ArrayList too.
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("listCards", (Serializable) resultList);
                                                intent.putExtra("BUNDLE", bundle);

                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog firstDialog = getMessageDialog(payment);
                                                firstDialog.setMessage("Giao dịch không thành công");
                                                firstDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                firstDialog.show();

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }

                                        } else if (getPaymentType(payment).equalsIgnoreCase("CYLAZO")) {
                                            // CYLAZO shares the success, pending and failure layout of the
                                            // shared path. It differs in how the total and the fee label
                                            // are built.
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                try {
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception ignored) {

                                                }
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                // The total is clamped at 0: amount 1000, discount
                                                // 2000 and fee 0 give -1000, which becomes 0. The
                                                // fee label is the plain number as text, e.g.
                                                // "1100", not the grouped form.
                                                int sumAmount = 0;
                                                if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                                    sumAmount = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                                }

                                                TopupSuccess topupSuccess = new TopupSuccess(sumAmount,
                                                        getPaymentName(payment),
                                                        String.valueOf(getFee(payment)),
                                                        getDiscountAmount(payment), response.getTransactionId(),
                                                        AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        getCustomerName(payment), "CYLAZO",
                                                        (int) amount, 1);

                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "CYLAZO");

                                                intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                // The CYLAZO result screen needs the student data along
                                                // with the history and inquiry details.
                                                intent.putExtra("studentVina", getStudentVina(payment));
                                                intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }
                                        } else if (getPaymentType(payment).equalsIgnoreCase("VBI")) {
                                            // Same three outcomes as CYLAZO; the result screen
                                            // gets historyDetail and vbiData.
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                try {
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception ignored) {

                                                }
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));


                                                // Same clamped total as CYLAZO: negative results become 0.
                                                int sumAmount = 0;
                                                if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                                    sumAmount = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                                }

                                                TopupSuccess topupSuccess = new TopupSuccess(sumAmount,
                                                        getPaymentName(payment),
                                                        String.valueOf(getFee(payment)),
                                                        getDiscountAmount(payment), response.getTransactionId(),
                                                        AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        getCustomerName(payment), "VBI",
                                                        (int) amount, 1);

                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "VBI");
                                                intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                intent.putExtra("vbiData", getVbiData(payment));
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }
                                        } else if (getPaymentType(payment).equalsIgnoreCase("HTVC")) {
                                            // Like CYLAZO without the student data; the inquiry
                                            // response and historyDetail are forwarded.
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                try {
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception ignored) {
                                                }
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));
                                                // Same clamped total as CYLAZO, with the fee passed
                                                // unformatted.
                                                int sumAmount = 0;
                                                if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                                    sumAmount = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                                }
                                                TopupSuccess topupSuccess = new TopupSuccess(sumAmount,
                                                        getPaymentName(payment),
                                                        String.valueOf(getFee(payment)),
                                                        getDiscountAmount(payment), response.getTransactionId(),
                                                        AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        getCustomerName(payment), "HTVC",
                                                        (int) amount, 1);

                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "HTVC");
                                                intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }
                                        } else if (getPaymentType(payment).equalsIgnoreCase("VNSHOP")) {
                                            // Same as HTVC with its own type label.
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                try {
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception ignored) {

                                                }
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                // Same clamped total as CYLAZO.
                                                int sumAmout = 0;
                                                if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                                    sumAmout = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                                }

                                                TopupSuccess topupSuccess = new TopupSuccess(sumAmout,
                                                        getPaymentName(payment),
                                                        String.valueOf(getFee(payment)),
                                                        getDiscountAmount(payment), response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        getCustomerName(payment), "VNSHOP",
                                                        (int) amount, 1);

                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "VNSHOP");
                                                intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }
                                        } else if (getPaymentType(payment).equalsIgnoreCase("GALMEVIK")) {
                                            // Same flow as CYLAZO; only historyDetail and the bank
                                            // code go to the result screen.
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                try {
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));
                                                // Same clamped total as CYLAZO.
                                                int sumAmount = 0;
                                                if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                                    sumAmount = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                                }
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        sumAmount,
                                                        getPaymentName(payment),
                                                        String.valueOf(getFee(payment)),
                                                        getDiscountAmount(payment),
                                                        response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        getCustomerName(payment),
                                                        "GALMEVIK",
                                                        (int) amount, 1);
                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "GALMEVIK");
                                                intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }
                                        } else if (getPaymentType(payment).equalsIgnoreCase("VSMT")) {
                                            // Same flow as CYLAZO; waterCompany is forwarded even
                                            // when it is null.
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                try {
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception ignored) {

                                                }
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                // Same clamped total as CYLAZO.
                                                int sumAmout = 0;
                                                if ((amount - getDiscountAmount(payment)) + getFee(payment) >= 0) {
                                                    sumAmout = (int) ((amount - getDiscountAmount(payment)) + getFee(payment));
                                                }

                                                TopupSuccess topupSuccess = new TopupSuccess(sumAmout,
                                                        getPaymentName(payment),
                                                        String.valueOf(getFee(payment)),
                                                        getDiscountAmount(payment), response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        getCustomerName(payment), "VSMT",
                                                        (int) amount, 1);

                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "VSMT");
                                                intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                intent.putExtra("waterCompany", getWaterCompany(payment));
                                                intent.putExtra("inquirePartnerElectricResponse", getInquireElectricResponse(payment));
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }
                                        } else if (getPaymentType(payment).equalsIgnoreCase("VNA")) {
                                            // The total is amount minus discount, with no fee and
                                            // no clamping. The fee label is built by
                                            // PaymentHelper.formatAmount from the shared format
                                            // with a " đ" suffix.
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                try {
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception ignored) {
                                                }
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        (int) amount - getDiscountAmount(payment),
                                                        getPaymentName(payment),
                                                        PaymentHelper.formatAmount(getCurrencyFormat(payment), getFee(payment), new StringBuilder(), " đ"),
                                                        getDiscountAmount(payment),
                                                        response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        getCustomerName(payment),
                                                        "VNA",
                                                        (int) amount, 1);
                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "VNA");
                                                intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }
                                        } else if (getPaymentType(payment).equalsIgnoreCase("GREENHOUSE")) {

                                            // Same total and fee-label rules as VNA.
                                            if (response.getStatus() != null && response.getStatus().equals("2")) {
                                                StringBuilder builder = PaymentHelper.statusLogBuilder(response, payment, "====TransactionStatus==== ");
                                                PaymentHelper.logTransaction(response, builder, "PAYLOG");
                                                isFinish = true;
                                                try {
                                                    getCountDownTimer(payment).cancel();
                                                } catch (Exception ignored) {
                                                }
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "0", payment);
                                                payment.parseAmount(getPaymentUrl(payment));
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        (int) amount - getDiscountAmount(payment),
                                                        getPaymentName(payment),
                                                        PaymentHelper.formatAmount(getCurrencyFormat(payment), getFee(payment), new StringBuilder(), " đ"),
                                                        getDiscountAmount(payment),
                                                        response.getTransactionId(), AppUtils.formatDateTime(AppUtils.currentTimestamp()),
                                                        getCustomerName(payment),
                                                        "GREENHOUSE",
                                                        (int) amount, 1);
                                                Intent intent = new Intent(payment, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "GREENHOUSE");
                                                intent.putExtra("historyDetail", getHistoryDetail(payment));
                                                intent.putExtra("bankCode", getBankCode(payment));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                payment.startActivity(intent);
                                            } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                                /*Pending*/
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "-2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                BaseDialog pendingDialog = getPendingDialog(payment);
                                                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                                pendingDialog.show();
                                            } else if (response.getStatus() != null && !response.getStatus().equals("0")
                                                    && !response.getStatus().equals("1")) {
                                                setPayTransId(payment, response.getTransactionId());
                                                getCountDownTimer(payment).cancel();
                                                PaymentHelper.replacePaymentUrl(payment, "STATUS", "2", payment);
                                                payment.parseAmount(getPaymentUrl(payment));

                                                MessageDialog msgDialog = getMessageDialog(payment);
                                                msgDialog.setMessage("Giao dịch không thành công");
                                                msgDialog.setOnClickAction(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        finish();
                                                    }
                                                });
                                                msgDialog.show();
                                            }
                                        } else {
                                            // A type matching none of the branches above is
                                            // settled as failed. Polling stops, the loading dialog
                                            // hides and STATUS becomes 2 by plain String.replace.
                                            // The record is then saved, and the activity finishes
                                            // after the message.
                                            setPayTransId(payment, response.getTransactionId());
                                            getCountDownTimer(payment).cancel();

                                            if (getProgressDialog(payment) != null) {
                                                getProgressDialog(payment).hideLoading();
                                            }
                                            try {
                                                setPaymentUrl(payment, getPaymentUrl(payment).replace("STATUS", "2"));
                                                payment.parseAmount(getPaymentUrl(payment));
                                            } catch (Exception e) {
                                            }
                                            MessageDialog msgDialog = getMessageDialog(payment);
                                            msgDialog.setMessage("Loại thanh toán không có!");
                                            msgDialog.setOnClickAction(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    finish();
                                                }
                                            });
                                            msgDialog.show();
                                        }
                                    } else {
                                        // An answer without error code "00", or a null one, fails
                                        // the payment at once, even on the first tick. STATUS
                                        // becomes 2 and the record is saved before the isFinish
                                        // test, so a late answer after a success saves the record
                                        // again. String.replace changes nothing once STATUS is
                                        // gone.
                                        getCountDownTimer(payment).cancel();
                                        try {
                                            setPaymentUrl(payment, getPaymentUrl(payment).replace("STATUS", "2"));
                                            payment.parseAmount(getPaymentUrl(payment));
                                        } catch (Exception e) {
                                        }
                                        if (getProgressDialog(payment) != null) {
                                            getProgressDialog(payment).hideLoading();
                                        }
                                        if (isFinish) {
                                            return;
                                        }
                                        MessageDialog msgDialog = getMessageDialog(payment);
                                        msgDialog.setMessage("Giao dịch không thành công");
                                        msgDialog.setOnClickAction(new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                finish();
                                            }
                                        });
                                        msgDialog.show();
                                    }
                                }
                            });
                            getTransactionTask(payment).execute();
                        }
                    }

                    // Reached only when 30 s pass without any branch cancelling. That happens only
                    // while the last status was "0", "1" or null with errorCode "00", or while no
                    // check has answered yet; a check still out then is handled when it comes.
                    // Status "1" is reported as pending through contactDialog, with the result
                    // string's STATUS token set to -2. Anything else is reported as failure
                    // through okDialog, with the token set to 2.
                    @Override
                    public void onFinish() {
                        if (progressDialog != null) {
                            progressDialog.hideLoading();
                        }

                        BaseDialog b;
                        if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
                            // String.replace swaps every STATUS in the record; if an earlier
                            // branch already replaced it, nothing changes.
                            resultData = resultData.replace("STATUS", "-2");
                            contactDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                            b = contactDialog;
                        } else {
                            resultData = resultData.replace("STATUS", "2");
                            // okDialog's button is relabelled and made visible, and its click is
                            // set to finish the activity.
                            Button okButton = okDialog.okButton;
                            if (okButton != null) {
                                okButton.setText("Bỏ qua");
                                okDialog.okButton.setVisibility(View.VISIBLE);
                            }
                            // The title comes from the app_name string of the com.telviren.idg.sdk
                            // resources.
                            okDialog.setTitle(ActivityWebviewPayment.this.getString(com.telviren.idg.sdk.R.string.app_name));
                            okDialog.setMessage("Giao dịch không thành công");
                            b = okDialog;
                            ActionCallback callback = new ActionCallback() {
                                @Override
                                public void onAction() {
                                    finish();
                                }
                            };
                            // This replaces the listener set in onCreate, so pressing the button
                            // now finishes the activity.
                            okDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(okDialog, callback));
                        }
                        b.show();


                        try {
                            parseAmount(resultData);
                        } catch (Exception e) {
                        }


                    }
                };
                // The first tick follows start() without a 5-second wait, so the first check goes
                // out right away.
                countDownTimer.start();

            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // A fail page settles at once, without polling. STATUS becomes 2, the record is
                // saved, and okDialog finishes the activity when pressed.
                progressDialog.showLoading();
                view.loadUrl("");

                Log.e("PAYLOG2", "that bai: ");
                progressDialog.hideLoading();
                try {
                    // replace swaps every STATUS; parseAmount saves the record even if no STATUS
                    // was left to swap.
                    resultData = resultData.replace("STATUS", "2");
                    parseAmount(resultData);
                } catch (Exception e) {

                }

                okDialog.setMessage("Giao dịch không thành công!");
                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        finish();
                    }
                };
                // okDialog's button now finishes the activity, replacing whatever action an
                // earlier use set.
                okDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(okDialog, callback));
                okDialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The helper's return value is compared like indexOf: 0 or more means a success
            // redirect. It receives the URL, two marker strings, and a log message and tag.
            if (PaymentHelper.logIndexOf(url, "app://pay.example/thanh-cong",
                    PaymentHelper.concat3("url: ", url, " indexof: "), "PAYTRACE", "paymentgw/success.html") >= 0) {
                // transaction success
                view.loadUrl("");
                // Same precondition: progressDialog must be non-null by the time the success
                // redirect is seen. A new timer is created and assigned to countDownTimer on every
                // success redirect.
                progressDialog.show();
                // The timer runs for 30000 ms and ticks every 5000 ms. Android calls onTick once
                // straight away from start(), so there are up to six status polls before
                // onFinish. Every branch that reaches a final answer cancels the timer, which
                // stops later ticks and onFinish.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    public boolean handled = false;
                    public CheckTransactionStatusResponseV2 result;
                    // Cards parsed on BUYCARD success. It starts as an empty ArrayList, so the
                    // result bundle gets an empty list when responseData is empty or unparsable.
                    public List<CardDetail> listCardDetails = new ArrayList<>();

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // handled is set only on the status "2" path of each payment type, just
                        // before the result screen opens. A tick that is still queued after that
                        // point does nothing, so the success screen is never started twice and the
                        // result URL is not posted again.
                        // One check at a time: a tick that comes while the last check is still
                        // out is skipped.
                        if (!handled && (getCheckTask(ActivityWebviewPayment.this) == null
                                || getCheckTask(ActivityWebviewPayment.this).getStatus() == AsyncTask.Status.FINISHED)) {
                            // poll the transaction status
                            String requestCode = getRequestCode(ActivityWebviewPayment.this);
                            // The request names merchantOrderId through getRequestCode, the same
                            // value the onPageFinished timer asks about.
                            CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(requestCode);
                            // The check runs in the background and its answer is handled when it
                            // comes, so the screen is not held while the status server answers.
                            setCheckTask(ActivityWebviewPayment.this, new CheckTransactionTask(request) {
                                @Override
                                public void onPostExecute(String resultJson) {
                                    // Each answer decides on that poll. result is a field of the
                                    // timer, not a local variable, and stays null until a check
                                    // has answered.
                                    result = new Gson().fromJson(resultJson, CheckTransactionStatusResponseV2.class);
                                    Log.e("PAYDEBUG", "====result: " + result);
                                    if (result != null)
                                        Log.e("PAYDEBUG", "====ERRCODE: " + result.getErrorCode() + "===" + result.getStatus());
                                    String resultMsg;
                                    // As in onPageFinished, only error code "00" is read for a
                                    // status. Each type branch returns once it acts. A status of
                                    // "0", "1" or null returns without acting, so the next tick
                                    // polls again.
                                    if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {

                                        // success
                                        Log.e("PAYDEBUG", "====paymentType: " + getPaymentType(ActivityWebviewPayment.this));
                                        // Unlike the onPageFinished BUYCARD path, pending and
                                        // failure here open the failure result screen through
                                        // openPaymentResult instead of dialogs, and postResult
                                        // saves the record.
                                        if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BUYCARD")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                    // parse card
                                                    if (!TextUtils.isEmpty(result.getResponseData())) {
                                                        Type type = new TypeToken<List<CardDetail>>() {
                                                        }.getType();
                                                        if (type != null) {
                                                            listCardDetails = new Gson().fromJson(result.getResponseData(), type);
                                                            if (listCardDetails != null && listCardDetails.size() > 0) {
                                                                String pin = "#" + listCardDetails.get(0).getSerial() + "#"
                                                                        + listCardDetails.get(0).getPinCode() + "#" + listCardDetails.get(0).getExpiredDate();
                                                                setTransactionId(ActivityWebviewPayment.this, pin);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                }
                                                // replaceWebField receives the STATUS token and its
                                                // new value, and postResult then saves resultData.
                                                // Every settled branch on this path does both before
                                                // opening a screen or dialog.
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                int amountAfterDiscount = (int) amount - getDiscount(ActivityWebviewPayment.this);
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                int discountNum = getDiscount(ActivityWebviewPayment.this);
                                                String transactionId = result.getTransactionId();
                                                String dateTime = DateTimeUtils.formatDate(DateTimeUtils.currentTimestamp());
                                                String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                                String carrier = DeviceUtils.getProviderName(getPhoneNumber(ActivityWebviewPayment.this));
                                                // Here customerName is the second argument, and
                                                // billCode, read through getServiceCode, fills the
                                                // customer-id slot. The carrier comes from
                                                // phoneNumber, and the fee label is the fixed free
                                                // text.
                                                TopupSuccess topupSuccess = new TopupSuccess(amountAfterDiscount, customerName, "Miễn phí",
                                                        discountNum, transactionId,
                                                        dateTime, serviceCode,
                                                        carrier, (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "BUYCARD");
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("listCards", (Serializable) listCardDetails);
                                                intent.putExtra("BUNDLE", bundle);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                // Pending is reported through the failure result
                                                // screen with the customer-care text from resources;
                                                // only the -2 in the saved record marks it as
                                                // pending.
                                                resultMsg = getString(R.string.text_alert_cskh_error);
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = "Giao dịch không thành công!";
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("TOPUP")) {
                                            // Same flow as BUYCARD without the card list.
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                int amountAfterDiscount = (int) amount - getDiscount(ActivityWebviewPayment.this);
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                int discountNum = getDiscount(ActivityWebviewPayment.this);
                                                String transactionId = result.getTransactionId();
                                                String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                                String carrier = DeviceUtils.getProviderName(getPhoneNumber(ActivityWebviewPayment.this));
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        amountAfterDiscount,
                                                        customerName,
                                                        "Miễn phí",
                                                        discountNum,
                                                        transactionId,
                                                        dateTime,
                                                        serviceCode,
                                                        carrier,
                                                        (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "TOPUP");
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = getString(R.string.text_alert_cskh_error);
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = "Giao dịch không thành công!";
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("KPLUS")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                String serviceFeeStr;
                                                // The fee label follows the shared rule: the fixed
                                                // free text unless feeAmount is positive and
                                                // formats. The total adds the fee to amount minus
                                                // discount without clamping: amount 200000, discount
                                                // 0 and fee 0 give 200000.
                                                if (getServiceFee(ActivityWebviewPayment.this) > 0) {
                                                    try {
                                                        serviceFeeStr = getFeeFormat(ActivityWebviewPayment.this)
                                                                .format(getServiceFee(ActivityWebviewPayment.this)) + "đ";
                                                    } catch (Exception e) {
                                                        serviceFeeStr = "Miễn phí";
                                                    }
                                                } else {
                                                    serviceFeeStr = "Miễn phí";
                                                }
                                                int amountAfterDiscount = (int) amount - getDiscount(ActivityWebviewPayment.this);
                                                int sumFinal = getServiceFee(ActivityWebviewPayment.this) + amountAfterDiscount;
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                int discountNum = getDiscount(ActivityWebviewPayment.this);
                                                String transactionId = result.getTransactionId();
                                                String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                String paymentCode = getInquirePartnerResponse(ActivityWebviewPayment.this).getPaymentCode();
                                                // fallbackText fills the provider slot of
                                                // TopupSuccess.
                                                String fallbackText = getFallbackText(ActivityWebviewPayment.this);
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        sumFinal,
                                                        customerName,
                                                        serviceFeeStr,
                                                        discountNum,
                                                        transactionId,
                                                        dateTime,
                                                        paymentCode,
                                                        fallbackText,
                                                        (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(ActivityWebviewPayment.this));
                                                intent.putExtra("paymentType", getPaymentType(ActivityWebviewPayment.this));
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                // getBaseDialog returns contactDialog, the same
                                                // instance getPendingDialog returns.
                                                BaseDialog pendingDialog = getBaseDialog(ActivityWebviewPayment.this);
                                                pendingDialog.setMessage("Giao d\u1ecbch \u0111ang \u0111\u01b0\u1ee3c ch\u1edd x\u1eed l\u00fd, vui l\u00f2ng li\u00ean h\u1ec7 v\u1edbi s\u1ed1 t\u1ed5ng \u0111\u00e0i ch\u0103m s\u00f3c kh\u00e1ch h\u00e0ng 18000000 (nh\u00e1nh 6) \u0111\u1ec3 bi\u1ebft th\u00eam th\u00f4ng tin.");
                                                pendingDialog.show();
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                MessageDialog failDialog = getMessageDialog(ActivityWebviewPayment.this);
                                                failDialog.setMessage("Giao dịch không thành công");
                                                // When the callback's onAction() is invoked, this activity
                                                // finishes. The failure has already been written as status
                                                // 2 and posted before the dialog is built.
                                                failDialog.setOnButtonClick(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        ActivityWebviewPayment.this.finish();
                                                    }
                                                });
                                                failDialog.show();
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("GALMEVIK")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                // Clamped at 0 as in onPageFinished, and the fee
                                                // goes in as a plain number string.
                                                long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                        amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                String serviceFee = getServiceFee(ActivityWebviewPayment.this) + "";
                                                int discountNum = getDiscount(ActivityWebviewPayment.this);
                                                String transactionId = result.getTransactionId();
                                                String invoiceDate = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                                String serviceDescription = "GALMEVIK";
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        (int) sumFinal,
                                                        customerName,
                                                        serviceFee,
                                                        discountNum,
                                                        transactionId,
                                                        invoiceDate,
                                                        serviceCode,
                                                        serviceDescription,
                                                        (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "GALMEVIK");
                                                intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = getString(R.string.text_alert_cskh_error);
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = "Giao dịch không thành công!";
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("GREENHOUSE")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                int amountAfterDiscount = (int) amount - getDiscount(ActivityWebviewPayment.this);
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                // The total leaves out the fee. The fee label comes
                                                // from PaymentHelper.formatNumberToString with the
                                                // shared format and a " đ" suffix.
                                                String feeText = PaymentHelper.formatNumberToString(
                                                        getFeeFormat(ActivityWebviewPayment.this),
                                                        getServiceFee(ActivityWebviewPayment.this),
                                                        new StringBuilder(),
                                                        " đ"
                                                );
                                                int discountAmount = getDiscount(ActivityWebviewPayment.this);
                                                String transactionId = result.getTransactionId();
                                                String transactionDateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                                String carrierName = "GREENHOUSE";
                                                TopupSuccess successInfo = new TopupSuccess(
                                                        amountAfterDiscount,
                                                        customerName,
                                                        feeText,
                                                        discountAmount,
                                                        transactionId,
                                                        transactionDateTime,
                                                        serviceCode,
                                                        carrierName,
                                                        (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", successInfo);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "GREENHOUSE");
                                                intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = getString(R.string.text_alert_cskh_error);
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = "Giao dịch không thành công!";
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MYTV")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                        amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                String serviceFee = getServiceFee(ActivityWebviewPayment.this) + "";
                                                int discountAmount = 0;
                                                String transactionId = result.getTransactionId();
                                                String processDate = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                String paymentCode = getInquirePartnerResponse(ActivityWebviewPayment.this).getPaymentCode();
                                                String carrierName = getFallbackText(ActivityWebviewPayment.this);
                                                TopupSuccess topupInfo = new TopupSuccess(
                                                        (int) sumFinal,
                                                        customerName,
                                                        serviceFee,
                                                        discountAmount,
                                                        transactionId,
                                                        processDate,
                                                        paymentCode,
                                                        carrierName,
                                                        (int) amount, 0);
                                                Intent resultIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                resultIntent.putExtra("topupSuccess", topupInfo);
                                                resultIntent.putExtra("paymentResult", true);
                                                resultIntent.putExtra("paymentType", "MYTV");
                                                resultIntent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                resultIntent.putExtra("provinceId", getProvinceId(ActivityWebviewPayment.this));
                                                resultIntent.putExtra("serviceType", getServiceType(ActivityWebviewPayment.this));
                                                resultIntent.putExtra("mytvnetIntent", getMytvNetIntent(ActivityWebviewPayment.this));
                                                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(resultIntent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = getString(R.string.text_alert_cskh_error);
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = "Giao dịch không thành công!";
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("CYLAZO")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                        amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                String serviceFee = getServiceFee(ActivityWebviewPayment.this) + "";
                                                int discountNum = getDiscount(ActivityWebviewPayment.this);
                                                String transactionId = result.getTransactionId();
                                                String invoiceDate = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                                String serviceDescription = "CYLAZO";
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        (int) sumFinal,
                                                        customerName,
                                                        serviceFee,
                                                        discountNum,
                                                        transactionId,
                                                        invoiceDate,
                                                        serviceCode,
                                                        serviceDescription,
                                                        (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "CYLAZO");
                                                intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                intent.putExtra("studentVina", getStudentVina(ActivityWebviewPayment.this));
                                                intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = getString(R.string.text_alert_cskh_error);
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = "Giao dịch không thành công!";
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if ((getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VBI"))) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                        amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                String feeDescription = getServiceFee(ActivityWebviewPayment.this) + "";
                                                int discountNum = getDiscount(ActivityWebviewPayment.this);
                                                String idOrder = result.getTransactionId();
                                                String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                // The local named transactionId holds billCode from
                                                // getServiceCode; the gateway transaction id is
                                                // idOrder.
                                                String transactionId = getServiceCode(ActivityWebviewPayment.this);


                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        (int) sumFinal,
                                                        customerName,
                                                        feeDescription,
                                                        discountNum,
                                                        idOrder,
                                                        dateTime,
                                                        transactionId,
                                                        "VBI",
                                                        (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "VBI");
                                                intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                intent.putExtra("vbiData", getVbiData(ActivityWebviewPayment.this));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = getString(R.string.text_alert_cskh_error);
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = "Giao dịch không thành công!";
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("HTVC")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNSHOP")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                        amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                String feeInfo = getServiceFee(ActivityWebviewPayment.this) + "";
                                                int discount = getDiscount(ActivityWebviewPayment.this);
                                                String id = result.getTransactionId();
                                                String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                String serviceCode = getServiceCode(ActivityWebviewPayment.this);
                                                String carrier;
                                                // carrier is derived from the type and also sent as
                                                // the paymentType extra, so a lower-case paymentType
                                                // reaches the result screen in upper case.
                                                carrier = getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("HTVC") ? "HTVC" : "VNSHOP";
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        (int) sumFinal,
                                                        customerName,
                                                        feeInfo,
                                                        discount,
                                                        id,
                                                        dateTime,
                                                        serviceCode,
                                                        carrier,
                                                        (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", carrier);
                                                intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = getString(R.string.text_alert_cskh_error);
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = "Giao dịch không thành công!";
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VSMT")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                        amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                String serviceFee = getServiceFee(ActivityWebviewPayment.this) + "";
                                                int discount = getDiscount(ActivityWebviewPayment.this);
                                                String idGd = result.getTransactionId();
                                                String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                String billCode = getServiceCode(ActivityWebviewPayment.this);
                                                String carrier = "VSMT";
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        (int) sumFinal,
                                                        customerName,
                                                        serviceFee,
                                                        discount,
                                                        idGd,
                                                        dateTime,
                                                        billCode,
                                                        carrier,
                                                        (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", "VSMT");
                                                intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                // waterCompany may be null here. The inquiry
                                                // response must be non-null because its payment code
                                                // is read.
                                                intent.putExtra("waterCompany", getWaterCompany(ActivityWebviewPayment.this));
                                                intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = getString(R.string.text_alert_cskh_error);
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());

                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = "Giao dịch không thành công!";
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                // The inquiry's payment code fills the customer-id
                                                // slot of TopupSuccess, and fallbackText fills the
                                                // provider slot.
                                                String vehiclePlate = getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC") ? getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode() : "";
                                                long sumFinal = amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) >= 0 ?
                                                        amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this) : 0;
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                String serviceFee = getServiceFee(ActivityWebviewPayment.this) + "";
                                                int discount = getDiscount(ActivityWebviewPayment.this);
                                                String idGd = result.getTransactionId();
                                                String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                String carrier = getFallbackText(ActivityWebviewPayment.this);
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        (int) sumFinal,
                                                        customerName,
                                                        serviceFee,
                                                        discount,
                                                        idGd,
                                                        dateTime,
                                                        vehiclePlate,
                                                        carrier,
                                                        (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", getPaymentType(ActivityWebviewPayment.this));
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                intent.putExtra("sumAmount", amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this));
                                                if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC")) {
                                                    intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                    intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                }
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                // Pending shows contactDialog through getBaseDialog,
                                                // with its skip and contact actions from onCreate.
                                                BaseDialog pendingDialog = getBaseDialog(ActivityWebviewPayment.this);
                                                pendingDialog.setMessage("D\u1ecbch v\u1ee5 \u0111ang \u0111\u01b0\u1ee3c x\u1eed l\u00fd. B\u1ea1n vui l\u00f2ng \u0111\u1ee3i c\u1eadp nh\u1eadt. B\u1ea1n c\u00f3 th\u1ec3 g\u1ecdi ngay cho Hotline: 18000000 (nh\u00e1nh 6) \u0111\u1ec3 \u0111\u01b0\u1ee3c t\u01b0 v\u1ea5n. (Ph\u00ed d\u1ecbch v\u1ee5: 1.000\u0111/ph)");
                                                pendingDialog.show();
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                MessageDialog failDialog = getMessageDialog(ActivityWebviewPayment.this);
                                                failDialog.setMessage("Giao dịch không thành công");
                                                // Same pattern as the other failure dialog: status 2 is
                                                // posted first, and the callback's onAction() finishes the
                                                // activity.
                                                failDialog.setOnButtonClick(new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                        ActivityWebviewPayment.this.finish();
                                                    }
                                                });
                                                failDialog.show();
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("WATER")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLVNPT")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("DALLENOR")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VIMO")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNA")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MYTVSELTCARE")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC_V2")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLORDER")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("QRCODE_TYPE1")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("FINANCE_CREDIT")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNTT")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MAFC")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BUS")
                                                || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNP_DATA")) {

                                            // Shared path for the remaining bill and service
                                            // types, and this list also includes BILLORDER. The
                                            // status rules match the onPageFinished shared path,
                                            // but pending and failure open the failure result
                                            // screen.
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                StringBuilder transactionStatus = PaymentHelper.buildTransactionIdBuilder(result, ActivityWebviewPayment.this, "====TransactionStatus==== ");
                                                PaymentHelper.logTransactionStatus(result, transactionStatus, "PAYDEBUG");
                                                handled = true;
                                                //success
                                                try {
                                                    getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                } catch (Exception e) {
                                                }
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "0", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                String serviceFeeStr;
                                                if (getServiceFee(ActivityWebviewPayment.this) > 0) {
                                                    try {
                                                        serviceFeeStr = getFeeFormat(ActivityWebviewPayment.this).format(getServiceFee(ActivityWebviewPayment.this)) + "đ";
                                                    } catch (Exception e) {
                                                        serviceFeeStr = "Miễn phí";
                                                    }
                                                } else {
                                                    serviceFeeStr = "Miễn phí";
                                                }
                                                String customerId;
                                                if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC")
                                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC_V2")
                                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLORDER")
                                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("WATER")) {
                                                    customerId = getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode();
                                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLVNPT")) {
                                                    customerId = getVnpDataConfigDetail(ActivityWebviewPayment.this) != null ? getVnpDataConfigDetail(ActivityWebviewPayment.this).getCustomerId()
                                                            : getInquirePartnerResponse(ActivityWebviewPayment.this) == null ? "" : getInquirePartnerResponse(ActivityWebviewPayment.this).getPaymentCode();
                                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MYTV")) {
                                                    customerId = getInquirePartnerResponse(ActivityWebviewPayment.this).getPaymentCode();
                                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MYTVSELTCARE")) {
                                                    customerId = getQrContent(ActivityWebviewPayment.this).getCustomerId();
                                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("TOPUP") || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BUYCARD")) {
                                                    customerId = getServiceCode(ActivityWebviewPayment.this);
                                                    setPhoneCarrier(ActivityWebviewPayment.this, DeviceUtils.getProviderName(getPhoneNumber(ActivityWebviewPayment.this)));
                                                } else {
                                                    if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("FINANCE_CREDIT") ||
                                                            getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNTT") ||
                                                            getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MAFC") ||
                                                            getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC") ||
                                                            getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("KPLUS")) {
                                                        customerId = getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode();
                                                    } else {
                                                        customerId = "";
                                                    }
                                                }
                                                // Unclamped total, amount - discount + fee: 50000,
                                                // 2000 and 1100 give 49100. The sumAmount extra
                                                // repeats the same sum as a long.
                                                int sumFinal = (int) amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this);
                                                String customerName = getCustomerName(ActivityWebviewPayment.this);
                                                int discountNum = getDiscount(ActivityWebviewPayment.this);
                                                String transactionId = result.getTransactionId();
                                                String dateTime = DateTimeUtils.formatDateTime(DateTimeUtils.currentTimestamp());
                                                String carrier = getFallbackText(ActivityWebviewPayment.this);
                                                TopupSuccess topupSuccess = new TopupSuccess(
                                                        sumFinal,
                                                        customerName,
                                                        serviceFeeStr,
                                                        discountNum,
                                                        transactionId,
                                                        dateTime,
                                                        customerId,
                                                        carrier,
                                                        (int) amount, 1);
                                                Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentResult", true);
                                                intent.putExtra("paymentType", getPaymentType(ActivityWebviewPayment.this));
                                                intent.putExtra("bankCode", getBankCode(ActivityWebviewPayment.this));
                                                intent.putExtra("sumAmount", amount - getDiscount(ActivityWebviewPayment.this) + getServiceFee(ActivityWebviewPayment.this));
                                                if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC")
                                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("ELECTRIC_V2")
                                                        || getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLORDER")) {
                                                    intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                    intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("WATER")) {
                                                    intent.putExtra("inquirePartnerWaterResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                    intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                    if (getWaterCompany(ActivityWebviewPayment.this) != null) {
                                                        intent.putExtra("waterCompany", getWaterCompany(ActivityWebviewPayment.this));
                                                    }
                                                    intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                    intent.putExtra("billingInquireResponse", getBillingInquireResponse(ActivityWebviewPayment.this));
                                                    intent.putExtra("lstMonth", getMonthList(ActivityWebviewPayment.this));
                                                } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BILLVNPT") ||
                                                        getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MYTV")) {
                                                    intent.putExtra("provinceId", getProvinceId(ActivityWebviewPayment.this));
                                                    intent.putExtra("serviceType", getServiceType(ActivityWebviewPayment.this));
                                                    // The "inquireResponse" key carries
                                                    // vnpDataConfigDetail, as on the onPageFinished
                                                    // path.
                                                    intent.putExtra("inquireResponse", getVnpDataConfigDetail(ActivityWebviewPayment.this));
                                                    intent.putExtra("inquirePartnerResponse", getInquirePartnerResponse(ActivityWebviewPayment.this));
                                                } else {
                                                    if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("DALLENOR")) {
                                                        // responseData is parsed as DallenorPaymentSuccess
                                                        // and sent alongside the stored DALLENOR data.
                                                        DallenorPaymentSuccess dallenorPaymentSuccess = new Gson().fromJson(
                                                                result.getResponseData(), DallenorPaymentSuccess.class
                                                        );
                                                        intent.putExtra("dallenor", getDallenor(ActivityWebviewPayment.this));
                                                        intent.putExtra("dallenorSuccess", dallenorPaymentSuccess);
                                                    } else if (getPaymentType(ActivityWebviewPayment.this)
                                                            .equalsIgnoreCase("MYTVSELTCARE")) {
                                                        intent.putExtra("inquirePartnerElectricResponse",
                                                                getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                        intent.putExtra("qrContent", getQrContent(ActivityWebviewPayment.this));
                                                    } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VIMO")) {
                                                        intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                        intent.putExtra("dataSeachTrain", getDataSearchTrain(ActivityWebviewPayment.this));
                                                    } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNA")) {
                                                        intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                        intent.putExtra("vietNamAirlineData", getVietNamAirlineData(ActivityWebviewPayment.this));
                                                    } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("QRCODE_TYPE1")) {
                                                        intent.putExtra("checkQrCodeResponse", getCheckQrCodeResponse(ActivityWebviewPayment.this));
                                                        intent.putExtra("qrContent", getQrContent(ActivityWebviewPayment.this));
                                                        intent.putExtra("checkQrRequest", getCheckQrRequest(ActivityWebviewPayment.this));
                                                    } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("FINANCE_CREDIT") ||
                                                            getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNTT")) {
                                                        intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                        intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                        intent.putExtra("homeItem", getHomeItem(ActivityWebviewPayment.this));
                                                    } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("MAFC")) {
                                                        intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                        intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                        intent.putExtra("homeItem", getHomeItem(ActivityWebviewPayment.this));
                                                        intent.putExtra("billDetailMafc", getBillDetailMafc(ActivityWebviewPayment.this));
                                                    } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VETC")) {
                                                        intent.putExtra("inquirePartnerElectricResponse", getInquirePartnerElectricResponse(ActivityWebviewPayment.this));
                                                        intent.putExtra("customerId", getInquirePartnerElectricResponse(ActivityWebviewPayment.this).getPaymentCode());
                                                    } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("VNP_DATA")) {
                                                        intent.putExtra("buyVnpData", getBuyVnpData(ActivityWebviewPayment.this));
                                                    } else if (getPaymentType(ActivityWebviewPayment.this).equalsIgnoreCase("BUS")) {
                                                        // Here responseData is parsed straight into a
                                                        // ResponseData, one layer fewer than on the
                                                        // onPageFinished path, and its OPTIONS holds the
                                                        // OptionData JSON. A null responseData or any parse
                                                        // failure gives "". Only a null ticket code leaves
                                                        // the booking unchanged.
                                                        new BusResponseData();
                                                        String ticketCode;
                                                        try {
                                                            if (result.getResponseData() != null) {
                                                                ResponseData responseData = new Gson().fromJson(result.getResponseData(), ResponseData.class);
                                                                ticketCode = new Gson().fromJson(responseData.getOPTIONS(), OptionData.class)
                                                                        .getData().getTicketCode();
                                                            } else {
                                                                ticketCode = "";
                                                            }
                                                        } catch (Exception e) {
                                                            ticketCode = "";
                                                        }
                                                        if (ticketCode != null) {
                                                            getBookingBusSuccess(ActivityWebviewPayment.this).setBusTicketCode(ticketCode);
                                                        }
                                                        intent.putExtra("bookingBusSuccess", getBookingBusSuccess(ActivityWebviewPayment.this));
                                                        intent.putExtra("historyDetail", getHistoryDetail(ActivityWebviewPayment.this));
                                                    }
                                                }
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                return;
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "-2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = getString(R.string.text_alert_cskh_error);
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                                getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                                PaymentHelper.replaceWebField(ActivityWebviewPayment.this, "STATUS", "2", ActivityWebviewPayment.this);
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                                resultMsg = "Giao dịch không thành công!";
                                                openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                                return;
                                            } else {
                                                return;
                                            }
                                        } else {
                                            // unsupported payment type
                                            setTransactionId(ActivityWebviewPayment.this, result.getTransactionId());
                                            getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                            if (getLoadingIndicator(ActivityWebviewPayment.this) != null) {
                                                getLoadingIndicator(ActivityWebviewPayment.this).hideLoading();
                                            }
                                            try {
                                                setResultUrl(ActivityWebviewPayment.this, getResultUrl(ActivityWebviewPayment.this).replace("STATUS", "2"));
                                                postResult(getResultUrl(ActivityWebviewPayment.this));
                                            } catch (Exception e) {
                                            }
                                            // This message reaches openPaymentResult after the
                                            // if/else.
                                            resultMsg = "Loại thanh toán không có!";
                                        }
                                    } else {
                                        // An answer without error code "00", or a null one, fails
                                        // the payment. Polling stops, STATUS becomes 2, the record
                                        // is saved and the loading dialog hides. The result screen
                                        // then opens unless a success was already handled.
                                        getCountDownTimer(ActivityWebviewPayment.this).cancel();
                                        try {
                                            setResultUrl(ActivityWebviewPayment.this, getResultUrl(ActivityWebviewPayment.this).replace("STATUS", "2"));
                                            postResult(getResultUrl(ActivityWebviewPayment.this));
                                        } catch (Exception e) {
                                        }
                                        if (getLoadingIndicator(ActivityWebviewPayment.this) != null) {
                                            getLoadingIndicator(ActivityWebviewPayment.this).hideLoading();
                                        }
                                        if (handled) {
                                            return;
                                        }
                                        resultMsg = "Giao dịch không thành công!";
                                    }
                                    // Reached only from the unsupported-type and error branches;
                                    // every type branch returns before this point.
                                    openPaymentResult(ActivityWebviewPayment.this, resultMsg);
                                }
                            });
                            getCheckTask(ActivityWebviewPayment.this).execute(new String[0]);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String message;
                        // onFinish runs only if no answer cancelled the timer. That means every
                        // answer had error code "00" and status "0", "1" or null, and result holds
                        // the last one, or no check has answered and result is null; a check still
                        // out then is handled when it comes. A status of "1" at timeout is reported
                        // as pending with -2. Status "0", null or no answer is reported as a
                        // failure with 2.
                        if (result != null && result.getStatus() != null && result.getStatus().equals("1")) {
                            // String.replace swaps every STATUS in the record; if an earlier
                            // branch already swapped it, nothing changes.
                            resultData = resultData.replace("STATUS", "-2");
                            message = ActivityWebviewPayment.this.getString(R.string.text_alert_cskh_error);
                        } else {
                            resultData = resultData.replace("STATUS", "2");
                            message = "Giao dịch không thành công!";
                        }
                        // The result screen opens first and the record is saved after it; an
                        // exception from postResult is swallowed.
                        openPaymentResult(ActivityWebviewPayment.this, message);
                        try {
                            postResult(resultData);
                        } catch (Exception e) {
                        }
                    }
                };
                countDownTimer.start();
                // Returning true stops the WebView's own load of the success URL, so polling is
                // started only once.
                return true;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // progressDialog starts as null and is never assigned in this class. It must be
                // set before a success or failure redirect arrives, or these calls throw before
                // any result is posted.
                progressDialog.show();
                view.loadUrl("");
                Log.e("PAYTRACE", "that bai: ");
                progressDialog.dismiss();
                try {

                    // replace result
                    resultData = resultData.replace("STATUS", "2");
                    postResult(resultData);
                } catch (Exception e) {
                }
                // No polling starts for a fail page; the failure result screen replaces this task
                // directly.
                openPaymentResult(ActivityWebviewPayment.this, "Giao dịch không thành công!");
                // As on the success path, returning true stops the WebView from loading the fail
                // URL, so onPageFinished does not post the failure or show its dialog again.
                return true;
            }
            // Any other URL is loaded into this same WebView, so navigation stays in the app.
            // Returning true keeps the WebView from also handling the URL itself.
            view.loadUrl(url);
            return true;
        }
    }

    private class SslProceedListener implements DialogInterface.OnClickListener {
        private SslErrorHandler errorHandler;

        public SslProceedListener(SslErrorHandler handler) {
            errorHandler = handler;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            errorHandler.proceed();
        }
    }

    /**
     * Dialog listener that cancels the pending SSL error, so the WebView stops loading the
     * resource whose certificate failed.
     */
    private class SslCancelListener implements DialogInterface.OnClickListener {
        private SslErrorHandler errorHandler;

        public SslCancelListener(SslErrorHandler handler) {
            errorHandler = handler;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            errorHandler.cancel();
        }
    }
    /**
     * Written by setPayTransId and setTransactionId when an answer settles. On BUYCARD success it
     * holds the first card's '#'-joined serial, PIN and expiry instead of a transaction id.
     */
    public String extraInfo;
    /**
     * Read through getProviderName for the provider slot of TopupSuccess on the onPageFinished
     * path.
     */
    public String extraValue;
    /**
     * Static one-line accessors over the activity's fields, used by the timer and task callbacks.
     * They add no checks, and several pairs are aliases that read or write the same field.
     */
    public static VietNamAirlineData getVietNamAirlineData(ActivityWebviewPayment activity) {
        return activity.airlineData;
    }

    public static BillDetail getBillDetailMafc(ActivityWebviewPayment activity) {
        return activity.billDetail;
    }

    public static GetVnpDataConfigDataDetail getBuyVnpData(ActivityWebviewPayment activity) {
        return activity.vnpDataConfigDetail;
    }

    public static CylaZoStudent getStudentVina(ActivityWebviewPayment activity) {
        return activity.cylaZoStudent;
    }

    public static InquirePartnerElectricResponse getInquirePartnerElectricResponse(ActivityWebviewPayment activity) {
        return activity.electricResponse;
    }

    public static CheckQrCodeHccResponse getCheckQrCodeResponse(ActivityWebviewPayment activity) {
        return activity.checkQrCodeHccResponse;
    }

    public static CheckQrCodeRequest getCheckQrRequest(ActivityWebviewPayment activity) {
        return activity.checkQrCodeRequest;
    }

    /**
     * getMytvnetIntent and getMytvNetIntent both return myTvNetIntent.
     */
    public static MyTvNetIntent getMytvnetIntent(ActivityWebviewPayment activity) {
        return activity.myTvNetIntent;
    }

    public static MyTvNetIntent getMytvNetIntent(ActivityWebviewPayment activity) {
        return activity.myTvNetIntent;
    }

    public static MessageDialog getMessageDialog(ActivityWebviewPayment activity) {
        return activity.okDialog;
    }

    /**
     * getTransactionTask and getCheckTask both read checkTransactionTask, so either timer's
     * one-check-at-a-time test also sees a check started by the other.
     */
    public static CheckTransactionTask getTransactionTask(ActivityWebviewPayment activity) {
        return activity.checkTransactionTask;
    }

    public static CheckTransactionTask getCheckTask(ActivityWebviewPayment activity) {
        return activity.checkTransactionTask;
    }

    public static DallenorData getDallenor(ActivityWebviewPayment activity) {
        return activity.dallenorData;
    }

    public static String getTrainSearchData(ActivityWebviewPayment activity) {
        return activity.dataSearchTrain;
    }

    public static String getPaymentType(ActivityWebviewPayment activity) {
        return activity.paymentType;
    }

    public static CountDownTimer getCountDownTimer(ActivityWebviewPayment activity) {
        return activity.countDownTimer;
    }

    /**
     * Returns resultData, the transaction record, not a URL.
     */
    public static String getPaymentUrl(ActivityWebviewPayment activity) {
        return activity.resultData;
    }

    public static int getDiscountAmount(ActivityWebviewPayment activity) {
        return activity.discountAmount;
    }

    public static String getBankCode(ActivityWebviewPayment activity) {
        return activity.bankCode;
    }

    public static String getCustomerName(ActivityWebviewPayment activity) {
        return activity.customerName;
    }

    public static String getHistoryDetail(ActivityWebviewPayment activity) {
        return activity.historyDetail;
    }

    public static InquirePartnerResponse getInquirePartnerResponse(ActivityWebviewPayment activity) {
        return activity.inquirePartnerResponse;
    }

    public static GetVnpDataConfigDataDetail getVnpDataConfigDetail(ActivityWebviewPayment activity) {
        return activity.vnpDataConfigDetail;
    }

    public static WaterCompany getWaterCompany(ActivityWebviewPayment activity) {
        return activity.waterCompany;
    }

    public static String getProvinceId(ActivityWebviewPayment activity) {
        return activity.provinceId;
    }

    public static String getServiceType(ActivityWebviewPayment activity) {
        return activity.serviceType;
    }

    public static HomeItem getHomeItem(ActivityWebviewPayment activity) {
        return activity.homeItem;
    }

    public static BookingBusSuccess getBookingBusSuccess(ActivityWebviewPayment activity) {
        return activity.bookingBusSuccess;
    }

    public static String getFallbackText(ActivityWebviewPayment activity) {
        return activity.fallbackText;
    }

    public static String getPhoneNumber(ActivityWebviewPayment activity) {
        return activity.phoneNumber;
    }

    public static QrContent getQrContent(ActivityWebviewPayment activity) {
        return activity.qrContent;
    }

    public static String getBillingInquireResponse(ActivityWebviewPayment activity) {
        return activity.billingInquireResponse;
    }

    public static String getMonthList(ActivityWebviewPayment activity) {
        return activity.monthList;
    }

    public static VbiData getVbiData(ActivityWebviewPayment activity) {
        return activity.vbiData;
    }

    public static DallenorData getDallenorData(ActivityWebviewPayment activity) {
        return activity.dallenorData;
    }

    public static String getDataSearchTrain(ActivityWebviewPayment activity) {
        return activity.dataSearchTrain;
    }

    /**
     * setTransactionTask and setCheckTask both write checkTransactionTask and return the value
     * passed in.
     */
    public static CheckTransactionTask setTransactionTask(ActivityWebviewPayment activity, CheckTransactionTask value) {
        activity.checkTransactionTask = value;
        return value;
    }

    public static CheckTransactionTask setCheckTask(ActivityWebviewPayment activity, CheckTransactionTask value) {
        activity.checkTransactionTask = value;
        return value;
    }


    /**
     * getResultUrl, setResultUrl and setPaymentUrl all work on resultData.
     */
    public static String getResultUrl(ActivityWebviewPayment a) { return a.resultData; }
    public static void setResultUrl(ActivityWebviewPayment a, String v) { a.resultData = v; }
    public static void setPaymentUrl(ActivityWebviewPayment a, String v) { a.resultData = v; }
    public static int getDiscount(ActivityWebviewPayment a) { return a.discountAmount; }
    /**
     * getFee and getServiceFee both return feeAmount, the int fee, not the fee string.
     */
    public static int getFee(ActivityWebviewPayment a) { return a.feeAmount; }
    public static int getServiceFee(ActivityWebviewPayment a) { return a.feeAmount; }
    /**
     * getCurrencyFormat and getFeeFormat return the same amountFormat instance.
     */
    public static DecimalFormat getCurrencyFormat(ActivityWebviewPayment a) { return a.amountFormat; }
    public static DecimalFormat getFeeFormat(ActivityWebviewPayment a) { return a.amountFormat; }
    public static InquirePartnerElectricResponse getInquireElectricResponse(ActivityWebviewPayment a) { return a.electricResponse; }
    public static CheckQrCodeHccResponse getCheckQrResponse(ActivityWebviewPayment a) { return a.checkQrCodeHccResponse; }
    public static QrContent getSelfcareData(ActivityWebviewPayment a) { return a.qrContent; }
    public static String getPhone(ActivityWebviewPayment a) { return a.phoneNumber; }
    public static String getPaymentName(ActivityWebviewPayment a) { return a.paymentMethodName; }
    public static String getServiceCode(ActivityWebviewPayment a) { return a.billCode; }
    /**
     * getTransactionRequestId and getRequestCode both return merchantOrderId.
     */
    public static String getTransactionRequestId(ActivityWebviewPayment a) { return a.merchantOrderId; }
    public static String getRequestCode(ActivityWebviewPayment a) { return a.merchantOrderId; }
    // extraInfo holds the gateway transaction id, extraValue the carrier name shown on the result.
    public static void setPayTransId(ActivityWebviewPayment a, String v) { a.extraInfo = v; }
    public static void setTransactionId(ActivityWebviewPayment a, String v) { a.extraInfo = v; }
    public static void setProviderName(ActivityWebviewPayment a, String v) { a.extraValue = v; }
    public static void setPhoneCarrier(ActivityWebviewPayment a, String v) { a.extraValue = v; }
    public static String getProviderName(ActivityWebviewPayment a) { return a.extraValue; }
    /**
     * getPendingDialog and getBaseDialog both return contactDialog; getProgressDialog and
     * getLoadingIndicator both return progressDialog.
     */
    public static BaseDialog getPendingDialog(ActivityWebviewPayment a) { return a.contactDialog; }
    public static BaseDialog getBaseDialog(ActivityWebviewPayment a) { return a.contactDialog; }
    public static LoadingDialog getProgressDialog(ActivityWebviewPayment a) { return a.progressDialog; }
    public static LoadingDialog getLoadingIndicator(ActivityWebviewPayment a) { return a.progressDialog; }

    // Saves the result text, its STATUS token already set, to the transaction store.
    public void parseAmount(String data) { insertTransactionAndLog(data); }
    /**
     * The same save under another name: the shouldOverrideUrlLoading path calls postResult, and
     * the onPageFinished path calls parseAmount.
     */
    public void postResult(String data) { insertTransactionAndLog(data); }
}
