/*
 * Drives the home screen's account header by switching between three inflated child panels (a full
 * logged-in panel, a re-login panel and a signed-out panel) and filling them from the
 * SessionManager singleton. updateLoggedInView chooses the panel from the session.
 * updateWithCheckResponse forces the logged-in panel and also stores a server check result. Both
 * repeat the same balance, avatar and guide-banner logic, and updateBalance reruns only the
 * balance part. The guide choice reads and writes static fields on ApiConstants, so its outcome
 * depends on what other code left there. showServices fills up to four shortcut tiles, and
 * setNotification pushes one badge count to every panel.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.StringHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import ui.home.listeners.AccountPanelTab1ClickListener;
import ui.home.listeners.AccountPanelTab11ClickListener;
import ui.home.listeners.AccountPanelTab2ClickListener;
import ui.home.listeners.AccountPanelTab3ClickListener;
import ui.home.listeners.AccountPanelTab4ClickListener;
import ui.home.listeners.AccountPanelTab5ClickListener;
import ui.home.listeners.AccountPanelTab6ClickListener;
import ui.home.listeners.AccountPanelTab7ClickListener;
import ui.home.listeners.AccountPanelTab8ClickListener;
import ui.home.listeners.AccountPanelTab9ClickListener;
import ui.home.listeners.ClearServiceClickListener;
import ui.home.listeners.FirstServiceClickListener;
import ui.home.listeners.GuideFunctionClickListener;
import ui.home.listeners.NoOpClickListener;
import ui.home.listeners.SecondServiceClickListener;
import ui.home.listeners.ServiceItem2ClickListener;
import ui.home.listeners.ServiceItem3ClickListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Every balance read from the session goes through Long.parseLong, so each stored balance must be
 * a plain whole-number string; a null, blank or decimal value throws NumberFormatException out of
 * the update methods.
 */
public class UIV3HomeAccountPanel extends RelativeLayout {
    public UIV3HomeAccountPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly, so the three
        // child panels can be looked up by id right after.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_home_account_panel, this);
        loggedInPanel = view.findViewById(R.id.home_logged_in);
        signedOutPanel = view.findViewById(R.id.home_signed_out);
        reLoggedInPanel = view.findViewById(R.id.home_re_logged_in);
        // Each tab listener is built with this panel as its argument; the action each one runs
        // lives in its own class.
        loggedInPanel.setCashInClick(new AccountPanelTab4ClickListener(this));
        loggedInPanel.setCashOutClick(new AccountPanelTab5ClickListener(this));
        loggedInPanel.setLnCashMoneyTransferClick(new AccountPanelTab6ClickListener(this));
        loggedInPanel.setWalletAccountClick(new AccountPanelTab7ClickListener(this));
        loggedInPanel.setGuideClick(new AccountPanelTab9ClickListener(this));
        loggedInPanel.setUiv3NotificationClick(new AccountPanelTab8ClickListener(this));
        // The avatar gets a NoOpClickListener, and unlike the other listeners it is not handed
        // this panel.
        loggedInPanel.setAvatarClick(new NoOpClickListener());
        loggedInPanel.setMyQrClick(new AccountPanelTab11ClickListener(this));

        // The re-login panel gets separate login and logout actions, and the signed-out panel gets
        // a single sign-out action, each built with this panel.
        reLoggedInPanel.setLogInClick(new AccountPanelTab2ClickListener(this));
        reLoggedInPanel.setLogOutClick(new AccountPanelTab3ClickListener(this));
        signedOutPanel.setSignOutClick(new AccountPanelTab1ClickListener(this));

        // One GuideFunctionClickListener instance is shared by all three panels, so guide taps go
        // to the same object whichever panel is visible.
        GuideFunctionClickListener control = new GuideFunctionClickListener(this);
        loggedInPanel.setGuideFunctionClick(control);
        reLoggedInPanel.setGuideFunctionClick(control);
        signedOutPanel.setGuideFunctionClick(control);
    }

    /**
     * Fills the logged-in panel's four shortcut slots in order: entry 0 goes to the cash-in slot,
     * 1 to cash-out, 2 to money transfer and 3 to wallet account. Entries past index 3 are never
     * drawn. This method only ever sets slots to VISIBLE and never hides one. With more than four
     * entries, the fourth slot is then replaced by an all-services tile. For example, six services
     * show entries 0 to 2 plus that tile.
     */
    public void showServices(List<ServiceConfig> listIconSymbol, final UIV3HomeLoggIned.ServiceItemListener listener) {
        // An empty list skips the loop entirely. The list itself must not be null, because size()
        // is called on it.
        if (listIconSymbol.size() > 0) {
            for (int i = 0; i < listIconSymbol.size(); i++) {
                // Each branch reads its entry by a fixed index rather than by i, so the chain of
                // index tests only decides which slot is filled.
                if (i == 0) {
                    loggedInPanel.cashInLayout.setVisibility(View.VISIBLE);
                    try {
                        StringBuilder urlAvatar = new StringBuilder();
                        try {
                            if (listIconSymbol.get(0).getImgUrl().contains(".") && !listIconSymbol.get(0).getImgUrl().contains("@3x")) {
                                int pos = listIconSymbol.get(0).getImgUrl().lastIndexOf(".");
                                String[] arr = {listIconSymbol.get(0).getImgUrl().substring(0, pos), listIconSymbol.get(0).getImgUrl().substring(pos + 1)};
                                urlAvatar.append(arr[0]).append("@").append("3").append("x.").append(arr[1]);
                            } else {
                                urlAvatar.append(listIconSymbol.get(0).getImgUrl());
                            }
                        } catch (Exception e) {
                            // If the rewrite throws, the builder is rebuilt from the raw URL so
                            // the load still gets an address.
                            urlAvatar = new StringBuilder();
                            urlAvatar.append(listIconSymbol.get(0).getImgUrl());
                        }
                        // Glide loads asynchronously into the slot image. The outer catch swallows
                        // anything thrown while starting the load, so the label and click handler
                        // below are still set.
                        Glide.with(loggedInPanel.getContext()).load(urlAvatar.toString()).into(loggedInPanel.image1);
                    } catch (Exception ignore) {
                    }
                    loggedInPanel.text1.setText(listIconSymbol.get(0).getServiceName());
                    // The click listener receives the caller's listener and the whole list, not
                    // just this entry.
                    loggedInPanel.cashInLayout.setOnClickListener(new FirstServiceClickListener(listener, listIconSymbol));
                } else if (i == 1) {
                    // Same URL rewrite and load as slot 0, applied to entry 1 in the cash-out
                    // slot.
                    loggedInPanel.cashOutLayout.setVisibility(View.VISIBLE);
                    try {
                        StringBuilder urlAvatar = new StringBuilder();
                        try {
                            if (listIconSymbol.get(1).getImgUrl().contains(".") && !listIconSymbol.get(1).getImgUrl().contains("@3x")) {
                                int pos = listIconSymbol.get(1).getImgUrl().lastIndexOf(".");
                                String[] arr = {listIconSymbol.get(1).getImgUrl().substring(0, pos), listIconSymbol.get(1).getImgUrl().substring(pos + 1)};
                                urlAvatar.append(arr[0]).append("@").append("3").append("x.").append(arr[1]);
                            } else {
                                urlAvatar.append(listIconSymbol.get(1).getImgUrl());
                            }
                        } catch (Exception e) {
                            urlAvatar = new StringBuilder();
                            urlAvatar.append(listIconSymbol.get(1).getImgUrl());
                        }
                        Glide.with(loggedInPanel.getContext()).load(urlAvatar.toString()).into(loggedInPanel.image2);
                    } catch (Exception ignore) {
                    }
                    loggedInPanel.text2.setText(listIconSymbol.get(1).getServiceName());
                    // Slot 1 uses SecondServiceClickListener; slots 2 and 3 use
                    // ServiceItem2ClickListener and ServiceItem3ClickListener, each also given the
                    // full list.
                    loggedInPanel.cashOutLayout.setOnClickListener(new SecondServiceClickListener(listener, listIconSymbol));
                } else if (i == 2) {
                    // Entry 2 goes into the money-transfer slot with the same rewrite-then-load
                    // steps.
                    loggedInPanel.moneyTransferLayout.setVisibility(View.VISIBLE);
                    try {
                        StringBuilder urlAvatar = new StringBuilder();
                        try {
                            if (listIconSymbol.get(2).getImgUrl().contains(".") && !listIconSymbol.get(2).getImgUrl().contains("@3x")) {
                                int pos = listIconSymbol.get(2).getImgUrl().lastIndexOf(".");
                                String[] arr = {listIconSymbol.get(2).getImgUrl().substring(0, pos), listIconSymbol.get(2).getImgUrl().substring(pos + 1)};
                                urlAvatar.append(arr[0]).append("@").append("3").append("x.").append(arr[1]);
                            } else {
                                urlAvatar.append(listIconSymbol.get(2).getImgUrl());
                            }
                        } catch (Exception e) {
                            urlAvatar = new StringBuilder();
                            urlAvatar.append(listIconSymbol.get(2).getImgUrl());
                        }
                        Glide.with(loggedInPanel.getContext()).load(urlAvatar.toString()).into(loggedInPanel.image3);
                    } catch (Exception ignore) {
                    }
                    loggedInPanel.text3.setText(listIconSymbol.get(2).getServiceName());
                    loggedInPanel.moneyTransferLayout.setOnClickListener(new ServiceItem2ClickListener(listener, listIconSymbol));
                } else if (i == 3) {
                    // Entry 3 fills the wallet-account slot. For a list of exactly four, this is
                    // what stays in the fourth slot.
                    loggedInPanel.walletAccountLayout.setVisibility(View.VISIBLE);
                    try {
                        StringBuilder urlAvatar = new StringBuilder();
                        try {
                            if (listIconSymbol.get(3).getImgUrl().contains(".") && !listIconSymbol.get(3).getImgUrl().contains("@3x")) {
                                int pos = listIconSymbol.get(3).getImgUrl().lastIndexOf(".");
                                String[] arr = {listIconSymbol.get(3).getImgUrl().substring(0, pos), listIconSymbol.get(3).getImgUrl().substring(pos + 1)};
                                urlAvatar.append(arr[0]).append("@").append("3").append("x.").append(arr[1]);
                            } else {
                                urlAvatar.append(listIconSymbol.get(3).getImgUrl());
                            }
                        } catch (Exception e) {
                            urlAvatar = new StringBuilder();
                            urlAvatar.append(listIconSymbol.get(3).getImgUrl());
                        }
                        Glide.with(loggedInPanel.getContext()).load(urlAvatar.toString()).into(loggedInPanel.image4);
                    } catch (Exception ignore) {
                    }
                    loggedInPanel.text4.setText(listIconSymbol.get(3).getServiceName());
                    loggedInPanel.walletAccountLayout.setOnClickListener(new ServiceItem3ClickListener(listener, listIconSymbol));
                }
            }
        }
        // Runs after the loop, so with five or more services the all-services icon, label and
        // ClearServiceClickListener overwrite whatever entry 3 put into the fourth slot.
        if (listIconSymbol.size() > 4) {
            // Mục khác
            Glide.with(loggedInPanel.getContext()).load(R.drawable.ic_all_service).into(loggedInPanel.image4);
            loggedInPanel.text4.setText("Khác");
            loggedInPanel.walletAccountLayout.setOnClickListener(new ClearServiceClickListener(listener));
        }
    }

    /**
     * Forces the logged-in panel without checking isLoggedIn, and keeps the given response on
     * loggedInPanel for the guide logic below. Unlike updateLoggedInView, it greets with the last
     * word of the username, shows the formatted phone number instead of the username, and leaves
     * the lanriTia indicators untouched.
     */
    public void updateWithCheckResponse(CheckMMCCBSResponse checkMmResponse) {
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        signedOutPanel.setVisibility(GONE);
        reLoggedInPanel.setVisibility(GONE);
        loggedInPanel.setVisibility(VISIBLE);

        // The credit string is parsed here; the prepaid and MM balances are parsed later, and each
        // must be a whole number.
        String credit = sessionManager.getAvailableBalance2();
        String phone = sessionManager.getPhone();
        String avatarUrl = sessionManager.getAvatarUrl();
        String username = sessionManager.getUsername();
        // moneyFormat groups thousands with the default locale's separator, so 1500000 becomes
        // 1,500,000 đ in an English locale.
        String creditString = moneyFormat.format(Long.parseLong(credit)) + " đ";
        phone = sessionManager.getPhone();
        // Stored before the guide logic reads it back from loggedInPanel. It is cleared again
        // below if the session already has MM.
        loggedInPanel.checkMmResponse = checkMmResponse;
        // Greets with the last space-separated word, so a username "first middle last" yields the
        // greeting plus "last". A username of only spaces splits into zero parts, and the whole
        // username is appended instead. A null username throws.
        loggedInPanel.setHelloText(username.split(" ").length > 0 ? StringHelper.newBuilder("Xin Chào, ").append(username.split(" ")[username.split(" ").length - 1]).toString() : StringHelper.concat("Xin Chào, ", username));
        SessionManager sessionMng = SessionManager.getInstance(loggedInPanel.getContext());
        // The balance is compared as text, so only the exact string "0" counts as empty; "00" or
        // "0.0" take the nonzero branch.
        if (sessionMng.getAvailableBalance2().equalsIgnoreCase("0")) {
            // Zero balance: the add icon is shown, both show and hide toggles are hidden, the
            // expandable MM row and its arrow are hidden, and moneyVisible is set to true.
            loggedInPanel.addImage.setVisibility(View.VISIBLE);
            loggedInPanel.showMoneyImage.setVisibility(View.INVISIBLE);
            loggedInPanel.showMoneyImage.setImageResource(R.drawable.ic_uiv3_show_hide_money);
            loggedInPanel.hideMoneyImage.setVisibility(View.INVISIBLE);
            loggedInPanel.moneyContentText.setVisibility(View.VISIBLE);
            loggedInPanel.moneyLayout.setVisibility(GONE);
            loggedInPanel.arrowMoneyImage.setVisibility(GONE);
            loggedInPanel.moneyVisible = true;
        } else {
            loggedInPanel.addImage.setVisibility(View.INVISIBLE);
            loggedInPanel.showMoneyImage.setVisibility(View.VISIBLE);
            // The prepaid balance uses the child panel's own amountFormat rather than moneyFormat,
            // so the two amounts may be formatted differently.
            loggedInPanel.walletMoneyText.setText(loggedInPanel.amountFormat.format(Long.parseLong(sessionMng.getAvailableBalancePrepaid())) + " đ");
            // Status 1 selects the active wallet icon; any other value shows the disabled one.
            if (sessionMng.getStatus() == 1) {
                loggedInPanel.walletImage.setImageResource(R.drawable.ic_wallet_my_wallet);
            } else {
                loggedInPanel.walletImage.setImageResource(R.drawable.img_wallet_mm_disable);
            }
            // The MM row appears only when the session has MM and its status is not 9. Within
            // that, status 1 gives the active icon and any other status the disabled one.
            if (sessionMng.isHasMM() && sessionMng.getStatusMM() != 9) {
                loggedInPanel.arrowMoneyImage.setVisibility(View.VISIBLE);
                loggedInPanel.mmMoneyText.setText(loggedInPanel.amountFormat.format(Long.parseLong(sessionMng.getAvailableBalanceMM())) + " đ");
                // flagUnused on the child panel decides between expanded (up arrow, row shown) and
                // collapsed (down arrow, row hidden).
                if (loggedInPanel.flagUnused) {
                    loggedInPanel.arrowMoneyImage.setImageResource(R.drawable.ic_arrow_up);
                    loggedInPanel.moneyLayout.setVisibility(View.VISIBLE);
                } else {
                    loggedInPanel.arrowMoneyImage.setImageResource(R.drawable.ic_arrow_down);
                    loggedInPanel.moneyLayout.setVisibility(GONE);
                }

                if (sessionMng.getStatusMM() == 1) {
                    loggedInPanel.mmImage.setImageResource(R.drawable.ic_wallet_prepaid);
                } else {
                    loggedInPanel.mmImage.setImageResource(R.drawable.ic_mm_disable_new);
                }
            } else {
                loggedInPanel.arrowMoneyImage.setVisibility(GONE);
                loggedInPanel.moneyLayout.setVisibility(GONE);
            }
        }

        // Set after the branch, so the formatted credit is applied in both the zero and nonzero
        // cases.
        loggedInPanel.moneyContentText.setText(creditString);
        loggedInPanel.careText.setText(Utility.formatCardNumber(phone));

        // Corner radius in pixels comes from the 6dp dimension resource and is shared by every
        // avatar load below.
        int corner = loggedInPanel.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
        // A non-empty remote avatar URL wins. Otherwise a local file is used, chosen by whether
        // fingerprint is enabled for this user id.
        if (avatarUrl != null && !avatarUrl.equals("")) {
            Glide.with(loggedInPanel.getContext()).asDrawable().load(avatarUrl).transform(new RoundedCorners(corner))
                    .placeholder(R.mipmap.sdk_ic_launcher).into(loggedInPanel.avatarImage);
        } else {
            String userId = sessionMng.getUserId();
            if (sessionMng.isFingerprintEnabled(userId)) {
                // The directory part comes from StringHelper.appendStorageDirPath with the avatar
                // folder and user id. The session's stored file name for that user is then
                // appended after a slash.
                StringBuilder urlPath = new StringBuilder();
                StringHelper.appendStorageDirPath(urlPath, "/", "FENBENO/Avatar", "/", userId);
                urlPath.append("/").append(sessionMng.getAvatarExternalPath(userId));
                // Both memory and disk caches are skipped, so a file rewritten at the same path is
                // read again instead of being served from cache.
                Glide.with(loggedInPanel).load(urlPath.toString())
                        .transform(new CenterCrop(), new RoundedCorners(corner))
                        .placeholder(R.mipmap.sdk_ic_launcher)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(loggedInPanel.avatarImage);
            } else {
                StringBuilder urlPath = new StringBuilder();
                StringHelper.appendStorageDirPath(urlPath, "/", "FENBENO/Avatar", "/", userId);
                // Decodes path.jpg synchronously on the calling thread. decodeFile returns null
                // for a missing or undecodable file, and that case falls back to the launcher
                // icon.
                Bitmap myBitmap = BitmapFactory.decodeFile(urlPath.append(".jpg").toString());
                if (myBitmap == null) {
                    loggedInPanel.avatarImage.setImageResource(R.mipmap.sdk_ic_launcher);
                } else {
                    // Glide here only applies the crop and corner transforms to a bitmap that is
                    // already decoded.
                    Glide.with(loggedInPanel).load(myBitmap)
                            .transform(new CenterCrop(), new RoundedCorners(corner))
                            .placeholder(R.mipmap.sdk_ic_launcher).into(loggedInPanel.avatarImage);
                }
            }
        }

        // Every guide view is hidden first, so only the ones chosen below end up visible.
        loggedInPanel.guideInfo.setVisibility(GONE);
        loggedInPanel.xBannerGuide.setVisibility(GONE);
        loggedInPanel.guideRegisterMM.setVisibility(GONE);
        loggedInPanel.guideAllowUpdateMM.setVisibility(GONE);
        loggedInPanel.guideUpdateWaitingMM.setVisibility(GONE);
        loggedInPanel.identityGuide.setVisibility(GONE);

        // Once the session has MM, the stored response is dropped and the static pendingFlag is
        // cleared. That sends this call, and any later one, to the identity-guide branch until
        // something sets the flag again.
        if (SessionManager.getInstance(loggedInPanel.getContext()).isHasMM()) {
            loggedInPanel.checkMmResponse = null;
            ApiConstants.pendingFlag = false;
        }

        // Chooses among the allow-update, register and waiting guides. With no stored response,
        // flagNew and flagShow both start true, and a positive invalidId or a recorded update time
        // then clears flagShow. With timeoutHours 24 the limit is 86,400,000 ms. If timeUpdateMM
        // is 0 and invalidId is positive, now minus 0 exceeds that limit, so the allow-update
        // guide shows.
        if (ApiConstants.pendingFlag) {
            loggedInPanel.identityGuide.setVisibility(GONE);
            // The update time is looked up per phone number; a value of 0 fails every timeUpdateMM
            // > 0 test below.
            long timeUpdateMM = sessionMng.getTimeUpdateMM(sessionMng.getPhone());

            boolean flagNew = false;
            boolean flagShow = false;
            boolean isInvalidId = false;

            if (loggedInPanel.checkMmResponse != null) {
                // For registered accounts, the server's current time is compared with its
                // last-update time. A gap of at least timeoutHours marks the id invalid, for
                // example 30 hours apart against a 24-hour limit.
                if (loggedInPanel.checkMmResponse.getData().getIsRegistered() == 1) {
                    try {
                        // Both server strings must match dd-MM-yyyy HH:mm:ss. A parse failure, or
                        // a null response field, is caught and leaves isInvalidId false.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        Date currentDate = sdf.parse(loggedInPanel.checkMmResponse.getData().getCurrentDate());
                        Date lastDate = sdf.parse(loggedInPanel.checkMmResponse.getData().getLastUpdate());

                        // The 60L literals force long arithmetic, so the millisecond product
                        // cannot overflow int.
                        long timeoutInMillis = ApiConstants.timeoutHours * 60L * 60L * 1000L;

                        long timeoutOut = currentDate.getTime() - lastDate.getTime();
                        if (timeoutOut >= timeoutInMillis) {
                            isInvalidId = true;
                        }
                    } catch (Exception e) {
                        isInvalidId = false;
                    }

                    // allowUpdate 1 leads toward the allow-update guide. Any other value leads to
                    // the register or waiting guide. Because the final test requires flagNew, the
                    // date comparison above only has an effect when allowUpdate is 1.
                    if (loggedInPanel.checkMmResponse.getData().getAllowUpdate() == 1) {
                        flagNew = true;
                        flagShow = false;
                    } else {
                        flagNew = false;
                        flagShow = true;
                    }
                } else {
                    // Unregistered accounts end with flagNew false, so they get the register or
                    // waiting guide.
                    flagNew = false;
                    flagShow = true;
                }
            } else {
                // No stored response: both flags start on, and the session values below decide the
                // outcome.
                flagNew = true;
                flagShow = true;

                isInvalidId = false;
            }

            if (flagNew) {
                // A positive invalidId measures elapsed time from the local timeUpdateMM instead
                // of the server dates, and always turns off the register guide.
                if (ApiConstants.invalidId > 0) {
                    long timeoutInMillis = ApiConstants.timeoutHours * 60L * 60L * 1000L;

                    if (System.currentTimeMillis() - timeUpdateMM >= timeoutInMillis) {
                        isInvalidId = true;
                    }
                    flagShow = false;
                }

                // Any recorded update time also turns off flagShow, leaving either the
                // allow-update guide or refreshBanner.
                if (timeUpdateMM > 0) {
                    flagShow = false;
                }
            }

            long timeoutInMillis = ApiConstants.timeoutHours * 60L * 60L * 1000L;

            // The allow-update guide needs flagNew plus either a recorded update older than the
            // limit or an invalid id. For example, timeUpdateMM set 25 hours ago against a 24-hour
            // limit qualifies.
            if (flagNew && ((timeUpdateMM > 0 && (System.currentTimeMillis() - timeUpdateMM >= timeoutInMillis)) || isInvalidId)) {
                loggedInPanel.guideAllowUpdateMM.setVisibility(VISIBLE);
                loggedInPanel.guideRegisterMM.setVisibility(GONE);
            } else {
                loggedInPanel.guideAllowUpdateMM.setVisibility(GONE);
                if (flagShow) {
                    // kycStatus 0 shows the waiting guide; any other value shows the register
                    // guide.
                    if (sessionMng.getKycStatus() == 0) {
                        loggedInPanel.guideUpdateWaitingMM.setVisibility(VISIBLE);
                    } else {
                        loggedInPanel.guideRegisterMM.setVisibility(VISIBLE);
                    }
                } else {
                    loggedInPanel.guideRegisterMM.setVisibility(GONE);

                    // When neither guide applies, the child panel refreshes its banner from the
                    // session.
                    loggedInPanel.refreshBanner(sessionMng);
                }
            }
        } else {
            // Without pendingFlag, the identity guide is wanted when no bank is linked. It is also
            // wanted when the customer info id is not positive, isEkycSuccess is false and
            // kycStatus is not 1.
            if (sessionMng.getNumberLinkBank() <= 0 || (sessionMng.getCustomerInforId() <= 0 && !sessionMng.isEkycSuccess() && sessionMng.getKycStatus() != 1)) {
                // busyFlag only stops the guide from being made visible; showGuide is still called
                // either way.
                if (!ApiConstants.busyFlag) {
                    loggedInPanel.identityGuide.setVisibility(VISIBLE);
                }
                loggedInPanel.identityGuide.showGuide();
            } else {
                loggedInPanel.identityGuide.setVisibility(GONE);
                if (ApiConstants.banners != null) {
                    ApiConstants.banners.isEmpty();
                }
            }
        }
    }

    /**
     * Assigned by setHomePanelControlClick.
     */
    public HomePanelControl control;

    /**
     * The child panels are found by id in the constructor. They are public, so outside code can
     * reach their fields directly.
     */
    public UIV3HomeLoggIned loggedInPanel;

    public UIv3HomeReLoggedIn reLoggedInPanel;

    public UIV3HomeSignOut signedOutPanel;

    /**
     * Formats the main balance. DecimalFormat is not thread-safe, so this shared instance belongs
     * on the UI thread.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");

    /**
     * Picks the panel to show. reset true goes straight to the re-login panel, and an empty stored
     * phone shows the signed-out panel. A logged-in session fills the full panel, while a stored
     * phone without login falls back to the re-login panel.
     */
    public void updateLoggedInView(boolean reset) {
        Log.e("=====LOG", "4===");
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        if (reset) {
            Log.e("=====LOG", "5===");
            updateInterfaceSignedOut();
        } else {
            Log.e("=====LOG", "6===");
            if (TextUtils.isEmpty(sessionManager.getPhone())) {
                signedOutPanel.setVisibility(VISIBLE);
                reLoggedInPanel.setVisibility(GONE);
                loggedInPanel.setVisibility(GONE);
            } else {
                if (sessionManager.isLoggedIn()) {
                    signedOutPanel.setVisibility(GONE);
                    reLoggedInPanel.setVisibility(GONE);
                    loggedInPanel.setVisibility(VISIBLE);

                    // Same balance and avatar steps as updateWithCheckResponse, but the greeting
                    // is a fixed text and careText shows the username instead of the phone.
                    String credit = sessionManager.getAvailableBalance2();
                    String phone = sessionManager.getPhone();
                    String avatarUrl = sessionManager.getAvatarUrl();
                    String username = sessionManager.getUsername();

                    String creditString = moneyFormat.format(Long.parseLong(credit)) + " đ";
                    phone = sessionManager.getPhone();
                    loggedInPanel.setHelloText("Ví Acme Wallet");
                    SessionManager sessionMng = SessionManager.getInstance(loggedInPanel.getContext());
                    if (sessionMng.getAvailableBalance2().equalsIgnoreCase("0")) {
                        loggedInPanel.addImage.setVisibility(View.VISIBLE);
                        loggedInPanel.showMoneyImage.setVisibility(View.INVISIBLE);
                        loggedInPanel.showMoneyImage.setImageResource(R.drawable.ic_uiv3_show_hide_money);
                        loggedInPanel.hideMoneyImage.setVisibility(View.INVISIBLE);
                        loggedInPanel.moneyContentText.setVisibility(View.VISIBLE);
                        loggedInPanel.moneyLayout.setVisibility(GONE);
                        loggedInPanel.arrowMoneyImage.setVisibility(GONE);
                        loggedInPanel.moneyVisible = true;
                    } else {
                        loggedInPanel.addImage.setVisibility(View.INVISIBLE);
                        loggedInPanel.showMoneyImage.setVisibility(View.VISIBLE);
                        loggedInPanel.walletMoneyText.setText(loggedInPanel.amountFormat.format(Long.parseLong(sessionMng.getAvailableBalancePrepaid())) + " đ");
                        if (sessionMng.getStatus() == 1) {
                            loggedInPanel.walletImage.setImageResource(R.drawable.ic_wallet_my_wallet);
                        } else {
                            loggedInPanel.walletImage.setImageResource(R.drawable.img_wallet_mm_disable);
                        }
                        if (sessionMng.isHasMM() && sessionMng.getStatusMM() != 9) {
                            loggedInPanel.arrowMoneyImage.setVisibility(View.VISIBLE);
                            loggedInPanel.mmMoneyText.setText(loggedInPanel.amountFormat.format(Long.parseLong(sessionMng.getAvailableBalanceMM())) + " đ");
                            if (loggedInPanel.flagUnused) {
                                loggedInPanel.arrowMoneyImage.setImageResource(R.drawable.ic_arrow_up);
                                loggedInPanel.moneyLayout.setVisibility(View.VISIBLE);
                            } else {
                                loggedInPanel.arrowMoneyImage.setImageResource(R.drawable.ic_arrow_down);
                                loggedInPanel.moneyLayout.setVisibility(GONE);
                            }

                            if (sessionMng.getStatusMM() == 1) {
                                loggedInPanel.mmImage.setImageResource(R.drawable.ic_wallet_prepaid);
                            } else {
                                loggedInPanel.mmImage.setImageResource(R.drawable.ic_mm_disable_new);
                            }
                        } else {
                            loggedInPanel.arrowMoneyImage.setVisibility(GONE);
                            loggedInPanel.moneyLayout.setVisibility(GONE);
                        }
                    }

                    loggedInPanel.moneyContentText.setText(creditString);
                    loggedInPanel.careText.setText(username);

                    // Avatar selection matches updateWithCheckResponse: remote URL first, then the
                    // fingerprint-dependent local file, then the launcher icon.
                    int corner = loggedInPanel.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
                    if (avatarUrl != null && !avatarUrl.equals("")) {
                        Glide.with(loggedInPanel.getContext()).asDrawable().load(avatarUrl).transform(new RoundedCorners(corner))
                                .placeholder(R.mipmap.sdk_ic_launcher).into(loggedInPanel.avatarImage);
                    } else {
                        String userId = sessionMng.getUserId();
                        if (sessionMng.isFingerprintEnabled(userId)) {
                            StringBuilder urlPath = new StringBuilder();
                            StringHelper.appendStorageDirPath(urlPath, "/", "FENBENO/Avatar", "/", userId);
                            urlPath.append("/").append(sessionMng.getAvatarExternalPath(userId));
                            Glide.with(loggedInPanel).load(urlPath.toString())
                                    .transform(new CenterCrop(), new RoundedCorners(corner))
                                    .placeholder(R.mipmap.sdk_ic_launcher)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(loggedInPanel.avatarImage);
                        } else {
                            StringBuilder urlPath = new StringBuilder();
                            StringHelper.appendStorageDirPath(urlPath, "/", "FENBENO/Avatar", "/", userId);
                            Bitmap myBitmap = BitmapFactory.decodeFile(urlPath.append(".jpg").toString());
                            if (myBitmap == null) {
                                loggedInPanel.avatarImage.setImageResource(R.mipmap.sdk_ic_launcher);
                            } else {
                                Glide.with(loggedInPanel).load(myBitmap)
                                        .transform(new CenterCrop(), new RoundedCorners(corner))
                                        .placeholder(R.mipmap.sdk_ic_launcher).into(loggedInPanel.avatarImage);
                            }
                        }
                    }

                    loggedInPanel.guideInfo.setVisibility(GONE);
                    loggedInPanel.xBannerGuide.setVisibility(GONE);
                    loggedInPanel.guideRegisterMM.setVisibility(GONE);
                    loggedInPanel.guideAllowUpdateMM.setVisibility(GONE);
                    loggedInPanel.guideUpdateWaitingMM.setVisibility(GONE);
                    loggedInPanel.identityGuide.setVisibility(GONE);

                    // Clearing the static flag here also affects any later updateWithCheckResponse
                    // call.
                    if (SessionManager.getInstance(loggedInPanel.getContext()).isHasMM()) {
                        loggedInPanel.checkMmResponse = null;
                        ApiConstants.pendingFlag = false;
                    }

                    // This method never sets checkMmResponse, so the guide choice uses whatever
                    // response an earlier updateWithCheckResponse stored, or null.
                    if (ApiConstants.pendingFlag) {
                        loggedInPanel.identityGuide.setVisibility(GONE);
                        long timeUpdateMM = sessionMng.getTimeUpdateMM(sessionMng.getPhone());

                        boolean flagNew = false;
                        boolean flagShow = false;
                        boolean isInvalidId = false;

                        if (loggedInPanel.checkMmResponse != null) {
                            if (loggedInPanel.checkMmResponse.getData().getIsRegistered() == 1) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                    Date currentDate = sdf.parse(loggedInPanel.checkMmResponse.getData().getCurrentDate());
                                    Date lastDate = sdf.parse(loggedInPanel.checkMmResponse.getData().getLastUpdate());

                                    long timeoutInMillis = ApiConstants.timeoutHours * 60L * 60L * 1000L;

                                    long timeoutOut = currentDate.getTime() - lastDate.getTime();
                                    if (timeoutOut >= timeoutInMillis) {
                                        isInvalidId = true;
                                    }
                                } catch (Exception e) {
                                    isInvalidId = false;
                                }

                                if (loggedInPanel.checkMmResponse.getData().getAllowUpdate() == 1) {
                                    flagNew = true;
                                    flagShow = false;
                                } else {
                                    flagNew = false;
                                    flagShow = true;
                                }
                            } else {
                                flagNew = false;
                                flagShow = true;
                            }
                        } else {
                            flagNew = true;
                            flagShow = true;

                            isInvalidId = false;
                        }

                        if (flagNew) {
                            if (ApiConstants.invalidId > 0) {
                                long timeoutInMillis = ApiConstants.timeoutHours * 60L * 60L * 1000L;

                                if (System.currentTimeMillis() - timeUpdateMM >= timeoutInMillis) {
                                    isInvalidId = true;
                                }
                                flagShow = false;
                            }

                            if (timeUpdateMM > 0) {
                                flagShow = false;
                            }
                        }

                        long timeoutInMillis = ApiConstants.timeoutHours * 60L * 60L * 1000L;


                        if (flagNew && ((timeUpdateMM > 0 && (System.currentTimeMillis() - timeUpdateMM >= timeoutInMillis)) || isInvalidId)) {
                            loggedInPanel.guideAllowUpdateMM.setVisibility(VISIBLE);
                            loggedInPanel.guideRegisterMM.setVisibility(GONE);
                        } else {
                            loggedInPanel.guideAllowUpdateMM.setVisibility(GONE);
                            if (flagShow) {
                                if (sessionMng.getKycStatus() == 0) {
                                    loggedInPanel.guideUpdateWaitingMM.setVisibility(VISIBLE);
                                } else {
                                    loggedInPanel.guideRegisterMM.setVisibility(VISIBLE);
                                }
                            } else {
                                loggedInPanel.guideRegisterMM.setVisibility(GONE);

                                loggedInPanel.refreshBanner(sessionMng);
                            }
                        }
                    } else {
                        // Same identity-guide rule as in updateWithCheckResponse; busyFlag again
                        // suppresses only visibility.
                        if (sessionMng.getNumberLinkBank() <= 0 || (sessionMng.getCustomerInforId() <= 0 && !sessionMng.isEkycSuccess() && sessionMng.getKycStatus() != 1)) {
                            if (!ApiConstants.busyFlag) {
                                loggedInPanel.identityGuide.setVisibility(VISIBLE);
                            }
                            loggedInPanel.identityGuide.showGuide();
                        } else {
                            loggedInPanel.identityGuide.setVisibility(GONE);
                            if (ApiConstants.banners != null) {
                                ApiConstants.banners.isEmpty();
                            }
                        }
                    }

                    // The lanriTia status text and tick are shown or hidden together. Only this
                    // method sets them, so they are visible only when the session is logged in and
                    // isLanriTia is true.
                    if (sessionMng.isLoggedIn() && sessionMng.isLanriTia()) {
                        loggedInPanel.lanriTiaStatusText.setVisibility(View.VISIBLE);
                        loggedInPanel.lanriTiaTickImage.setVisibility(View.VISIBLE);
                    } else {
                        loggedInPanel.lanriTiaStatusText.setVisibility(View.GONE);
                        loggedInPanel.lanriTiaTickImage.setVisibility(View.GONE);
                    }

                } else {
                    // A phone is stored but the session is not logged in, so the re-login panel is
                    // shown.
                    updateInterfaceSignedOut();
                }
            }
        }

    }

    /**
     * Shows reLoggedInPanel, not signedOutPanel, with the stored username and the last four
     * characters of the phone, so 0912345678 gives 5678. The stored phone must be at least four
     * characters long, or substring throws. Callers passing reset true therefore need a stored
     * phone.
     */
    private void updateInterfaceSignedOut() {
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        signedOutPanel.setVisibility(GONE);
        reLoggedInPanel.setVisibility(VISIBLE);
        loggedInPanel.setVisibility(GONE);
        reLoggedInPanel.setTextname(sessionManager.getUsername());
        reLoggedInPanel.setTextPhoneNumber(sessionManager.getPhone().substring(sessionManager.getPhone().length() - 4));
    }

    /**
     * Refreshes only the balance area of the logged-in panel, leaving panel visibility, avatar and
     * guides alone. It applies the same zero and nonzero rules as the two update methods.
     */
    public void updateBalance() {
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        String credit = sessionManager.getAvailableBalance2();

        // The same parse rule applies: a non-numeric stored balance throws here before any view
        // changes.
        String creditString = moneyFormat.format(Long.parseLong(credit)) + " đ";
        SessionManager sessionMng = SessionManager.getInstance(loggedInPanel.getContext());
        if (sessionMng.getAvailableBalance2().equalsIgnoreCase("0")) {
            loggedInPanel.addImage.setVisibility(View.VISIBLE);
            loggedInPanel.showMoneyImage.setVisibility(View.INVISIBLE);
            loggedInPanel.showMoneyImage.setImageResource(R.drawable.ic_uiv3_show_hide_money);
            loggedInPanel.hideMoneyImage.setVisibility(View.INVISIBLE);
            loggedInPanel.moneyContentText.setVisibility(View.VISIBLE);
            loggedInPanel.moneyLayout.setVisibility(GONE);
            loggedInPanel.arrowMoneyImage.setVisibility(GONE);
            loggedInPanel.moneyVisible = true;
        } else {
            loggedInPanel.addImage.setVisibility(View.INVISIBLE);
            loggedInPanel.showMoneyImage.setVisibility(View.VISIBLE);
            loggedInPanel.walletMoneyText.setText(loggedInPanel.amountFormat.format(Long.parseLong(sessionMng.getAvailableBalancePrepaid())) + " đ");
            if (sessionMng.getStatus() == 1) {
                loggedInPanel.walletImage.setImageResource(R.drawable.ic_wallet_my_wallet);
            } else {
                loggedInPanel.walletImage.setImageResource(R.drawable.img_wallet_mm_disable);
            }
            if (sessionMng.isHasMM() && sessionMng.getStatusMM() != 9) {
                loggedInPanel.arrowMoneyImage.setVisibility(View.VISIBLE);
                loggedInPanel.mmMoneyText.setText(loggedInPanel.amountFormat.format(Long.parseLong(sessionMng.getAvailableBalanceMM())) + " đ");
                if (loggedInPanel.flagUnused) {
                    loggedInPanel.arrowMoneyImage.setImageResource(R.drawable.ic_arrow_up);
                    loggedInPanel.moneyLayout.setVisibility(View.VISIBLE);
                } else {
                    loggedInPanel.arrowMoneyImage.setImageResource(R.drawable.ic_arrow_down);
                    loggedInPanel.moneyLayout.setVisibility(GONE);
                }

                if (sessionMng.getStatusMM() == 1) {
                    loggedInPanel.mmImage.setImageResource(R.drawable.ic_wallet_prepaid);
                } else {
                    loggedInPanel.mmImage.setImageResource(R.drawable.ic_mm_disable_new);
                }
            } else {
                loggedInPanel.arrowMoneyImage.setVisibility(GONE);
                loggedInPanel.moneyLayout.setVisibility(GONE);
            }
        }
        loggedInPanel.moneyContentText.setText(creditString);
    }


    /**
     * Declares no methods; setHomePanelControlClick stores an instance of it in control.
     */
    public interface HomePanelControl {
    }

    public void setHomePanelControlClick(HomePanelControl l) {
        control = l;
    }

    /**
     * Returns the same object as the public loggedInPanel field.
     */
    public UIV3HomeLoggIned getUiv3HomeLoggIned() {
        return loggedInPanel;
    }

    /**
     * The count goes to all three panels, so the badge is already set on whichever panel becomes
     * visible next.
     */
    public void setNotification(int i) {
        loggedInPanel.setNotiNumber(i);
        reLoggedInPanel.setNotificationNumber(i);
        signedOutPanel.setNotificationNumber(i);
    }
}
