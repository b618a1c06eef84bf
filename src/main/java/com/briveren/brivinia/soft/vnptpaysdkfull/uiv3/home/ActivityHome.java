/*
 * Hosts the home screen: a pager of four fragments (home, promotion, history tabs, profile)
 * switched from a bottom bar, plus two routers that turn service codes into screen launches. When
 * a tab or service needs a session and there is none, the code stores what to resume in pendingTab
 * or pendingServiceCode and calls requireLogin with a number. handleAction and onActivityResult
 * map those same numbers back to the screen to open. onResume consumes one-shot requests left in
 * static ApiConstants fields and in intent flags, opening each matching screen once. The VIETLOTT
 * inquiry runs in VietlottTask, which calls the API off the main thread and then opens a payment
 * detail screen or a web view.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home;

import app.dialog.callback.ActionCallback;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietlott.DataResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietlott.VietlottDataPayment;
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
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityMytv;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.dvcqg.ActivityDichVuCongQuocGia;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fecreadit.FECreaditHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.finance.UIV3FinanceActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.greenhouse.UIV3GreenHouseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexSeabank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mafc.UIV3FinanceMafcActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence.UIV3PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.shinhan.UIV3ShinhanActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc.UIV3HTVCActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vbi.UIV3VbiActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vetc.UIV3VetcActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottWebviewActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cylazo.UIV3CylaZoActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vinaidvoucher.UIV3CylaZoVoucherActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.galmevik.UIV3GalmeVikActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnpdata.UIV3BuyVnpDataActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vnshop.UIV3VNShopHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeBottomBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.viewpager.UIV3UnSwipeViewpager;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.CommonUtils;
import app.session.SessionManager;
import app.prefs.WalletPrefs;
import app.auth.fingerprint.FingerprintAuthHelper;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.promotion.list.HomePagerAdapter;
import ui.home.listeners.NoOpClickListener;
import app.gift.ui.PromotionFragment;
import app.identification.ProfileFragment;
import app.history.detail.HistoryTabsFragment;
import app.config.ApiConstants;
import app.config.NotificationHelper;
import app.config.FenbeNoApiClient;
import app.config.PhoneUtils;
import app.util2.AppUtils;
import app.text.LocalizedText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityHome extends BaseActivity {
    /**
     * Set from the FROM_PROMOTIONS extra and by openPromotionTab. It is forced back to false when
     * the launch came from a QR promotion, and it is passed to the fragments only when
     * fromQrPromotions is false.
     */
    public boolean fromPromotions = false;
    /**
     * Read from STEP_CODE only when fromPromotions was set. onResume skips QR handling for
     * POSTCARD, and handleQrPromotion acts only on QUATANG. It starts empty so those comparisons
     * have a value when no step arrives.
     */
    public String stepCode = "";
    public boolean fromReminds = false;
    public boolean fromQrPromotions = false;
    /**
     * Latches true after the first onResume that processes a QR promotion, so returning to this
     * screen does not replay it. Nothing in this class sets it back to false.
     */
    public boolean qrPromoHandled = false;
    /**
     * When true, the next onResume only clears it and skips the QR-promotion branch for that
     * resume.
     */
    public boolean fromTetPromotions = false;
    /**
     * Refresh flags are read from the launch intent and again in onNewIntent. When both are set,
     * the money refresh wins.
     */
    public boolean needRefreshMoney;
    public boolean needRefreshIden;
    /**
     * Tab to restore after a login round trip; -1 means none. Both handleAction and the 30000
     * result copy selectedTab into it before moving the pager, and handleAction moves only for
     * values above 0.
     */
    public int pendingTab = -1;
    /**
     * Last tab the pager was moved to. Indices follow the order fragments is filled in onCreate: 0
     * home, 1 promotion, 2 history tabs, 3 profile.
     */
    public int selectedTab = -1;
    /**
     * Built in onCreate, registered in onResume and unregistered in onPause, so it receives
     * broadcasts only between a resume and the next pause.
     */
    public BroadcastReceiver pushReceiver;
    public UIV3UnSwipeViewpager viewPager;
    /**
     * Index order matters. Several methods cast fragments.get(0) to FragmentHomeUIV3, so the home
     * fragment must stay first.
     */
    public List<Fragment> fragments;
    /**
     * Full prefixed code last passed to openServiceByCode. Action or request code 30 replays it
     * after a login.
     */
    public String pendingServiceCode = null;
    public UIV3HomeBottomBar bottomBar;
    public SessionManager session;
    /**
     * Lazily built cache keyed by service code. openServiceByCode fills it once from the stored
     * config when it finds it null or empty, then reuses it.
     */
    public Map<String, HomeItem> serviceItems;
    /**
     * Holds the VIETLOTT consent flag that is checked before every VIETLOTT inquiry.
     */
    public WalletPrefs walletPrefs;

    /**
     * Dispatches on the same numbers this class passes to requireLogin, mostly mirroring
     * onActivityResult. A pending QR promotion short-circuits everything. Otherwise pendingTab is
     * reset to selectedTab and a visible home fragment is refreshed before the branch for the
     * number runs. Unmatched numbers go to the base handler and may then offer the
     * fingerprint-login suggestion.
     */
    @Override
    public void handleAction(int action) {
        // A QR promotion takes over the whole call, so no refresh and no action branch runs.
        if (fromQrPromotions) {
            handleQrPromotion();
            return;
        }
        pendingTab = selectedTab;
        // Index 0 is the home fragment built in onCreate, so the cast holds. refreshHome runs only
        // while that fragment is attached and visible.
        FragmentHomeUIV3 fragmentHomeUIV3 = (FragmentHomeUIV3) fragments.get(0);
        Log.e("=====LOG", "1===");
        if (fragmentHomeUIV3.isAdded() && fragmentHomeUIV3.isVisible()) {
            Log.e("=====LOG", "2===");
            fragmentHomeUIV3.refreshHome(false);
        }
        // 28 switches to the promotion tab. 27 opens code entry, passing voucherConfig when one
        // exists.
        if (action == 28) {
            openPromotionTab();
        } else if (action == 27) {
            Intent intent = new Intent(this, UIV3ActivityEnterCode.class);
            intent.putExtra("NEED_GET_VOUCHER", true);
            intent.putExtra("NEED_REQUEST_FOCUS", true);
            if (voucherConfig != null) {
                intent.putExtra("promotion", voucherConfig);
            }
            startActivity(intent);
            // Cleared after the launch so a later 27 does not reuse the same voucher.
            voucherConfig = null;
        } else if (action == 26) { //QR CODE
        } else if (action == 33) {
            // The same test as branch 32 below, written the other way round. The check runs when
            // the identification id is not positive, the link status is not 1, or the linked
            // account or bank is empty.
            if (session.getIdentificationId() <= 0 || session.getLinkStatus() != 1 || TextUtils.isEmpty(session.getLinkedAccount())
                            || TextUtils.isEmpty(session.getLinkedBank())) {
                checkIdentityAndBank();
            }
        } else if (action == 29) {//VNA
            Intent i = new Intent(ActivityHome.this, UIV3VNAHomeActivity.class);
            startActivity(i);
        } else if (action == 31) {//VIETLOTT
            // Consent is stored in WalletPrefs, so the warning dialog appears only until the
            // user accepts once.
            if (walletPrefs.isShowAlertVietlott()) {
                // Consent already stored: the inquiry starts at once, with payment type VIETLOTT
                // and service type 111 for the session phone.
                new VietlottTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(ActivityHome.this);
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                dialog.setMessage(getString(R.string.vietlott_alert));
                dialog.negativeButton.setText(LocalizedText.of("Kh\u00f4ng, quay l\u1ea1i"));
                dialog.positiveButton.setText(LocalizedText.of("C\u00f3, ti\u1ebfp t\u1ee5c"));
                dialog.negativeButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(dialog,new VietlottDismissListener()));

                dialog.setPositiveButtonStyle(R.drawable.bkg_uiv3_one_button_red,
                                ContextCompat.getColor(ActivityHome.this, R.color.colorWhite));
                // Accepting saves consent before starting the task, so later calls skip this
                // dialog and go straight to the inquiry.
                dialog.positiveButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(dialog,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        walletPrefs.setShowAlertVietlott(true);
                                        new VietlottTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                                    }
                                }));
                dialog.show();
            }
        } else if (action == 30000) {
            super.handleAction(action);
            if (pendingTab > 0) {
                bottomBar.setIconDisable(pendingTab);
                viewPager.setCurrentItem(pendingTab, true);
            }
        } else if (action == 32) {
            if (!(session.getIdentificationId() > 0 && session.getLinkStatus() == 1 && !TextUtils.isEmpty(session.getLinkedAccount())
                            && !TextUtils.isEmpty(session.getLinkedBank()))) {
                checkIdentityAndBank();
            }
        } else if (action == 2020) {
        } else if (action == 30) {
            // Replays the service saved in pendingServiceCode, but only if the session is now
            // logged in.
            if (session.isLoggedIn()) {
                openServiceByCode(pendingServiceCode);
            }
        } else if (action == 34) {//PVI
            Intent i = new Intent(ActivityHome.this, UIV3PVIActivity.class);
            startActivity(i);
        } else if (ApiConstants.emptyTextC.equalsIgnoreCase("LOAN_ONLINE")) {//LOAN_ONLINE
            Intent i;
            if (session.getIdentificationId() <= 0 && !session.isIdentified() && session.getIdentityStatus() != 1) {
                i = new Intent(ActivityHome.this, UIV3IdentifiAccount.class);
            } else {
                i = new Intent(ActivityHome.this, ActivityMeltaBexSeabank.class);
            }
            startActivity(i);
        } else if (action == 35) {//LOAN_ONLINE
            Intent i;
            if (session.getIdentificationId() <= 0 && !session.isIdentified() && session.getIdentityStatus() != 1) {
                i = new Intent(ActivityHome.this, UIV3IdentifiAccount.class);
            } else {
                i = new Intent(ActivityHome.this, ActivityMeltaBexSeabank.class);
            }
            startActivity(i);
        } else if (action == 36) {//AUTOPAY
            Intent i = new Intent(ActivityHome.this, UIV3AutoPayActivity.class);
            startActivity(i);
        } else if (action == 37) {//VNSHOP
            Intent i = new Intent(ActivityHome.this, UIV3VNShopHome.class);
            startActivity(i);
        } else if (action == 38) {
            // Numbers whose network code is GPC go straight in. Others see a notice, and
            // confirming it still opens UIV3MydataActivity.
            if (!PhoneUtils.getNetworkCode(session.getPhoneNumber()).equalsIgnoreCase("GPC")) {
                MessageDialog messageDialog = new MessageDialog(this);
                if (messageDialog.confirmButton != null) {
                    messageDialog.confirmButton.setText("Đã Hiểu");
                    messageDialog.confirmButton.setVisibility(View.VISIBLE);
                }
                if (messageDialog.titleView != null) {
                    messageDialog.titleView.setText("Thông Báo");
                }
                messageDialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                        startActivity(intent);
                    }
                }));

                messageDialog.show();
            } else {
                Intent i = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                startActivity(i);
            }
        } else if (action == 39) {//AUTOTOPUP
            Intent i = new Intent(ActivityHome.this, UIV3AutoPaySettingActivity.class);
            startActivity(i);
        } else {
            // Any other number goes to the base handler first, then may suggest fingerprint login.
            super.handleAction(action);
            // Without a phone number the per-phone preference keys cannot be built, so the
            // suggestion is skipped.
            if (session.getPhoneNumber() == null) {
                return;
            }
            // The suggestion needs three things: fingerprint login off for this phone, the helper
            // reporting it available, and no stored IsSuggestFinger flag for the phone. For phone
            // P the key read is IsSuggestFinger followed by P.
            if (!session.isFingerprintEnabled(session.getPhoneNumber()) && FingerprintAuthHelper.getInstance(this).isAvailable(this)) {
                String key = "IsSuggestFinger" + session.getPhoneNumber();
                if (!session.prefs.getBoolean(key)) {
                    key = "IsFinger" + session.getPhoneNumber();
                    session.prefs.putBoolean(key, true);
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setTitle("Gợi Ý Đăng Nhập");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn có thể đăng nhập bằng vân tay/ nhận diện khuôn mặt cho lần đăng nhập sau . Bạn có muốn cài đặt ngay không?");
                    }
                    dialog.negativeButton.setText(LocalizedText.of("Để Sau"));
                    dialog.positiveButton.setText(LocalizedText.of("Cài Đặt Bảo Mật"));
                    dialog.negativeButton.setOnClickListener(
                                    new ConfirmDialog.CancelButtonListener(dialog,new FingerprintLaterListener()));
                    // The positive button opens settings. The negative button only runs
                    // FingerprintLaterListener, which adds no action.
                    View.OnClickListener positive = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ActivityHome.this, UIV3SettingActivity.class);
                            startActivity(intent);
                        }
                    };
                    dialog.positiveButton.setOnClickListener(
                                    new ConfirmDialog.ConfirmDialogPositiveListener(dialog, positive));
                    dialog.show();
                }
            }
        }
    }

    /**
     * Routes a prefixed service code such as X_TOPUP to its screen. It first builds the
     * serviceItems cache from the JSON saved under configService in the SDK_VnptWallet
     * preferences. Then it drops everything before the first underscore, maps the rest to a case
     * number and builds the intent. Codes that need a session call requireLogin(30, true) after
     * pendingServiceCode has been saved, so code 30 can replay the call. Any exception inside the
     * try ends the call without a message.
     */
    public void openServiceByCode(String serviceCode) {
        SharedPreferences preferences = this.getSharedPreferences("SDK_VnptWallet",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        Gson gson = new Gson();
        String json = preferences.getString("configService", null);
        // The whole service configuration comes from one JSON string in preferences, and its
        // groups feed the cache below.
        configServiceResponse = gson.fromJson(json, ConfigServiceResponse.class);
        List<ServiceGroup> groupList = configServiceResponse.getListServiceGroup();
        // The cache is built only while empty, so config saved later is not seen by this instance
        // while serviceItems still holds entries.
        if (serviceItems == null || serviceItems.size() <= 0) {
            serviceItems = new HashMap<>();
            for (ServiceGroup group : groupList) {
                if (group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig service : group.getListService()) {
                        // TELEVISION is not stored as an entry itself. Its config holds a JSON
                        // list of sub-services, and each is added under its own code with the
                        // parent's subgroup id and name but its own priority.
                        if (service.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            Type type = new TvAllServiceListToken().getType();
                            String listTvAllServiceString = service.getConfig();
                            List<TvAllServiceItem> listTvAllService = gson.fromJson(
                                            listTvAllServiceString, type);
                            for (int i = 0; i < listTvAllService.size(); i++){
                                TvAllServiceItem tvItem = listTvAllService.get(i);
                                HomeItem item = new HomeItem(tvItem.getImgUrl(), tvItem.getServiceName(),
                                                tvItem.getServiceCode());
                                item.setSubGroupId(service.getSubGroupId());
                                item.setSubGroupName(service.getSubGroupName());
                                item.setSubGroupPriority(tvItem.getPriority());
                                serviceItems.put(tvItem.getServiceCode(), item);
                            }
                        } else {
                            // Ordinary services keep their raw config string, which the DALLENOR
                            // branch later parses as JSON.
                            HomeItem item = new HomeItem(service.getImgUrl(),
                                            service.getServiceName(),
                                            service.getServiceCode());
                            item.setConfig(service.getConfig());
                            item.setSubGroupId(service.getSubGroupId());
                            item.setSubGroupName(service.getSubGroupName());
                            item.setSubGroupPriority(service.getSubGroupPriority());
                            serviceItems.put(service.getServiceCode(), item);
                        }
                    }
                }
            }
            // QR has no config entry, so a blank placeholder is added to make the lookup return an
            // item for it.
            serviceItems.put("QR", new HomeItem("", "", ""));
        }

        try {
            // Splits only at the first underscore, so the suffix may contain underscores:
            // X_BILLPAYMENT_V2 gives code BILLPAYMENT_V2 and case 3. A code with no underscore
            // makes codes[1] throw, and the catch ends the call.
            String[] codes = serviceCode.split("_", 2);
            String code = codes[1];
            // the full code is kept so it can be replayed after login
            pendingServiceCode = serviceCode;
            serviceCode = code;
            Intent intent;
            // Null when the code is not in the cache. Of the branches below, KPLUS, MYTVNET,
            // VTVCAB and DALLENOR read from the cached item.
            HomeItem homeItem = serviceItems.get(serviceCode);
            int sCase = -1;
            // First step maps the text code to a case number. Any code not listed keeps -1 and
            // reaches the default, which returns without opening anything.
            switch (serviceCode) {
                case "TOPUP":
                    sCase = 0;
                    break;
                case "BUYCARD":
                    sCase = 1;
                    break;
                case "BILLPAYMENT":
                    sCase = 2;
                    break;
                case "BILLPAYMENT_V2":
                    sCase = 3;
                    break;
                case "TELEVISION":
                    sCase = 4;
                    break;
                case "PLANE":
                    sCase = 5;
                    break;
                case "BUSTICKET":
                    sCase = 6;
                    break;
                case "PRUDENTIAL":
                    sCase = 7;
                    break;
                case "FILM":
                    sCase = 8;
                    break;
                case "WATER":
                    sCase = 9;
                    break;
                case "DEALTODAY":
                    sCase = 10;
                    break;
                case "MYDATA":
                    sCase = 11;
                    break;
                case "VNTRIP":
                    sCase = 12;
                    break;
                case "FECREDIT":
                    sCase = 13;
                    break;
                case "AUTOPAY":
                    sCase = 14;
                    break;
                case "TICKETGO":
                    sCase = 15;
                    break;
                case "PVI":
                    sCase = 16;
                    break;
                case "ELECTRIC":
                    sCase = 17;
                    break;
                case "GALMEVIK":
                    sCase = 18;
                    break;
                case "DALLENOR":
                    sCase = 19;
                    break;
                case "KPLUS":
                    sCase = 20;
                    break;
                case "MYTVNET":
                    sCase = 21;
                    break;
                case "VTVCAB":
                    sCase = 22;
                    break;
                case "VIMO":
                    sCase = 23;
                    break;
                case "BILLING_PAYMENT":
                    sCase = 24;
                    break;
                case "QR_LIXI":
                    sCase = 25;
                    break;
                case "QR":
                    sCase = 26;
                    break;
            }

            // Second step builds the intent for each case. Branches that return either start their
            // own activity, show a dialog, or ask for login, instead of reaching the shared
            // startActivity.
            switch (sCase) {
                case 0://TOPUP
                    intent = new Intent(this, UIV3RechargeActivity.class);
                    break;
                case 1://BUYCARD
                    intent = new Intent(this, UIV3RechargeActivity.class);
                    // Top-up and card purchase share one screen, told apart by the type extra.
                    intent.putExtra("type", "BUYCARD");
                    break;
                case 2://BILLPAYMENT
                    intent = new Intent(this, UIV3BillPaymentActivity.class);
                    break;
                case 3://BILLPAYMENT_V2
                    intent = new Intent(this, UIV3BillPaymentActivityNew.class);
                    break;
                case 4://TELEVISION
                    intent = new Intent(this, TvServiceActivity.class);
                    break;
                case 5://PLANE
                    intent = new Intent(this, BookingFlightMainActivity.class);
                    break;
                case 6://BUSTICKET
                    intent = new Intent(this, BookingBusTicketActivity.class);
                    break;
                case 7://PRUDENTIAL
                    intent = new Intent(this, PrudentialActivity.class);
                    break;
                case 8://FILM
                    intent = new Intent(this, FilmActivity.class);
                    break;
                case 9://WATER
                    intent = new Intent(this, UIV3WaterActivity.class);
                    break;
                case 10://DEALTODAY
                    // DEALTODAY and TICKETGO open the same web view, each passing its target under
                    // a different extra key.
                    intent = new Intent(this, WebviewBankActivity.class);
                    intent.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                    break;
                case 11://MYDATA
                    // MYDATA needs a session. A logged-out user goes to login with code 30, which
                    // replays pendingServiceCode afterwards.
                    if (session.isLoggedIn()) {
                        if (PhoneUtils.getNetworkCode(session.getPhoneNumber()).equalsIgnoreCase("GPC")) {
                            intent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                        } else {
                            // A number outside GPC gets a one-button notice whose button still
                            // opens UIV3MydataActivity. The return skips the shared launch.
                            OneButtonDialog dialog = new OneButtonDialog(ActivityHome.this);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageView != null) {
                                dialog.messageView.setText("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                            }
                            dialog.positiveButton.setText(LocalizedText.of("Đã Hiểu"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog,
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                                                    startActivity(intent);
                                                }
                                            }));
                            dialog.show();
                            return;
                        }
                    } else {
                        requireLogin(30, true);
                        return;
                    }
                    break;
                case 12://VNTRIP
                    intent = new Intent(this, VnTripActivity.class);
                    break;
                case 13://FECREDIT
                    intent = new Intent(ActivityHome.this, FinanceServiceActivity.class);
                    // The cached HomeItem for FECREDIT goes along as the serviceItem extra. It is
                    // null when the code is missing from the cache.
                    intent.putExtra("serviceItem", serviceItems.get(serviceCode));
                    break;
                case 14://AUTOPAY
                    if (session.isLoggedIn()) {
                        intent = new Intent(this, UIV3AutoPayActivity.class);
                    } else {
                        requireLogin(30, true);
                        return;
                    }
                    break;
                case 15://TICKETGO
                    intent = new Intent(this, WebviewBankActivity.class);
                    intent.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                    break;
                case 16://PVI
                    if (session.isLoggedIn()) {
                        intent = new Intent(this, PVIActivity.class);
                    } else {
                        requireLogin(30, true);
                        return;
                    }
                    break;
                case 17://ELECTRIC
                    intent = new Intent(this, UIV3EVNActivity.class);
                    break;
                case 18://GALMEVIK
                    intent = new Intent(this, UIV3GalmeVikActivity.class);
                    break;
                case 19://DALLENOR
                    // DALLENOR needs a non-empty config holding JSON with a url field; without one,
                    // nothing opens.
                    if (TextUtils.isEmpty(serviceItems.get(serviceCode).getConfig())) return;
                    DallenorInstance dallenorInstance = new DallenorInstance();
                    dallenorInstance = gson.fromJson(serviceItems.get(serviceCode).getConfig(), DallenorInstance.class);
                    intent = new Intent(this, DallenorActivity.class);
                    intent.putExtra("URL", dallenorInstance.url);
                    break;
                case 20://KPLUS
                    // The three TV cases start TvServiceDetailActivity directly, with a
                    // TvServiceItem built from a fixed drawable and the cached item's name. A
                    // missing cache entry makes getName throw, and the catch ends the call.
                    intent = new Intent();
                    intent.setClass(this, TvServiceDetailActivity.class);
                    TvServiceItem tvServiceItem = new TvServiceItem(R.drawable.kplus,
                                    homeItem.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(intent);
                    return;
                case 21://MYTVNET
                    intent = new Intent();
                    intent.setClass(this, TvServiceDetailActivity.class);
                    tvServiceItem = new TvServiceItem(R.drawable.icon_mytvnet,
                                    homeItem.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(intent);
                    return;
                case 22://VTVCAB
                    intent = new Intent();
                    intent.setClass(this, TvServiceDetailActivity.class);
                    tvServiceItem = new TvServiceItem(R.drawable.vtcab,
                                    homeItem.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(intent);
                    return;
                case 23://VIMO
                    intent = new Intent(this, BookingTrainTicketActivity.class);
                    break;
                case 24://BILLING_PAYMENT
                    intent = new Intent(this, UIV3ActivityBillOrder.class);
                    break;
                case 25://QR_LIXI
                    // QR_LIXI opens nothing here even with a session. Only the logged-out path
                    // acts, by asking for login with code 30.
                    if (session.isLoggedIn()) {
                        return;
                    } else {
                        requireLogin(30, true);
                        return;
                    }
                case 26://QR
                    // Without camera permission, the permission is requested with code 1 and this
                    // call ends without opening the scanner.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
                        return;
                    }
                    intent = new Intent(this, UIV3QRScanningHome.class);
                    break;
                default:
                    return;
            }
            // Shared launch for every case that set an intent and did not return.
            startActivity(intent);
        } catch (Exception ignored) {
        }


    }

    /**
     * Second router, keyed by the service code of the HomeItem that AppUtils.findHomeItem returns;
     * an unknown code returns at once. Its mapping differs from openServiceByCode in places:
     * PRUDENTIAL and BILLPAYMENT open different screens here, and some cases pass the item as
     * DATA. A change to one router therefore does not carry over to the other. Login-gated codes
     * use their own request numbers, and most of them have a branch in handleAction and
     * onActivityResult that opens the matching screen after login.
     */
    public void openServiceDetail(String serviceCode) {
        HomeItem homeItem = AppUtils.findHomeItem(this, serviceCode);
        if (homeItem == null) {
            return;
        }
        // The HomeItem's own code drives the switch, so the argument serves only as the lookup
        // key.
        serviceCode = homeItem.getServiceCode();
        Intent intent;
        switch (serviceCode) {
            // Six finance codes share UIV3FinanceActivity and pass the whole HomeItem as the
            // serializable DATA extra.
            case "MA":
            case "FEC":
            case "MCR":
            case "HCR":
            case "MSBCR":
            case "OCBCR":
                intent = new Intent(this, UIV3FinanceActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("DATA", homeItem);
                intent.putExtras(b);
                break;
            case "POSTPAID_PHONE":
                intent = new Intent(this, UIV3ActivityPostpaid.class);
                break;
            case "BILLING_PAYMENT":
                intent = new Intent(this, UIV3ActivityBillOrder.class);
                break;
            case "BUYCARD":
                intent = new Intent(this, UIV3RechargeActivity.class);
                intent.putExtra("type", "BUYCARD");
                break;
            case "MYDATA":
                // Same GPC rule as in openServiceByCode, but login uses code 38, whose handlers
                // repeat the GPC check.
                if (session.isLoggedIn()) {
                    if (PhoneUtils.getNetworkCode(session.getPhoneNumber()).equalsIgnoreCase("GPC")) {
                        intent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                    } else {
                        MessageDialog messageDialog = new MessageDialog(ActivityHome.this);
                        if (messageDialog.confirmButton != null) {
                            messageDialog.confirmButton.setText("Đã Hiểu");
                            messageDialog.confirmButton.setVisibility(View.VISIBLE);
                        }
                        if (messageDialog.titleView != null) {
                            messageDialog.titleView.setText("Thông Báo");
                        }
                        messageDialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                        messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                                startActivity(intent);
                            }
                        }));

                        messageDialog.show();
                        return;
                    }
                } else {
                    requireLogin(38, true);
                    return;
                }
                break;
            case "VNP_DATA":
                intent = new Intent(this, UIV3BuyVnpDataActivity.class);
                break;
            case "CYLAZO":
                intent = new Intent(this, UIV3CylaZoActivity.class);
                break;
            case "CYLAZO_VOUCHER":
                intent = new Intent(this, UIV3CylaZoVoucherActivity.class);
                break;
            case "VNTRIP":
                intent = new Intent(this, VnTripActivity.class);
                break;
            case "TICKETGO":
                intent = new Intent(this, WebviewBankActivity.class);
                intent.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                break;
            case "BUSTICKET":
                intent = new Intent(this, BookingBusTicketActivity.class);
                break;
            case "TELEVISION":
                intent = new Intent(this, TvServiceActivity.class);
                break;
            case "PRUDENTIAL":
                intent = new Intent(this, UIV3ShinhanActivity.class);
                break;
            case "FILM":
                intent = new Intent(this, FilmActivity.class);
                break;
            case "WATER":
                intent = new Intent(this, UIV3WaterActivity.class);
                break;
            case "GREENHOUSE":
                intent = new Intent(this, UIV3GreenHouseActivity.class);
                break;
            case "INTERNET_VNPT":
                intent = new Intent(this, UIV3ActivityInternetVNPT.class);
                break;
            case "VE_VIETNAM_AIRLINES":
                // A logged-out user goes to login with 29. Both handlers for 29 open
                // UIV3VNAHomeActivity without checking the session again.
                if (session.isLoggedIn()) {
                    intent = new Intent(this, UIV3VNAHomeActivity.class);
                } else {
                    requireLogin(29, true);
                    return;
                }
                break;
            case "BILLPAYMENT_V2":
                intent = new Intent(this, UIV3BillPaymentActivityNew.class);
                break;
            case "STATIC_PHONE":
                intent = new Intent(this, UIV3ActivityStatic.class);
                break;
            case "BILLPAYMENT":
                intent = new Intent(this, UIV3ActivityMytv.class);
                break;
            case "DICHVUCONG":
                // DICHVUCONG, MYTVNET, VTVCAB and KPLUS start their screen directly with a
                // TvServiceItem built from a fixed drawable and the item's name, then return.
                // DICHVUCONG reuses the kplus drawable.
                intent = new Intent();
                intent.setClass(this, ActivityDichVuCongQuocGia.class);
                TvServiceItem tvServiceItem = new TvServiceItem(R.drawable.kplus,
                                homeItem.getName());
                intent.putExtra("tvServiceItem", tvServiceItem);
                startActivity(intent);
                return;
            case "MYTVNET":
                intent = new Intent();
                intent.setClass(this, UIV3MyTvActivityHome.class);
                tvServiceItem = new TvServiceItem(R.drawable.icon_mytvnet,
                                homeItem.getName());
                intent.putExtra("tvServiceItem", tvServiceItem);
                startActivity(intent);
                return;
            case "VTVCAB":
                intent = new Intent();
                intent.setClass(this, UIV3VTVCabHomePage.class);
                tvServiceItem = new TvServiceItem(R.drawable.vtcab,
                                homeItem.getName());
                intent.putExtra("tvServiceItem", tvServiceItem);
                startActivity(intent);
                return;
            case "PVI":
                // PVI asks first in a confirm dialog instead of going straight to login. Only the
                // positive button calls requireLogin(34, false), and the negative listener adds no
                // action.
                if (session.isLoggedIn()) {
                    intent = new Intent(this, UIV3PVIActivity.class);
                } else {
                    BaseDialog<ConfirmDialog> builder = new ConfirmDialog(ActivityHome.this);
                    builder.setTitle(getString(R.string.phone_ban_dialog_title));
                    ConfirmDialog dialog = (ConfirmDialog) builder;
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    dialog.negativeButton.setText(LocalizedText.of("Bỏ qua"));
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));

                    dialog.negativeButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(dialog,new PviLoginDismissListener()));
                    dialog.positiveButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requireLogin(34, false);
                        }
                    }));
                    dialog.show();
                    return;
                }
                break;
            case "VBI":
                // VBI opens only when the item carries a non-empty config; otherwise the tap does
                // nothing.
                if (!TextUtils.isEmpty(homeItem.getConfig())) {
                    intent = new Intent(this, UIV3VbiActivity.class);
                } else {
                    return;
                }
                break;
            case "FECREDIT":
                intent = new Intent(this, FECreaditHomeActivity.class);
                intent.putExtra("serviceItem", homeItem);
                break;
            case "KPLUS":
                intent = new Intent();
                intent.setClass(this, UIV3KPlusHomeActivity.class);

                tvServiceItem = new TvServiceItem(R.drawable.kplus,
                                homeItem.getName());
                intent.putExtra("tvServiceItem", tvServiceItem);
                startActivity(intent);

                return;
            case "VNSHOP":
                if (session.isLoggedIn()) {
                    intent = new Intent(this, UIV3VNShopHome.class);
                } else {
                    requireLogin(37, true);

                    return;
                }
                break;
            case "HTVC":
                intent = new Intent(this, UIV3HTVCActivity.class);

                break;
            case "VETC":
                intent = new Intent(this, UIV3VetcActivity.class);
                // VETC, ELECTRIC and VNTT also hand the HomeItem over as DATA. ELECTRIC in
                // openServiceByCode sends no DATA.
                b = new Bundle();
                b.putSerializable("DATA", homeItem);
                intent.putExtras(b);
                break;
            case "VIMO":
                intent = new Intent(this, BookingTrainTicketActivity.class);
                break;
            case "MAFC":
                intent = new Intent(this, UIV3FinanceMafcActivity.class);
                break;
            case "ELECTRIC":
                intent = new Intent(this, UIV3EVNActivity.class);
                b = new Bundle();
                b.putSerializable("DATA", homeItem);
                intent.putExtras(b);
                break;
            case "AUTOPAY":
                if (session.isLoggedIn()) {
                    intent = new Intent(this, UIV3AutoPayActivity.class);
                } else {
                    requireLogin(36, true);

                    return;
                }
                break;
            case "GALMEVIK":
                intent = new Intent(this, UIV3GalmeVikActivity.class);
                break;
            case "DALLENOR":
                // An empty config returns without opening anything. Otherwise the config JSON is
                // parsed into DallenorInstance, and its url becomes the URL extra.
                if (TextUtils.isEmpty(homeItem.getConfig())) return;
                Gson gson = new Gson();
                DallenorInstance dallenorInstance = gson.fromJson(homeItem.getConfig(), DallenorInstance.class);
                intent = new Intent(this, DallenorActivity.class);
                intent.putExtra("URL", dallenorInstance.url);
                break;
            case "PLANE":
                intent = new Intent(this, BookingFlightMainActivity.class);
                break;
            case "DEALTODAY":
                intent = new Intent(this, WebviewBankActivity.class);
                intent.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                break;
            case "QR_LIXI":
                // With a session QR_LIXI opens nothing; without one it asks for login with code
                // 26.
                if (session.isLoggedIn()) {
                    return;
                } else {
                    requireLogin(26, true);
                    return;
                }
            case "VNTT":
                intent = new Intent(this, UIV3VnttActivity.class);
                b = new Bundle();
                b.putSerializable("DATA", homeItem);
                intent.putExtras(b);
                break;
            case "VNP_HST":
                intent = new Intent(this, UIV3BuyVnpHstActivity.class);
                break;
            case "VSMT":
                intent = new Intent(ActivityHome.this, UIV3VsmtActivity.class);
                break;
            case "AUTO_TOPUP":
                if (session.isLoggedIn()) {
                    intent = new Intent(this, UIV3AutoPaySettingActivity.class);
                } else {
                    requireLogin(39, true);

                    return;
                }
                break;
            case "TOPUP":
                intent = new Intent(this, UIV3RechargeActivity.class);
                break;
            case "LOAN_ONLINE":
                if (session.isLoggedIn()) {
                    // With a session, identification comes first only when all three signs of it
                    // are missing: id not positive, identified flag false, and identity status not
                    // 1.
                    if (session.getIdentificationId() <= 0 && !session.isIdentified() && session.getIdentityStatus() != 1) {
                        intent = new Intent(ActivityHome.this, UIV3IdentifiAccount.class);
                    } else {
                        intent = new Intent(this, ActivityMeltaBexSeabank.class);
                    }
                } else {
                    BaseDialog<ConfirmDialog> builder = new ConfirmDialog(ActivityHome.this);
                    builder.setTitle(getString(R.string.phone_ban_dialog_title));
                    ConfirmDialog dialog = (ConfirmDialog) builder;
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    dialog.negativeButton.setText(LocalizedText.of("Bỏ qua"));
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));

                    dialog.negativeButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(dialog,new LoanLoginDismissListener()));
                    dialog.positiveButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requireLogin(35, false);
                        }
                    }));
                    dialog.show();
                    return;
                }
                break;
            case "VIETLOTT":
                // VIETLOTT always returns from this branch. The inquiry task or a dialog carries
                // the flow, never the shared launch.
                if (session.isLoggedIn()) {
                    // Consent is remembered in WalletPrefs, so the warning appears only
                    // until the first acceptance.
                    if (walletPrefs.isShowAlertVietlott()) {
                        new VietlottTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();

                    } else {
                        BaseDialog<ConfirmDialog> builder = new ConfirmDialog(this);
                        builder.setTitle(getString(R.string.phone_ban_dialog_title));

                        builder.setMessage(getString(R.string.vietlott_alert));
                        ConfirmDialog dialog = (ConfirmDialog) builder;
                        dialog.negativeButton.setText(LocalizedText.of("Không, quay lại"));
                        dialog.positiveButton.setText(LocalizedText.of("Có, tiếp tục"));
                        dialog.negativeButton.setOnClickListener(
                                        new ConfirmDialog.CancelButtonListener(dialog,new ServiceVietlottDismissListener()));
                        dialog.setPositiveButtonStyle(R.drawable.bkg_uiv3_one_button_red,
                                        ContextCompat.getColor(this, R.color.colorWhite));
                        dialog.positiveButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(dialog,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                walletPrefs.setShowAlertVietlott(true);

                                                new VietlottTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                                            }
                                        }));
                        dialog.show();
                    }
                    return;
                } else {
                    // Logged out: a confirm dialog comes first, then requireLogin(31, false). Code
                    // 31 later re-runs the consent check before the inquiry.
                    BaseDialog<ConfirmDialog> builder = new ConfirmDialog(this);
                    builder.setTitle(getString(R.string.phone_ban_dialog_title));
                    ConfirmDialog dialog = (ConfirmDialog) builder;
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    dialog.negativeButton.setText(LocalizedText.of("Bỏ qua"));
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));

                    dialog.negativeButton.setOnClickListener(new ConfirmDialog.CancelButtonListener(dialog,new VietlottLoginDismissListener()));
                    dialog.positiveButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requireLogin(31, false);
                        }
                    }));
                    dialog.show();
                    return;
                }
            default:
                return;
        }
        // Shared launch for the cases that fell through with an intent.
        startActivity(intent);
    }

    /**
     * Moves the pager to a tab and styles the status bar. A logged-out session asks for login with
     * 30000 instead, and the position is not saved here.
     */
    public void selectHomeTab(int position) {
        setLightStatusBar(this);
        Window w = getWindow();
        Drawable drawable = getResources().getDrawable(R.drawable.color_gradient_new);
        // Drawing system bar backgrounds must be enabled for setStatusBarColor to take effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(getResources().getColor(R.color.neural_100));
        if (SessionManager.getInstance(this).isLoggedIn()) {
            bottomBar.setIconDisable(position);
            viewPager.setCurrentItem(position, true);
        } else {
            requireLogin(30000, true);
        }
    }

    /**
     * Returns the screen to tab 0 and marks the session logged out through setLoggedIn(false), not
     * logout as onLogout does. It also removes runnable from handler and ignores any failure
     * there.
     */
    public void resetHome() {
        pendingTab = 0;
        selectedTab = 0;
        SessionManager.getInstance(this).setLoggedIn(false);
        viewPager.setCurrentItem(0);
        bottomBar.setIconDisable(0);
        Fragment fragment = fragments.get(0);
        // refreshHome is called only once the fragment is attached.
        if (fragment.isAdded()) {
            ((FragmentHomeUIV3) fragment).refreshHome(false);
        }
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception ignored) {
        }

    }

    /**
     * Acts only on RESULT_OK, so a cancelled login or screen leaves state unchanged. Each request
     * code resumes what was pending when it was issued: 30000 a tab, 30 a service code, 30002 a QR
     * promotion, and the single-service codes reopen their screen. Many branches repeat those in
     * handleAction, so behaviour for a number should be kept in step in both places.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 20000) {
                Fragment fragment = fragments.get(0);
                if (fragment.isAdded() && fragment.isVisible()) {
                    ((FragmentHomeUIV3) fragment).refreshHome(false);
                }
            } else if (requestCode == 30000) {
                // The tab comes from selectedTab, not from the pendingTab the tab listener stored.
                // A visible home fragment is refreshed before the pager moves.
                pendingTab = selectedTab;

                Fragment fragment = fragments.get(0);
                if (fragment.isAdded() && fragment.isVisible()) {
                    ((FragmentHomeUIV3) fragment).refreshHome(false);
                }
                bottomBar.setIconDisable(pendingTab);
                viewPager.setCurrentItem(pendingTab, true);
            } else if (requestCode == 30001) {
                if (data != null) {
                    // A missing action extra defaults to 10, so any OK result without one lands on
                    // tab 2. An action of 5, for example, leaves the tab unchanged.
                    int resultDone = data.getIntExtra("action", 10);
                    if (resultDone == 10) {
                        // selectHomeTab itself sends a logged-out user to login with 30000.
                        // selectedTab is set to 2 either way.
                        selectHomeTab(2);
                        selectedTab = 2;
                    }
                }
            } else if (requestCode == 11) {
                // Code 11 belongs to the home fragment, so it is forwarded only while that
                // fragment is attached and visible.
                Fragment fragment = fragments.get(0);
                if (fragment.isAdded() && fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 30002) {
                handleQrPromotion();
            } else if (requestCode == 26) { //QR CODE
            } else if (requestCode == 33) {
                if (session.getIdentificationId() <= 0 || session.getLinkStatus() != 1 || TextUtils.isEmpty(session.getLinkedAccount())
                                || TextUtils.isEmpty(session.getLinkedBank())) {
                    checkIdentityAndBank();
                }
            } else if (requestCode == 27) {//ENTER CODE
                Intent intent = new Intent(this, UIV3ActivityEnterCode.class);
                intent.putExtra("NEED_GET_VOUCHER", true);
                intent.putExtra("NEED_REQUEST_FOCUS", true);
                if (voucherConfig != null) {
                    intent.putExtra("promotion", voucherConfig);
                }
                startActivity(intent);
                voucherConfig = null;
            }
            else if (requestCode == 28) {
                openPromotionTab();
            }
            else if (requestCode == 2020) {
            }
            else if (requestCode == 30) {//Goto Service
                // Replays the saved prefixed code only if the session is now logged in.
                if (session.isLoggedIn()) {
                    openServiceByCode(pendingServiceCode);
                }
            } else if (requestCode == 29) {//VNA
                Intent i = new Intent(ActivityHome.this, UIV3VNAHomeActivity.class);
                startActivity(i);
            } else if (requestCode == 31) {//VIETLOTT
                // Same consent check as action 31 in handleAction. This dialog differs only in its
                // negative listener.
                if (walletPrefs.isShowAlertVietlott()) {
                    new VietlottTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                } else {
                    BaseDialog<ConfirmDialog> builder = new ConfirmDialog(this);
                    builder.setTitle(getString(R.string.phone_ban_dialog_title));

                    builder.setMessage(getString(R.string.vietlott_alert));
                    ConfirmDialog dialog = (ConfirmDialog) builder;
                    dialog.negativeButton.setText(LocalizedText.of("Không, quay lại"));
                    dialog.positiveButton.setText(LocalizedText.of("Có, tiếp tục"));
                    dialog.negativeButton.setOnClickListener(
                                    new ConfirmDialog.CancelButtonListener(dialog,new ResultVietlottDismissListener()));
                    dialog.setPositiveButtonStyle(R.drawable.bkg_uiv3_one_button_red,
                                    ContextCompat.getColor(this, R.color.colorWhite));
                    dialog.positiveButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(dialog,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            walletPrefs.setShowAlertVietlott(true);
                                            new VietlottTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                                        }
                                    }));
                    dialog.show();
                }
            } else if (requestCode == 32) {
                if (!(session.getIdentificationId() > 0 && session.getLinkStatus() == 1 && !TextUtils.isEmpty(session.getLinkedAccount())
                                && !TextUtils.isEmpty(session.getLinkedBank()))) {
                    checkIdentityAndBank();
                }
            } else if (requestCode == 38) {
                // MYDATA after login: numbers outside GPC see the notice, and confirming it still
                // opens the screen.
                if (!PhoneUtils.getNetworkCode(session.getPhoneNumber()).equalsIgnoreCase("GPC")) {
                    MessageDialog messageDialog = new MessageDialog(this);
                    if (messageDialog.confirmButton != null) {
                        messageDialog.confirmButton.setText("Đã Hiểu");
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    if (messageDialog.titleView != null) {
                        messageDialog.titleView.setText("Thông Báo");
                    }
                    messageDialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                            startActivity(intent);
                        }
                    }));

                    messageDialog.show();
                } else {
                    Intent i = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                    startActivity(i);
                }
            } else if (requestCode == 34) {//PVI
                Intent i = new Intent(ActivityHome.this, UIV3PVIActivity.class);
                startActivity(i);
            } else if (requestCode == 35) {//LOAN_ONLINE
                Intent i;
                // Identification screen only when all three signs of identification are missing.
                if (session.getIdentificationId() <= 0 && !session.isIdentified() && session.getIdentityStatus() != 1) {
                    i = new Intent(ActivityHome.this, UIV3IdentifiAccount.class);
                  } else {
                    i = new Intent(ActivityHome.this, ActivityMeltaBexSeabank.class);
                }
                startActivity(i);
            } else if (requestCode == 36) {//AUTOPAY
                Intent i = new Intent(ActivityHome.this, UIV3AutoPayActivity.class);
                startActivity(i);
            } else if (requestCode == 37) {//VNSHOP
                Intent i = new Intent(ActivityHome.this, UIV3VNShopHome.class);
                startActivity(i);
            }else if (requestCode == 39) {//AUTOTOPUP
                Intent i = new Intent(ActivityHome.this, UIV3AutoPaySettingActivity.class);
                startActivity(i);
            }
        }
    }

    /**
     * Reads launch flags, then builds the pages in a fixed order and creates the push receiver.
     * The flags must be read before the fragments are created, because the fragment arguments are
     * copied from them. A QR-promotion launch withholds FROM_PROMOTIONS and STEP_CODE from the
     * fragments. The receiver is only created here; onResume registers it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        CommonUtils.getUuid(this);
        session = SessionManager.getInstance(this);
        walletPrefs = new WalletPrefs(this);
        // Any failure while reading extras is swallowed, leaving the defaults declared on the
        // fields.
        try {
            if (getIntent() != null) {
                fromPromotions = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
                fromQrPromotions = getIntent().getBooleanExtra("FROM_QR_PROMOTIONS", false);
                boolean needOpenGift = getIntent().getBooleanExtra("NEED_OPEN_GIFT", false);
                fromTetPromotions = getIntent().getBooleanExtra("FROM_TET_PROMOTIONS", false);
                if (fromPromotions) {
                    stepCode = getIntent().getStringExtra("STEP_CODE");
                }
                if (fromQrPromotions) {
                    String qrGift = getIntent().getStringExtra("DATA_QR_PROMOTIONS");
                    // A QR-promotion launch overrides the normal promotion flag, so only the QR
                    // path runs.
                    fromPromotions = false;
                }
                needRefreshMoney = getIntent().getBooleanExtra("NEED_REFRESH_MONEY", false);
                needRefreshIden = getIntent().getBooleanExtra("NEED_REFRESH_IDEN", false);
                fromReminds = getIntent().getBooleanExtra("FROM_REMINDS", false);
            }
        } catch (Exception e) {
        }

        setLightStatusBar(this);

        bottomBar = findViewById(R.id.botton_bar);
        // Tab clicks go through HomeTabClickListener, which puts tabs 2 and 3 behind login.
        bottomBar.setTabClickListenner(new HomeTabClickListener());

        fragments = new ArrayList<>();

        FragmentHomeUIV3 fragmentUi = new FragmentHomeUIV3();
        Bundle args = new Bundle();
        // QR launches give the home fragment no promotion step. The money-refresh and reminder
        // flags are always passed.
        if (!fromQrPromotions) {
            args.putBoolean("FROM_PROMOTIONS", fromPromotions);
            args.putString("STEP_CODE", stepCode);
        }
        args.putBoolean("NEED_REFRESH_MONEY", needRefreshMoney);
        args.putBoolean("FROM_REMINDS", fromReminds);
        fragmentUi.setArguments(args);
        fragments.add(fragmentUi);

        PromotionFragment promotionFragment = new PromotionFragment();
        Bundle promoArgs = new Bundle();
        if (!fromQrPromotions) {
            promoArgs.putBoolean("FROM_PROMOTIONS", fromPromotions);
        }
        promotionFragment.setArguments(promoArgs);
        fragments.add(promotionFragment);
        // The order of these add calls defines the tab indices used throughout: 0 home, 1
        // promotion, 2 history tabs, 3 profile.
        fragments.add(new HistoryTabsFragment());
        fragments.add(new ProfileFragment());

        viewPager = findViewById(R.id.viewpager);
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 4 with four pages keeps every page retained while another is shown, so
        // switching tabs does not tear pages down.
        viewPager.setOffscreenPageLimit(4);

        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only pushNotification intents act. registrationComplete broadcasts, which the
                // receiver is also registered for, fall through untouched.
                if (intent.getAction() != null
                                && intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                    NotificationHelper.getInstance();
                    ActivityHome.this.getApplicationContext();

                    // A money refresh takes precedence over an identification refresh. Either one
                    // runs only if the current page is the visible home fragment, and any
                    // exception is ignored.
                    if (intent.getBooleanExtra("NEED_REFRESH_MONEY", false)) {
                        try {
                            Fragment fragment = fragments.get(viewPager.getCurrentItem());
                            if (fragment instanceof FragmentHomeUIV3 && fragment.isVisible()) {
                                ((FragmentHomeUIV3) fragment).refreshWalletUser();
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        boolean needRefre = intent.getBooleanExtra("NEED_REFRESH_IDEN", false);
                        if (needRefre) {
                            try {
                                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                                if (fragment instanceof FragmentHomeUIV3 && fragment.isVisible()) {
                                    ((FragmentHomeUIV3) fragment).loadWalletUserWithDialog();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Registers the push receiver, then consumes one-shot requests from static ApiConstants fields
     * and intent flags in this order: bill order, VIETLOTT, VNP_DATA, QR promotion, then
     * pendingKeyA. Each step may start an activity. VietlottTask clears pendingValueB once it
     * handles a successful response that carries options. pendingValueC and pendingKeyA are
     * cleared here, after their screens are launched.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The same receiver is registered for two actions. The single unregister call in onPause
        // removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
                        new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
                        new IntentFilter("pushNotification"));

        // A pending bill value opens the bill order screen and clears pendingValueD and
        // pendingValueE.
        if (!TextUtils.isEmpty(ApiConstants.pendingValueA)) {
            ApiConstants.pendingValueD = null;
            ApiConstants.pendingValueE = null;
            Intent intent = new Intent(this, UIV3ActivityBillOrder.class);
            startActivity(intent);
        }
        if (!TextUtils.isEmpty(ApiConstants.pendingValueB)) {
            // Logged out: login with code 31, whose handlers repeat the consent check and then
            // start the inquiry.
            if (SessionManager.getInstance(this).isLoggedIn()) {
                if (walletPrefs.isShowAlertVietlott()) {
                    new VietlottTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                } else {
                    BaseDialog<ConfirmDialog> builder = new ConfirmDialog(this);
                    builder.setTitle(getString(R.string.phone_ban_dialog_title));

                    builder.setMessage(getString(R.string.vietlott_alert));
                    ConfirmDialog dialog = (ConfirmDialog) builder;
                    dialog.negativeButton.setText(LocalizedText.of("Không, quay lại"));
                    dialog.positiveButton.setText(LocalizedText.of("Có, tiếp tục"));
                    dialog.negativeButton.setOnClickListener(
                                    new ConfirmDialog.CancelButtonListener(dialog,new ResumeVietlottDismissListener()));
                    dialog.setPositiveButtonStyle(R.drawable.bkg_uiv3_one_button_red,
                                    ContextCompat.getColor(this, R.color.colorWhite));
                    dialog.positiveButton.setOnClickListener(new ConfirmDialog.ConfirmDialogPositiveListener(dialog,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            walletPrefs.setShowAlertVietlott(true);
                                            new VietlottTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                                        }
                                    }));
                    dialog.show();
                }
            } else {
                requireLogin(31, true);
            }
        }

        // Cleared after the launch so the VNP_DATA screen opens only once.
        if (!TextUtils.isEmpty(ApiConstants.pendingValueC) && ApiConstants.pendingValueC.equalsIgnoreCase("VNP_DATA")) {
            Intent intent = new Intent(this, UIV3BuyVnpDataActivity.class);
            startActivity(intent);
            ApiConstants.pendingValueC = null;
        }

        // fromTetPromotions is consumed on the first resume, and the QR branch is skipped that
        // time.
        if (fromTetPromotions) {
            fromTetPromotions = false;
        } else if (fromQrPromotions) {
            // qrPromoHandled makes this branch run once per activity instance. The POSTCARD step
            // is skipped entirely. A logged-out user goes to login with 30002, whose OK result
            // calls handleQrPromotion.
            if (!qrPromoHandled) {
                qrPromoHandled = true;
                if (!stepCode.equalsIgnoreCase("POSTCARD")) {
                    if (SessionManager.getInstance(this).isLoggedIn()) {
                        handleQrPromotion();
                    } else {
                        requireLogin(30002, true);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(ApiConstants.pendingKeyA)) {
            // The key is copied into a new String and cleared after use, so it is routed only
            // once.
            openServiceDetail(new String(ApiConstants.pendingKeyA));
            ApiConstants.pendingKeyA = null;
        }
    }

    /**
     * Reports true to the base class unconditionally.
     */
    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    /**
     * Full logout through SessionManager, then back to tab 0, with a home refresh when the
     * fragment is attached. Unlike resetHome, it leaves the handler's runnable in place.
     */
    @Override
    public void onLogout() {
        pendingTab = 0;
        selectedTab = 0;
        SessionManager.getInstance(this).logout();
        viewPager.setCurrentItem(0);
        bottomBar.setIconDisable(0);
        Fragment fragment = fragments.get(0);
        if (fragment.isAdded()) {
            ((FragmentHomeUIV3) fragment).refreshHome(false);
        }
    }

    /**
     * The only call in this class that passes true to refreshHome. It runs only while the home
     * fragment is attached.
     */
    @Override
    public void requireLoginFromStart() {
        Fragment fragment = fragments.get(0);
        if (fragment.isAdded()) {
            ((FragmentHomeUIV3) fragment).refreshHome(true);
        }
    }

    /**
     * Bottom-bar handler. With a session, any tab opens and becomes selectedTab. Without one, tabs
     * 2 and 3 record pendingTab and call requireLogin(30000, false); the second argument is false
     * there because position is 2 or 3. Tabs 0 and 1 open freely and set both pendingTab and
     * selectedTab.
     */
    public class HomeTabClickListener implements UIV3HomeBottomBar.TabClickListener {
        public final ActivityHome home = ActivityHome.this;

        public void onTabSelected(int position) {
            if (SessionManager.getInstance(ActivityHome.this).isLoggedIn()) {
                selectedTab = position;
                viewPager.setCurrentItem(position);
            } else if (position == 2 || position == 3) {
                pendingTab = position;
                requireLogin(30000, position == 0 || position == 1);
            } else {
                pendingTab = position;
                selectedTab = position;
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Callback passed to each verify dialog from checkIdentityAndBank. Confirming adds no action
     * here.
     */
    class LinkBankCallback implements ActionCallback {

        LinkBankCallback() {
        }

        @Override
        public void onConfirm() {
        }
    }

    /**
     * Chooses which verify dialog, if any, to show. Identification counts as missing when the id
     * is not positive and the identified flag is false, unless identity status is 1. A card count
     * of 0 or less counts as no card. Missing identification shows type 1 for identity status 0
     * and type 0 otherwise, with card argument 0 for no card and 1 otherwise. Identified users
     * without a card get type 2 with 0, and everyone else sees nothing. Example: id 0, not
     * identified, status 0, 2 cards calls showVerifyDialog(this, 1, 1, callback).
     */
    public void checkIdentityAndBank() {
        LinkBankCallback callback = new LinkBankCallback();
        SessionManager sessionT = SessionManager.getInstance(this);
        boolean notIdentified = sessionT.getIdentificationId() <= 0 && !sessionT.isIdentified();
        if (notIdentified && sessionT.getIdentityStatus() == 1) {
            notIdentified = false;
        }
        boolean noBankCard = sessionT.getCardCount() <= 0;
        if (notIdentified) {
            if (SessionManager.getInstance(this).getIdentityStatus() == 0) {
                AppUtils.showVerifyDialog(this, 1, noBankCard ? 0 : 1, callback);
            } else {
                AppUtils.showVerifyDialog(this, 0, noBankCard ? 0 : 1, callback);
            }
        } else if (noBankCard) {
            AppUtils.showVerifyDialog(ActivityHome.this, 2, 0, callback);
        }
    }

    /**
     * Switches to the promotion tab with no login check, and sets fromPromotions and selectedTab
     * to 1.
     */
    public void openPromotionTab() {
        fromPromotions = true;
        viewPager.setCurrentItem(1,  true);
        bottomBar.setIconDisable(1);
        selectedTab = 1;
    }

    /**
     * Acts only when stepCode is QUATANG, ignoring case; QR_QUATANG and any other step do nothing.
     * It opens tab 1 through selectHomeTab, so a logged-out user is sent to login with 30000
     * instead.
     */
    public final void handleQrPromotion() {
        if (!stepCode.equalsIgnoreCase("QR_QUATANG")) {
            if (stepCode.equalsIgnoreCase("QUATANG")) {
                pendingTab = 1;
                selectHomeTab(1);
            }
        }
    }

    /**
     * Clears the three promotion-entry values. qrPromoHandled and fromTetPromotions are left as
     * they are.
     */
    public void clearPromotionState() {
        fromPromotions = false;
        stepCode = "";
        fromQrPromotions = false;
    }

    /** Ask the promotion tab to show its "my gifts" page once; it clears them when it does. */
    public boolean openMyGiftsTab;
    /**
     * Reset together with openMyGiftsTab by onMyGiftsTabOpened.
     */
    public boolean redirectToMyGifts;

    public void onMyGiftsTabOpened() {
        openMyGiftsTab = false;
        redirectToMyGifts = false;
    }

    /**
     * On API 23 and later, ORs in the light-status-bar flag so the other visibility flags already
     * set stay in place. Older versions are left unchanged.
     */
    public final void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Back closes this activity and the activities below it in the task that share its affinity.
     * It reports RESULT_CANCELED to any caller and lowers the shared ApiConstants.activityCount by
     * one.
     */
    @Override
    public void onBackPressed() {
        ApiConstants.activityCount--;
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    /**
     * Re-reads both refresh flags from each new intent, defaulting to false, and applies one to
     * the current page when that page is the visible home fragment. The money refresh wins when
     * both flags are set.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            needRefreshMoney = intent.getBooleanExtra("NEED_REFRESH_MONEY", false);
            needRefreshIden = intent.getBooleanExtra("NEED_REFRESH_IDEN", false);
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof FragmentHomeUIV3 && fragment.isVisible()) {
                if (needRefreshMoney) {
                    ((FragmentHomeUIV3) fragment).refreshWalletUser();
                } else if (needRefreshIden) {
                    ((FragmentHomeUIV3) fragment).loadWalletUserWithDialog();
                }
            }
        }
    }

    /**
     * Pairs with the registration in onResume, so the receiver is not left registered while the
     * screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    /**
     * Runs the VIETLOTT inquiry: a loading dialog in onPreExecute, FenbeNoApiClient.inquire on the
     * background thread, then parsing and routing on the main thread. A 00 response with options
     * opens a payment detail screen when pendingValueB carries ACCOUNT, PARTNER, MONEY and
     * TRANS_ID. Otherwise it opens the web view URL taken from the options JSON. Empty, unparsable
     * or failed responses end in a one-button notice.
     */
    public class VietlottTask extends AsyncTask<String, String, String> {

        private final LoadingDialog loadingDialog = new LoadingDialog(
                        ActivityHome.this);
        private final String serviceType;
        private final String phone;
        private String paymentType;

        /**
         * All four arguments are trimmed, so none may be null. Every caller in this class passes
         * VIETLOTT, the session phone, 111 and an empty goods code.
         */
        public VietlottTask(String paymentType, String phone, String serviceType,
                        final String goodscode) {
            super();
            this.paymentType = paymentType.trim();
            this.serviceType = serviceType.trim();
            this.phone = phone.trim();
            String goodsCodeAPI = goodscode.trim();
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Passes an empty fourth argument. A null output is logged through String.valueOf and
            // handled in onPostExecute.
            String output = FenbeNoApiClient.inquire(phone, paymentType, serviceType, "");
            Log.e("------OUT", String.valueOf(output));
            return output;
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.dismiss();
            InquireResponseV2 tempResponse = null;
            // Both operands are evaluated by the non-short-circuit &. A null result still gives
            // false here, because equalsIgnoreCase returns false for null, so null or empty output
            // goes to the final else.
            if (result != null  & !"".equalsIgnoreCase(result)) {
                try {
                    // A parse failure leaves tempResponse null, and the check below turns that
                    // into the no-data notice.
                    tempResponse = new Gson().fromJson(result,
                                    InquireResponseV2.class);

                } catch (Exception ignored) {
                    Log.e("-----LOI: ", ignored.getMessage());

                }

                if (tempResponse == null) {
                    OneButtonDialog dialog = new OneButtonDialog(
                                    ActivityHome.this);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText(
                                        "Không tìm thấy dữ liệu");
                    }

                    dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(
                                    new OneButtonDialog.PositiveClickListener(dialog,
                                                    new NoOpClickListener()));
                    dialog.show();
                } else {
                    // Only response code 00 counts as success; a missing code goes to the error
                    // notice.
                    if (tempResponse.getResponseCode() != null && tempResponse.getResponseCode().equalsIgnoreCase("00")) {
                        loadingDialog.dismiss();
                        // A success with empty options shows nothing and leaves pendingValueB set.
                        if (tempResponse.getOptions() != null && !tempResponse.getOptions().equalsIgnoreCase("")) {
                            Intent intent;
                            // All four keys must appear as substrings of pendingValueB for the
                            // payment-detail path. Otherwise the options JSON must supply a URL.
                            if (!TextUtils.isEmpty(ApiConstants.pendingValueB) && ApiConstants.pendingValueB.contains("ACCOUNT") && ApiConstants.pendingValueB.contains("PARTNER") && ApiConstants.pendingValueB.contains("MONEY") && ApiConstants.pendingValueB.contains("TRANS_ID")) {
                                VietlottDataPayment dataPayment;
                                String totalAmount = "";
                                String nameAccount = "";
                                String paymentCode = "";
                                String amount = "";
                                String transId = "";
                                String info = "";

                                try {
                                    nameAccount = CommonUtils.getParamValue(ApiConstants.pendingValueB, "ACCOUNT");
                                    paymentCode = CommonUtils.getParamValue(ApiConstants.pendingValueB, "PARTNER");
                                    amount = CommonUtils.getParamValue(ApiConstants.pendingValueB, "MONEY");
                                    transId = CommonUtils.getParamValue(ApiConstants.pendingValueB, "TRANS_ID");
                                    // INFO is optional and read only when present.
                                    if (CommonUtils.getParamValue(ApiConstants.pendingValueB, "INFO") != null) {
                                        info = CommonUtils.getParamValue(ApiConstants.pendingValueB, "INFO");
                                    }
                                } catch (Exception e) {
                                    // values that could not be read keep their empty defaults
                                }
                                totalAmount = amount;
                                dataPayment = new VietlottDataPayment(nameAccount, paymentCode, amount, transId, info, tempResponse.getInquireId());
                                // The history line joins the fields with #. Account A1, amount
                                // 50000 and empty info give 111#A1#VIETLOTT#50000#.
                                String loc = "111#" + nameAccount + "#VIETLOTT#" + amount + "#" + info;
                                //Reset pendingValueB
                                ApiConstants.pendingValueB = null;

                                intent = new Intent(ActivityHome.this, UIV3VietlottPaymentDetail.class);
                                intent.putExtra("serviceType", "111");
                                intent.putExtra("paymentType", "VIETLOTT");
                                // MONEY must be a plain integer string for parseInt. For example,
                                // 50000 is passed as the int 50000.
                                intent.putExtra("sumAmount", Integer.parseInt(totalAmount));
                                intent.putExtra("historyDetail", loc);
                                intent.putExtra("vietlottDataPayment", dataPayment);
                                startActivity(intent);
                            } else {
                                Gson gson = new Gson();
                                // The options JSON is read as DataResponse. A null result or an
                                // empty URL returns without opening anything, after pendingValueB
                                // has already been cleared.
                                DataResponse dataResponse = gson.fromJson(tempResponse.getOptions(), DataResponse.class);
                                //Reset pendingValueB
                                ApiConstants.pendingValueB = null;
                                if (dataResponse == null) {
                                    return;
                                }
                                if (TextUtils.isEmpty(dataResponse.getUrl())) {
                                    return;
                                }

                                intent = new Intent(ActivityHome.this, UIV3VietlottWebviewActivity.class);
                                intent.putExtra("URL", dataResponse.getUrl());
                                // The inquiry id is passed along with the URL.
                                intent.putExtra("inquireId", tempResponse.getInquireId());
                                startActivity(intent);
                            }
                        }
                    } else {
                        OneButtonDialog dialog = new OneButtonDialog(
                                        ActivityHome.this);
                        dialog.setTitle("Thông Báo");
                        // Looks up a message for the response code in
                        // ApiConstants.serviceMessages, and falls back to a fixed text when there
                        // is none.
                        dialog.setMessage(
                                        (ApiConstants.serviceMessages.get(tempResponse.getResponseCode())) == null ? "Không tìm thấy thông tin khách hàng" : ApiConstants.serviceMessages.get(tempResponse.getResponseCode()));
                        dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(
                                        new OneButtonDialog.PositiveClickListener(dialog,
                                                        new NoOpClickListener()));
                        dialog.show();
                    }

                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(ActivityHome.this);
                dialog.setTitle("Thông Báo");
                if (dialog.messageView != null) {
                    dialog.messageView.setText(
                                    "Không tìm thấy dữ liệu");
                }
                dialog.positiveButton.setText(LocalizedText.of("Đồng Ý"));

                dialog.positiveButton.setOnClickListener(
                                new OneButtonDialog.PositiveClickListener(dialog,
                                                new NoOpClickListener()));
                dialog.show();
            }
        }
    }

    /**
     * Negative action for the consent dialog onResume shows. It adds no behaviour when the user
     * declines.
     */
    private class ResumeVietlottDismissListener implements View.OnClickListener {

        ResumeVietlottDismissListener() {
        }

        public void onClick(View v) {

        }
    }

    /**
     * Negative action for the logged-out VIETLOTT prompt in openServiceDetail. It adds nothing
     * when the user skips login.
     */
    private class VietlottLoginDismissListener implements View.OnClickListener {

        VietlottLoginDismissListener() {
        }

        public void onClick(View v) {

        }
    }

    /**
     * Negative action for the logged-out LOAN_ONLINE prompt in openServiceDetail. It adds nothing
     * when the user skips login.
     */
    private class LoanLoginDismissListener implements View.OnClickListener {

        LoanLoginDismissListener() {
        }

        public void onClick(View v) {

        }
    }

    /**
     * Negative action for the logged-out PVI prompt in openServiceDetail. It adds nothing when the
     * user skips login.
     */
    private class PviLoginDismissListener implements View.OnClickListener {

        PviLoginDismissListener() {
        }

        public void onClick(View v) {

        }
    }

    /**
     * Negative action for the consent dialog of action 31 in handleAction. Declining leaves
     * consent unsaved.
     */
    private class VietlottDismissListener implements View.OnClickListener {

        VietlottDismissListener() {
        }

        public void onClick(View v) {

        }
    }

    /**
     * Negative action for the consent dialog of request code 31 in onActivityResult. Declining
     * leaves consent unsaved.
     */
    private class ResultVietlottDismissListener implements View.OnClickListener {

        ResultVietlottDismissListener() {
        }

        public void onClick(View v) {

        }
    }

    /**
     * Negative action for the consent dialog in openServiceDetail. Declining leaves consent
     * unsaved, so the dialog appears again next time.
     */
    private class ServiceVietlottDismissListener implements View.OnClickListener {

        ServiceVietlottDismissListener() {
        }

        public void onClick(View v) {

        }
    }

    /**
     * Postpone action for the fingerprint suggestion. It adds no behaviour beyond the dialog's own
     * handling.
     */
    private class FingerprintLaterListener implements View.OnClickListener {

        FingerprintLaterListener() {
        }

        public void onClick(View v) {

        }
    }
}
