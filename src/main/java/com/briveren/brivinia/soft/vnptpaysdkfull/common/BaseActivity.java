/*
 * Base screen for the app's activities: it counts open screens in a shared static, keeps the
 * session token fresh, and sends screens that need a login through phone, password or fingerprint
 * dialogs. onCreate wires the session, fragment manager and API client, then builds a runnable
 * that reads the token's expiry while the user is logged in, asks the server for a new token once
 * fewer than 60 seconds remain, and reposts itself every 30 seconds. onResume picks one of three
 * paths: force a fresh login, refresh at once, or just restart the loop; onPause and the app-wide
 * stop event cancel it. A login request flows requireLogin, then checkLoginState, then the
 * fingerprint or account dialog, then scheduleTokenRefresh, then handleAction, which subclasses
 * override to resume their action. Flags live in static fields of ApiConstants and
 * WalletSdkConfig, so every instance reads and writes the same values.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.common;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bean.TokenDecrypt;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.SplashActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.setup.IntroActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.brivinia.soft.vn.smartdealer.R;

import app.text.LocalizedText;

import app.util2.AppUtils;
import lib.text.builder.outline.StringOutlines;
import lib.wallet.sdk.full.core.bank.HotlineDialClickListener;
import app.payment.bank.NoOpClickListener;
import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.config.AesCrypto;
import app.config.ApiConstants;
import app.config.WalletSdkConfig;
import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;
import app.session.SessionManager;
import app.ui.dialog.AccountActionDialog;
import app.ui.dialog.FingerprintLoginDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.SmallImageDialogCancelListener;
import app.ui.dialog.SmallImageDialogClickListener;
import app.ui.dialog.SmallImageTwoButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.auth.fingerprint.FingerprintAuthHelper;

import java.nio.charset.StandardCharsets;

/**
 * Registered as an observer of the process lifecycle, so its ON_START and ON_STOP handlers fire
 * for the whole app going to foreground or background, not for this single screen.
 */
public class BaseActivity extends AppCompatActivity implements LifecycleObserver {

    /**
     * Session singleton that holds the phone, the token and the logged-in flag; the refresh logic
     * reads the token from it and writes the new token back.
     */
    public SessionManager userSession;
    public LoadingDialog loadingDialog;
    public static final String TAG = BaseActivity.class.getName();
    public FragmentManager fragmentManager;
    /**
     * Its listener field is replaced each time a refresh path is set up, so only the most recently
     * installed listener receives a reply.
     */
    public WalletUserController apiClient;
    public VoucherConfigDetail voucherConfigDetail;
    public WalletUserController requestClient;
    /**
     * Seconds left before the token expires, as last computed. It starts at 0 and keeps its old
     * value when decoding the token throws, so a failed decode reads as either expired or the
     * previous figure.
     */
    public long time = 0;
    public Runnable runnable;
    /** Promotion picked on the gift tab; the screen that needed a login opens it afterwards. */
    public com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail voucherConfig;
    /**
     * Created in onCreate on the main thread, so the posted refresh runnable runs on the UI
     * thread.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Splash and intro screens are not counted. onDestroy uses its own exclusion list, which
        // also leaves out ActivityHome.
        if (!(BaseActivity.this instanceof SplashActivity) && !(BaseActivity.this instanceof IntroActivity))
            ApiConstants.activityCount++;
        if (isIdentificationScreen()) {
            // A light status bar makes the status bar icons dark; only the identification screen
            // asks for it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        userSession = SessionManager.getInstance(this);
        fragmentManager = getSupportFragmentManager();
        apiClient = new WalletUserController(BaseActivity.this);
        try {
            // Observing the process lifecycle is what makes onAppForegrounded and
            // onAppBackgrounded fire. Any failure here is swallowed so that creation still
            // finishes; onDestroy removes the observer.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } catch (Exception e) {
        }
        handler = new android.os.Handler();
        // Periodic check that refreshes the token shortly before it expires
        runnable = new Runnable() {
            @Override
            public void run() {
                // When logged out the runnable returns without reposting, so the loop stops until
                // onResume or scheduleTokenRefresh posts it again.
                if (userSession.isLoggedIn()) {
                    PaymentLogger.debug(TAG, Log.DEBUG, " Token needs refresh!!");

                    if (NetworkUtils.isNetworkAvailable(BaseActivity.this)) {
                        try {
                            if (SessionManager.getInstance(getApplicationContext()).isLoggedIn()){
                                // Read the expiry from the token's payload part
                                String[] split_string = userSession.getToken().split("\\.");
                                // Index 1 is the payload between the first and second dots. A
                                // token with fewer parts throws here; the catch below swallows it
                                // and leaves time unchanged.
                                String base64EncodedBody = split_string[1];
                                String body = new String(Base64.decode(base64EncodedBody, Base64.DEFAULT), StandardCharsets.UTF_8);
                                Gson gson = new Gson();

                                TokenDecrypt jsonReponse = gson.fromJson(body, TokenDecrypt.class);
                                long iat = jsonReponse.getIat();
                                long exp = jsonReponse.getExp();
                                long now = System.currentTimeMillis()/1000;
                                // Example: exp 1050 and now 1000 give time 50, which falls in the
                                // refresh window below; exp 1200 gives 200, and nothing is sent.
                                time =   exp - now;
                            }
                        } catch (Exception e){


                        }
                        // Only 1 to 59 seconds left triggers a refresh; an already expired token
                        // (time 0 or less) is left for onResume to handle.
                        if (time > 0 && time < 60){
                            Log.e("JDOE", "=====refreshToken....====");
                            // This is a process-wide flag that stops overlapping refresh requests.
                            // It is cleared when any reply arrives, by onSuccess or by onError.
                            if (ApiConstants.enabledFlag) {
                                return;
                            }
                            // Set before the request goes out, so a run 30 seconds later returns
                            // early instead of sending a second request.
                            ApiConstants.enabledFlag = true;

                            // Replaces any listener that onResume installed, so this reply is
                            // handled by the decrypting saver below.
                            apiClient.listener = new BaseController.ResponseListener() {
                                @Override
                                public void onSuccess(int requestCode, ApiPath endpoint, ApiResponse response) {
                                    ApiConstants.enabledFlag = false;
                                    if (response != null) {
                                        if (response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                            // The refreshed token comes back AES-encrypted under
                                            // the "random_key" user preference; it is decrypted
                                            // before saving so the next split reads the new
                                            // expiry.
                                            String randomKey = AppUtils.getUserPreferences(BaseActivity.this).getString("random_key");
                                            String tokenDecoded = AesCrypto.decrypt(response.tokenRefresh, randomKey);
                                            userSession.saveToken(tokenDecoded);
                                            PaymentLogger.debug(TAG, Log.DEBUG, "newToken saved");
                                        }


                                    }
                                }

                                @Override
                                public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
                                    PaymentLogger.log(TAG, Log.DEBUG, response != null ? " error = " + response.errorCode : " response = null");

                                    ApiConstants.enabledFlag = false;

                                }
                            };
                            StringBuilder sb = new StringBuilder();
                            // Builds the session value from userSession into an empty builder and
                            // sends it to the refreshToken endpoint; the reply arrives at the
                            // listener above.
                            apiClient.getWallet(StringOutlines.buildSessionValue(userSession, sb, ""), Endpoint.refreshToken);

                        }
                    }
                    // Reposts every 30 seconds whether or not the network is up. The early return
                    // on the in-flight flag skips this line, so the loop stops until onResume or
                    // scheduleTokenRefresh posts it again.
                    handler.postDelayed(runnable, 30000);
                }
            }
        };

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops the refresh loop while this screen is not in the foreground; onResume restarts
            // it.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Splash and intro screens skip every token check on resume.
        if (!(BaseActivity.this instanceof SplashActivity) && !(BaseActivity.this instanceof IntroActivity)) {

            if (userSession.isLoggedIn()) {
                try {
                        if (SessionManager.getInstance(getApplicationContext()).isLoggedIn()){
                            String[] split_string = userSession.getToken().split("\\.");
                            String base64EncodedBody = split_string[1];
                            String body = new String(Base64.decode(base64EncodedBody, Base64.DEFAULT), StandardCharsets.UTF_8);
                            Gson gson = new Gson();

                            TokenDecrypt jsonReponse = gson.fromJson(body, TokenDecrypt.class);
                            long iat = jsonReponse.getIat();
                            long exp = jsonReponse.getExp();
                            long now = System.currentTimeMillis()/1000;
                            // Same expiry arithmetic as in the runnable, done at once so that
                            // resuming does not have to wait for the next 30-second tick.
                            time =   exp - now;
                        }
                }catch (Exception e){}

                // time of 0 or less means the token has expired, or that its expiry was never
                // computed, because the field starts at 0.
                if (time <= 0) {
                    // logEnabled is set true by onAppBackgrounded and cleared at the end of
                    // onResume, so here it means the app has just come back from the background
                    // with an expired token: log out and open the login screen.
                    if (WalletSdkConfig.instance.logEnabled) {
                        handler.removeCallbacks(runnable);
                        SessionManager.getInstance(getApplicationContext()).setLoggedIn(false);
                        requireLoginFromStart();
                    } else {
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 30000);
                        apiClient.listener = new BaseController.ResponseListener() {
                            @Override
                            public void onSuccess(int requestCode, ApiPath endpoint, ApiResponse response) {
                                if (response != null) {
                                    if (response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                        PaymentLogger.debug(TAG, Log.DEBUG, "newToken received");
                                        userSession.saveLinkToken(response.tokenRefresh);
                                    }


                                }
                            }

                            @Override
                            public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
                                PaymentLogger.log(TAG, Log.DEBUG, response != null ? " error = " + response.errorCode : " response = null");

                            }
                        };
                    }
                } else {
                    // Between 1 and 59 seconds left: restart the loop and refresh now.
                    if (time < 60){
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 30000);
                        apiClient.listener = new BaseController.ResponseListener() {
                            @Override
                            public void onSuccess(int requestCode, ApiPath endpoint, ApiResponse response) {
                                // Cleared on every reply, success or error, so that a later resume
                                // may send a refresh again.
                                WalletSdkConfig.sdkInitialized = false;
                                if (response != null) {
                                    if (response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                        PaymentLogger.debug(TAG, Log.DEBUG, "newToken received");
                                        String randomKey = AppUtils.getUserPreferences(BaseActivity.this).getString("random_key");
                                        String tokenDecoded = AesCrypto.decrypt(response.tokenRefresh, randomKey);
                                        userSession.saveToken(tokenDecoded);
                                        PaymentLogger.debug(TAG, Log.DEBUG, "newToken saved");
                                    }
                                }
                            }

                            @Override
                            public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
                                WalletSdkConfig.sdkInitialized = false;
                                PaymentLogger.log(TAG, Log.DEBUG, response != null ? " error = " + response.errorCode : " response = null");

                            }
                        };
                        // onResume sends a refresh only while sdkInitialized is false; both reply
                        // handlers above set it back to false.
                        if (WalletSdkConfig.sdkInitialized == false){
                            StringBuilder sb = new StringBuilder();
                            apiClient.getWallet(StringOutlines.buildSessionValue(userSession, sb, ""), Endpoint.refreshToken);
                        }
                    }else {
                        // 60 seconds or more left: only restart the 30-second loop.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 30000);
                    }
                }
            }

        }

        try {
            // Cleared after the checks so that only the first resume after a background trip sees
            // the flag as true.
            WalletSdkConfig.instance.logEnabled = false;
        } catch (Exception e) {
        }
    }

    /**
     * @return true if this screen uses a light status bar
     */
    public boolean isIdentificationScreen() {
        return (BaseActivity.this instanceof IdentificationActivity);
    }


    /**
     * With a stored phone it goes straight to the password or fingerprint check. Without one it
     * shows a prompt the user can skip when setCancelable is true, and otherwise opens the phone
     * login screen directly. Either login screen reports back through onActivityResult with
     * requestCode.
     */
    public void requireLogin(final int requestCode, boolean setCancelable) {
        if (!TextUtils.isEmpty(userSession.getPhone())) {
            checkLoginState(requestCode);
        } else if (setCancelable){
            TwoButtonDialog phoneDialog = new TwoButtonDialog(BaseActivity.this);
            phoneDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            if (phoneDialog.messageText != null) {
                phoneDialog.messageText.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
            }
            phoneDialog.negativeButton.setText(LocalizedText.localize("Bỏ qua"));
            phoneDialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
            phoneDialog.applyNegativeButtonStyle();
            phoneDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(phoneDialog, new SkipLoginListener()));
            phoneDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(phoneDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(BaseActivity.this, LoginInputPhoneWithFragment.class);
                    loginIntent.putExtra("action", "LOGIN_V3");
                    BaseActivity.this.startActivityForResult(loginIntent, requestCode);
                }
            }));
            phoneDialog.show();
        } else{
            Intent loginIntent = new Intent(BaseActivity.this, LoginInputPhoneWithFragment.class);
            loginIntent.putExtra("action", "LOGIN_V3");
            BaseActivity.this.startActivityForResult(loginIntent, requestCode);
        }
    }

    /**
     * Works like requireLogin, but it passes needKeep to the login screen as NEED_KEEP on both
     * login paths, and the prompt's skip button uses LoginDismissListener.
     */
    public void requireLoginKeepState(final int requestCode, boolean setCancelable, boolean needKeep) {
        if (!TextUtils.isEmpty(userSession.getPhone())) {
            checkLoginState(requestCode);
        } else if (setCancelable){
            TwoButtonDialog phoneDialog = new TwoButtonDialog(BaseActivity.this);
            phoneDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            if (phoneDialog.messageText != null) {
                phoneDialog.messageText.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
            }
            phoneDialog.negativeButton.setText(LocalizedText.localize("Bỏ qua"));
            phoneDialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
            phoneDialog.applyNegativeButtonStyle();
            phoneDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(phoneDialog, new LoginDismissListener()));
            phoneDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(phoneDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(BaseActivity.this, LoginInputPhoneWithFragment.class);
                    loginIntent.putExtra("NEED_KEEP", needKeep);
                    loginIntent.putExtra("action", "LOGIN_V3");
                    BaseActivity.this.startActivityForResult(loginIntent, requestCode);
                }
            }));
            phoneDialog.show();
        } else{
            Intent loginIntent = new Intent(BaseActivity.this, LoginInputPhoneWithFragment.class);
            loginIntent.putExtra("NEED_KEEP", needKeep);
            loginIntent.putExtra("action", "LOGIN_V3");
            BaseActivity.this.startActivityForResult(loginIntent, requestCode);
        }
    }

    /**
     * Shows the password dialog. A valid session goes on through scheduleTokenRefresh to
     * handleAction only if the session reports logged in; the other actions open the fingerprint
     * dialog, the forgot-password flow or a logout confirmation.
     */
    public void showAccountDialog(final int requestCode){
        AccountActionDialog accountDialog = new AccountActionDialog();
        accountDialog.requestCode = requestCode;
        accountDialog.listener = new AccountActionDialog.AccountActionListener(){

            @Override
            public void onSessionValid(int resultCode) {
                if (SessionManager.getInstance(BaseActivity.this).isLoggedIn()) {
                    BaseActivity.this.scheduleTokenRefresh(resultCode);
                }
            }

            @Override
            public void onAccountAction(AccountActionDialog.AccountAction action, int requestCode) {
                switch (action) {
                    case SHOW_NETWORK_DIALOG:
                        showNetworkDialog(requestCode);
                        break;

                    case FORGET_PASSWORD:
                        SessionManager session = SessionManager.getInstance(BaseActivity.this);
                        // Three or more failed forgot-password attempts for this phone bring up a
                        // hotline dialog instead of the reset screen. Example: a count of 3 shows
                        // the dialog, and a count of 2 opens the reset screen with the phone
                        // number.
                        if (session.getNumberForgetPass(session.getPhone()) >= 3){
                            SmallImageTwoButtonDialog dialog = new SmallImageTwoButtonDialog(BaseActivity.this);
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Bạn đã trả lời sai thông tin dùng để xác thực khi cấp lại mật khẩu 3 lần liên tiếp. Vui lòng liên hệ tổng đài để được hỗ trợ.");
                            }
                            dialog.setTitle("Quên Mật Khẩu");
                            dialog.negativeButton.setText(LocalizedText.localize("Hủy Bỏ"));
                            dialog.applyNegativeButtonStyle();
                            dialog.imageView.setImageResource(R.drawable.img_forget_pass_dialog);
                            dialog.positiveButton.setText(LocalizedText.localize("Gọi Tổng Đài"));
                            dialog.negativeButton.setOnClickListener(new SmallImageDialogClickListener(dialog, new NoOpClickListener()));
                            HotlineDialClickListener hotlineDialListener = new HotlineDialClickListener(BaseActivity.this);
                            dialog.positiveButton.setOnClickListener(new SmallImageDialogCancelListener(dialog, hotlineDialListener));
                            dialog.show();
                        } else {
                            Intent cnt = new Intent(BaseActivity.this, UIV3ForgetPasswordActivty.class);
                            cnt.putExtra("phone", session.getPhone());
                            BaseActivity.this.startActivity(cnt);
                        }
                        break;

                    case LOGOUT:
                        final TwoButtonDialog logoutDialog = new TwoButtonDialog(BaseActivity.this);
                        logoutDialog.setTitle("Thoát Tài Khoản");
                        if (logoutDialog.messageText != null) {
                            logoutDialog.messageText.setText("Bạn có chắc chắn muốn thoát tài khoản không?");
                        }
                        logoutDialog.negativeButton.setText(LocalizedText.localize("Hủy"));
                        logoutDialog.positiveButton.setText(LocalizedText.localize("Thoát Tài Khoản"));
                        logoutDialog.applyNegativeButtonStyle();
                        logoutDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);

                        logoutDialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(logoutDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // onLogout runs before clearLoginData, so a subclass override
                                // still sees the session's login data.
                                onLogout();
                                SessionManager.getInstance(BaseActivity.this).clearLoginData();

                            }
                        }));
                        logoutDialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(logoutDialog, new CancelLogoutListener()));
                        logoutDialog.show();
                }
            }
        };
        accountDialog.show(getSupportFragmentManager(), "login");
    }

    /**
     * Shows the fingerprint login dialog, which cannot be cancelled. Success goes through
     * scheduleTokenRefresh, choosing the password shows the account dialog, and an error or
     * unavailable result each show a one-button notice.
     */
    public void showNetworkDialog(final int requestCode) {
        FingerprintLoginDialog dialog = new FingerprintLoginDialog();

        dialog.setCancelable(false);
        dialog.requestCode = requestCode;
        dialog.callback = new FingerprintLoginDialog.FingerprintLoginCallback() {
            @Override
            public void onAuthComplete(boolean isValid, int requestCode1) {
                SessionManager session = SessionManager.getInstance(BaseActivity.this);
                if (session.isLoggedIn()) {
                    BaseActivity.this.scheduleTokenRefresh(requestCode1);
                }
            }

            @Override
            public void onUsePassword(int requestCode1) {
                showAccountDialog(requestCode1);
            }

            @Override
            public void onAuthError(ApiResponse response) {

                final OneButtonDialog twoButtonDialog = new OneButtonDialog(BaseActivity.this);
                twoButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                twoButtonDialog.setMessage(response.errorDescription);

                twoButtonDialog.setPositiveText(getString(R.string.dialog_ok_button));
                twoButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(twoButtonDialog, new ErrorDismissListener()));
                twoButtonDialog.show();
            }

            @Override
            public void onAuthUnavailable() {
                final OneButtonDialog twoButtonDialog = new OneButtonDialog(BaseActivity.this);
                twoButtonDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                twoButtonDialog.setMessage(getString(R.string.str_network));

                twoButtonDialog.setPositiveText(getString(R.string.dialog_ok_button));
                twoButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(twoButtonDialog, new NetworkRetryListener()));
                twoButtonDialog.show();
            }
        };

        try {
            // Any exception from showing the dialog is swallowed, so the caller carries on and the
            // dialog is simply not shown.
            dialog.show(getSupportFragmentManager(), "login");
        } catch (Exception ex) {

        }

    }

    /**
     * The loading dialog is created on first use and reused after that; the call does nothing once
     * the activity is destroyed. Showing the dialog also hides the soft keyboard for the content
     * view's window.
     */
    public void setProgressVisible(boolean visible, final DialogInterface.OnCancelListener listener) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (isDestroyed())
            return;
        if (visible) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
            }
            Context applicationContext = getApplicationContext();
            IBinder windowToken = findViewById(android.R.id.content).getWindowToken();
            InputMethodManager v = (InputMethodManager) applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (v.isActive()) {
                v.hideSoftInputFromWindow(windowToken, 0);
            }
        } else {
            // Dismissal is skipped while the activity is finishing.
            if (loadingDialog != null && !isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Acts only when the current flow is TOPUP (any case) and the screen name is not in
     * ApiConstants.stringList. Example: flow "TOPUP" and screen "Home" give "TOPUP_Home".
     * Exceptions are swallowed.
     */
    public void trackScreenName(String screenName) {
        try {
            if (ApiConstants.emptyTextC != null
                    && ApiConstants.emptyTextC.equalsIgnoreCase("TOPUP")
                    && !ApiConstants.stringList.contains(screenName)) {
                 String className = ApiConstants.emptyTextC + "_" + screenName;
                 // The bundle is built but not sent anywhere
                 Bundle bundle = new Bundle();
                 bundle.putString("nameClass", className);
            }
        } catch (Exception e) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        PaymentLogger.debug(TAG, Log.DEBUG, "onEnterForeGround");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        PaymentLogger.debug(TAG, Log.DEBUG, "onAppBackgrounded");
        // Marks the background trip for the next onResume and stops the refresh loop.
        WalletSdkConfig.instance.logEnabled = true;
        handler.removeCallbacks(runnable);
    }

    /**
     * Hook for subclasses; it runs before the login data is cleared on logout.
     */
    public void onLogout() {

    }

    /**
     * The fingerprint dialog is used only when fingerprint login is enabled for the stored phone
     * and the helper reports it available on this device; otherwise the password dialog is shown.
     */
    public void checkLoginState(int requestCode) {
        if (SessionManager.getInstance(BaseActivity.this).isFingerprintEnabled(SessionManager.getInstance(BaseActivity.this).getPhone())
                && FingerprintAuthHelper.getInstance(BaseActivity.this).isAvailable(BaseActivity.this)) {
            showNetworkDialog(requestCode);
        } else {
            showAccountDialog(requestCode);
        }
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    public void showProgressDialog(boolean bVisible) {
        try {
            PaymentLogger.debug(TAG, Log.ERROR, getClass().getSimpleName() + "DialogTest" + ", showProgressDialog, visibility : " + bVisible);

            setProgressVisible(bVisible, null);
        } catch (Exception e) {
        }
    }

    public void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = getCurrentFocus();
            if (v == null) {
                v = new View(this);
            }
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(this);
        try {
            // Pops the support fragment back stack first and falls back to the default back
            // action. Any exception ends with finish(), so the user is never left stuck on this
            // screen.
            int count = fragmentManager.getBackStackEntryCount();
            if (count > 0) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                }
                if (fragmentManager.popBackStackImmediate()) {
                    return;
                }
            }

            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, " COMMON " + e.getMessage());
            finish();
        }

    }

    @Override
    public void onDestroy() {

        if (!(BaseActivity.this instanceof SplashActivity) && !(BaseActivity.this instanceof ActivityHome) && !(BaseActivity.this instanceof IntroActivity)) {
            ApiConstants.activityCount--;
        }
        // The process lifecycle outlives this activity, so the observer is removed here to stop
        // its callbacks from reaching a destroyed screen.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    /**
     * Always uses request code 1 and no skip option, so the login screen opens directly when no
     * phone is stored.
     */
    public void requireLoginFromStart() {
        requireLogin(1, false);
    }

    /**
     * On a press outside the focused text field, and only when clearFocusOnTouch is set, focus is
     * cleared and the keyboard hidden. The event is always passed on, and errors are ignored.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        try {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if ((v instanceof EditText)) {
                     if (clearFocusOnTouch){
                         Rect outRect = new Rect();
                         v.getGlobalVisibleRect(outRect);
                         if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                             v.clearFocus();
                             InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                             imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                         }
                     }

                } else if ((v instanceof Button)) {
                    PaymentLogger.debug(TAG, Log.DEBUG, " ==== button=====");
                }
            }
        } catch (Exception ignored) {
        }

        return super.dispatchTouchEvent(motionEvent);
    }
    /**
     * Subclasses set this to false to keep focus and the keyboard when the user taps outside a
     * text field.
     */
    public boolean clearFocusOnTouch = true;

    /**
     * On ActivityHome with a live session it restarts the 30-second refresh loop; after that it
     * always calls handleAction with requestCode.
     */
    public void scheduleTokenRefresh(final int requestCode){
        if (this instanceof ActivityHome) {
            if (userSession.isLoggedIn()) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 30000);

            }
        }
        handleAction(requestCode);
    }

    /**
     * Continues the action that needed a login (requestCode) once the session is valid. Screens
     * that start a login override it.
     */
    public void handleAction(int requestCode) {
    }

    /** Opens the service with the given id. Screens that list services override it. */
    public void openService(int serviceId) {
    }

    /** Called when the page at position becomes the current one. Screens with pages override it. */
    public void onPageSelected(int position) {
    }

    /** Called when the item at position is chosen. Screens with a list override it. */
    public void selectItem(int position) {
    }


}
