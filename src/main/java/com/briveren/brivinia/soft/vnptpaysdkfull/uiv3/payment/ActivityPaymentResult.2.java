package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.pti.PtiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import app.util.PaymentHelper;
import g.u.a.a.a.h.qrpayment.QrContent;
import g.k.c.k_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Result screen that gathers the data of one finished payment from its launching intent. Which
 * fields get filled depends on paymentType. Fields a type does not read keep their declared
 * defaults (null, 0, 0L, "" or false).
 */
public class ActivityPaymentResult extends BaseActivity {
    public BookingBusSuccess bookingBusSuccess;
    /**
     * Shares its type with inquirePartnerElectricResponse, but only the WATER branch fills it,
     * from its own key.
     */
    public InquirePartnerElectricResponse inquirePartnerWaterResponse;
    public WaterCompany waterCompany;
    public QrContent qrContent;
    public CheckQrCodeRequest checkQrRequest;
    public InquirePartnerElectricResponse inquirePartnerElectricResponse;
    public int fee;
    public int type;
    public HomeItem homeItem;
    public VietNamAirlineData vietNamAirlineData;
    public BillDetail billDetailMafc;
    public UIV3Contacts mContact;
    public TransferIBFTBank bank;
    public GetVnpDataConfigDataDetail buyVnpData;
    public CylaZoStudent studentVina;
    public VbiData vbiData;
    public String monthList;
    public WalletBankCustom walletBankConnected;
    /**
     * Starts as "", but readIntentData replaces it with the intent value, which is null when the
     * extra is absent.
     */
    public String paymentType = "";
    public String serviceType = "";
    public String provinceId = "";
    /**
     * Declared long but filled from an int extra, so "sumAmount" can never carry a value above
     * Integer.MAX_VALUE.
     */
    public long amount = 0L;
    public String cashinType = "";
    /**
     * Filled from the "inquirePartnerResponse" key for every payment type.
     */
    public InquirePartnerResponse inquirePartnerResponse = null;
    public TopupSuccess topupSuccess = null;
    public ArrayList<CardDetail> listCards = null;
    public MyTvNetIntent mytvnetIntent = null;
    /**
     * Filled from the same key as inquirePartnerResponse, but only by the VTVCAB, KPLUS,
     * PRUDENTIAL, GALMEVIK, GREENHOUSE, WATER and FECREDIT branches.
     */
    public InquirePartnerResponse partnerInquiryResponse = null;
    public InquireResponse inquireResponse = null;
    public int giftCardAmount = 0;
    public String customerId = "";
    public String historyDetail = "";
    public boolean processingPayment = false;
    public String receivePhone = "";
    public String cashoutType = "";
    public String bankType = "";

    /**
     * Reads the payment type and the related data from the launching intent
     * and fills the result fields.
     */
    public final void readIntentData() {
        // Maps service code to display name. It stays empty when the stored config cannot be read,
        // and lookups then give null.
        Map<String, String> mapService = new HashMap<>();

        // Everything up to the fixed names runs inside one try. Any exception while reading or
        // walking the stored config, such as a null group list, ends the block early. The map then
        // keeps only the entries put before the throw, and the fixed names below are skipped as
        // well.
        try {
            SharedPreferences pre = this.getSharedPreferences("SDK_VnptWallet", this.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();

            ConfigServiceResponse configService = new ConfigServiceResponse();
            k_2 parser = new k_2();
            String data = pre.getString("configService", null);;
            configService = parser.e(data, ConfigServiceResponse.class);

            // Groups whose service list is null or empty are skipped. A null group list throws and
            // is caught below.
            for (int i = 0; i < configService.getListServiceGroup().size(); i++) {
                if (configService.getListServiceGroup().get(i).getListService() != null
                        && configService.getListServiceGroup().get(i).getListService().size() > 0) {
                    for (int j = 0; j < configService.getListServiceGroup().get(i).getListService().size(); j++) {
                        // A service code listed in more than one group keeps the name from the
                        // last group visited, because put replaces the earlier value.
                        mapService.put(configService.getListServiceGroup().get(i).getListService().get(j).getServiceCode(),
                                configService.getListServiceGroup().get(i).getListService().get(j).getServiceName());
                    }
                }
            }

            // These fixed names are put after the config entries, so they replace any name the
            // config gives for the same codes. They are only added when the loop above finishes
            // without throwing.
            mapService.put("CASHIN", "Nạp tiền");
            mapService.put("CASHOUT", "Rút tiền");
            mapService.put("TRANSFER", "Chuyển tiền");
            mapService.put("KPLUS", "Truyền hình K+");
            mapService.put("VTVCAB", "Truyền hình VTVCab");
            mapService.put("MYTV", "Truyền hình MyTV Net");
        } catch (Exception ex) {
        }

        // With no intent nothing is read, and every field keeps its default.
        if (this.getIntent() != null) {
            this.paymentType = this.getIntent().getStringExtra("paymentType");
            // A missing "sumAmount" gives 0. A value put as a long rather than an int also reads
            // as 0, since getIntExtra returns the default on a type mismatch.
            amount = this.getIntent().getIntExtra("sumAmount", 0);
            inquirePartnerResponse = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
            giftCardAmount = this.getIntent().getIntExtra("sumAmountGiftCard", 0);
            String bankCode = this.getIntent().getStringExtra("bankCode");
            String merchantOrderId = this.getIntent().getStringExtra("merchantOrderId");
            // serviceCode and serviceName start from the intent's type and the config map.
            // Branches below override them for types reported under a shared code.
            String serviceCode = this.paymentType;
            String serviceName = "";
            if (this.paymentType != null) {
                // Null when the code is not a key in the map.
                serviceName = mapService.get(this.paymentType);
            }
            monthList = getIntent().getStringExtra("lstMonth");

            // paymentType must be non-null from here on. A switch on a null String throws
            // NullPointerException, and the null check above only guards the map lookup.
            switch (paymentType) {
                // Reported under the QRCODE code with its own display name.
                case "MYTVSELTCARE":
                    qrContent = (QrContent) PaymentHelper.getResultSerializableExtra(this, "qrContent");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    inquirePartnerElectricResponse = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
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
                    if (voucherCode != null) {
                        voucherCode = this.getIntent().getExtras().getString("voucherCode");
                    }
                    checkQrRequest = (CheckQrCodeRequest) PaymentHelper.getResultSerializableExtra(this, "checkQrRequest");
                    CheckQrCodeHccResponse checkQrCodeResponse = (CheckQrCodeHccResponse) PaymentHelper.getResultSerializableExtra(this, "checkQrCodeResponse");
                    serviceName = "QRCODE VNPAY";
                    serviceCode = "QRCODE";
                    break;
                }
                case "VNP_DATA":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    buyVnpData = (GetVnpDataConfigDataDetail) PaymentHelper.getResultSerializableExtra(this, "buyVnpData");
                    this.getIntent().getExtras().getBoolean("isSuccess", true);
                    this.getIntent().getExtras().getString("errorCode");
                    break;
                case "CYLAZO":
                    studentVina = (CylaZoStudent) PaymentHelper.getResultSerializableExtra(this, "studentVina");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    inquirePartnerElectricResponse = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    break;
                case "VNSHOP":
                case "HTVC":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    inquirePartnerElectricResponse = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    break;
                case "VNTRIP": {
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    VnTripGetUrlRedirectResponse urlRedirectResponse = (VnTripGetUrlRedirectResponse) PaymentHelper.getResultSerializableExtra(this, "urlRedirectResponse");
                    break;
                }
                // Both are reported under the TELEVISION code while keeping the name looked up for
                // their own code.
                case "VTVCAB":
                case "KPLUS":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    bookingBusSuccess = (BookingBusSuccess) PaymentHelper.getResultSerializableExtra(this, "bookingBusSuccess");
                    partnerInquiryResponse = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    serviceCode = "TELEVISION";
                    break;
                case "WALLET": {
                    // 1 and 2 select a bank transfer, read as a Parcelable. Any other value,
                    // including the default 0 when the extra is missing, reads a contact instead.
                    int tempType = this.getIntent().getIntExtra("type", 0);
                    type = tempType;
                    if (tempType == 1 || tempType == 2) {
                        bank = this.getIntent().getParcelableExtra("bank");
                    } else {
                        mContact = (UIV3Contacts) this.getIntent().getSerializableExtra("contact");

                        mContact = (UIV3Contacts) this.getIntent().getSerializableExtra("contact");
                    }
                    // Transfers always use these fixed values, whatever the config map holds.
                    serviceCode = "TRANSFER";
                    serviceName = "Chuyển tiền";
                    break;
                }
                case "ELECTRIC_V2":
                case "VETC":
                case "BILLORDER":
                case "ELECTRIC":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    inquirePartnerElectricResponse = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    customerId = PaymentHelper.getResultExtraString(this, "customerId");
                    this.getIntent().getExtras().getBoolean("isSuccess", true);
                    this.getIntent().getExtras().getString("errorCode");
                    break;
                case "PRUDENTIAL":
                    this.serviceType = PaymentHelper.getResultExtraString(this, "serviceType");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    bookingBusSuccess = (BookingBusSuccess) PaymentHelper.getResultSerializableExtra(this, "bookingBusSuccess");
                    partnerInquiryResponse = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    break;
                case "FILM123": {
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    ConfirmOrderFilmResponse confirmOrderFilmResponse = (ConfirmOrderFilmResponse) PaymentHelper.getResultSerializableExtra(this, "confirmOrderFilmResponse");
                    CreateOrderFilmRequest createOrderFilmRequest = (CreateOrderFilmRequest) PaymentHelper.getResultSerializableExtra(this, "createOrderFilmRequest");
                    break;
                }
                case "BUS":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    bookingBusSuccess = (BookingBusSuccess) PaymentHelper.getResultSerializableExtra(this, "bookingBusSuccess");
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
                    // VBI reads vbiData and then falls into VIETLOTT for topupSuccess and
                    // historyDetail. Adding a break here would leave those two unset for VBI.
                    vbiData = (VbiData) PaymentHelper.getResultSerializableExtra(this, "vbiData");
                    // falls through
                case "VIETLOTT":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    break;
                case "VNA":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    vietNamAirlineData = (VietNamAirlineData) PaymentHelper.getResultSerializableExtra(this, "vietNamAirlineData");
                    break;
                case "MAFC":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    inquirePartnerElectricResponse = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    customerId = PaymentHelper.getResultExtraString(this, "customerId");
                    this.getIntent().getExtras().getBoolean("isSuccess", true);
                    this.getIntent().getExtras().getString("errorCode");
                    homeItem = (HomeItem) this.getIntent().getExtras().getSerializable("homeItem");
                    billDetailMafc = (BillDetail) PaymentHelper.getResultSerializableExtra(this, "billDetailMafc");
                    break;
                case "MYTV":
                    mytvnetIntent = (MyTvNetIntent) PaymentHelper.getResultSerializableExtra(this, "mytvnetIntent");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    // paymentType is replaced only after serviceCode and serviceName were taken
                    // from the intent's value, so the map lookup above used the original type. If
                    // the result extra is absent, paymentType ends up null.
                    this.paymentType = PaymentHelper.getResultExtraString(this, "paymentType");
                    serviceCode = "TELEVISION";
                    break;
                case "VIMO":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    this.getIntent().getExtras().getString("dataSeachTrain");
                    break;
                case "VNTT":
                case "FINANCE_CREDIT":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    inquirePartnerElectricResponse = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
                    customerId = PaymentHelper.getResultExtraString(this, "customerId");
                    this.getIntent().getExtras().getBoolean("isSuccess", true);
                    this.getIntent().getExtras().getString("errorCode");
                    homeItem = (HomeItem) this.getIntent().getExtras().getSerializable("homeItem");
                    break;
                case "VSMT":
                    waterCompany = (WaterCompany) PaymentHelper.getResultSerializableExtra(this, "waterCompany");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    inquirePartnerElectricResponse = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerElectricResponse");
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
                    partnerInquiryResponse = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    break;
                case "WATER":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    partnerInquiryResponse = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    // Water bills keep their response in a field separate from
                    // inquirePartnerElectricResponse, even though both use the same type.
                    inquirePartnerWaterResponse = (InquirePartnerElectricResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerWaterResponse");
                    waterCompany = (WaterCompany) PaymentHelper.getResultSerializableExtra(this, "waterCompany");
                    customerId = PaymentHelper.getResultExtraString(this, "customerId");
                    break;
                case "FECREDIT":
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    bookingBusSuccess = (BookingBusSuccess) PaymentHelper.getResultSerializableExtra(this, "bookingBusSuccess");
                    partnerInquiryResponse = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    break;
                case "BUYCARD": {
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    // The card list arrives inside a nested Bundle under "BUNDLE". Without that
                    // bundle, listCards stays null.
                    Bundle bundle = this.getIntent().getBundleExtra("BUNDLE");
                    if (bundle != null) {
                        this.listCards = (ArrayList<CardDetail>) bundle.getSerializable("listCards");
                    }
                    break;
                }
                case "CASHOUT":
                    walletBankConnected = (WalletBankCustom) PaymentHelper.getResultSerializableExtra(this, "walletBankConnected");
                    // getInt returns 0 when "fee" is absent.
                    fee = this.getIntent().getExtras().getInt("fee");
                    cashoutType = PaymentHelper.getResultExtraString(this, "cashoutType");
                    bankType = PaymentHelper.getResultExtraString(this, "bankType");
                    break;
                case "VNP_HST": {
                    qrContent = (QrContent) PaymentHelper.getResultSerializableExtra(this, "qrContent");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    InquireCommonResponse inquireCommonResponse = (InquireCommonResponse) PaymentHelper.getResultSerializableExtra(this, "inquireCommonResponse");
                    historyDetail = PaymentHelper.getResultExtraString(this, "historyDetail");
                    serviceName = "VNP_HST";
                    serviceCode = "VNP_HST";
                    break;
                }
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
                case "BILLVNPT":
                    receivePhone = PaymentHelper.getResultExtraString(this, "receivePhone");
                    provinceId = PaymentHelper.getResultExtraString(this, "provinceId");
                    this.serviceType = PaymentHelper.getResultExtraString(this, "serviceType");
                    topupSuccess = (TopupSuccess) PaymentHelper.getResultSerializableExtra(this, "topupSuccess");
                    inquireResponse = (InquireResponse) PaymentHelper.getResultSerializableExtra(this, "inquireResponse");
                    inquirePartnerResponse = (InquirePartnerResponse) PaymentHelper.getResultSerializableExtra(this, "inquirePartnerResponse");
                    serviceName = "Thanh toán hóa đơn";
                    serviceCode = "BILLVNPT";
                    break;
                case "CASHIN":
                    cashinType = PaymentHelper.getResultExtraString(this, "cashinType");
                    walletBankConnected = (WalletBankCustom) PaymentHelper.getResultSerializableExtra(this, "walletBankConnected");
                    fee = this.getIntent().getExtras().getInt("fee");
                    // Any exception here leaves processingPayment at its previous value, false by
                    // default.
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
                default:
                    break;
            }
            try {
                // params holds the code and name as they stand after the switch overrides.
                Bundle params = new Bundle();
                params.putString("serviceCode", serviceCode);
                params.putString("serviceName", serviceName);
                // no receiver for the event; the exception is swallowed below
                throw null;
            } catch (Exception e) {
            }
        }
    }

}
