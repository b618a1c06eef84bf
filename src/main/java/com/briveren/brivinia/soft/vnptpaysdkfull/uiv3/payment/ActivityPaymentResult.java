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

/**
 * Result screen holding state for many payment kinds; each object field below is null until set,
 * so a reader must null-check any field outside the kind being shown.
 */
public class ActivityPaymentResult extends BaseActivity {
    public BookingBusSuccess bookingBus;
    /**
     * Shares its type with electricInquiry; the two are separate fields, so setting one leaves the
     * other unchanged.
     */
    public InquirePartnerElectricResponse electricBillInquiry;
    public WaterCompany waterCompany;
    public QrContent qrContent;
    public CheckQrCodeRequest checkQrRequest;
    public InquirePartnerElectricResponse electricInquiry;
    public int resultCode;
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
    /**
     * Text fields start as empty strings rather than null, so they can be read or concatenated
     * before any value is assigned.
     */
    public String message = "";
    /**
     * Groups integer digits in threes with the default locale's separator and prints no fraction
     * digits, e.g. 1234567 formats as "1,234,567" under an English locale.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    public String title = "";
    public String description = "";
    public long amount = 0L;
    public String cashinType = "";
    /**
     * Same type as partnerInquiry; the two are separate fields, so each must be set on its own.
     */
    public InquirePartnerResponse partnerInquiryResponse = null;
    public TopupSuccess topupSuccess = null;
    public ArrayList<CardDetail> cardDetails = null;
    public MyTvNetIntent mytvnetIntent = null;
    public InquirePartnerResponse partnerInquiry = null;
    public InquireResponse inquireResponse = null;
    public int paymentType = 0;
    public String serviceName = "";
    public String serviceCode = "";
    /**
     * Both flags start false, so a result neither marked successful nor pending reads as not
     * successful.
     */
    public boolean isSuccess = false;
    public boolean isPending = false;
    public String detailText = "";
    public String noteText = "";
    public String extraInfo = "";
}
