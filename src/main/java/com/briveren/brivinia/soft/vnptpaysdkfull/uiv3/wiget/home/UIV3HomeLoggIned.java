/*
 * Logged-in home header built as a RelativeLayout that inflates its layout and binds every child
 * view once, in the constructor. The child views cover the balance display, the quick-action rows,
 * the notification badge, the avatar, the QR entry and several guide banners. Hosts push data in
 * through setters and attach click handlers through the set...Click methods, and most of these
 * forward to a single child view. Whether balances are shown is held in moneyVisible and applied
 * by refreshMoneyVisibility. refreshGuides combines SessionManager state, static flags in
 * ApiConstants and the last checkMmResponse to pick which guide banner to show, and it falls back
 * to the same test refreshBanner uses for the identity guide.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideAllowUpdateMM;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideInforWithArrowButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideRegisterMM;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideUpdateWaitingMM;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideXBanner;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3IdentifiGuideWithAction;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.session.SessionManager;
import app.config.ApiConstants;
import app.config.WalletSdkConfig;
import ui.home.listeners.HomeCloseBannerListener;
import ui.home.listeners.HomeLoggedInExpandClickListener;
import ui.home.listeners.HomeLoggedInToggleClickListener;
import ui.home.listeners.WalletOpenClickListener;
import ui.home.listeners.GuideRegisterListener;
import ui.home.listeners.GuideAllowUpdateListener;
import ui.home.listeners.GuideUpdateWaitingListener;

import java.text.DecimalFormat;

public class UIV3HomeLoggIned extends RelativeLayout {

    /**
     * Last account-check result read by refreshGuides. Null there means no result, which is
     * treated as updates allowed. refreshGuides resets it to null once the session reports
     * isHasMM(), so it must be set before each refreshGuides call to have any effect.
     */
    public CheckMMCCBSResponse checkMmResponse;
    public UIV3TextView helloText;
    public UIV3TextView careText;
    public UIV3Notification notification;
    public UIV3TextView moneyContentText;
    public ImageView arrowMoneyImage;
    public ImageView mmImage;
    public ImageView walletImage;
    public ImageView hideMoneyImage;
    public ImageView addImage;
    public ImageView showMoneyImage;
    public LinearLayout cashInLayout;
    public LinearLayout cashOutLayout;
    public LinearLayout moneyTransferLayout;
    public LinearLayout walletAccountLayout;
    public UIV3GuideInforWithArrowButton guideInfo;
    public ImageView avatarImage;
    public UIV3IdentifiGuideWithAction identityGuide;
    public View qrView;
    public UIV3GuideXBanner xBannerGuide;
    /**
     * Starts false, so balances are masked on first draw. Code that changes this flag must call
     * refreshMoneyVisibility afterwards, because the views only read it there.
     */
    public boolean moneyVisible = false;
    public View moneyLayout;
    public UIV3TextView walletMoneyText;
    public UIV3TextView mmMoneyText;
    public View walletHideView;
    public View mmHideView;
    public UIV3TextView lanriTiaStatusText;
    public ImageView lanriTiaTickImage;
    public boolean flagUnused = false;
    public UIV3GuideRegisterMM guideRegisterMM;
    public UIV3GuideAllowUpdateMM guideAllowUpdateMM;
    public UIV3GuideUpdateWaitingMM guideUpdateWaitingMM;

    public UIV3TextView text1, text2, text3, text4;
    public ImageView image1, image2, image3, image4;
    public ImageView guideImage;
    public ImageView closeImage;
    public RelativeLayout bannerContainer;
    public RelativeLayout bigBannerContainer;

    public RelativeLayout supportContainer;
    public View verticalLine;

    /**
     * Groups digits in threes. For example, 1234567 formats as 1,234,567, with the separator taken
     * from the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public UIV3HomeLoggIned(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the attached root returns this view itself, so
        // view.findViewById and the plain findViewById calls below search the same tree. Every id
        // used here must exist in the layout, since most of the views are dereferenced right away.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_home_loggedin, this);
        helloText = view.findViewById(R.id.text_hello);
        careText = view.findViewById(R.id.text_care);
        lanriTiaStatusText = view.findViewById(R.id.txt_link_sdk_status);
        lanriTiaTickImage = view.findViewById(R.id.img_tick_link_sdk);
        notification = view.findViewById(R.id.notification);
        moneyContentText = view.findViewById(R.id.text_money_content);
        mmImage = view.findViewById(R.id.ivMM);
        walletImage = view.findViewById(R.id.ivWallet);
        hideMoneyImage = view.findViewById(R.id.image_hide_money);
        addImage = view.findViewById(R.id.image_add);
        showMoneyImage = view.findViewById(R.id.image_show_money);
        cashInLayout = view.findViewById(R.id.ln_cash_in);
        cashOutLayout = view.findViewById(R.id.ln_cash_out);
        moneyTransferLayout = view.findViewById(R.id.ln_money_transfer);
        walletAccountLayout = view.findViewById(R.id.ln_wallet_account);
        guideInfo = view.findViewById(R.id.guide_info);
        avatarImage = findViewById(R.id.image_avatar);
        identityGuide = findViewById(R.id.guideIden);
        // The identity guide's close-banner action gets this header through
        // HomeCloseBannerListener.
        identityGuide.setOnClickCloseBanner(new HomeCloseBannerListener(this));
        qrView = findViewById(R.id.ivQr);
        xBannerGuide = findViewById(R.id.guideXbanner);
        // The X banner starts hidden, and refreshGuides hides it again on every run.
        xBannerGuide.setVisibility(GONE);

        arrowMoneyImage = view.findViewById(R.id.imgArrowMoney);
        moneyLayout = view.findViewById(R.id.llMoney);
        // The per-account balance row starts collapsed. The arrow's expand listener set below
        // receives this view.
        moneyLayout.setVisibility(GONE);

        view.findViewById(R.id.llWallet);
        view.findViewById(R.id.llMM);
        walletMoneyText = view.findViewById(R.id.tvWalletMoney);
        mmMoneyText = view.findViewById(R.id.tvMMMoney);
        walletHideView = view.findViewById(R.id.imgWalletHide);
        mmHideView = view.findViewById(R.id.imgMMHide);

        // This call has to come after the money texts and hide views above are bound, because it
        // dereferences all of them. With moneyVisible false, it applies the masked state.
        refreshMoneyVisibility();

        showMoneyImage.setOnClickListener(new HomeLoggedInToggleClickListener(this));
        arrowMoneyImage.setOnClickListener(new HomeLoggedInExpandClickListener(this));

        guideInfo.setTextContent("Định đanh để DemoWallet bảo vệ tài khoản của bạn theo quy định của pháp luật");
        // setGuideClick later passes its listener through this same guideInfo.setClick call.
        guideInfo.setClick(new WalletOpenClickListener(this));

        guideRegisterMM = view.findViewById(R.id.guideRegisterMM);
        guideAllowUpdateMM = view.findViewById(R.id.guideUpdateMM);
        guideUpdateWaitingMM = view.findViewById(R.id.guideUpdateWatingMM);

        // Each guide receives this header through its listener, so handlers can call back into
        // refreshGuides or the fields here.
        guideRegisterMM.setRegisterMMClick(new GuideRegisterListener(this));
        guideAllowUpdateMM.setUpdateMMClick(new GuideAllowUpdateListener(this));
        guideUpdateWaitingMM.setUpdateWatingMMClick(new GuideUpdateWaitingListener(this));

        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);

        image1 = view.findViewById(R.id.image1);
        image2 = view.findViewById(R.id.image2);
        image3 = view.findViewById(R.id.image3);
        image4 = view.findViewById(R.id.image4);

        guideImage = view.findViewById(R.id.imageGuideLoggIn);
        closeImage = view.findViewById(R.id.imageCloseLoggIn);

        bannerContainer = view.findViewById(R.id.bannerContainer);
        bigBannerContainer = view.findViewById(R.id.bigBannerContainer);
        supportContainer = view.findViewById(R.id.supportContainer);

        verticalLine = view.findViewById(R.id.vertical_line);
        bannerContainer.setBackgroundColor(Color.TRANSPARENT);
        // The big banner uses the configured primary color when the SDK config's getCancelled() is
        // true, and the library's primary_500 color otherwise.
        bigBannerContainer.setBackgroundColor(WalletSdkConfig.getInstance().getCancelled() ? getContext().getResources().getColor(WalletSdkConfig.getInstance().primaryColorRes) : getContext().getResources().getColor(R.color.primary_500));
        helloText.setTextColor(getResources().getColor(R.color.white));
        careText.setTextColor(getResources().getColor(R.color.white));
        verticalLine.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        guideImage.setImageResource(R.drawable.my_icon_3dot_white);
        closeImage.setImageResource(R.drawable.my_icon_close_white);

        // The config is read only once, here, so later config changes do not affect an already
        // built header.
        if (WalletSdkConfig.getInstance().getAutoSync()) {
            supportContainer.setVisibility(GONE);
        }

    }

    /**
     * Loads the image at url into avatarImage, center-cropped with corners rounded by the
     * dimen_8dp size. The launcher icon shows while loading. Both the disk cache and the memory
     * cache are bypassed, so every call fetches again, and a new picture behind an unchanged url
     * still appears.
     */
    public void setHomeAvatar(String url) {
        Glide.with(getContext()).asDrawable().load(url)
                .transform(new CenterCrop(), new RoundedCorners(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8dp)))
                .placeholder(R.mipmap.sdk_ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(avatarImage);
    }

    public void reset() {
    }

    /**
     * Shows the identity guide unless the session has at least one linked bank plus one identity
     * proof: a positive customer info id, eKYC success, or KYC status 1. Example: 2 linked banks,
     * customer id 0, eKYC false and KYC 1 takes the hide branch, while 0 linked banks takes the
     * show branch whatever the rest is. While ApiConstants.busyFlag is set, visibility is left as
     * it was, but showGuide() still runs.
     */
    public final void refreshBanner(SessionManager sessionManager) {
        if (sessionManager.getNumberLinkBank() <= 0 || (sessionManager.getCustomerInforId() <= 0 && !sessionManager.isEkycSuccess() && sessionManager.getKycStatus() != 1)) {
            if (!ApiConstants.busyFlag) {
                identityGuide.setVisibility(VISIBLE);
            }
            identityGuide.showGuide();
        } else {
            identityGuide.setVisibility(GONE);
            if (ApiConstants.banners != null && !ApiConstants.banners.isEmpty()) {
            }
    }
    }

    /**
     * Hides every guide first, so each run starts from a blank state and only the branch below
     * decides what becomes visible. It reads checkMmResponse, the session and the ApiConstants
     * flags, and it changes checkMmResponse and pendingFlag when the session has MM.
     */
    public void refreshGuides() {
        guideInfo.setVisibility(GONE);
        xBannerGuide.setVisibility(GONE);
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        guideRegisterMM.setVisibility(GONE);
        guideAllowUpdateMM.setVisibility(GONE);
        guideUpdateWaitingMM.setVisibility(GONE);
        identityGuide.setVisibility(GONE);
        // Once the session reports isHasMM(), the stored check result and the pending flag are
        // dropped. This run, and later runs until pendingFlag is set again, then skip the
        // register/update branch and only run the identity-guide test.
        if (SessionManager.getInstance(getContext()).isHasMM() ) {
            checkMmResponse = null;
            ApiConstants.pendingFlag = false;
        }
        if (ApiConstants.pendingFlag) {
            identityGuide.setVisibility(GONE);
            // timeUpdate is the stored time of this phone's last update, compared below against
            // System.currentTimeMillis(), and a value of 0 or less is treated as absent. For
            // timeoutHours 24, timeoutMillis is 24 × 3,600,000 = 86,400,000 ms.
            long timeUpdate = sessionManager.getTimeUpdateMM(sessionManager.getPhone());
            // The configured interval is in hours
            long timeoutMillis = ApiConstants.timeoutHours * 60L * 60L * 1000L;
            // The defaults are: register guide shown, update not yet due, update allowed. The
            // branches below narrow them.
            boolean showRegisterGuide = true;
            boolean done = false;
            boolean allowUpdate = true;
            if (checkMmResponse != null) {
                // For a registered account, the update is due when the server's current date is at
                // least timeoutMillis past its last-update date. Example: 10:00 on one day to
                // 10:00 the next gives exactly 86,400,000 ms, which counts as due for a 24-hour
                // interval.
                if (checkMmResponse.getData().getIsRegistered() == 1) {

                    try {
                        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        // Both strings are parsed with the same pattern and the default time zone,
                        // so only their difference matters.
                        java.util.Date currentDate = sdf.parse(checkMmResponse.getData().getCurrentDate());

                        java.util.Date lastDateUpdate = sdf.parse(checkMmResponse.getData().getLastUpdate());

                        done = currentDate.getTime() - lastDateUpdate.getTime() >= timeoutMillis;

                    } catch (Exception ex) {
                        // an unparsable date leaves the update as not due
                    }
                    // An allowUpdate value of 1 enables updates and hides the register guide; any
                    // other value disables updates and keeps the register guide.
                    allowUpdate = checkMmResponse.getData().getAllowUpdate() == 1;
                    showRegisterGuide = !allowUpdate;
                } else {
                    // For an account that is not registered, updates are off and showRegisterGuide
                    // keeps its default of true.
                    allowUpdate = false;
                }

            } else {
                // With no check result yet, updates are treated as allowed.
                allowUpdate = true;
            }
            if (allowUpdate) {
                // Either a positive invalidId or any recorded local update time hides the register
                // guide. With invalidId set, a local update older than the timeout also marks the
                // update as due.
                if (ApiConstants.invalidId > 0) {
                    if (timeUpdate > 0 && System.currentTimeMillis() - timeUpdate >= timeoutMillis) {
                        done = true;
                    }
                    showRegisterGuide = false;
                }
                if (timeUpdate > 0) {
                    showRegisterGuide = false;
                }
            }
            // The allow-update guide wins when updates are allowed and either the local update is
            // at least timeoutMillis old or the server dates marked it due. Example with a 24-hour
            // timeout: an update 25 hours ago shows it, while one 23 hours ago with done false
            // falls through to the else branch.
            if (allowUpdate && ((timeUpdate > 0 && System.currentTimeMillis() - timeUpdate >= timeoutMillis) || done)) {
                guideAllowUpdateMM.setVisibility(VISIBLE);
                guideRegisterMM.setVisibility(GONE);
            } else {
                guideAllowUpdateMM.setVisibility(GONE);
                if (showRegisterGuide) {
                    // KYC status 0 shows the waiting guide in place of the register guide; any
                    // other status, including 1, shows the register guide.
                    int kycStatus = sessionManager.getKycStatus();
                    if (kycStatus == 0) {
                        guideUpdateWaitingMM.setVisibility(VISIBLE);
                    } else {
                        guideRegisterMM.setVisibility(VISIBLE);
                    }
                } else {
                    guideRegisterMM.setVisibility(GONE);

                    // When neither the register guide nor the update guide applies, the identity
                    // guide is decided by refreshBanner.
                    refreshBanner(sessionManager);
                }
            }
        } else {
            // This is the same test as refreshBanner, written as its positive form. A linked bank
            // plus one identity proof hides the identity guide; otherwise the guide is shown
            // unless busyFlag is set.
            if (sessionManager.getNumberLinkBank() > 0 && (sessionManager.getCustomerInforId() > 0 || sessionManager.isEkycSuccess() || sessionManager.getKycStatus() == 1)) {
                identityGuide.setVisibility(GONE);
                if (ApiConstants.banners != null && !ApiConstants.banners.isEmpty()) {
                }
            } else {
                if (!ApiConstants.busyFlag) {
                    identityGuide.setVisibility(VISIBLE);
                }
                identityGuide.showGuide();
            }
        }
    }

    /**
     * Delegates to the badge: values of 0 or below hide the count.
     */
    public void setNotiNumber(int number) {
        notification.setNoti(number);
    }

    public void setHelloText(String content) {
        helloText.setText(content);
    }

    public void setUiv3NotificationClick(View.OnClickListener listener) {
        notification.setOnClickListener(listener);
    }

    /**
     * The add icon and the cash-in row share one listener, so both start the same action.
     */
    public void setCashInClick(View.OnClickListener listener) {
        addImage.setOnClickListener(listener);
        cashInLayout.setOnClickListener(listener);
    }

    public void setCashOutClick(View.OnClickListener listener) {
        cashOutLayout.setOnClickListener(listener);
    }

    public void setLnCashMoneyTransferClick(View.OnClickListener listener) {
        moneyTransferLayout.setOnClickListener(listener);
    }

    public void setWalletAccountClick(View.OnClickListener listener) {
        walletAccountLayout.setOnClickListener(listener);
    }

    /**
     * Goes through the same guideInfo.setClick call the constructor used for its default handler.
     */
    public void setGuideClick(View.OnClickListener listener) {
        guideInfo.setClick(listener);
    }

    public ImageView getImageAvatar() {
        return avatarImage;
    }

    public void setAvatarClick(View.OnClickListener listener) {
        avatarImage.setOnClickListener(listener);
    }


    public void setMyQrClick(View.OnClickListener listener) {
        qrView.setOnClickListener(listener);
    }

    /**
     * Applies moneyVisible to all balance views at once: either the amounts are shown with the
     * masks INVISIBLE, or the reverse. INVISIBLE rather than GONE keeps the space of each hidden
     * view, so the layout does not shift when toggling. The eye icon switches drawable to match.
     */
    public void refreshMoneyVisibility() {
        if (moneyVisible) {
            showMoneyImage.setImageResource(R.drawable.ic_uiv3_show_hide_money);
            hideMoneyImage.setVisibility(INVISIBLE);

            moneyContentText.setVisibility(VISIBLE);
            walletHideView.setVisibility(INVISIBLE);
            mmHideView.setVisibility(INVISIBLE);
            mmMoneyText.setVisibility(VISIBLE);
            walletMoneyText.setVisibility(VISIBLE);
        } else {
            showMoneyImage.setImageResource(R.drawable.ic_close_eye_uiv3);
            hideMoneyImage.setVisibility(VISIBLE);

            moneyContentText.setVisibility(INVISIBLE);
            walletHideView.setVisibility(VISIBLE);
            mmHideView.setVisibility(VISIBLE);
            mmMoneyText.setVisibility(INVISIBLE);
            walletMoneyText.setVisibility(INVISIBLE);
        }
    }

    public void setGuideText(String content) {
        guideInfo.setTextContent(content);
    }

    public interface GuideFunctionActions {
    }

    /**
     * The click listeners cast it to GuideFunctionClickListener, so any other implementation
     * throws ClassCastException on click.
     */
    public interface GuideFunctionListener {
        /**
         * Both home headers send close-icon clicks here and guide-icon clicks to
         * onSecondaryAction().
         */
        void onPrimaryAction();

        void onSecondaryAction();
    }

    /**
     * Has no methods. The service click listeners cast it to the home fragment's service handler.
     */
    public interface ServiceItemListener {
    }

    /**
     * Each call builds new wrappers and replaces the listeners previously set on both icons.
     */
    public void setGuideFunctionClick(GuideFunctionListener listener) {
        // Close calls onPrimaryAction(); the guide icon calls onSecondaryAction().
        closeImage.setOnClickListener(new GuideCloseClickListener(listener));
        guideImage.setOnClickListener(new GuideInfoClickListener(listener));
    }

}
