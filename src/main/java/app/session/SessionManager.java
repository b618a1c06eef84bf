package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;

import java.io.File;

/**
 * The signed-in wallet user's session (phone, ids, token, balances, levels, eKYC and login state),
 * kept in SharedPreferences so it outlives the process. Every getter reads the stored value, so
 * the load/refresh calls have nothing left to do.
 */
public class SessionManager {

    public static final String PREF_NAME = "wallet_session";
    /** eKYC attempts allowed before the flow is locked for the user. */
    public static final int EKYC_FAIL_LIMIT = 5;
    public static SessionManager instance;

    public final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final Store storage;
    public final Store session;
    public final Store store;

    private SessionManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.preferences = prefs;
        this.storage = this.session = this.store = new Store(prefs);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** Stores the user and wallet a login (or a profile refresh) returned. */
    public void saveLoginInfo(WalletUser user, WalletInfor info, String tokenRefresh, String password) {
        updateUserInfo(user, info);
        prefs.edit().putString("token", tokenRefresh).putString("password", password).putBoolean("isLoggedIn", true).apply();
    }

    public void saveLogin(WalletUser user, WalletInfor info, String tokenRefresh, String password) {
        saveLoginInfo(user, info, tokenRefresh, password);
    }

    public void saveSession(WalletUser user, WalletInfor info, String tokenRefresh, String password) {
        saveLoginInfo(user, info, tokenRefresh, password);
    }

    public void updateUserInfo(WalletUser user, WalletInfor info) {
        SharedPreferences.Editor e = prefs.edit();
        if (user != null) {
            e.putString("userId", String.valueOf(user.getId()))
                    .putString("walletId", String.valueOf(user.getWalletId()))
                    .putString("phone", user.getPhoneNumber())
                    .putString("username", user.getName())
                    .putString("email", user.getEmail())
                    .putString("address", user.getAddress())
                    .putString("avatarUrl", user.getAvatarUrl())
                    .putString("dob", user.getDateOfBirth())
                    .putString("idNumber", user.getIdNumber())
                    .putInt("sex", user.getSex())
                    .putInt("status", user.getStatus())
                    .putInt("accountType", user.getAccountType())
                    .putInt("emailStatus", user.getVerifyEmailStatus())
                    .putLong("verifyIdNumber", user.getVerifyIdNumber() == null ? 0L : user.getVerifyIdNumber());
            e.putInt("customerInforId", parseInt(user.getCustomerInfoId()));
            e.putInt("numberLinkBank", parseInt(user.getNumberOfTimesLinkBank()));
        }
        if (info != null && info.getWalletAccount() != null && !info.getWalletAccount().isEmpty()) {
            WalletAccount account = info.getWalletAccount().get(0);
            e.putString("availableBalance", String.valueOf(account.getAvailableBalance()));
        }
        e.apply();
    }

    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Logs the user out: drops the token, password and balances, keeps device-level settings. */
    public void clearLoginData() {
        prefs.edit().remove("token").remove("password").remove("availableBalance").remove("availableBalancePrepaid")
                .remove("availableBalanceMM").putBoolean("isLoggedIn", false).apply();
    }

    public boolean isFingerprintEnabled(String phone) {
        return prefs.getBoolean("IsFinger" + phone, false);
    }

    public boolean isAccountVerified() {
        return getVerifyIdNumber() == 1L;
    }

    public boolean isVerified() {
        return isAccountVerified();
    }

    public boolean isWalletActivated() {
        return getStatus() == 1;
    }

    public boolean isEkycFailLimitReached() {
        return prefs.getInt("ekycFailCount", 0) >= EKYC_FAIL_LIMIT;
    }

    public boolean checkEkycFailLimit() {
        return isEkycFailLimitReached();
    }

    public void saveChangePasswordCount(String phone, int count) {
        prefs.edit().putInt("changePasswordCount_" + phone, count).apply();
    }

    public String getAvatarExternalPath(String userId) {
        return prefs.getString("avatarPath_" + userId, "");
    }

    public void setAvatarExternalPath(String userId, String path) {
        prefs.edit().putString("avatarPath_" + userId, path).apply();
    }

    public boolean hasAvatarPath(String userId) {
        return !TextUtils.isEmpty(getAvatarExternalPath(userId));
    }

    public String getAvatarFileName(String userName) {
        return new File(getAvatarExternalPath(userName)).getName();
    }

    public boolean hasAvatarFile(String userName) {
        return hasAvatarPath(userName) && new File(getAvatarExternalPath(userName)).exists();
    }

    public boolean isAvatarSaved(String userName) {
        return hasAvatarFile(userName);
    }

    public void load() {
    }

    public void refresh() {
    }

    public void loadUser() {
    }

    public void loadAccount() {
    }

    public void loadSettings() {
    }

    public void loadToken() {
    }

    public void loadConfig() {
    }

    public String getPhone() {
        return prefs.getString("phone", "");
    }
    public String getPhoneNumber() {
        return prefs.getString("phone", "");
    }
    public String getUserPhone() {
        return prefs.getString("phone", "");
    }
    public String getWalletPhone() {
        return prefs.getString("phone", "");
    }
    public boolean isLoggedIn() {
        return prefs.getBoolean("isLoggedIn", false);
    }
    public boolean isLogin() {
        return prefs.getBoolean("isLoggedIn", false);
    }
    public void setLoggedIn(boolean value) {
        prefs.edit().putBoolean("isLoggedIn", value).apply();
    }
    public void setLogin(boolean value) {
        prefs.edit().putBoolean("isLoggedIn", value).apply();
    }
    public String getWalletLevel() {
        return prefs.getString("walletLevel", "");
    }
    public String getWalletLevel2() {
        return prefs.getString("walletLevel", "");
    }
    public String getUserLevel() {
        return prefs.getString("walletLevel", "");
    }
    public String getUserId() {
        return prefs.getString("userId", "");
    }
    public String getAccountId() {
        return prefs.getString("userId", "");
    }
    public String getWalletUserId() {
        return prefs.getString("userId", "");
    }
    public String getWalletId() {
        return prefs.getString("walletId", "");
    }
    public String getWalletAccountId() {
        return prefs.getString("walletId", "");
    }
    public String getEmail() {
        return prefs.getString("email", "");
    }
    public String getToken() {
        return prefs.getString("token", "");
    }
    public String getAccessToken() {
        return prefs.getString("token", "");
    }
    public String getSessionToken() {
        return prefs.getString("token", "");
    }
    public String getAuthToken() {
        return prefs.getString("token", "");
    }
    public void saveToken(String value) {
        prefs.edit().putString("token", value).apply();
    }
    public void saveLinkToken(String value) {
        prefs.edit().putString("token", value).apply();
    }
    public void saveTokenRefresh(String value) {
        prefs.edit().putString("token", value).apply();
    }
    public void setSessionToken(String value) {
        prefs.edit().putString("token", value).apply();
    }
    public void setAccessToken(String value) {
        prefs.edit().putString("token", value).apply();
    }
    public String getAvailableBalance() {
        return prefs.getString("availableBalance", "");
    }
    public String getAvailableBalance2() {
        return prefs.getString("availableBalance", "");
    }
    public String getBalance() {
        return prefs.getString("availableBalance", "");
    }
    public String getActiveBalance() {
        return prefs.getString("availableBalance", "");
    }
    public String getRemainBalance() {
        return prefs.getString("availableBalance", "");
    }
    public void setAvailableBalance(String value) {
        prefs.edit().putString("availableBalance", value).apply();
    }
    public void setBalance(String value) {
        prefs.edit().putString("availableBalance", value).apply();
    }
    public void setMainBalance(String value) {
        prefs.edit().putString("availableBalance", value).apply();
    }
    public void setTotalBalance(String value) {
        prefs.edit().putString("totalBalance", value).apply();
    }
    public String getUsername() {
        return prefs.getString("username", "");
    }
    public String getUserName() {
        return prefs.getString("username", "");
    }
    public String getFullName() {
        return prefs.getString("username", "");
    }
    public String getIdNumber() {
        return prefs.getString("idNumber", "");
    }
    public String getIdNumberType() {
        return prefs.getString("idNumberType", "");
    }
    public String getIdNumberIssuedDate() {
        return prefs.getString("idNumberIssuedDate", "");
    }
    public String getIdNumberIssuedPlace() {
        return prefs.getString("idNumberIssuedPlace", "");
    }
    public String getIdNumberExpiredDate() {
        return prefs.getString("idNumberExpiredDate", "");
    }
    public String getAvailableBalancePrepaid() {
        return prefs.getString("availableBalancePrepaid", "");
    }
    public void setAvailableBalancePrepaid(String value) {
        prefs.edit().putString("availableBalancePrepaid", value).apply();
    }
    public String getAvailableBalanceMM() {
        return prefs.getString("availableBalanceMM", "");
    }
    public void setAvailableBalanceMM(String value) {
        prefs.edit().putString("availableBalanceMM", value).apply();
    }
    public int getKycStatus() {
        return prefs.getInt("kycStatus", 0);
    }
    public void setKycStatus(int value) {
        prefs.edit().putInt("kycStatus", value).apply();
    }
    public int getCustomerInforId() {
        return prefs.getInt("customerInforId", 0);
    }
    public String getAvatarUrl() {
        return prefs.getString("avatarUrl", "");
    }
    public String getPassword() {
        return prefs.getString("password", "");
    }
    public boolean isEkycSuccess() {
        return prefs.getBoolean("ekycSuccess", false);
    }
    public int getStatus() {
        return prefs.getInt("status", 0);
    }
    public void setStatus(int value) {
        prefs.edit().putInt("status", value).apply();
    }
    public int getStatusMM() {
        return prefs.getInt("statusMM", 0);
    }
    public void setStatusMM(int value) {
        prefs.edit().putInt("statusMM", value).apply();
    }
    public boolean isHasMM() {
        return prefs.getBoolean("hasMM", false);
    }
    public void setHasMM(boolean value) {
        prefs.edit().putBoolean("hasMM", value).apply();
    }
    public String getOtpSettingId() {
        return prefs.getString("otpSettingId", "");
    }
    public void setOtpSettingId(String value) {
        prefs.edit().putString("otpSettingId", value).apply();
    }
    public int getNumberLinkBank() {
        return prefs.getInt("numberLinkBank", 0);
    }
    public int getLinkedAccountCount() {
        return prefs.getInt("numberLinkBank", 0);
    }
    public int getEmailStatus() {
        return prefs.getInt("emailStatus", 0);
    }
    public void setEmailStatus(int value) {
        prefs.edit().putInt("emailStatus", value).apply();
    }
    public String getPrepaidCardNumber() {
        return prefs.getString("prepaidCardNumber", "");
    }
    public void setPrepaidCardNumber(String value) {
        prefs.edit().putString("prepaidCardNumber", value).apply();
    }
    public String getPrepaidType2() {
        return prefs.getString("prepaidType", "");
    }
    public String getAddress() {
        return prefs.getString("address", "");
    }
    public String getDob() {
        return prefs.getString("dob", "");
    }
    public int getSex() {
        return prefs.getInt("sex", 0);
    }
    public Long getVerifyIdNumber() {
        return prefs.getLong("verifyIdNumber", 0L);
    }
    public void setVerifyIdNumber(Long value) {
        prefs.edit().putLong("verifyIdNumber", value == null ? 0L : value).apply();
    }
    public void saveVerifyIdNumber(Long value) {
        setVerifyIdNumber(value);
    }
    public void setFirstTimeConnect(boolean value) {
        prefs.edit().putBoolean("firstTimeConnectBank", value).apply();
    }
    public boolean isFirstTimeConnectBank() {
        return prefs.getBoolean("firstTimeConnectBank", false);
    }
    public String getQrcodeAmount() {
        return prefs.getString("qrcodeAmount", "");
    }
    public boolean isLanriTia() {
        return prefs.getBoolean("lanriTia", false);
    }
    public String getAccountNumber() {
        return prefs.getString("accountNumber", "");
    }
    public String getDeviceId() {
        return prefs.getString("deviceId", "");
    }
    public String getWalletKey() {
        return prefs.getString("walletKey", "");
    }
    public String getSessionKey() {
        return prefs.getString("sessionKey", "");
    }
    public String getClientId() {
        return prefs.getString("clientId", "");
    }
    public boolean isBankConnected() {
        return prefs.getBoolean("bankConnected", false);
    }
    public String getPendingBankId() {
        return prefs.getString("pendingBankId", "");
    }
    public String getPendingBankToken() {
        return prefs.getString("pendingBankToken", "");
    }
    public String getPaymentMethodCode() {
        return prefs.getString("paymentMethodCode", "");
    }
    public String getChannel() {
        return prefs.getString("channel", "");
    }
    public String getPaymentChannel() {
        return prefs.getString("channel", "");
    }
    public String getPartnerId() {
        return prefs.getString("partnerId", "");
    }
    public String getWalletType() {
        return prefs.getString("walletType", "");
    }
    public String getCustomerCode() {
        return prefs.getString("customerCode", "");
    }
    public String getClientCode() {
        return prefs.getString("clientCode", "");
    }
    public String getCustomerClientCode() {
        return prefs.getString("customerClientCode", "");
    }
    public String getPromoCode() {
        return prefs.getString("promoCode", "");
    }
    public String getServiceCode() {
        return prefs.getString("serviceCode", "");
    }
    public String getRequestId() {
        return prefs.getString("requestId", "");
    }
    public String getUserKey() {
        return prefs.getString("userId", "");
    }
    public void setIdentifyStatus(int value) {
        prefs.edit().putInt("identifyStatus", value).apply();
    }
    public void setRequirePasswordChange(boolean value) {
        prefs.edit().putBoolean("requirePasswordChange", value).apply();
    }
    public void setEkycFrontImage(String value) {
        prefs.edit().putString("ekycFrontImage", value).apply();
    }
    public void setEkycRearImage(String value) {
        prefs.edit().putString("ekycRearImage", value).apply();
    }
    public void setEkycPortraitImage(String value) {
        prefs.edit().putString("ekycPortraitImage", value).apply();
    }
    public String getVnaLocationFrom() {
        return prefs.getString("vnaLocation_from", "");
    }
    public String getVnaLocationTo() {
        return prefs.getString("vnaLocation_to", "");
    }
    public String getRecentDepartureSearches() {
        return prefs.getString("recentDepartureSearches", "");
    }
    public String getRecentArrivalSearches() {
        return prefs.getString("recentArrivalSearches", "");
    }
    public int getAccountType() {
        return prefs.getInt("accountType", 0);
    }
    public String getUserAccount() {
        return prefs.getString("accountNumber", "");
    }
    public String getWalletAccount() {
        return prefs.getString("walletId", "");
    }
    public String getUserInfo() {
        return prefs.getString("username", "");
    }
    public String getUserDetails() {
        return prefs.getString("username", "");
    }

    /** Key-value view of the session preferences. */
    public static class Store {
        public final SharedPreferences prefs;

        public Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String get(String key) {
            return prefs.getString(key, "");
        }

        public boolean getBoolean(String key) {
            return prefs.getBoolean(key, false);
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
