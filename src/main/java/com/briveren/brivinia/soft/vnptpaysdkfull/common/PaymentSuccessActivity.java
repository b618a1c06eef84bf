/*
 * Shows the result screen after a payment. It reads the payment type and that type's result
 * objects from the launching Intent, then shows the matching success or error fragment. onCreate
 * runs in three steps: build a code-to-name map from the service config saved in
 * SharedPreferences, copy the extras for the current type into fields, then pack those fields into
 * a Bundle for the chosen fragment. The fields are the only link between the first and the second
 * switch, so a type's extras must be read in the first switch before the second switch forwards
 * them. A background VoucherLoadTask can refresh the shared voucher list in ApiConstants at the
 * same time.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.common;

import app.dialog.MessageDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterFragmentSuccess;

import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.payment.bank.EmptyCallback;
import app.common.ui.NetworkUtils;
import app.payment.callbacks.CashInSuccessFragment;
import app.transfer.ui.WalletTransferIbftSuccessFragment;
import app.transfer.ui.WalletTransferSuccessFragment;
import app.payment.debit.flow.PaymentSuccessFragment2;
import app.payment.detail.VnTripSuccessFragment;
import g.u.a.a.a.h.qrpayment.QrContent;
import g.u.a.a.a.h.qrpayment.QrPaymentSuccessFragment;
import app.payment.qr.mytv.MyTvQrSuccessFragment;
import app.payment.qr.detail.ThirdPartyQrSuccessFragment;
import app.payment.mydata.MyDataSuccessFragment;
import app.payment.electric.ElectricSuccessFragment;
import app.payment.electric.ElectricErrorFragment;
import app.payment.film.FilmSuccessFragment;
import app.payment.bus.BookingSuccessFragment;
import app.payment.pvi.PviResultFragment;
import app.payment.vimo.VimoSuccessFragment;
import app.dallenor.transaction.detail.DallenorSuccessFragment;
import app.payment.galmevik.GalmeVikSuccessFragment;
import app.payment.fecredit.FeCreditSuccessFragment;
import app.payment.buycard.BuyCardSuccessFragment;
import app.payment.cashout.ui.CashOutSuccessFragment;
import app.payment.bill.BillPaymentSuccessFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Almost every field holds one extra that one or more payment types need. The first switch in
 * onCreate fills the fields and the second switch reads them, so each field keeps its declared
 * default whenever the current type does not set it.
 */
public class PaymentSuccessActivity extends BaseActivity {
    /**
     * Read from the "sumAmountGiftCard" extra, which defaults to 0. A positive value starts the
     * voucher reload for a logged-in user and is passed on to the fragment.
     */
    public int giftCardAmount = 0;
    
    /**
     * The fragment picked by the second switch in onCreate. It stays null until one of that
     * switch's cases assigns it.
     */
    public Fragment fm;
    /**
     * Read for every payment type from the "inquirePartnerResponse" extra. Only the GALMEVIK,
     * BILLVNPT and FLYNOW fragments receive this field.
     */
    public InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * bankCode and merchantOrderId are replaced by getStringExtra, which returns null when the
     * extra is absent, so the empty-string defaults only last when the Intent is null.
     */
    public String bankCode = "";
    public String merchantOrderId = "";
    /**
     * Filled only by the WATER case, from the "inquirePartnerWaterResponse" extra. It is passed to
     * the water fragment under the same key.
     */
    public InquirePartnerElectricResponse inquirePartnerWaterResponse;
    /**
     * Passed on only when non-null, so the water fragment's arguments have no "waterCompany" key
     * when the extra was missing.
     */
    public WaterCompany waterCompany;

    /**
     * Set by the ELECTRIC, ELECTRIC_V2, QRCODE_TYPE1 and WATER cases. Every other type leaves it
     * as an empty string.
     */
    public String customerId = "";

    /**
     * isSuccess and errorCode are set only by the ELECTRIC, ELECTRIC_V2 and QRCODE_TYPE1 cases.
     * They decide whether the second switch shows the success fragment or the error fragment
     * carrying errorCode.
     */
    public boolean isSuccess;
    public String errorCode;
    
    
    public static final int defaultValue = 0;
    

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.home_activity);

        // A restored fragment is already attached to R.id.fragment. In that case, building and
        // replacing it again would put a second fresh copy on top of the restored state.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {

            // Maps service code to display name. It is used only to look up the screen title for
            // paymentType.
            HashMap<String, String> listService = new HashMap<>();
            // If no "configService" JSON is stored, getString returns null and Gson.fromJson
            // returns null, so config.getListServiceGroup() throws. The empty catch then leaves
            // the map without even the fixed entries below, and title becomes null.
            try {
                SharedPreferences _shared = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                _shared.edit();
                ConfigServiceResponse config = new ConfigServiceResponse();
                // The config is the JSON text saved under "configService" in the "SDK_VnptWallet"
                // preferences, parsed with Gson into ConfigServiceResponse.
                config = new Gson().fromJson(_shared.getString("configService", null), ConfigServiceResponse.class);
                List<com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup> listServiceGroup =  config.getListServiceGroup();
                for (ServiceGroup item : listServiceGroup) {
                    List<ServiceConfig> listServiceInfo = item.getListService();
                    // Groups with a null or empty service list add nothing. A service code that
                    // appears twice keeps the name from the last group read.
                    if (listServiceInfo != null && listServiceInfo.size() > 0) {
                        for (ServiceConfig service : listServiceInfo) {
                            listService.put(service.getServiceCode(), service.getServiceName());
                        }
                    }
                }

                // These fixed names are put after the config entries, so for these six codes they
                // replace any name the stored config gave.
                listService.put("CASHIN", "Nạp tiền");
                listService.put("CASHOUT", "Rút tiền");
                listService.put("TRANSFER", "Chuyển tiền");

                // Truyền hình
                listService.put("KPLUS", "Truyền hình K+");
                listService.put("VTVCAB", "Truyền hình VTVCab");
                listService.put("MYTV", "Truyền hình MyTV Net");
            }
            catch (Exception ex) {

            }

            // These stay empty only when getIntent() returns null. Then the second switch runs on
            // an empty paymentType and matches no case.
            String title = "";
            String paymentType = "";

            Intent intent = getIntent();
            if (intent != null) {
                // The getIntent() result is never stored, so each extra below is read again from
                // the activity's current Intent.
                paymentType = getIntent().getStringExtra("paymentType");
                // An int extra stored into the long field. It is later cast back to int for the
                // fragment arguments, so no value is lost.
                sumAmount = getIntent().getIntExtra("sumAmount", 0);
                inquirePartnerResponse = (InquirePartnerResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerResponse");
                giftCardAmount = getIntent().getIntExtra("sumAmountGiftCard", 0);
                bankCode = getIntent().getStringExtra("bankCode");
                merchantOrderId = getIntent().getStringExtra("merchantOrderId");
                // A paymentType that neither the config nor the fixed entries name gives a null
                // title. Some cases below replace the title with a literal.
                if (paymentType != null)
                    title = listService.get(paymentType);

                // Starts as the raw payment type. Cases that group several types into one service
                // override it, for example KPLUS, VTVCAB and MYTV all report "TELEVISION", and
                // WALLET reports "TRANSFER".
                String serviceCode = paymentType;

                // paymentType must not be null here, because a switch on a null String throws
                // NullPointerException. Types with no case, such as "CASHIN" (which has one)
                // aside, just skip the extras step.
                switch (paymentType) {
                    case "BUYCARD":
                        // BUYCARD expects its card list inside a nested Bundle under "BUNDLE". If
                        // that bundle is missing, getBundleExtra returns null and the
                        // getSerializable call throws.
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        cards = (ArrayList<CardDetail>) getIntent().getBundleExtra("BUNDLE").getSerializable("listCards");
                        break;

                    case "VNTRIP": {
                        serviceCode = "VNTRIP";
                        // VNTRIP keeps both the generic result and the redirect response. Its
                        // fragment receives both.
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        urlRedirectResponse = (VnTripGetUrlRedirectResponse) PaymentHelper.getActivitySerializableExtra(this, "urlRedirectResponse");
                        break;
                    }

                    // Television
                    case "KPLUS": {
                        // KPLUS and VTVCAB read the same three extras. The second switch sends
                        // both to PaymentSuccessFragment2 together with
                        // serviceInquirePartnerResponse.
                        serviceCode = "TELEVISION";
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        bookingBusSuccess = (BookingBusSuccess) PaymentHelper.getActivitySerializableExtra(this, "bookingBusSuccess");
                        serviceInquirePartnerResponse = (InquirePartnerResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerResponse");
                        break;
                    }

                    //MYTV
                    case "MYTV": {
                        serviceCode = "TELEVISION";
                        myTvNetIntent = (MyTvNetIntent) PaymentHelper.getActivitySerializableExtra(this, "mytvnetIntent");
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        // MYTV reads paymentType again through PaymentHelper, and the switch at
                        // the bottom of onCreate uses the re-read value.
                        paymentType = PaymentHelper.getActivityExtraString(this, "paymentType");
                        break;
                    }
                    case "VTVCAB": {
                        serviceCode = "TELEVISION";
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        bookingBusSuccess = (BookingBusSuccess) PaymentHelper.getActivitySerializableExtra(this, "bookingBusSuccess");
                        serviceInquirePartnerResponse = (InquirePartnerResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerResponse");
                        break;
                    }

                    case "FILM123": {
                        serviceCode = "FILM123";
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        confirmOrderFilmResponse = (ConfirmOrderFilmResponse) PaymentHelper.getActivitySerializableExtra(this, "confirmOrderFilmResponse");
                        createOrderFilmRequest = (CreateOrderFilmRequest) PaymentHelper.getActivitySerializableExtra(this, "createOrderFilmRequest");
                        break;
                    }

                    case "BUS": {
                        bookingBusSuccess = (BookingBusSuccess) PaymentHelper.getActivitySerializableExtra(this, "bookingBusSuccess");
                        break;
                    }

                    case "ELECTRIC":
                    // ELECTRIC and ELECTRIC_V2 share one case, so both go through the same
                    // success-or-error choice later.
                    case "ELECTRIC_V2": {
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        inquirePartnerElectricResponse = (InquirePartnerElectricResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerElectricResponse");
                        customerId = PaymentHelper.getActivityExtraString(this, "customerId");

                        // Defaults to true, so an Intent with no "isSuccess" flag shows the
                        // success fragment. getExtras() must be non-null, which holds whenever any
                        // extra was sent.
                        isSuccess = getIntent().getExtras().getBoolean("isSuccess", true);
                        errorCode = PaymentHelper.getActivityExtraString(this, "errorCode");
                        break;
                    }

                    case "PRUDENTIAL": {
                        serviceCode = "PRUDENTIAL";
                        // serviceType is stored for PRUDENTIAL, but the PRUDENTIAL fragment case
                        // below does not forward it. Only BILLVNPT passes serviceType on.
                        serviceType = PaymentHelper.getActivityExtraString(this, "serviceType");
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        bookingBusSuccess = (BookingBusSuccess) PaymentHelper.getActivitySerializableExtra(this, "bookingBusSuccess");
                        serviceInquirePartnerResponse = (InquirePartnerResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerResponse");
                        break;
                    }

                    case "QRCODE": {
                        serviceCode = "QRCODE";
                        // These literal titles replace the config lookup for the QR types. They
                        // are then reported through putServiceInfo under the shared code "QRCODE".
                        title = "QRCODE VNPAY";
                        qrContent = (QrContent) PaymentHelper.getActivitySerializableExtra(this, "qrContent");
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        // The field keeps its empty-string default when no "voucherCode" extra was
                        // sent, so the fragment always gets a non-null code.
                        if (PaymentHelper.getActivityExtraString(this, "voucherCode") != null) {
                            voucherCode = PaymentHelper.getActivityExtraString(this, "voucherCode");
                        }
                        checkQrRequest = (CheckQrCodeRequest) PaymentHelper.getActivitySerializableExtra(this, "checkQrRequest");
                        checkQrCodeResponse = (CheckQrCodeHccResponse) PaymentHelper.getActivitySerializableExtra(this, "checkQrCodeResponse");
                        break;
                    }

                    case "QRCODE_TYPE1": {
                        serviceCode = "QRCODE";
                        title = "QRCODE 3rd";
                        qrContent = (QrContent) PaymentHelper.getActivitySerializableExtra(this, "qrContent");
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        // QRCODE_TYPE1 reads the same "checkQrCodeResponse" and "checkQrRequest"
                        // extras as QRCODE, but into the separate qrCodeResponse and
                        // qrCheckRequest fields. Its fragment case reads those fields.
                        qrCodeResponse = (CheckQrCodeHccResponse) PaymentHelper.getActivitySerializableExtra(this, "checkQrCodeResponse");
                        qrCheckRequest = (CheckQrCodeRequest) PaymentHelper.getActivitySerializableExtra(this, "checkQrRequest");
                        customerId = PaymentHelper.getActivityExtraString(this, "customerId");

                        // Like the electric case, a missing flag means success. With false, the
                        // generic QR error fragment is shown with errorCode.
                        isSuccess = getIntent().getExtras().getBoolean("isSuccess", true);
                        errorCode = PaymentHelper.getActivityExtraString(this, "errorCode");
                        break;
                    }

                    case "VIMO": {
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        // historyDetail and dataSeachTrain come through as strings and reach the
                        // VIMO fragment unchanged.
                        historyDetail = PaymentHelper.getActivityExtraString(this, "historyDetail");
                        dataSeachTrain = PaymentHelper.getActivityExtraString(this, "dataSeachTrain");
                        break;
                    }

                    case "GALMEVIK": {
                        serviceCode = "GALMEVIK";
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        historyDetail = PaymentHelper.getActivityExtraString(this, "historyDetail");
                        serviceInquirePartnerResponse = (InquirePartnerResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerResponse");
                        break;
                    }

                    case "TOPUP":
                    // TOPUP and MYDATA need only the generic result object, but they are shown by
                    // different fragments.
                    case "MYDATA": {
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        break;
                    }

                    case "MYTVSELTCARE": {
                        serviceCode = "QRCODE";
                        title = "QRCODE MYTV";
                        // MYTVSELTCARE is grouped as a QR service with its own title. It also
                        // carries an electric-style inquiry response for its fragment.
                        qrContent = (QrContent) PaymentHelper.getActivitySerializableExtra(this, "qrContent");
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        inquirePartnerElectricResponse = (InquirePartnerElectricResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerElectricResponse");
                        break;
                    }

                    case "WALLET": {
                        // WALLET reads no extras here. Its fragment case reads "typeTransfer" and
                        // the transfer objects straight from the Intent.
                        serviceCode = "TRANSFER";
                        title = "Chuyển tiền";
                        break;
                    }

                    case "WATER": {
                        serviceCode = "WATER";
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        serviceInquirePartnerResponse = (InquirePartnerResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerResponse");
                        inquirePartnerWaterResponse = (InquirePartnerElectricResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerWaterResponse");
                        waterCompany = (WaterCompany) PaymentHelper.getActivitySerializableExtra(this, "waterCompany");
                        customerId = PaymentHelper.getActivityExtraString(this, "customerId");
                        break;
                    }

                    case "DALLENOR": {
                        dallenorSuccess = (DallenorPaymentSuccess) PaymentHelper.getActivitySerializableExtra(this, "dallenorSuccess");
                        dallenor = (DallenorData) PaymentHelper.getActivitySerializableExtra(this, "dallenor");
                        break;
                    }

                    case "PVI": {
                        // Unlike the electric and QR cases, this getBoolean has no explicit
                        // default, so a missing "isSuccess" means false and the PVI fragment shows
                        // a failure.
                        isSuccessPvi = getIntent().getExtras().getBoolean("isSuccess");
                        errorPviCode = PaymentHelper.getActivityExtraString(this, "errorCode");
                        break;
                    }

                    case "BILLVNPT": {
                        title =  "Thanh toán hóa đơn";
                        // Setting paymentType again to the same literal leaves the second switch's
                        // choice unchanged.
                        paymentType = "BILLVNPT";
                        provinceId = PaymentHelper.getActivityExtraString(this, "provinceId");
                        serviceType = PaymentHelper.getActivityExtraString(this, "serviceType");
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        inquireResponse = (InquireResponse) PaymentHelper.getActivitySerializableExtra(this, "inquireResponse");
                        inquirePartnerResponse = (InquirePartnerResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerResponse");
                        serviceCode = "BILLVNPT";
                        break;
                    }

                    case "FECREDIT": {
                        serviceCode = "FECREDIT";
                        topupSuccess = (TopupSuccess) PaymentHelper.getActivitySerializableExtra(this, "topupSuccess");
                        bookingBusSuccess = (BookingBusSuccess) PaymentHelper.getActivitySerializableExtra(this, "bookingBusSuccess");
                        serviceInquirePartnerResponse = (InquirePartnerResponse) PaymentHelper.getActivitySerializableExtra(this, "inquirePartnerResponse");
                        break;
                    }

                    case "CASHOUT": {
                        walletBankConnected = (WalletBankCustom) PaymentHelper.getActivitySerializableExtra(this, "walletBankConnected");
                        // CASHOUT stores its fee in cashOutFee and CASHIN stores it in fee. A
                        // missing "fee" key reads as 0.
                        cashOutFee = getIntent().getExtras().getInt("fee");
                        break;

                    }

                    case "CASHIN": {
                        walletBankConnected = (WalletBankCustom) PaymentHelper.getActivitySerializableExtra(this, "walletBankConnected");
                        fee = getIntent().getExtras().getInt("fee");
                        try {
                            // processingPayment falls back to false both when the key is absent
                            // and when the read throws.
                            processingPayment = getIntent().getExtras().getBoolean("processingPayment", false);
                        }
                        catch (Exception ex) { }
                        break;
                    }

                    // FlyNow
                    case "FLYNOW":
                        // Departure and return times are plain strings. getStringExtra returns
                        // null when one is absent, for example on a one-way trip with no
                        // "returnTime".
                        departTime = getIntent().getStringExtra("departTime");
                        returnTime = getIntent().getStringExtra("returnTime");
                        outboundObject = (OutboundObject) PaymentHelper.getActivitySerializableExtra(this, "outboundObject");
                        inboundObject = (InboundObject) PaymentHelper.getActivitySerializableExtra(this, "inboundObject");
                        searchFlyRequest = (SearchFlyRequest) PaymentHelper.getActivitySerializableExtra(this, "searchFlyRequest");
                        createOrderRequest = (CreateOrderRequest) PaymentHelper.getActivitySerializableExtra(this, "createOrderRequest");
                        // Defaults to false when the extra is missing.
                        paidByCookingCode = getIntent().getBooleanExtra("paidByCookingCode", false);
                        break;

                }

                // Runs once for every non-null Intent, after the switch, with the service code and
                // the title that the switch may have changed.
                putServiceInfo(serviceCode, title);
            }
            // refresh() is called before reading the user id and login state, so both reflect the
            // current session. userAccount is later sent with the voucher request.
            SessionManager sessionManager = SessionManager.getInstance(this);
            sessionManager.refresh();
            userAccount = sessionManager.getUserId();
            boolean isLogin = sessionManager.isLoggedIn();
            // Clears the gift card chosen during checkout in the shared static, so the next
            // payment starts with none chosen.
            if (ApiConstants.selectedGiftCard != null) {
                ApiConstants.selectedGiftCard = null;
            }
            // Because && binds tighter than ||, this reads as (giftCardAmount > 0 OR (CASHIN AND
            // walletBankConnected != null)) AND isLogin. For example, giftCardAmount 5000 on a
            // TOPUP with a logged-in user reloads vouchers, while a CASHIN with no connected bank
            // and no gift card does not.
            if ((giftCardAmount > 0 || (paymentType != null && paymentType.equals("CASHIN")) && walletBankConnected != null) && isLogin) {
                // When online, the progress dialog shown here is hidden only in the task's
                // onPostExecute.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showProgressDialog(true);
                    // The task runs while the fragment below is committed. The fragment does not
                    // wait for ApiConstants.myVouchers to be refreshed.
                    new VoucherLoadTask().execute(new String[0]);
                } else {
                    // When offline, only a network message is shown. The result fragment is still
                    // built and committed below.
                    MessageDialog messageDialog = new MessageDialog(PaymentSuccessActivity.this);
                    messageDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(getResources().getString(R.string.str_network));
                    messageDialog.setCallback(new EmptyCallback());
                    messageDialog.setButtonText(getResources().getString(R.string.dialog_ok_button));
                    messageDialog.show();
                }
            }
            Bundle args = new Bundle();
            // Every fragment receives the amount, gift card amount, bank code and merchant order
            // id. Each case then adds its own keys.
            args.putInt("sumAmount", (int) sumAmount);
            args.putInt("sumAmountGiftCard", giftCardAmount);
            args.putString("bankCode", bankCode);
            args.putString("merchantOrderId", merchantOrderId);

            // Each paymentType that reaches this point needs a case here, because fm.setArguments
            // below uses the fragment assigned in that case.
            switch (paymentType) {
                //Mua the dien thoai
                case "BUYCARD": {
                    fm = new BuyCardSuccessFragment();
                    args.putSerializable("topupSuccess", topupSuccess);
                    args.putSerializable("listCards", cards);
                    args.putString("paymentType", paymentType);
                    break;
                }

                case "ELECTRIC":
                case "ELECTRIC_V2": {
                    // Uses the flag read in the first switch, whose default of true makes success
                    // the fallback.
                    if (isSuccess) {
                        fm = new ElectricSuccessFragment();
                        args.putString("paymentType", paymentType);
                        args.putSerializable("topupSuccess", topupSuccess);
                        args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                        args.putString("customerId", customerId);
                    } else {
                        fm = new ElectricErrorFragment();
                        args.putString("errorCode", errorCode);
                    }

                    break;
                }

                //Nap data & the may 
                case "TOPUP": {
                    fm = new PaymentSuccessFragment2();
                    args.putSerializable("topupSuccess", topupSuccess);
                    break;
                }

                case "MYDATA": {
                    fm = new MyDataSuccessFragment();
                    args.putSerializable("topupSuccess", topupSuccess);
                    break;
                }

                case "MYTVSELTCARE": {
                    fm = new MyTvQrSuccessFragment();
                    args.putString("paymentType", paymentType);
                    args.putSerializable("topupSuccess", topupSuccess);
                    args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    args.putSerializable("qrContent", qrContent);
                    break;
                }

                case "MYTV":
                case "VTVCAB":
                case "KPLUS": {
                    // The three TV types share one case. MYTV uses a different fragment and passes
                    // its MyTvNetIntent in place of the inquiry response.
                    if (paymentType.equals("MYTV")) {
                        fm = new app.payment.debit.flow.PaymentSuccessFragment();
                        args.putSerializable("mytvnetIntent", myTvNetIntent);
                        args.putSerializable("topupSuccess", topupSuccess);
                        args.putString("paymentType", paymentType);
                    } else {
                        fm = new PaymentSuccessFragment2();
                        args.putString("paymentType", paymentType);
                        args.putSerializable("topupSuccess", topupSuccess);
                        args.putSerializable("inquirePartnerResponse", serviceInquirePartnerResponse);
                    }
                    break;
                }

                case "FECREDIT": {
                    fm = new FeCreditSuccessFragment();
                    args.putString("paymentType", paymentType);
                    args.putSerializable("topupSuccess", topupSuccess);
                    args.putSerializable("inquirePartnerResponse", serviceInquirePartnerResponse);
                    break;
                }

                case "BUS": {
                    fm = new BookingSuccessFragment();
                    args.putSerializable("bookingBusSuccess", bookingBusSuccess);
                    break;
                }

                case "PRUDENTIAL": {
                    fm = new PaymentSuccessFragment2();
                    args.putString("paymentType", paymentType);
                    args.putSerializable("topupSuccess", topupSuccess);
                    args.putSerializable("inquirePartnerResponse", serviceInquirePartnerResponse);
                    break;
                }

                case "FILM123": {
                    fm = new FilmSuccessFragment();
                    args.putString("paymentType", paymentType);
                    args.putSerializable("topupSuccess", topupSuccess);
                    args.putSerializable("confirmOrderFilmResponse", confirmOrderFilmResponse);
                    args.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                    break;
                }

                case "QRCODE": {
                    fm = new QrPaymentSuccessFragment();
                    args.putSerializable("qrContent", qrContent);
                    args.putSerializable("topupSuccess", topupSuccess);
                    args.putString("voucherCode", voucherCode);
                    args.putSerializable("checkQrRequest", checkQrRequest);
                    args.putSerializable("checkQrCodeResponse", checkQrCodeResponse);
                    break;
                }

                case "QRCODE_TYPE1": {
                    if (isSuccess) {
                        fm = new ThirdPartyQrSuccessFragment();
                        args.putSerializable("qrContent", qrContent);
                        args.putString("paymentType", paymentType);
                        args.putSerializable("topupSuccess", topupSuccess);
                        args.putSerializable("checkQrCodeResponse", qrCodeResponse);
                        args.putSerializable("checkQrRequest", qrCheckRequest);
                    } else {
                        // The QR error fragment receives only the error code on top of the common
                        // arguments.
                        fm = new app.payment.qr.detail.PaymentErrorFragment();
                        args.putString("errorCode", errorCode);
                    }
                    break;
                }

                case "VNTRIP": {
                    fm = new VnTripSuccessFragment();
                    args.putSerializable("urlRedirectResponse", urlRedirectResponse);
                    args.putSerializable("topupSuccess", topupSuccess);
                    break;
                }

                case "VIMO": {
                    fm = new VimoSuccessFragment();
                    args.putString("paymentType", paymentType);
                    args.putString("historyDetail", historyDetail);
                    args.putString("dataSeachTrain", dataSeachTrain);
                    args.putSerializable("topupSuccess", topupSuccess);
                    break;
                }

                case "GALMEVIK": {
                    fm = new GalmeVikSuccessFragment();
                    args.putString("paymentType", paymentType);
                    args.putString("historyDetail", historyDetail);
                    args.putSerializable("topupSuccess", topupSuccess);
                    // GALMEVIK passes the field filled at the start of onCreate. That field comes
                    // from the same "inquirePartnerResponse" extra that the GALMEVIK case copied into
                    // serviceInquirePartnerResponse.
                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    break;
                }

                case "WATER": {
                    fm = new WaterFragmentSuccess();
                    args.putString("paymentType", paymentType);
                    args.putSerializable("topupSuccess", topupSuccess);
                    args.putSerializable("inquirePartnerResponse", serviceInquirePartnerResponse);
                    args.putSerializable("inquirePartnerWaterResponse", inquirePartnerWaterResponse);
                    args.putString("customerId", customerId);
                    // The "waterCompany" key is added only when the extra was present.
                    if (waterCompany != null) {
                        args.putSerializable("waterCompany", waterCompany);
                    }
                    break;
                }

                case "WALLET": {
                    // "typeTransfer" must be present, because the string is dereferenced directly.
                    // "TRANSFER_IBFT" is matched ignoring case and forwards the four request and
                    // response objects, plus a save-recent flag that defaults to true.
                    if (getIntent().getStringExtra("typeTransfer").equalsIgnoreCase("TRANSFER_IBFT")) {
                        fm = new WalletTransferIbftSuccessFragment();
                        args.putSerializable("request", getIntent().getSerializableExtra("request"));
                        args.putSerializable("response", getIntent().getSerializableExtra("response"));
                        args.putSerializable("requestTransfer", getIntent().getSerializableExtra("requestTransfer"));
                        args.putSerializable("responseTransfer", getIntent().getSerializableExtra("responseTransfer"));
                        args.putBoolean("isSaveRecent", getIntent().getBooleanExtra("isSaveRecent", true));
                    } else {
                        fm = new WalletTransferSuccessFragment();
                        // Only an exact "TRANSFER" adds the account, content and balance strings.
                        // Any other type gets WalletTransferSuccessFragment with the common
                        // arguments only.
                        if (getIntent().getStringExtra("typeTransfer").equals("TRANSFER")) {
                            args.putString("sendAccount", getIntent().getStringExtra("sendAccount"));
                            args.putString("receiveAccount", getIntent().getStringExtra("receiveAccount"));
                            args.putString("content", getIntent().getStringExtra("content"));
                            args.putString("remainBalance", getIntent().getStringExtra("remainBalance"));
                        }
                    }
                    break;
                }

                case "CASHOUT": {
                    fm = new CashOutSuccessFragment();
                    args.putSerializable("walletBankConnected", walletBankConnected );
                    args.putInt("fee", cashOutFee);
                    break;
                }

                case "CASHIN": {
                    fm = new CashInSuccessFragment();
                    args.putSerializable("walletBankConnected", walletBankConnected );
                    // isActiveAll is always false from this screen. processingPayment and fee come
                    // from the CASHIN extras.
                    args.putBoolean("isActiveAll", false);
                    args.putBoolean("processingPayment", processingPayment);
                    args.putInt("fee", fee);
                    break;
                }

                case "PVI": {
                    fm = new PviResultFragment();
                    // The PVI fragment gets the raw flag and code, and shows either outcome
                    // itself.
                    args.putBoolean("isSuccess", isSuccessPvi);
                    args.putString("errorCode", errorPviCode);
                    break;
                }

                case "DALLENOR": {
                    fm = new DallenorSuccessFragment();
                    args.putSerializable("dallenor", dallenor);
                    args.putSerializable("dallenorSuccess", dallenorSuccess);
                    break;
                }

                case "BILLVNPT": {
                    fm = new BillPaymentSuccessFragment();
                    args.putSerializable("topupSuccess", topupSuccess);
                    args.putSerializable("serviceType", serviceType);
                    args.putSerializable("provinceId", provinceId);
                    args.putSerializable("inquireResponse", inquireResponse);
                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    break;
                }

                case "FLYNOW": {
                    fm = new app.payment.flight.FlightSuccessFragment();
                    // The flight fragment gets fixed values for paymentType, provinceId ("FLYNOW")
                    // and serviceType ("38") rather than values from the Intent.
                    args.putString("paymentType", "FLYNOW");
                    args.putSerializable("outboundObject", outboundObject);
                    args.putSerializable("inboundObject", inboundObject);
                    args.putString("departTime", departTime);
                    args.putString("returnTime", returnTime);
                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    args.putSerializable("createOrderRequest", createOrderRequest);
                    args.putSerializable("searchFlyRequest", searchFlyRequest);
                    args.putString("provinceId", "FLYNOW");
                    args.putString("serviceType", "38");
                    args.putBoolean("paidByCookingCode", paidByCookingCode);
                    break;
                }
            }

            // The arguments must be set before the transaction commits, because a fragment's
            // arguments cannot be set once it is attached.
            fm.setArguments(args);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace() removes whatever sits in R.id.fragment. The commit is asynchronous, so the
            // fragment attaches after onCreate returns.
            ft.replace(R.id.fragment, fm);
            ft.commit();

        }
    }

    /**
     * An inner class that reads userAccount from the activity and writes the shared
     * ApiConstants.myVouchers list. It is started only from the login-and-gift-card check in
     * onCreate.
     */
    public class VoucherLoadTask extends AsyncTask<String, Void, Object> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(String... strings) {

            // The request uses the current user's account with "00" and empty strings for its
            // other parameters. AppUtils.fetchVoucher sends it on the background thread and
            // returns the raw response text.
            GetVoucherRequest getVoucherRequest = new GetVoucherRequest(userAccount,"00","","","","", "");
            String response = AppUtils.fetchVoucher(getVoucherRequest);
            ListVoucherResponse result = null;
            try {
                // A parse failure is logged and leaves result null. onPostExecute then clears the
                // shared voucher list.
                result = new Gson().fromJson(response, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return result;
        }

        @Override
        public void onPostExecute(Object result) {
            // The cast is safe because doInBackground returns only a ListVoucherResponse or null.
            ListVoucherResponse data = (ListVoucherResponse) result;
            // Hides the dialog that onCreate showed before starting the task, on both the success
            // and the failure path.
            showProgressDialog(false);

            // Every level is checked for null first, so an empty or failed response reaches the
            // else branch. A non-empty list replaces the shared one with a fresh list filled by
            // PaymentHelper.addAllVouchers.
            if (data != null && data.getData() != null && data.getData().getMyVoucherDetail() != null && PaymentHelper.getVoucherCount(data) > 0) {
                ApiConstants.myVouchers = new ArrayList<>();
                PaymentHelper.addAllVouchers(data,ApiConstants.myVouchers);
            } else {
                // null, not an empty list, marks "no vouchers", so readers of
                // ApiConstants.myVouchers must check for null.
                ApiConstants.myVouchers = null;
            }

        }
    }

    /**
     * FLYNOW is the only case that sets paidByCookingCode, departTime and returnTime.
     */
    public boolean paidByCookingCode;
    public String departTime = "";
    public String returnTime = "";
    /**
     * serviceType and provinceId are filled by BILLVNPT, and serviceType also by PRUDENTIAL. The
     * FLYNOW fragment gets literal values rather than these fields.
     */
    public String serviceType = "";
    public String provinceId = "";
    public String historyDetail = "";
    public String voucherCode = "";
    public String dataSeachTrain = "";
    /**
     * Set from SessionManager in onCreate before VoucherLoadTask can read it on its background
     * thread.
     */
    public String userAccount = "";
    /**
     * Holds the int "sumAmount" extra and is cast back to int for the fragment arguments.
     */
    public long sumAmount = 0L;
    public int fee = 0;
    /**
     * The fee is kept per direction: CASHOUT sets cashOutFee and CASHIN sets fee, and each
     * fragment case reads only its own field.
     */
    public int cashOutFee;
    public SearchFlyRequest searchFlyRequest = null;
    public CreateOrderRequest createOrderRequest = null;
    public InquireResponse inquireResponse = null;
    public WalletBankCustom walletBankConnected;
    public InboundObject inboundObject;
    public OutboundObject outboundObject;
    public boolean processingPayment = false;


    public BookingBusSuccess bookingBusSuccess;
    public InquirePartnerElectricResponse inquirePartnerElectricResponse;
    public DallenorPaymentSuccess dallenorSuccess;
    public DallenorData dallenor;
    public boolean isSuccessPvi;
    public String errorPviCode;

    public QrContent qrContent;
    /**
     * The result object shared by most types. It stays null for BUS, WALLET, CASHIN, CASHOUT, PVI,
     * DALLENOR and FLYNOW, which carry their own result objects.
     */
    public TopupSuccess topupSuccess = null;
    /**
     * Filled from the same "inquirePartnerResponse" extra as inquirePartnerResponse. It is set
     * only by the TV, PRUDENTIAL, GALMEVIK, WATER and FECREDIT cases, and it is the field most of
     * their fragments receive.
     */
    public InquirePartnerResponse serviceInquirePartnerResponse = null;
    public ArrayList<CardDetail> cards = null;
    public MyTvNetIntent myTvNetIntent = null;

    /**
     * These two are used only by QRCODE_TYPE1. QRCODE uses checkQrRequest and checkQrCodeResponse
     * below, which are filled from the same extra keys.
     */
    public CheckQrCodeRequest qrCheckRequest;
    public CheckQrCodeHccResponse qrCodeResponse;

    public ConfirmOrderFilmResponse confirmOrderFilmResponse = null;
    public CreateOrderFilmRequest createOrderFilmRequest = null;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public VnTripGetUrlRedirectResponse urlRedirectResponse;
    public CheckQrCodeRequest checkQrRequest;

    /**
     * Builds a Bundle with the service code and name. Any exception while doing so is caught and
     * ignored, so this call can never stop onCreate.
     */
    public void putServiceInfo(String code, String name) {
        try {
            Bundle eventBundle = new Bundle();
            eventBundle.putString("serviceCode", code);
            eventBundle.putString("serviceName", name);
        } catch (Exception ex) {}
    }

    /**
     * Back goes to the home activity and finishes this one, so the user never returns to the
     * payment screens behind it.
     */
    @Override
    public void onBackPressed() {
        AppUtils.openHomeActivity(this);
        finish();
    }
}
