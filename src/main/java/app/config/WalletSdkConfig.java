/*
 * Holds one SDK session's settings and credentials in public mutable fields, with a static
 * instance that other code reads through getInstance and SecureCodeFields. The constructor stores
 * the user id and token, takes the shared SessionManager and publishes the context to
 * WalletApplication. It also starts a PhoneNumberLoader when the connection is mobile.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.context.WalletApplication;
import app.payment.electric.ui.PhoneNumberLoader;
import app.session.SessionManager;
import vn.fenbeno.utils.HidingUtil;

public class WalletSdkConfig {
    /**
     * Returned by getInstance and dereferenced by both suffix methods, so it must be assigned
     * before they are called.
     */
    public static WalletSdkConfig instance;
    public static boolean sdkInitialized;
    public boolean autoSync;
    public int primaryColorRes;
    public String env;
    public boolean logEnabled;
    public String errorMessage;
    public boolean cancelled;
    public String userId;
    public String clientKey;
    public String token;
    public String privateKey;
    public Context context;
    public SessionManager appConfig;

    public WalletSdkConfig(Context context, String clientKey, String userId, String token) {
        this.autoSync = false;
        this.env = "";
        this.logEnabled = false;
        this.errorMessage = "";
        this.cancelled = false;
        this.appConfig = SessionManager.getInstance(context);
        this.userId = userId;
        this.token = token;
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        // Static field, so the most recently constructed config's context replaces any earlier
        // one.
        WalletApplication.appContext = context;
        // The type is matched ignoring case, so "mobile" also starts the loader.
        if (DeviceUtils.getConnectionType(context).equalsIgnoreCase("MOBILE")) {
            new PhoneNumberLoader().start();
        }

    }

    public static WalletSdkConfig getInstance() {
        return instance;
    }

    public boolean getAutoSync() {
        return autoSync;
    }

    public boolean getCancelled() {
        return cancelled;
    }

    /** Keys that close the "|"-joined fields hashed into a secure code. */
    public static class SecureCodeFields {
        /**
         * Static final, so it is computed once, when SecureCodeFields is first initialized.
         */
        public static final String secretKey = new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
        /** The partner account id and token the SDK holds now; the debit secure codes end the same way. */
        public static String firstSuffix() {
            // Reads the shared instance at call time, so later changes to userId or token change
            // the suffixes.
            return instance.userId;
        }

        public static String secondSuffix() {
            return instance.token;
        }
    }
}
