/*
 * Shows the outcome screen of a payment. onCreate binds the layout views, wires the continue, back
 * and auto-pay controls, clears the gift card and pending key held in ApiConstants, then branches
 * on the boolean "paymentResult" extra. Both branches call readIntentData, which builds a
 * service-code-to-name map from JSON config saved in shared preferences and then copies into
 * public fields the extras that the intent's paymentType carries. On success showPaymentDetails
 * writes those fields as rows of the confirm panel. On failure the panel shows the "reason" extra,
 * and three payment types swap the continue button for a retry button and a call row.
 * readIntentData must run before showPaymentDetails and before button_type is derived, because
 * both read the fields it fills.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOkV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentMethodVNA;
import g.u.a.a.a.h.qrpayment.QrContent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.pti.PtiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import app.util.PaymentHelper;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.Map;
import android.content.Intent;
import android.view.View;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentResultCard;
import com.brivinia.soft.vn.smartdealer.R;
import app.autopay.ui.FinishableFragment;
import app.payment.confirm.OpenCashInClickListener;
import app.payment.confirm.CashInRetryClickListener;
import app.payment.confirm.OpenCashOutClickListener;
import app.payment.confirm.OpenTransferClickListener;
import app.config.ApiConstants;

public class ActivityPaymentResult extends BaseActivity {
    public BookingBusSuccess bookingBus;
    public InquirePartnerElectricResponse electricBillInquiry;
    public WaterCompany waterCompany;
    public QrContent qrContent;
    public CheckQrCodeRequest checkQrRequest;
    public InquirePartnerElectricResponse electricInquiry;
    /**
     * Set only by the WALLET case, from the "type" extra; 1 or 2 there means a bank transfer and
     * any other value means a contact.
     */
    public int resultCode;
    /**
     * Read only for CASHIN and CASHOUT, with getInt defaulting to 0. showPaymentDetails prints the
     * fee amount when this is above zero and a fixed no-fee label otherwise.
     */
    public int fee;
    public UIV3TextView resonFailText;
    public LinearLayout detailLayout;
    public HomeItem homeItem;
    public VietNamAirlineData vietNamAirlineData;
    public BillDetail billDetail;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    public ScrollView scrollBuyCard;
    public UIV3Contacts contacts;
    public TransferIBFTBank ibftBank;
    public GetVnpDataConfigDataDetail vnpDataConfig;
    public UIV3PaymentMethodVNA paymentMethodVna;
    public CylaZoStudent cylaZoStudent;
    public VbiData vbiData;
    public String errorMessage;
    public UIV3Button actionButton;
    public UIV3IconButton iconButton;
    public UIV3NavigationBar navigationBar;
    public UIV3PaymentConfirmOk confirmOkView;
    public UIV3PaymentConfirmOkV2 confirmOkViewV2;
    public WalletBankCustom walletBank;
    public String message = "";
    /**
     * Groups the integer part in threes with the locale's grouping separator and prints no
     * decimals. For example, 1500000 prints as 1,500,000 under an English locale.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    public String title = "";
    public String description = "";
    /**
     * Filled from an int extra, so it holds values only within int range. A missing "sumAmount"
     * leaves 0.
     */
    public long amount = 0L;
    public String cashinType = "";
    /**
     * Read for every payment type from "inquirePartnerResponse". The BILLVNPT case reads the same
     * key into it again.
     */
    public InquirePartnerResponse partnerInquiryResponse = null;
    public TopupSuccess topupSuccess = null;
    /**
     * Stays null unless the BUYCARD case finds the nested "BUNDLE" extra.
     */
    public ArrayList<CardDetail> cardDetails = null;
    public MyTvNetIntent mytvnetIntent = null;
    /**
     * Filled from the same "inquirePartnerResponse" key as partnerInquiryResponse, but only in the
     * television, PRUDENTIAL, GALMEVIK, GREENHOUSE, WATER and FECREDIT cases.
     */
    public InquirePartnerResponse partnerInquiry = null;
    public InquireResponse inquireResponse = null;
    /**
     * Null when the intent has no "paymentType" extra. The MYTV case can also replace it with
     * null.
     */
    public String paymentType = "";
    /**
     * Starts as the config-map name for paymentType. It is null when the map lacks that code and
     * no case sets a fixed name.
     */
    public String serviceName = "";
    public String serviceCode = "";
    public boolean isSuccess = false;
    public boolean isPending = false;
    public String detailText = "";
    public String noteText = "";
    public String extraInfo = "";
    public String monthList;
    public String serviceType = "";
    public String provinceId = "";
    public int giftCardAmount = 0;
    /**
     * showPaymentDetails adds a customer row only when this is non-null and non-empty.
     */
    public String customerId = "";
    public String historyDetail = "";
    /**
     * Set only in the CASHIN case and left false if reading the extra throws.
     */
    public boolean processingPayment = false;
    public String receivePhone = "";
    public String cashoutType = "";
    public String bankType = "";

    /**
     * Reads the payment type and the related data from the launching intent
     * and fills the result fields.
     */
    public final void readIntentData() {
        // Maps service codes to display names. It stays empty if reading the saved config throws
        // before the fixed entries below are added.
        Map<String, String> mapService = new HashMap<>();

        try {
            SharedPreferences pre = this.getSharedPreferences("SDK_VnptWallet", this.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();

            ConfigServiceResponse configService = new ConfigServiceResponse();
            Gson parser = new Gson();
            // Gson returns null for a null JSON string. So when no "configService" was saved, the
            // loop below throws on configService, the catch swallows it, and the fixed entries are
            // skipped.
            String data = pre.getString("configService", null);;
            configService = parser.fromJson(data, ConfigServiceResponse.class);

            // Walks every service group and registers each service's code and name. Groups whose
            // service list is null or empty are skipped. A code listed twice keeps the name put
            // last.
            for (int i = 0; i < configService.getListServiceGroup().size(); i++) {
                if (configService.getListServiceGroup().get(i).getListService() != null
                        && configService.getListServiceGroup().get(i).getListService().size() > 0) {
                    for (int j = 0; j < configService.getListServiceGroup().get(i).getListService().size(); j++) {
                        mapService.put(configService.getListServiceGroup().get(i).getListService().get(j).getServiceCode(),
                                configService.getListServiceGroup().get(i).getListService().get(j).getServiceName());
                    }
                }
            }

            // These fixed names are put after the config entries, so they replace any config name
            // for the same six codes.
            mapService.put("CASHIN", "Nạp tiền");
            mapService.put("CASHOUT", "Rút tiền");
            mapService.put("TRANSFER", "Chuyển tiền");
            mapService.put("KPLUS", "Truyền hình K+");
            mapService.put("VTVCAB", "Truyền hình VTVCab");
            mapService.put("MYTV", "Truyền hình MyTV Net");
        } catch (Exception ex) {
        }

        // All intent reading sits inside this null check, so without an intent every field keeps
        // its initial value.
        if (this.getIntent() != null) {
            this.paymentType = this.getIntent().getStringExtra("paymentType");
            // getIntExtra widens into the long field. A missing "sumAmount" gives 0, and so does
            // "sumAmountGiftCard" below.
            amount = this.getIntent().getIntExtra("sumAmount", 0);
            partnerInquiryResponse = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
            giftCardAmount = this.getIntent().getIntExtra("sumAmountGiftCard", 0);
            String bankCode = this.getIntent().getStringExtra("bankCode");
            String merchantOrderId = this.getIntent().getStringExtra("merchantOrderId");
            // serviceCode and serviceName start from the intent's paymentType and the config map.
            // Branches below override them for types reported under a shared code.
            String serviceCode = this.paymentType;
            serviceName = "";
            if (this.paymentType != null) {
                // HashMap.get returns null for a code the map lacks, so serviceName can be null
                // here.
                serviceName = mapService.get(this.paymentType);
            }
            monthList = getIntent().getStringExtra("lstMonth");

            // A null paymentType is switched on as an empty string, so it reaches the default
            // branch.
            switch (paymentType != null ? paymentType : "") {
                // Reads the QR, top-up and electric-inquiry extras, and reports this type under
                // the shared QRCODE code with its own fixed name.
                case "MYTVSELTCARE":
                    qrContent = (QrContent) PaymentHelper.getResultSerializableExtra(this, "qrContent");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    electricInquiry = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    serviceName = "QRCODE MYTV";
                    serviceCode = "QRCODE";
                    break;
                case "MYDATA":
                case "TOPUP":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    break;
                case "QRCODE": {
                    qrContent = (QrContent) PaymentHelper.getResultSerializableExtra(this, "qrContent");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    String voucherCode = PaymentHelper.getResultExtraString(this, "voucherCode");
                    // A non-null helper result is replaced by the "voucherCode" value taken
                    // straight from the intent's extras. A null result stays null.
                    if (voucherCode != null) {
                        voucherCode = this.getIntent().getExtras().getString("voucherCode");
                    }
                    checkQrRequest = (CheckQrCodeRequest) PaymentHelper.getResultSerializableExtra(this, "checkQrRequest");
                    CheckQrCodeHccResponse checkQrCodeResponse = (CheckQrCodeHccResponse) PaymentHelper.getResultSerializableExtra(this, "checkQrCodeResponse");
                    serviceName = "QRCODE VNPAY";
                    serviceCode = "QRCODE";
                    break;
                }
                // Like several cases below, this calls getExtras() directly. getExtras() returns
                // null when the intent carries no extras, so these cases need the intent to have
                // some.
                case "VNP_DATA":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    vnpDataConfig = (GetVnpDataConfigDataDetail) PaymentHelper.getResultSerializableExtra(this, "buyVnpData");
                    this.getIntent().getExtras().getBoolean("isSuccess", true);
                    this.getIntent().getExtras().getString("errorCode");
                    break;
                case "CYLAZO":
                    cylaZoStudent = (CylaZoStudent) PaymentHelper.getResultSerializableExtra(this, "studentVina");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    electricInquiry = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    break;
                case "VNSHOP":
                case "HTVC":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    electricInquiry = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    break;
                case "VNTRIP": {
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    VnTripGetUrlRedirectResponse urlRedirectResponse = (VnTripGetUrlRedirectResponse) PaymentHelper.getResultSerializableExtra(this, "urlRedirectResponse");
                    break;
                }
                // Both television types report under the shared TELEVISION code. serviceName keeps
                // whatever the config map gave for the original type.
                case "VTVCAB":
                case "KPLUS":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    bookingBus = (BookingBusSuccess) PaymentHelper.getResultSerializableExtra(this, "bookingBusSuccess");
                    partnerInquiry = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    serviceCode = "TELEVISION";
                    break;
                case "WALLET": {
                    // 1 and 2 select a ibftBank transfer, read as a Parcelable. Any other value,
                    // including the default 0 when the extra is missing, reads a contact instead.
                    int tempType = this.getIntent().getIntExtra("type", 0);
                    resultCode = tempType;
                    if (tempType == 1 || tempType == 2) {
                        // Reads the bank as a Parcelable, while the contact in the other branch is
                        // read as a Serializable.
                        ibftBank = this.getIntent().getParcelableExtra("bank");
                    } else {
                        contacts = (UIV3Contacts) this.getIntent().getSerializableExtra("contact");

                        contacts = (UIV3Contacts) this.getIntent().getSerializableExtra("contact");
                    }
                    // Transfers always report a fixed code and name, whatever the map held for
                    // WALLET.
                    serviceCode = "TRANSFER";
                    serviceName = "Chuyển tiền";
                    break;
                }
                // These four bill types share one extraction: the top-up result, the electric
                // inquiry and the customer id.
                case "ELECTRIC_V2":
                case "VETC":
                case "BILLORDER":
                case "ELECTRIC":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    electricInquiry = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    customerId = PaymentHelper.getResultExtraString(this, "customerId");
                    this.getIntent().getExtras().getBoolean("isSuccess", true);
                    this.getIntent().getExtras().getString("errorCode");
                    break;
                // serviceType is assigned only here and in BILLVNPT. Every other type keeps the
                // empty default.
                case "PRUDENTIAL":
                    this.serviceType = PaymentHelper.getResultExtraString(this, "serviceType");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    bookingBus = (BookingBusSuccess) PaymentHelper.getResultSerializableExtra(this, "bookingBusSuccess");
                    partnerInquiry = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    break;
                case "FILM123": {
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    ConfirmOrderFilmResponse confirmOrderFilmResponse = (ConfirmOrderFilmResponse) PaymentHelper.getResultSerializableExtra(this, "confirmOrderFilmResponse");
                    CreateOrderFilmRequest createOrderFilmRequest = (CreateOrderFilmRequest) PaymentHelper.getResultSerializableExtra(this, "createOrderFilmRequest");
                    break;
                }
                case "BUS":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    bookingBus = (BookingBusSuccess) PaymentHelper.getResultSerializableExtra(this, "bookingBusSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    break;
                case "PTI": {
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    PtiData ptiData = (PtiData) PaymentHelper.getResultSerializableExtra(this, "ptiData");
                    break;
                }
                case "PVI":
                    this.getIntent().getExtras().getBoolean("isSuccess");
                    this.getIntent().getExtras().getString("errorCode");
                    break;
                case "VBI":
                    vbiData = (VbiData) PaymentHelper.getResultSerializableExtra(this, "vbiData");
                    // falls through
                case "VIETLOTT":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    break;
                // Besides the common top-up result and history detail, this case keeps the airline
                // booking data in vietNamAirlineData.
                case "VNA":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    vietNamAirlineData = (VietNamAirlineData) PaymentHelper.getResultSerializableExtra(this, "vietNamAirlineData");
                    break;
                // Reads the same fields as the four-type bill case above, and adds homeItem and
                // the bill detail stored under "billDetailMafc".
                case "MAFC":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    electricInquiry = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    customerId = PaymentHelper.getResultExtraString(this, "customerId");
                    this.getIntent().getExtras().getBoolean("isSuccess", true);
                    this.getIntent().getExtras().getString("errorCode");
                    homeItem = (HomeItem) this.getIntent().getExtras().getSerializable("homeItem");
                    billDetail = (BillDetail) PaymentHelper.getResultSerializableExtra(this, "billDetailMafc");
                    break;
                case "MYTV":
                    mytvnetIntent = (MyTvNetIntent) PaymentHelper.getResultSerializableExtra(this, "mytvnetIntent");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    // paymentType is replaced only after serviceCode and serviceName were taken
                    // from the intent's value, so the map lookup above used the original paymentType. If
                    // the result extra is absent, paymentType ends up null.
                    this.paymentType = PaymentHelper.getResultExtraString(this, "paymentType");
                    serviceCode = "TELEVISION";
                    break;
                case "VIMO":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    this.getIntent().getExtras().getString("dataSeachTrain");
                    break;
                // Two finance types that read the bill fields plus homeItem, without a bill
                // detail.
                case "VNTT":
                case "FINANCE_CREDIT":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    electricInquiry = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    customerId = PaymentHelper.getResultExtraString(this, "customerId");
                    this.getIntent().getExtras().getBoolean("isSuccess", true);
                    this.getIntent().getExtras().getString("errorCode");
                    homeItem = (HomeItem) this.getIntent().getExtras().getSerializable("homeItem");
                    break;
                // Keeps the water company next to the electric-inquiry response. The WATER case
                // below reads its response into a separate field.
                case "VSMT":
                    waterCompany = (WaterCompany) PaymentHelper.getResultSerializableExtra(this, "waterCompany");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    electricInquiry = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    break;
                case "DALLENOR": {
                    final DallenorPaymentSuccess dallenorPaySuccess = (DallenorPaymentSuccess) PaymentHelper.getResultSerializableExtra(this, "dallenorSuccess");
                    DallenorData dallenorData = (DallenorData) PaymentHelper.getResultSerializableExtra(this, "dallenor");
                    break;
                }
                case "GALMEVIK":
                case "GREENHOUSE":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    partnerInquiry = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    break;
                case "WATER":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    partnerInquiry = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    // Water bills keep their response in a field separate from
                    // electricInquiry, even though both use the same type.
                    electricBillInquiry = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerWaterResponse");
                    waterCompany = (WaterCompany) PaymentHelper.getResultSerializableExtra(this, "waterCompany");
                    customerId = PaymentHelper.getResultExtraString(this, "customerId");
                    break;
                case "FECREDIT":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    bookingBus = (BookingBusSuccess) PaymentHelper.getResultSerializableExtra(this, "bookingBusSuccess");
                    partnerInquiry = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    break;
                case "BUYCARD": {
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    // The card list arrives inside a nested Bundle under "BUNDLE". Without that
                    // bundle, cardDetails stays null.
                    Bundle bundle = this.getIntent().getBundleExtra("BUNDLE");
                    if (bundle != null) {
                        this.cardDetails = (ArrayList<CardDetail>) bundle.getSerializable("listCards");
                    }
                    break;
                }
                // The fee comes straight from extras and defaults to 0. The cashout and bank types
                // come through the result helper.
                case "CASHOUT":
                    walletBank = (WalletBankCustom) PaymentHelper.getResultSerializableExtra(this, "walletBankConnected");
                    fee = this.getIntent().getExtras().getInt("fee");
                    cashoutType = PaymentHelper.getResultExtraString(this, "cashoutType");
                    bankType = PaymentHelper.getResultExtraString(this, "bankType");
                    break;
                // Overrides both serviceCode and serviceName with the type itself, so the map name
                // is not used.
                case "VNP_HST": {
                    qrContent = (QrContent) PaymentHelper.getResultSerializableExtra(this, "qrContent");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    InquireCommonResponse inquireCommonResponse = (InquireCommonResponse) PaymentHelper.getResultSerializableExtra(this, "inquireCommonResponse");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    serviceName = "VNP_HST";
                    serviceCode = "VNP_HST";
                    break;
                }
                // Reports under the shared QRCODE code with a separate fixed name, so the two QR
                // flows keep the same code but show different names.
                case "QRCODE_TYPE1": {
                    qrContent = (QrContent) PaymentHelper.getResultSerializableExtra(this, "qrContent");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    CheckQrCodeHccResponse checkQrCodeResponse = (CheckQrCodeHccResponse) PaymentHelper.getResultSerializableExtra(this, "checkQrCodeResponse");
                    CheckQrCodeRequest request = (CheckQrCodeRequest) PaymentHelper.getResultSerializableExtra(this, "checkQrRequest");
                    customerId = PaymentHelper.getResultExtraString(this, "customerId");
                    this.getIntent().getExtras().getBoolean("isSuccess", true);
                    this.getIntent().getExtras().getString("errorCode");
                    serviceName = "QRCODE 3rd";
                    serviceCode = "QRCODE";
                    break;
                }
                // Sets a fixed bill-payment name and code, and reads the phone, province and
                // service type used by this bill flow.
                case "BILLVNPT":
                    receivePhone = PaymentHelper.getResultExtraString(this, "receivePhone");
                    provinceId = PaymentHelper.getResultExtraString(this, "provinceId");
                    this.serviceType = PaymentHelper.getResultExtraString(this, "serviceType");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    inquireResponse = (InquireResponse) PaymentHelper.getResultSerializableExtra(this, "inquireResponse");
                    partnerInquiryResponse = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    serviceName = "Thanh toán hóa đơn";
                    serviceCode = "BILLVNPT";
                    break;
                // The nested try keeps a failing boolean read from aborting the method, leaving
                // processingPayment false.
                case "CASHIN":
                    cashinType = PaymentHelper.getResultExtraString(this, "cashinType");
                    walletBank = (WalletBankCustom) PaymentHelper.getResultSerializableExtra(this, "walletBankConnected");
                    fee = this.getIntent().getExtras().getInt("fee");
                    try {
                        processingPayment = this.getIntent().getExtras().getBoolean("processingPayment", false);
                    } catch (Exception e) {
                    }
                    break;
                case "FLYNOW": {
                    String departTime = this.getIntent().getStringExtra("departTime");
                    String returnTime = this.getIntent().getStringExtra("returnTime");
                    OutboundObject outboundObject = (OutboundObject) this.getIntent().getExtras().getSerializable("outboundObject");
                    InboundObject inboundObject = (InboundObject) PaymentHelper.getResultSerializableExtra(this, "inboundObject");
                    SearchFlyRequest searchFlyRequest = (SearchFlyRequest) PaymentHelper.getResultSerializableExtra(this, "searchFlyRequest");
                    CreateOrderRequest createOrderRequest = (CreateOrderRequest) PaymentHelper.getResultSerializableExtra(this, "createOrderRequest");
                    boolean isPaidByCookingCode = this.getIntent().getBooleanExtra("paidByCookingCode", false);
                    break;
                }
                // Unlisted types keep the map-derived name and their own paymentType as the code.
                default:
                    break;
            }
            try {
                // By this point serviceCode and serviceName hold their final values, after any
                // overrides from the switch.
                Bundle params = new Bundle();
                params.putString("serviceCode", serviceCode);
                params.putString("serviceName", serviceName);
                // no receiver for the event; the exception is swallowed below
                throw null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the success panel with the service, customer, amount, fee and transaction read by
     * readIntentData.
     */
    public final void showPaymentDetails() {
        // Needs confirmOkView bound, as onCreate does before calling this. Rows are added in
        // order: service, then customer, amount, fee and transaction.
        confirmOkView.addTextRow("Dịch vụ", serviceName);
        // An empty customerId is the default for every type that does not read "customerId", so
        // those types show no customer row.
        if (customerId != null && !customerId.isEmpty()) {
            confirmOkView.addTextRow("Mã khách hàng", customerId);
        }
        // The amount row gets the " đ" suffix after grouping. For example, amount 250000 is
        // formatted through the "###,###" pattern before the suffix is added.
        confirmOkView.addTextRow("Số tiền", PaymentHelper.formatNumberToString(decimalFormat, amount, new StringBuilder(), " đ"));
        // With fee 0 the row shows the fixed no-fee label. With fee 5000 it shows the grouped
        // number with the " đ" suffix.
        confirmOkView.addTextRow("Phí giao dịch", fee > 0 ? PaymentHelper.formatNumberToString(decimalFormat, fee, new StringBuilder(), " đ") : "Miễn phí");
        // transactionId starts empty, so this row appears only if a value is assigned before
        // showPaymentDetails runs.
        if (transactionId != null && !transactionId.isEmpty()) {
            confirmOkView.addTextRow("Mã giao dịch", transactionId);
        }
    }

    public LinearLayout llCall, llCall2, lnAutoPay;


    /**
     * Derived from paymentType after readIntentData on the failure path. A null type becomes "",
     * so none of the retry branches match.
     */
    public String button_type = "";
    public long startTime = 0L;
    public String transactionId = "";
    public InquirePartnerResponse partnerResponse = null;
    /**
     * Copied from the "paymentResult" extra in onCreate. It picks the success or failure layout.
     */
    public boolean paymentResult = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        // Asks for dark status-bar icons over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        actionButton = findViewById(R.id.button_continue);

        actionButton.setEnabledState(true, true);
        llCall = findViewById(R.id.llCall);
        llCall2 = findViewById(R.id.llCall2);

        final UIV3VNAPaymentResultCard cardResult = findViewById(R.id.vna_payment_result_card);
        scrollBuyCard = findViewById(R.id.scrollBuycard);

        iconButton = findViewById(R.id.button_reset);
        // Hidden here. Only the CASHIN, CASHOUT and WALLET failure branches show it again.
        iconButton.setVisibility(View.GONE);
        paymentMethodVna = findViewById(R.id.vna_payment_method);

        // The continue button hands navigation to FinishableFragment.launchHome. In the three
        // retry layouts this button is hidden.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishableFragment.launchHome(ActivityPaymentResult.this);
            }
        });

        lnAutoPay = findViewById(R.id.lnAutoPay);
        lnAutoPay.setOnClickListener(new AutoPayClickListener());

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);

        // Back starts the home activity with NEW_TASK and CLEAR_TASK, which clears the existing
        // task so home becomes its only activity. finish then closes this screen.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityPaymentResult.this, ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        navigationBar.initialize();
        navigationBar.setTittle("Kết Quả Giao Dịch");

        confirmOkView = (UIV3PaymentConfirmOk) findViewById(R.id.confirm_panel);
        confirmOkViewV2 = (UIV3PaymentConfirmOkV2) findViewById(R.id.confirm_panel_v2);

        resonFailText = findViewById(R.id.resonFail);

        // A missing extra defaults to false, so the screen shows the failure layout unless success
        // is passed explicitly.
        paymentResult = getIntent().getBooleanExtra("paymentResult", false);

        //Xóa gift card đã chọn
        if(ApiConstants.selectedGiftCard != null)
            ApiConstants.selectedGiftCard = null;
        ApiConstants.pendingKeyB = "";

        // The status is set before the data is read. readIntentData must come before
        // showPaymentDetails, because the rows read the fields it fills.
        if(paymentResult){
            confirmOkView.setStatus(R.drawable.ic_success_payment,
                    "Thanh Toán Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
            readIntentData();
            showPaymentDetails();
        }else{
            confirmOkView.setStatus(R.drawable.ic_uiv3_confirm_failed,
                    "Thanh Toán Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            // readIntentData runs before button_type is derived because the MYTV case can replace
            // paymentType. The other failure branches use only button_type and the reason, not the
            // filled fields.
            readIntentData();
            button_type = paymentType != null ? paymentType : "";
            String reason = getIntent().getStringExtra("reason");
            // Passes the intent's "reason" extra to the panel, which may be null when the extra is
            // missing.
            confirmOkView.setResult(false, reason);
            // The comparison ignores case, so "cashin" and "CASHIN" both pick this layout. This
            // branch, CASHOUT and WALLET each replace the generic failed status with their own
            // title.
            if(button_type.equalsIgnoreCase("CASHIN")){
                resonFailText.setText("Nạp tiền thất bại do: ");
                confirmOkView.setStatus(R.drawable.ic_uiv3_confirm_failed,
                        "Nạp Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                iconButton.setVisibility(View.VISIBLE);
                // The call row shows in all three retry layouts and always gets a
                // CashInRetryClickListener, while the retry button's listener differs per type.
                llCall.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                iconButton.setReloadState("Thực Hiện Lại");
                iconButton.setOnClickListener(new OpenCashInClickListener(ActivityPaymentResult.this));
                llCall.setOnClickListener(new CashInRetryClickListener(ActivityPaymentResult.this));
            }else if(button_type.equalsIgnoreCase("CASHOUT")){
                resonFailText.setText("Rút tiền thất bại do: ");
                confirmOkView.setStatus(R.drawable.ic_uiv3_confirm_failed,
                        "Rút Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                iconButton.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                llCall.setVisibility(View.VISIBLE);

                iconButton.setReloadState("Thực Hiện Lại");
                // Same retry layout as CASHIN. Only the reason prefix, the title and the retry
                // listener differ.
                iconButton.setOnClickListener(new OpenCashOutClickListener(ActivityPaymentResult.this));
                llCall.setOnClickListener(new CashInRetryClickListener(ActivityPaymentResult.this));
            } else if(button_type.equalsIgnoreCase("WALLET")){
                resonFailText.setText("Chuyển tiền thất bại do: ");
                confirmOkView.setStatus(R.drawable.ic_uiv3_confirm_failed,
                        "Chuyển Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                iconButton.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                llCall.setVisibility(View.VISIBLE);

                iconButton.setReloadState("Thực Hiện Lại");
                // For transfers, the retry button opens the transfer flow.
                iconButton.setOnClickListener(new OpenTransferClickListener(ActivityPaymentResult.this));
                llCall.setOnClickListener(new CashInRetryClickListener(ActivityPaymentResult.this));
            } else {
                // Any other type keeps the visible continue button and the hidden retry button. It
                // only sets the generic reason prefix and repeats the generic failed status.
                resonFailText.setText("Thanh toán thất bại do: ");
                confirmOkView.setStatus(R.drawable.ic_uiv3_confirm_failed,
                        "Thanh Toán Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            }

        }

    }
}
