/*
 * Shows a promotion page in a WebView with one continue button. The button's label and target come
 * from the ACTION extra or, when that is empty, from the voucher action of the passed promotion.
 * onCreate picks the URL and button title, and the button's click handler does one of three
 * things: starts a target screen and finishes, shows a login prompt, or hands SERVICE_ actions to
 * openService. getServiceTitle and openService both lazily fill serviceItems from the service
 * config cached in shared preferences, and both reuse it afterwards. Flows behind login call
 * requireLogin with a request code and keep any state they need in pendingAction or voucherConfig;
 * onActivityResult and handleAction pick up codes 25, 26 and 30 afterwards.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.galmevik.UIV3GalmeVikActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.config.DeviceUtils;
import app.text.LocalizedText;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIV3ActivityPromotionWebview extends BaseActivity {
    /**
     * Page loaded by the WebView at the end of onCreate. It is the voucher's description when a
     * voucher extra is present, otherwise the URL extra.
     */
    public String webUrl;
    public WebView webView;
    /**
     * Map from service code to HomeItem, built from the configService preference by whichever of
     * getServiceTitle or openService runs first, then reused while it is non-empty. A TELEVISION
     * entry is replaced by one item per TV sub-service, and a later duplicate code overwrites an
     * earlier one.
     */
    public Map<String, HomeItem> serviceItems;
    /**
     * ACTION extra. When it is non-empty it alone decides the button label and the click target,
     * and the voucher action is ignored.
     */
    public String action = "";
    /**
     * Holds the continue button. It is hidden whenever no button title could be produced.
     */
    public View continueLayout;

    /**
     * Full action string (for example SERVICE_PVI) most recently dispatched by openService. It is
     * replayed after a login with request code 30, so the user lands on the service they asked
     * for.
     */
    public String pendingAction = null;
    /**
     * Promotion from the promotion extra. It may be null; then the URL extra is shown and only the
     * ACTION extra can make the button visible.
     */
    public VoucherConfigDetail voucher;
    DecimalFormat format = new DecimalFormat("###,###");
    /**
     * Navigation bar title from the TITLE extra. It defaults to Khuyến mãi when empty and is
     * always passed through LocalizedText.translate.
     */
    public String title = "";

    /**
     * Returns the label for a SERVICE_ action: the translated name of the HomeItem whose code is
     * the text after the first underscore. It returns null when the config is missing or the code
     * is unknown. For example, SERVICE_BILLPAYMENT_V2 splits with limit 2 into SERVICE and
     * BILLPAYMENT_V2, and the map is searched for BILLPAYMENT_V2. onCreate hides the continue
     * layout when the result is empty.
     */
    public String getServiceTitle(String action){
        // SERVICE_QR is answered with a fixed label before the config is read, so QR needs no
        // config entry.
        if (action.equalsIgnoreCase("SERVICE_QR")){
            return "Quét QR";
        }
        SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        prefs.edit();
        // The same SDK_VnptWallet preference key is read by openService and by the DALLENOR click
        // branch. When the key is absent getString yields null, Gson returns null for a null
        // string, and this method then returns null.
        String items = prefs.getString("configService", null);
        ConfigServiceResponse configList = new ConfigServiceResponse();
        configList = new Gson().fromJson(items, ConfigServiceResponse.class);
        if (configList == null) {
            return null;
        }
        List<ServiceGroup> configGroup = configList.getListServiceGroup();
        // The map is built only when it is null or empty, so a map already filled by openService
        // or an earlier call is reused unchanged.
        if (serviceItems == null || serviceItems.size() <= 0) {
            serviceItems = new HashMap<>();
            for (ServiceGroup configItem : configGroup) {
                if (configItem.getListService() != null && configItem.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : configItem.getListService()) {
                        // A TELEVISION entry carries a JSON array of sub-services in its config.
                        // Each sub-service becomes its own HomeItem keyed by its own code, with
                        // subgroup id and name from the parent entry and priority from the
                        // sub-service.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            Type serviceType = new TvServiceListTypeOne().getType();
                            List<TvAllServiceItem> services = new Gson().fromJson(serviceConfig.getConfig(), serviceType);
                            for (int i = 0; i < services.size(); i++) {
                                TvAllServiceItem item = services.get(i);
                                HomeItem home = new HomeItem(item.getImgUrl(), item.getServiceName(), item.getServiceCode());
                                home.setSubGroupId(serviceConfig.getSubGroupId());
                                home.setSubGroupName(serviceConfig.getSubGroupName());
                                home.setSubGroupPriority(item.getPriority());
                                serviceItems.put(item.getServiceCode(), home);
                            }
                        } else {
                            // Other services keep their raw config string on the HomeItem;
                            // openService reads it back for DALLENOR.
                            HomeItem item = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            item.setConfig(serviceConfig.getConfig());
                            item.setSubGroupId(serviceConfig.getSubGroupId());
                            item.setSubGroupName(serviceConfig.getSubGroupName());
                            item.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                            serviceItems.put(serviceConfig.getServiceCode(), item);
                        }
                    }
                }
            }
        }
        try{
            // Limit 2 keeps any underscores after the first one. An action with no underscore
            // throws ArrayIndexOutOfBoundsException and an unknown code throws
            // NullPointerException; both are caught, so the method returns null.
            String itemName = action.split("_", 2)[1];
            return LocalizedText.translate(serviceItems.get(itemName).getName());
        } catch (Exception e){

        }
        return null;
    }

    /**
     * Opens the screen for a SERVICE_ action by switching on the text after the first underscore.
     * For example, SERVICE_TOPUP starts the recharge screen without a type, while SERVICE_BUYCARD
     * starts it with type BUYCARD. Unknown codes match no case and do nothing, and any exception
     * during dispatch is swallowed, so a missing map entry simply opens nothing. The method never
     * finishes this activity.
     */
    public void openService(String action){
        SessionManager sessionManager = SessionManager.getInstance(UIV3ActivityPromotionWebview.this);
        SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        prefs.edit();
        String items = prefs.getString("configService", null);
        ConfigServiceResponse configList = new ConfigServiceResponse();
        configList = new Gson().fromJson(items, ConfigServiceResponse.class);
        // Unlike getServiceTitle, a missing config does not return early. An empty group list
        // leaves the map holding only the QR entry added below.
        List<ServiceGroup> configGroup = configList != null ? configList.getListServiceGroup() : new ArrayList<ServiceGroup>();
        if (serviceItems == null || serviceItems.size() <= 0) {
            serviceItems = new HashMap<>();
            for (ServiceGroup configItem : configGroup) {
                if (configItem.getListService() != null && configItem.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : configItem.getListService()) {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            Type serviceType = new TvServiceListTypeTwo().getType();
                            List<TvAllServiceItem> services = new Gson().fromJson(serviceConfig.getConfig(), serviceType);
                            for (int i = 0; i < services.size(); i++) {
                                TvAllServiceItem item = services.get(i);
                                HomeItem home = new HomeItem(item.getImgUrl(), item.getServiceName(), item.getServiceCode());
                                home.setSubGroupId(serviceConfig.getSubGroupId());
                                home.setSubGroupName(serviceConfig.getSubGroupName());
                                home.setSubGroupPriority(item.getPriority());
                                serviceItems.put(item.getServiceCode(), home);
                            }
                        } else {
                            HomeItem item = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            item.setConfig(serviceConfig.getConfig());
                            item.setSubGroupId(serviceConfig.getSubGroupId());
                            item.setSubGroupName(serviceConfig.getSubGroupName());
                            item.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                            serviceItems.put(serviceConfig.getServiceCode(), item);
                        }
                    }
                }
            }
            // Placeholder so that the QR key exists. It is added only when this method builds the
            // map, and the QR case never reads it.
            HomeItem homeItem = new HomeItem("", "", "");
            serviceItems.put("QR", homeItem);
        }
        try{
            // Same split as getServiceTitle. It runs before pendingAction is set, so an action
            // without an underscore leaves pendingAction unchanged.
            String serviceAction = action.split("_", 2)[1];
            // Stored before dispatch so that a login request with code 30 from a case below can
            // later replay this exact action.
            pendingAction = action;
            // Null for codes absent from the config. Only the cases that call methods on the entry
            // (KPLUS, MYTVNET, VTVCAB, DALLENOR) then fail into the catch and open nothing.
            HomeItem item = serviceItems.get(serviceAction);
            // Case labels are matched exactly, so the code after the underscore must be upper case
            // as written in the labels.
            switch (serviceAction) {
                case "BUYCARD":
                    Intent buyCardIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3RechargeActivity.class);
                    buyCardIntent.putExtra("type", "BUYCARD");
                    startActivity(buyCardIntent);
                    break;
                case "TOPUP":
                    Intent chargeIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3RechargeActivity.class);
                    startActivity(chargeIntent);
                    break;
                case "BILLPAYMENT":
                    Intent intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3BillPaymentActivity.class);
                    startActivity(intent);
                    break;
                case "BILLPAYMENT_V2":
                    Intent billIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3BillPaymentActivityNew.class);
                    startActivity(billIntent);
                    break;
                case "BILLING_PAYMENT":
                    Intent orderIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityBillOrder.class);
                    startActivity(orderIntent);
                    break;
                case "DEALTODAY":
                    // DEALTODAY and TICKETGO both open WebviewBankActivity; they pass the start
                    // address under the extra key dealToday or ticketGo.
                    Intent dealIntent = new Intent(UIV3ActivityPromotionWebview.this, WebviewBankActivity.class);
                    dealIntent.putExtra("dealToday", "walletapp://partner.deals.example/walletapp/");
                    startActivity(dealIntent);
                    break;
                case "BUSTICKET":
                    Intent busTicketIntent = new Intent(this, BookingBusTicketActivity.class);
                    startActivity(busTicketIntent);
                    break;
                case "TICKETGO":
                    Intent tvIntent = new Intent(UIV3ActivityPromotionWebview.this, WebviewBankActivity.class);
                    tvIntent.putExtra("ticketGo", "walletapp://tickets.example/partner");
                    startActivity(tvIntent);
                    break;
                case "PLANE":
                    Intent planeIntent = new Intent(UIV3ActivityPromotionWebview.this, BookingFlightMainActivity.class);
                    startActivity(planeIntent);
                    break;
                case "TELEVISION":
                    Intent tvServiceIntent = new Intent(UIV3ActivityPromotionWebview.this, TvServiceActivity.class);
                    startActivity(tvServiceIntent);
                    break;
                case "VNTRIP":
                    Intent tripIntent = new Intent(UIV3ActivityPromotionWebview.this, VnTripActivity.class);
                    startActivity(tripIntent);
                    break;
                case "MYDATA":
                    // MYDATA, PVI and AUTOPAY need a session. When logged out they call
                    // requireLogin with code 30, and the result handlers reopen pendingAction once
                    // the session reports logged in.
                    if (sessionManager.isLoggedIn()) {
                        // A subscriber whose carrier code is GPC goes straight in. Others see a
                        // notice dialog whose acknowledge button opens the same screen, so the
                        // dialog informs but does not block.
                        if (DeviceUtils.getPhoneCarrier(sessionManager.getPhone()).equalsIgnoreCase("GPC")) {
                            Intent myDataIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3MydataActivity.class);
                            startActivity(myDataIntent);
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(this);
                            dialog.setTitle("Thông Báo");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                            }
                            dialog.actionButton.setText(LocalizedText.localize("Đã Hiểu"));
                            dialog.actionButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent myDataIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3MydataActivity.class);
                                    startActivity(myDataIntent);
                                }
                            }));
                            dialog.show();
                        }
                    } else {
                        requireLogin(30, true);
                    }
                    break;
                case "PVI":

                    if (sessionManager.isLoggedIn()) {
                        Intent pviIntent = new Intent(UIV3ActivityPromotionWebview.this, PVIActivity.class);
                        startActivity(pviIntent);
                    } else {
                        requireLogin(30, true);
                    }
                    break;

                case "ELECTRIC":
                    Intent billPaymentIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3EVNActivity.class);
                    startActivity(billPaymentIntent);
                    break;
                case "GALMEVIK":
                    Intent galmevikIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3GalmeVikActivity.class);
                    startActivity(galmevikIntent);
                    break;
                case "DALLENOR":
                    // Needs a non-empty config on the DALLENOR entry. The config JSON is parsed
                    // into DallenorInstance and its url is passed as the URL extra; an empty
                    // config opens nothing.
                    if (!TextUtils.isEmpty(serviceItems.get(serviceAction).getConfig())) {
                        DallenorInstance dallenorInstance = new DallenorInstance();
                        dallenorInstance = new Gson().fromJson(serviceItems.get(serviceAction).getConfig(), dallenorInstance.getClass());
                        // Reuses the intent variable declared in the BILLPAYMENT case. A local
                        // declared in one case stays in scope for the rest of the switch block,
                        // and it is assigned here before use.
                        intent = new Intent(UIV3ActivityPromotionWebview.this, DallenorActivity.class);
                        intent.putExtra("URL", dallenorInstance.url);
                        startActivity(intent);
                    }
                    break;
                case "KPLUS":

                    Intent kplusIntent = new Intent();
                    kplusIntent.setClass(UIV3ActivityPromotionWebview.this, TvServiceDetailActivity.class);
                    // The TV providers open the shared detail screen with a TvServiceItem built
                    // from a bundled icon and the name from the config entry. Without that entry
                    // getName throws and nothing opens.
                    TvServiceItem kplusItem = new TvServiceItem(R.drawable.kplus, item.getName());
                    kplusIntent.putExtra("tvServiceItem", kplusItem);
                    startActivity(kplusIntent);
                    break;
                case "MYTVNET":
                    Intent mytvboxIntent = new Intent();
                    mytvboxIntent.setClass(UIV3ActivityPromotionWebview.this, TvServiceDetailActivity.class);
                    TvServiceItem mytvboxItem = new TvServiceItem(R.drawable.icon_mytvnet, item.getName());
                    mytvboxIntent.putExtra("tvServiceItem", mytvboxItem);
                    startActivity(mytvboxIntent);
                    break;
                case "VIMO":
                    Intent trainIntent = new Intent(UIV3ActivityPromotionWebview.this, BookingTrainTicketActivity.class);
                    startActivity(trainIntent);
                    break;
                case "VTVCAB":
                    Intent vtvCabIntent = new Intent();
                    vtvCabIntent.setClass(UIV3ActivityPromotionWebview.this, TvServiceDetailActivity.class);
                    TvServiceItem vtvcabItem = new TvServiceItem(R.drawable.vtcab, item.getName());
                    vtvCabIntent.putExtra("tvServiceItem", vtvcabItem);
                    startActivity(vtvCabIntent);
                    break;
                case "AUTOPAY":
                    if (sessionManager.isLoggedIn()) {
                        Intent ePayIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3AutoPayActivity.class);
                        startActivity(ePayIntent);
                    } else {
                        requireLogin(30, true);
                    }
                    break;
                case "FECREDIT":
                    Intent noFeeIntent = new Intent(UIV3ActivityPromotionWebview.this, FinanceServiceActivity.class);
                    // Passes the whole HomeItem, config included, to the finance screen. A missing
                    // entry is passed as null.
                    noFeeIntent.putExtra("serviceItem", serviceItems.get(serviceAction));
                    startActivity(noFeeIntent);
                    break;
                case "WATER":
                    Intent waterIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3WaterActivity.class);
                    startActivity(waterIntent);
                    break;

                case "PRUDENTIAL":
                    Intent premiumIntent = new Intent(UIV3ActivityPromotionWebview.this, PrudentialActivity.class);
                    startActivity(premiumIntent);
                    break;
                case "FILM":
                    Intent filmIntent = new Intent(UIV3ActivityPromotionWebview.this, FilmActivity.class);
                    startActivity(filmIntent);
                    break;

                case "QR":
                    // Without camera permission this only requests it with code 31 and does not
                    // start the scanner in this call.
                    if (ContextCompat.checkSelfPermission(UIV3ActivityPromotionWebview.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(UIV3ActivityPromotionWebview.this,
                                new String[]{Manifest.permission.CAMERA}, 31);
                    } else {
                        Intent qrIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3QRScanningHome.class);
                        startActivity(qrIntent);
                    }
                    break;
            }
        } catch (Exception ex){
        }

    }

    /**
     * Acts only on RESULT_OK; any other result code leaves the screen as it is. Codes 100, 25 and
     * 26 each start or report something and then finish this activity. Code 30 and unknown codes
     * keep it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Forwards success with an empty intent to whoever started this screen.
            if (requestCode == 100) {
                setResult(Activity.RESULT_OK, new Intent());
            } else if (requestCode == 25) {
                Intent promotionIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityEnterCode.class);
                promotionIntent.putExtra("NEED_GET_VOUCHER", true);
                promotionIntent.putExtra("NEED_REQUEST_FOCUS", true);
                // voucherConfig was set from voucher when the user accepted the login prompt. It
                // is cleared after use, so a later result 25 without a new prompt carries no
                // promotion.
                if (voucherConfig != null) {
                    promotionIntent.putExtra("promotion", voucherConfig);
                }
                startActivity(promotionIntent);
                voucherConfig = null;
            } else if (requestCode == 26) {

                Intent promotionIntent = new Intent(getApplicationContext(), ActivityHome.class);
                promotionIntent.putExtra("FROM_PROMOTIONS", true);
                promotionIntent.putExtra("STEP_CODE", "QUATANG");
                promotionIntent.putExtra("NEED_OPEN_GIFT", true);
                // NEW_TASK is needed because the start uses the application context. CLEAR_TASK
                // discards the existing task, so ActivityHome becomes the root of a fresh one.
                promotionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(promotionIntent);
            } else {
                // Other results keep this screen open; after login the pending service is opened
                if (requestCode == 30) {
                    SessionManager sessionManager = SessionManager.getInstance(UIV3ActivityPromotionWebview.this);
                    if (sessionManager.isLoggedIn()) {
                        openService(pendingAction);
                    }
                }
                return;
            }
            // Reached only for codes 100, 25 and 26.
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<VoucherConfigDetail> list = (ArrayList<VoucherConfigDetail>) getIntent().getExtras().getSerializable("promotions");
        voucher = (VoucherConfigDetail) getIntent().getExtras().getSerializable("promotion");
        setContentView(R.layout.activity_promotion_webview_uiv3);
        String url = getIntent().getExtras().getString("URL");
        action = getIntent().getExtras().getString("ACTION");
        String buttonTitle = getIntent().getExtras().getString("BUTTON_TITLE");
        title = getIntent().getExtras().getString("TITLE");


        // When a voucher is present its description is the page address and the URL extra is
        // ignored.
        if (voucher != null) {
            webUrl = voucher.getDescription();
        } else {
            webUrl = url;
        }

        if (TextUtils.isEmpty(title)) {
            title = "Khuyến mãi";
        }
        title = LocalizedText.translate(title);
        UIV3NavigationBar navigationView = (UIV3NavigationBar) findViewById(R.id.nbTitle);
        navigationView.setTittle(title);
        navigationView.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.webkit);
        // JavaScript and DOM storage are enabled below so that promotion pages relying on scripts
        // and local storage work.
        PaymentHelper.attachDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        continueLayout = findViewById(R.id.llContinue);
        UIV3Button bthContinue = (UIV3Button) findViewById(R.id.bthContinue);
        bthContinue.setEnabledState(true, true);

        // With no ACTION extra the voucher action decides. GIOITHIEU, QUATANG, SUPERV and DIEN get
        // fixed labels that override BUTTON_TITLE, SERVICE_ actions get getServiceTitle, and any
        // other or missing voucher action hides the button.
        if (TextUtils.isEmpty(action)) {
            boolean hasTitle = true;
            if (voucher != null && !TextUtils.isEmpty(voucher.getVoucherAction())
                    && (voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("GIOITHIEU") || voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")
                    || voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV") || voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("DIEN") ||
                    (voucher.getVoucherAction().toUpperCase().startsWith("SERVICE_")))) {

                if (voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("GIOITHIEU") ){
                    buttonTitle = "Nhập Mã Giới Thiệu";
                } else if (voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")){
                    buttonTitle = "Quà Của Tôi";
                } else if (voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")){
                    buttonTitle = "Chạm Super V";
                } else if (voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("DIEN")){
                    buttonTitle = "Thanh Toán Tiền Điện";
                } else if ((voucher.getVoucherAction().toUpperCase().startsWith("SERVICE_"))){
                    // For example, SERVICE_QR yields Quét QR and shows the button, while an
                    // unknown service code yields null and hides it.
                    buttonTitle = getServiceTitle(voucher.getVoucherAction());
                    if (TextUtils.isEmpty(buttonTitle)){
                        hasTitle = false;
                    } else {
                        hasTitle = true;
                    }

                }

                if (hasTitle){
                    continueLayout.setVisibility(View.VISIBLE);
                } else {

                    continueLayout.setVisibility(View.GONE);
                }
            } else {

                continueLayout.setVisibility(View.GONE);
            }
            bthContinue.setText(buttonTitle);
        } else {

            // With an ACTION extra, a non-empty BUTTON_TITLE wins. Only when it is empty is the
            // label derived from the action, and an action with no mapping leaves it empty.
            if (TextUtils.isEmpty(buttonTitle)) {
                if (action.equalsIgnoreCase("TOPUP")){
                    buttonTitle = "Nạp Tiền Di Động";
                } else if (action.equalsIgnoreCase("VNTRIP")){
                    buttonTitle = "Đặt Phòng Ngay";
                } else if (action.toUpperCase().equalsIgnoreCase("DALLENOR")){
                    buttonTitle = "Mua Vé Máy Bay";
                } else if (action.toUpperCase().equalsIgnoreCase("GIOITHIEU")){
                    buttonTitle = "Nhập Mã Giới Thiệu";
                } else if (action.toUpperCase().equalsIgnoreCase("DONHANG")){
                    buttonTitle = "Thanh Toán Đơn Hàng";
                } else if (action.equalsIgnoreCase("HOADONVNPT")){
                    buttonTitle = "Hóa Đơn Viễn Thông";
                } else if (action.toUpperCase().equalsIgnoreCase("QUATANG")){
                    buttonTitle = "Quà Của Tôi";
                } else if (action.toUpperCase().equalsIgnoreCase("SUPERV")){
                    buttonTitle = "Chạm Super V";
                } else if (action.toUpperCase().equalsIgnoreCase("DIEN")){
                    buttonTitle = "Thanh Toán Tiền Điện";
                } else if (action.toUpperCase().startsWith("SERVICE_")) {
                    buttonTitle = getServiceTitle(action);
                }
            }
            bthContinue.setText(buttonTitle);
            // Visibility follows the label alone.
            if (TextUtils.isEmpty(buttonTitle)){
                continueLayout.setVisibility(View.GONE);
            } else {

                continueLayout.setVisibility(View.VISIBLE);
            }
        }
        // Builds an intent for direct targets and, at the end, starts it and finishes this screen.
        // Actions behind login return early after showing a prompt or starting their own screen.
        // SERVICE_ actions are handed to openService and intent stays null, so this screen stays
        // open.
        findViewById(R.id.bthContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;

                // Action names are compared without regard to case here, except SERVICE_, whose
                // startsWith check needs upper case.
                if (!TextUtils.isEmpty(action)){
                    if (action.equalsIgnoreCase("TOPUP")){
                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3RechargeActivity.class);
                    } else if (action.equalsIgnoreCase("VNTRIP")){
                        intent = new Intent(UIV3ActivityPromotionWebview.this, VnTripActivity.class);
                    } else if (action.toUpperCase().equalsIgnoreCase("DALLENOR")){

                        // DALLENOR is looked up fresh from the cached config rather than from
                        // serviceItems. A missing config, a missing entry or a null entry config
                        // leaves intent null, so nothing opens, and any parse failure is
                        // swallowed.
                        try {
                            ConfigServiceResponse serviceList = new ConfigServiceResponse();
                            SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                            prefs.edit();
                            serviceList = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
                            if (serviceList != null && serviceList.getListServiceGroup() != null && serviceList.getListServiceGroup().size() > 0) {
                                // The inner break ends only the current group's loop. The outer
                                // loop continues, so a DALLENOR entry in a later group replaces
                                // the intent built from an earlier one.
                                for (ServiceGroup group : serviceList.getListServiceGroup()) {
                                    if (group != null && group.getListService() != null
                                            && group.getListService().size() > 0) {
                                        for (ServiceConfig serviceConfig : group.getListService()) {
                                            if (serviceConfig.getServiceCode().equalsIgnoreCase(
                                                    "DALLENOR")) {
                                                try {
                                                    if (serviceConfig.getConfig() != null) {
                                                        DallenorInstance dallenorInstance = new DallenorInstance();
                                                        dallenorInstance = new Gson().fromJson(serviceConfig.getConfig(), dallenorInstance.getClass());
                                                        intent = new Intent(UIV3ActivityPromotionWebview.this, DallenorActivity.class);
                                                        intent.putExtra("URL", dallenorInstance.url);
                                                    }
                                                } catch (Exception ex) {

                                                }
                                                // Only the first DALLENOR entry of a group is considered
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e){

                        }
                    } else if (action.toUpperCase().equalsIgnoreCase("GIOITHIEU")) {

                        // Logged-out users get a two-button prompt. The negative button gets
                        // GioiThieuPromptClickListener, whose onClick is empty. Accepting stores
                        // the voucher in voucherConfig and requests login with code 25, whose
                        // handler opens UIV3ActivityEnterCode with that voucher.
                        SessionManager sessionManager = SessionManager.getInstance(UIV3ActivityPromotionWebview.this);
                        if (!sessionManager.isLoggedIn()) {
                            TwoButtonDialog dialog = new TwoButtonDialog(UIV3ActivityPromotionWebview.this);
                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                            }
                            dialog.negativeButton.setText(LocalizedText.localize("Bỏ qua"));
                            dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                            dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new GioiThieuPromptClickListener()));
                            dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    voucherConfig = voucher;
                                    requireLogin(25, false);
                                }
                            }));
                            dialog.show();
                        } else {
                            // When logged in, opens UIV3ActivityEnterCode with this voucher and
                            // the NEED_GET_VOUCHER and NEED_REQUEST_FOCUS flags, then finishes.
                            Intent promotionIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityEnterCode.class);
                            promotionIntent.putExtra("promotion", UIV3ActivityPromotionWebview.this.voucher);
                            promotionIntent.putExtra("NEED_GET_VOUCHER", true);
                            promotionIntent.putExtra("NEED_REQUEST_FOCUS", true);
                            startActivity(promotionIntent);
                            finish();
                        }
                        // Returns so the generic start at the end is skipped; this branch starts
                        // its own screen or only shows the prompt.
                        return;
                    } else if (action.toUpperCase().equalsIgnoreCase("QUATANG")) {

                        // Follows the same prompt pattern with login code 26. When logged in it
                        // restarts the task on ActivityHome with the QUATANG and NEED_OPEN_GIFT
                        // extras instead of returning to this screen.
                        SessionManager sessionManager = SessionManager.getInstance(UIV3ActivityPromotionWebview.this);
                        if (!sessionManager.isLoggedIn()) {
                            TwoButtonDialog dialog = new TwoButtonDialog(UIV3ActivityPromotionWebview.this);
                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                            }
                            dialog.negativeButton.setText(LocalizedText.localize("Bỏ qua"));
                            dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                            dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new QuaTangPromptClickListener()));
                            dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    voucherConfig = voucher;
                                    requireLogin(26, false);
                                }
                            }));
                            dialog.show();
                        } else {
                            Intent promotionIntent = new Intent(getApplicationContext(), ActivityHome.class);
                            promotionIntent.putExtra("FROM_PROMOTIONS", true);
                            promotionIntent.putExtra("STEP_CODE", "QUATANG");
                            promotionIntent.putExtra("NEED_OPEN_GIFT", true);
                            promotionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(promotionIntent);
                            finish();
                        }
                        return;
                    } else if (action.toUpperCase().equalsIgnoreCase("SUPERV")) {

                        // When logged out, shows the same login prompt, whose accept button
                        // requests login with code 27.
                        SessionManager sessionManager = SessionManager.getInstance(UIV3ActivityPromotionWebview.this);
                        if (!sessionManager.isLoggedIn()) {
                            TwoButtonDialog dialog = new TwoButtonDialog(UIV3ActivityPromotionWebview.this);
                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                            }
                            dialog.negativeButton.setText(LocalizedText.localize("Bỏ qua"));
                            dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                            dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new SuperVPromptClickListener()));
                            dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    requireLogin(27, false);
                                }
                            }));
                            dialog.show();
                        }
                        return;
                    } else if (action.equalsIgnoreCase("DONHANG")){
                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityBillOrder.class);
                    } else if (action.equalsIgnoreCase("HOADONVNPT")){
                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3BillPaymentActivity.class);
                    } else if (action.equalsIgnoreCase("DIEN")){

                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3EVNActivity.class);
                    } else if (action.startsWith("SERVICE_")) {
                        openService(action);

                    }
                } else {
                    // Without an ACTION extra the voucher action is used with the same meanings. A
                    // null voucher or an empty voucher action matches no branch and leaves intent
                    // null.
                    if (voucher != null && !TextUtils.isEmpty(voucher.getVoucherAction())
                            && (voucher.getVoucherAction().equalsIgnoreCase("GIOITHIEU") || voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")
                            || voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV"))) {
                        if (voucher.getVoucherAction().equalsIgnoreCase("GIOITHIEU")) {

                            SessionManager sessionManager = SessionManager.getInstance(UIV3ActivityPromotionWebview.this);
                            if (!sessionManager.isLoggedIn()) {


                                TwoButtonDialog dialog = new TwoButtonDialog(UIV3ActivityPromotionWebview.this);
                                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                }
                                dialog.negativeButton.setText(LocalizedText.localize("Bỏ qua"));
                                dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new GioiThieuLoginClickListener()));
                                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // As in the ACTION path, the voucher is kept for the code
                                        // 25 handler before login is requested.
                                        voucherConfig = voucher;
                                        requireLogin(25, false);
                                    }
                                }));
                                dialog.show();
                            } else {
                                Intent promotionIntent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityEnterCode.class);
                                promotionIntent.putExtra("promotion", voucher);
                                promotionIntent.putExtra("NEED_GET_VOUCHER", true);
                                promotionIntent.putExtra("NEED_REQUEST_FOCUS", true);
                                startActivity(promotionIntent);
                                finish();
                            }
                        } else if (voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")){
                            SessionManager sessionManager = SessionManager.getInstance(UIV3ActivityPromotionWebview.this);
                            if (!sessionManager.isLoggedIn()) {
                                TwoButtonDialog dialog = new TwoButtonDialog(UIV3ActivityPromotionWebview.this);
                                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                }
                                dialog.negativeButton.setText(LocalizedText.localize("Bỏ qua"));
                                dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new QuaTangLoginClickListener()));
                                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The code 26 handlers do not read voucherConfig, so it is
                                        // not set here.
                                        requireLogin(26, false);
                                    }
                                }));
                                dialog.show();
                            } else {
                                Intent promotionIntent = new Intent(getApplicationContext(), ActivityHome.class);
                                promotionIntent.putExtra("FROM_PROMOTIONS", true);
                                promotionIntent.putExtra("STEP_CODE", "QUATANG");
                                promotionIntent.putExtra("NEED_OPEN_GIFT", true);
                                promotionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(promotionIntent);
                                finish();
                            }
                        } else if (voucher.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")) {
                            SessionManager sessionManager = SessionManager.getInstance(UIV3ActivityPromotionWebview.this);
                            if (!sessionManager.isLoggedIn()) {
                                TwoButtonDialog dialog = new TwoButtonDialog(UIV3ActivityPromotionWebview.this);
                                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                }
                                dialog.negativeButton.setText(LocalizedText.localize("Bỏ qua"));
                                dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                                dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new SuperVLoginClickListener()));
                                dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        requireLogin(27, false);
                                    }
                                }));
                                dialog.show();
                            }
                        }
                    } else if (voucher != null && !TextUtils.isEmpty(voucher.getVoucherAction()) && voucher.getVoucherAction().equalsIgnoreCase("DONHANG")) {

                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityBillOrder.class);
                    } else if (voucher != null && !TextUtils.isEmpty(voucher.getVoucherAction()) && voucher.getVoucherAction().equalsIgnoreCase("HOADONVNPT")) {

                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3BillPaymentActivity.class);
                    }  else if (voucher != null && !TextUtils.isEmpty(voucher.getVoucherAction()) && voucher.getVoucherAction().equalsIgnoreCase("DIEN")) {

                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3EVNActivity.class);
                    } else if (voucher != null && !TextUtils.isEmpty(voucher.getVoucherAction()) && voucher.getVoucherAction().startsWith("SERVICE_")) {
                        // As in the ACTION path, openService starts the target and this screen is
                        // not finished.
                        openService(voucher.getVoucherAction());

                    }
                }

                // The screen stays open unless a target screen was started here
                if (intent == null) {
                    return;
                }
                // Finishing right after the start keeps this promotion page off the back stack for
                // direct targets.
                startActivity(intent);
                finish();
            }
        });
        // Caching is turned off before loadUrl, so even the first load fetches the page from the
        // network.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(webUrl);
    }


    /**
     * Returns true for every instance, whatever its extras.
     */
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    /**
     * Handles request codes like onActivityResult, but with no result-code check and no branch for
     * 100; code 100 falls to the else branch and keeps the screen open. Codes 25 and 26 start
     * their screens and finish this one. Code 30 replays pendingAction when the session is logged
     * in.
     */
    @Override
    public void handleAction(int requestCode){
        if (requestCode == 25){

            Intent promotionIntent = new Intent(this, UIV3ActivityEnterCode.class);
            promotionIntent.putExtra("NEED_GET_VOUCHER", true);
            promotionIntent.putExtra("NEED_REQUEST_FOCUS", true);
            // The same voucherConfig rule as in onActivityResult applies: attach it when set, then
            // clear it after the start.
            if (voucherConfig != null) {
                promotionIntent.putExtra("promotion", voucherConfig);
            }
            startActivity(promotionIntent);
            voucherConfig = null;

        } else if (requestCode == 26) {
            Intent promotionIntent = new Intent(getApplicationContext(), ActivityHome.class);
            promotionIntent.putExtra("FROM_PROMOTIONS", true);
            promotionIntent.putExtra("STEP_CODE", "QUATANG");
            promotionIntent.putExtra("NEED_OPEN_GIFT", true);
            // The application context needs NEW_TASK. CLEAR_TASK leaves ActivityHome as the only
            // activity in its task.
            promotionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(promotionIntent);
        } else {
            // Other results keep this screen open; after login the pending service is opened
            if (requestCode == 30) {
                SessionManager sessionManager = SessionManager.getInstance(this);
                if (sessionManager.isLoggedIn()) {
                    openService(pendingAction);
                }
            }
            return;
        }
        finish();
    }
}
