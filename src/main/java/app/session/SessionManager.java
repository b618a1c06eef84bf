/*
 * Keeps the signed-in wallet user's profile, token, balances and flags in one private
 * SharedPreferences file, and reads each value back from it on demand. A single lazily created
 * instance wraps the application context. Login calls pass a WalletUser and WalletInfor through
 * updateUserInfo, which flattens them into string, int and long keys. The many getters and setters
 * then read or write those keys one at a time, with several method names often sharing one key.
 * Every write uses apply(), so later reads see it at once while the disk write happens in the
 * background.
 */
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

    /**
     * Every key used below lives in this one file, so changing the name would leave sessions
     * already stored under the old name unread.
     */
    public static final String PREF_NAME = "SDK_VnptWallet";
    /** eKYC attempts allowed before the flow is locked for the user. */
    public static final int EKYC_FAIL_LIMIT = 5;
    /**
     * Set by the first getInstance call; later calls return this same object whatever Context they
     * pass.
     */
    public static SessionManager instance;

    /**
     * The application context when one is available, otherwise the context handed in.
     */
    public final Context context;
    /**
     * The one SharedPreferences handle that every getter and setter in this class reads and
     * writes.
     */
    private final SharedPreferences sp;
    /**
     * prefs, preferences, storage, session and store all refer to one Store over sp. A write
     * through any of them is seen by the others and by the plain getters.
     */
    public final Store prefs;
    public final Store preferences;
    public final Store storage;
    public final Store session;
    public final Store store;

    private SessionManager(Context context) {
        // Holding the application context keeps this process-wide singleton from referencing the
        // Activity or other short-lived context passed to the first getInstance call. The fallback
        // covers a context whose getApplicationContext() returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // MODE_PRIVATE keeps the file readable only by this app.
        this.sp = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A single Store is built and, by chained assignment, placed in all five fields.
        this.prefs = this.preferences = this.storage = this.session = this.store = new Store(sp);
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads calling at once
     * still get one instance. Only the first caller's context is ever used.
     */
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
        // User and balance fields are written first, in their own apply(). Token, password and
        // IsLoggedIn=true follow in a second apply(). Both are in memory before this method
        // returns.
        updateUserInfo(user, info);
        sp.edit().putString("token", tokenRefresh).putString("password", password).putBoolean("IsLoggedIn", true).apply();
    }

    /**
     * saveLogin, saveSession and saveWalletInfo only delegate to saveLoginInfo, so all of them
     * store exactly the same keys.
     */
    public void saveLogin(WalletUser user, WalletInfor info, String tokenRefresh, String password) {
        saveLoginInfo(user, info, tokenRefresh, password);
    }

    public void saveSession(WalletUser user, WalletInfor info, String tokenRefresh, String password) {
        saveLoginInfo(user, info, tokenRefresh, password);
    }

    public void updateUserInfo(WalletUser user, WalletInfor info) {
        // All user and balance fields go into this one editor, and the single apply() at the end
        // commits them together.
        SharedPreferences.Editor e = sp.edit();
        // A null user leaves every profile key as it was; only the balance below may still change.
        if (user != null) {
            // Ids become strings through String.valueOf, and getWalletId later parses walletid
            // back to a long. A sex code of 0 or 1 maps to one of two fixed labels, and any other
            // code to an empty string, which getSex then returns. A null getVerifyIdNumber is
            // stored as 0L, which isAccountVerified reads as not verified.
            e.putString("userid", String.valueOf(user.getId()))
                    .putString("walletid", String.valueOf(user.getWalletId()))
                    .putString("phone", user.getPhoneNumber())
                    .putString("username", user.getName())
                    .putString("email", user.getEmail())
                    .putString("address", user.getAddress())
                    .putString("avatar_url", user.getAvatarUrl())
                    .putString("dob", user.getDateOfBirth())
                    .putString("idNumber", user.getIdNumber())
                    .putString("sex", user.getSex() == 0 ? "Nữ" : user.getSex() == 1 ? "Nam" : "")
                    .putInt("status", user.getStatus())
                    .putInt("accountType", user.getAccountType())
                    .putInt("email_status", user.getVerifyEmailStatus())
                    .putLong("verifyIdNumber", user.getVerifyIdNumber() == null ? 0L : user.getVerifyIdNumber());
            // Both values go through parseInt, so a null, empty, padded or non-numeric source
            // still becomes a number: " 3 " is stored as 3 and "abc" as 0.
            e.putInt("customerInforId", parseInt(user.getCustomerInfoId()));
            // Stored as the decimal text of the parsed int, for example "2"; getNumberLinkBank
            // parses it again on read.
            e.putString("numberLinkBank", String.valueOf(parseInt(user.getNumberOfTimesLinkBank())));
        }
        // Only the first WalletAccount's available balance is kept. A null info, a null list or an
        // empty list leaves availableBalance unchanged.
        if (info != null && info.getWalletAccount() != null && !info.getWalletAccount().isEmpty()) {
            WalletAccount account = info.getWalletAccount().get(0);
            e.putString("availableBalance", String.valueOf(account.getAvailableBalance()));
        }
        // apply() also runs when both arguments are null; the editor is then empty and nothing
        // changes.
        e.apply();
    }

    /**
     * Lenient int parse for incoming strings. Null or empty gives 0, surrounding spaces are
     * trimmed, and anything Integer.parseInt rejects also gives 0, including a value beyond int
     * range such as "3000000000".
     */
    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Logs the user out: drops the token, password and balances, keeps device-level settings. */
    public void clearLoginData() {
        // Only these keys are removed, and IsLoggedIn is set to false. Profile keys such as phone,
        // userid and walletid stay, so their getters still return the last user's values
        // afterwards.
        sp.edit().remove("token").remove("password").remove("availableBalance").remove("availableBalancePrepaid")
                .remove("availableBalanceMM").putBoolean("IsLoggedIn", false).apply();
    }

    public boolean isFingerprintEnabled(String phone) {
        // Keyed per phone number, so each number has its own flag; an unknown number reads false.
        return sp.getBoolean("IsFinger" + phone, false);
    }

    public boolean isAccountVerified() {
        // Only a stored value of exactly 1 counts as verified. 0, which is both the default and
        // the value saved for a null, does not, and neither does any other number.
        return getVerifyIdNumber() == 1L;
    }

    public boolean isVerified() {
        return isAccountVerified();
    }

    public boolean isWalletActivated() {
        // Only status 1 counts as activated; the default 0 and any other value do not.
        return getStatus() == 1;
    }

    public boolean isEkycFailLimitReached() {
        // For example, a stored count of 5 or more returns true and 4 returns false. A missing key
        // counts as 0.
        return sp.getInt("ekycFailCount", 0) >= EKYC_FAIL_LIMIT;
    }

    public boolean checkEkycFailLimit() {
        return isEkycFailLimitReached();
    }

    public void saveChangePasswordCount(String phone, int count) {
        // Stored under changePasswordCount_ followed by the phone, so each number keeps its own
        // count.
        sp.edit().putInt("changePasswordCount_" + phone, count).apply();
    }

    public String getAvatarExternalPath(String userId) {
        // The argument is appended to avatarPath_ to form the key. An unknown id yields the empty
        // default, which hasAvatarPath treats as no path.
        return sp.getString("avatarPath_" + userId, "");
    }

    public void setAvatarExternalPath(String userId, String path) {
        sp.edit().putString("avatarPath_" + userId, path).apply();
    }

    public boolean hasAvatarPath(String userId) {
        return !TextUtils.isEmpty(getAvatarExternalPath(userId));
    }

    public String getAvatarFileName(String userName) {
        // The argument is the same avatarPath_ key suffix that setAvatarExternalPath writes.
        // getName() keeps only the last path segment, so /a/b/avatar.jpg gives avatar.jpg.
        return new File(getAvatarExternalPath(userName)).getName();
    }

    public boolean hasAvatarFile(String userName) {
        // The path check runs first, so no File is built for a missing path. A stored path whose
        // file has since been deleted returns false.
        return hasAvatarPath(userName) && new File(getAvatarExternalPath(userName)).exists();
    }

    public boolean isAvatarSaved(String userName) {
        return hasAvatarFile(userName);
    }

    public void saveWalletInfo(WalletUser user, WalletInfor info, String tokenRefresh, String password) {
        saveLoginInfo(user, info, tokenRefresh, password);
    }

    /** Last time the mobile-money profile was checked for this phone; 0 when never. */
    public long getTimeUpdateMM(String phone) {
        return sp.getLong("timeUpdateMM_" + phone, 0L);
    }

    public void saveLastCheckTime(String phone, long time) {
        // Writes the same timeUpdateMM_ key that getTimeUpdateMM reads, so the next read returns
        // this time.
        sp.edit().putLong("timeUpdateMM_" + phone, time).apply();
    }

    public int getNumberForgetPass(String phone) {
        // A per-phone counter read from numberForgetPass_ plus the phone; it is 0 when never
        // stored.
        return sp.getInt("numberForgetPass_" + phone, 0);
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
        // getPhone, getPhoneNumber, getUserPhone and getWalletPhone all read the phone key filled
        // by updateUserInfo, with an empty-string default.
        return sp.getString("phone", "");
    }
    public String getPhoneNumber() {
        return sp.getString("phone", "");
    }
    public String getUserPhone() {
        return sp.getString("phone", "");
    }
    public String getWalletPhone() {
        return sp.getString("phone", "");
    }
    public boolean isLoggedIn() {
        // saveLoginInfo sets this key to true and clearLoginData sets it to false; isLogin,
        // setLoggedIn and setLogin use the same key.
        return sp.getBoolean("IsLoggedIn", false);
    }
    public boolean isLogin() {
        return sp.getBoolean("IsLoggedIn", false);
    }
    public void setLoggedIn(boolean value) {
        sp.edit().putBoolean("IsLoggedIn", value).apply();
    }
    public void setLogin(boolean value) {
        sp.edit().putBoolean("IsLoggedIn", value).apply();
    }
    public String getWalletLevel() {
        // getWalletLevel, getWalletLevel2 and getUserLevel share the walletLevel key, which is
        // empty by default.
        return sp.getString("walletLevel", "");
    }
    public String getWalletLevel2() {
        return sp.getString("walletLevel", "");
    }
    public String getUserLevel() {
        return sp.getString("walletLevel", "");
    }
    public String getUserId() {
        // Reads the same userid key as getAccountId and getWalletUserId, but defaults to "0"
        // rather than an empty string, so before any login this returns "0".
        return sp.getString("userid", "0");
    }
    public String getAccountId() {
        return sp.getString("userid", "");
    }
    public String getWalletUserId() {
        return sp.getString("userid", "");
    }
    public long getWalletId() {
        // Parses the stored text, which is "0" when unset. A walletid that is not a valid long
        // makes Long.parseLong throw NumberFormatException, because the lenient parseInt is not
        // used here.
        return Long.parseLong(sp.getString("walletid", "0"));
    }
    public long getWalletAccountId() {
        return Long.parseLong(sp.getString("walletid", "0"));
    }
    public String getEmail() {
        return sp.getString("email", "");
    }
    public String getToken() {
        // Every token getter and setter here shares the single token key. For example,
        // saveLinkToken or saveTokenRefresh replaces the value getAccessToken returns.
        return sp.getString("token", "");
    }
    public String getAccessToken() {
        return sp.getString("token", "");
    }
    public String getSessionToken() {
        return sp.getString("token", "");
    }
    public String getAuthToken() {
        return sp.getString("token", "");
    }
    public void saveToken(String value) {
        sp.edit().putString("token", value).apply();
    }
    public void saveLinkToken(String value) {
        sp.edit().putString("token", value).apply();
    }
    public void saveTokenRefresh(String value) {
        sp.edit().putString("token", value).apply();
    }
    public void setSessionToken(String value) {
        sp.edit().putString("token", value).apply();
    }
    public void setAccessToken(String value) {
        sp.edit().putString("token", value).apply();
    }
    public String getAvailableBalance() {
        // The balance getters return availableBalance as text, or "0" when it is unset. Among the
        // setters, only setTotalBalance writes a separate totalBalance key.
        return sp.getString("availableBalance", "0");
    }
    public String getAvailableBalance2() {
        return sp.getString("availableBalance", "0");
    }
    public String getBalance() {
        return sp.getString("availableBalance", "0");
    }
    public String getActiveBalance() {
        return sp.getString("availableBalance", "0");
    }
    public String getRemainBalance() {
        return sp.getString("availableBalance", "0");
    }
    public void setAvailableBalance(String value) {
        sp.edit().putString("availableBalance", value).apply();
    }
    public void setBalance(String value) {
        sp.edit().putString("availableBalance", value).apply();
    }
    public void setMainBalance(String value) {
        sp.edit().putString("availableBalance", value).apply();
    }
    public void setTotalBalance(String value) {
        sp.edit().putString("totalBalance", value).apply();
    }
    public String getUsername() {
        return sp.getString("username", "");
    }
    public String getUserName() {
        return sp.getString("username", "");
    }
    public String getFullName() {
        return sp.getString("username", "");
    }
    public String getIdNumber() {
        return sp.getString("idNumber", "");
    }
    public String getIdNumberType() {
        return sp.getString("idNumberType", "");
    }
    public String getIdNumberIssuedDate() {
        return sp.getString("idNumberIssuedDate", "");
    }
    public String getIdNumberIssuedPlace() {
        return sp.getString("idNumberIssuedPlace", "");
    }
    public String getIdNumberExpiredDate() {
        return sp.getString("idNumberExpiredDate", "");
    }
    public String getAvailableBalancePrepaid() {
        // The prepaid and MM balances are written only through their setters here, and
        // clearLoginData removes both.
        return sp.getString("availableBalancePrepaid", "0");
    }
    public void setAvailableBalancePrepaid(String value) {
        sp.edit().putString("availableBalancePrepaid", value).apply();
    }
    public String getAvailableBalanceMM() {
        return sp.getString("availableBalanceMM", "0");
    }
    public void setAvailableBalanceMM(String value) {
        sp.edit().putString("availableBalanceMM", value).apply();
    }
    public int getKycStatus() {
        return sp.getInt("kycStatus", 0);
    }
    public void setKycStatus(int value) {
        sp.edit().putInt("kycStatus", value).apply();
    }
    public int getCustomerInforId() {
        // Already stored as an int, parsed once by updateUserInfo, so reading it involves no
        // parsing.
        return sp.getInt("customerInforId", 0);
    }
    public String getAvatarUrl() {
        return sp.getString("avatar_url", "");
    }
    public String getPassword() {
        // Holds the value given to saveLoginInfo until clearLoginData removes it.
        return sp.getString("password", "");
    }
    public boolean isEkycSuccess() {
        return sp.getBoolean("ekycSuccess", false);
    }
    public int getStatus() {
        return sp.getInt("status", 0);
    }
    public void setStatus(int value) {
        sp.edit().putInt("status", value).apply();
    }
    public int getStatusMM() {
        return sp.getInt("statusMM", 0);
    }
    public void setStatusMM(int value) {
        sp.edit().putInt("statusMM", value).apply();
    }
    public boolean isHasMM() {
        return sp.getBoolean("hasMM", false);
    }
    public void setHasMM(boolean value) {
        sp.edit().putBoolean("hasMM", value).apply();
    }
    public String getOtpSettingId() {
        return sp.getString("otpSettingId", "");
    }
    public void setOtpSettingId(String value) {
        sp.edit().putString("otpSettingId", value).apply();
    }
    public int getNumberLinkBank() {
        // Reads the string updateUserInfo wrote and parses it again with parseInt, so a missing or
        // malformed value gives 0.
        return parseInt(sp.getString("numberLinkBank", "0"));
    }
    public int getLinkedAccountCount() {
        return parseInt(sp.getString("numberLinkBank", "0"));
    }
    public int getEmailStatus() {
        return sp.getInt("email_status", 0);
    }
    public void setEmailStatus(int value) {
        sp.edit().putInt("email_status", value).apply();
    }
    public String getPrepaidCardNumber() {
        return sp.getString("prepaidCardNumber", "");
    }
    public void setPrepaidCardNumber(String value) {
        sp.edit().putString("prepaidCardNumber", value).apply();
    }
    public String getPrepaidType2() {
        return sp.getString("prepaidType", "");
    }
    public String getAddress() {
        return sp.getString("address", "");
    }
    public String getDob() {
        return sp.getString("dob", "");
    }
    public String getSex() {
        return sp.getString("sex", "");
    }
    public Long getVerifyIdNumber() {
        // The boxed Long is never null, because sp.getLong returns a primitive with 0L as the
        // default.
        return sp.getLong("verifyIdNumber", 0L);
    }
    public void setVerifyIdNumber(Long value) {
        // A null argument is written as 0L, the same rule updateUserInfo applies.
        sp.edit().putLong("verifyIdNumber", value == null ? 0L : value).apply();
    }
    public void saveVerifyIdNumber(Long value) {
        setVerifyIdNumber(value);
    }
    public void setFirstTimeConnect(boolean value) {
        sp.edit().putBoolean("firstTimeConnectBank", value).apply();
    }
    public boolean isFirstTimeConnectBank() {
        return sp.getBoolean("firstTimeConnectBank", false);
    }
    public String getQrcodeAmount() {
        // Stored as an int and returned as its decimal text: 150000 becomes "150000", and an unset
        // key gives "0".
        return String.valueOf(sp.getInt("qrcode_amount", 0));
    }
    public boolean isLanriTia() {
        return sp.getBoolean("lanriTia", false);
    }
    /** Marks the wallet as linked to the partner SDK; read back by isLanriTia. */
    public void setLinked(Boolean linked) {
        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
        sp.edit().putBoolean("lanriTia", linked).apply();
    }
    public String getAccountNumber() {
        return sp.getString("accountNumber", "");
    }
    public String getDeviceId() {
        return sp.getString("deviceId", "");
    }
    public String getWalletKey() {
        return sp.getString("walletKey", "");
    }
    public String getSessionKey() {
        return sp.getString("sessionKey", "");
    }
    public String getClientId() {
        return sp.getString("clientId", "");
    }
    public boolean isBankConnected() {
        return sp.getBoolean("bankConnected", false);
    }
    public String getPendingBankId() {
        return sp.getString("pendingBankId", "");
    }
    public String getPendingBankToken() {
        return sp.getString("pendingBankToken", "");
    }
    public String getPaymentMethodCode() {
        return sp.getString("paymentMethodCode", "");
    }
    /** The wallet id under the names the payment screens pass it as (channel, partner, wallet type). */
    public int getChannel() {
        // The (int) cast keeps the low 32 bits of the long. Ids up to Integer.MAX_VALUE pass
        // through unchanged, and larger ones wrap around; the same holds for the three methods
        // below.
        return (int) getWalletId();
    }
    public int getPaymentChannel() {
        return (int) getWalletId();
    }
    public int getPartnerId() {
        return (int) getWalletId();
    }
    public int getWalletType() {
        return (int) getWalletId();
    }
    public String getCustomerCode() {
        return sp.getString("customerCode", "");
    }
    public String getClientCode() {
        return sp.getString("clientCode", "");
    }
    public String getCustomerClientCode() {
        return sp.getString("customerClientCode", "");
    }
    public String getPromoCode() {
        return sp.getString("promoCode", "");
    }
    public String getServiceCode() {
        return sp.getString("serviceCode", "");
    }
    /** The wallet id, which the prepaid-card lookup sends as its request's wallet id. */
    public long getRequestId() {
        return getWalletId();
    }
    public String getUserKey() {
        // The same userid key as getUserId, but with an empty-string default.
        return sp.getString("userid", "");
    }
    public void setIdentifyStatus(int value) {
        sp.edit().putInt("identifyStatus", value).apply();
    }
    public void setRequirePasswordChange(boolean value) {
        sp.edit().putBoolean("requirePasswordChange", value).apply();
    }
    public void setEkycFrontImage(String value) {
        sp.edit().putString("ekycFrontImage", value).apply();
    }
    public void setEkycRearImage(String value) {
        sp.edit().putString("ekycRearImage", value).apply();
    }
    public void setEkycPortraitImage(String value) {
        sp.edit().putString("ekyc_portrait_image", value).apply();
    }
    public String getVnaLocationFrom() {
        // The key embeds the current phone, so each signed-in number keeps its own value and a
        // change of phone switches to another entry. With no phone stored, the suffix is empty.
        return sp.getString("vnaLocation_from_" + sp.getString("phone", ""), "");
    }
    public String getVnaLocationTo() {
        return sp.getString("vnaLocation_to_" + sp.getString("phone", ""), "");
    }
    public String getRecentDepartureSearches() {
        return sp.getString("recentDepartureSearches", "");
    }
    public String getRecentArrivalSearches() {
        return sp.getString("recentArrivalSearches", "");
    }
    public int getAccountType() {
        return sp.getInt("accountType", 0);
    }
    public String getUserAccount() {
        // getUserAccount, getWalletAccount and getAccountNumber all read accountNumber, while
        // getAccountName, getUserInfo and getUserDetails read username.
        return sp.getString("accountNumber", "");
    }
    public String getConfigService() {
        return sp.getString("configService", "");
    }
    public String getAccountName() {
        return sp.getString("username", "");
    }
    public String getWalletAccount() {
        return sp.getString("accountNumber", "");
    }
    public String getUserInfo() {
        return sp.getString("username", "");
    }
    public String getUserDetails() {
        return sp.getString("username", "");
    }

    /** Identity and bank-link state the home screen checks before wallet actions. */
    public int getIdentificationId() { return getCustomerInforId(); }
    public boolean isIdentified() { return isAccountVerified(); }
    public int getIdentityStatus() { return sp.getInt("identifyStatus", 0); }
    /**
     * Maps the bankConnected flag to 1 when true and 0 otherwise.
     */
    public int getLinkStatus() { return isBankConnected() ? 1 : 0; }
    public String getLinkedAccount() { return getAccountNumber(); }
    public String getLinkedBank() { return sp.getString("linkedBank", ""); }
    public int getCardCount() { return getNumberLinkBank(); }
    /** A signed-in wallet pays from its balance, so the balance is checked against the amount. */
    public boolean isBalanceCheckEnabled() { return isLoggedIn(); }
    public void logout() { clearLoginData(); }

    /** Key-value view of the session preferences; each put is written at once. */
    public static class Store {
        /**
         * Both fields hold the same SharedPreferences instance.
         */
        public final SharedPreferences preferences;
        public final SharedPreferences sharedPreferences;
        public final SharedPreferences.Editor editor;

        public Store(SharedPreferences preferences) {
            this.preferences = this.sharedPreferences = preferences;
            this.editor = preferences.edit();
        }

        public SharedPreferences.Editor edit() {
            return preferences.edit();
        }

        public boolean contains(String key) {
            return preferences.contains(key);
        }

        public String get(String key) {
            // The one-argument getters fall back to an empty string, 0 or false.
            return preferences.getString(key, "");
        }

        public String getString(String key) {
            return preferences.getString(key, "");
        }

        public String getString(String key, String defValue) {
            return preferences.getString(key, defValue);
        }

        public int getInt(String key) {
            return preferences.getInt(key, 0);
        }

        public int getInt(String key, int defValue) {
            return preferences.getInt(key, defValue);
        }

        public long getLong(String key, long defValue) {
            return preferences.getLong(key, defValue);
        }

        public boolean getBoolean(String key) {
            return preferences.getBoolean(key, false);
        }

        public boolean getBoolean(String key, boolean defValue) {
            return preferences.getBoolean(key, defValue);
        }

        public void put(String key, String value) {
            putString(key, value);
        }

        public void putString(String key, String value) {
            // A fresh editor is opened and applied on each call, so every put is committed on its
            // own. Writing several keys in one batch needs edit() and a single apply().
            preferences.edit().putString(key, value).apply();
        }

        public void putInt(String key, int value) {
            preferences.edit().putInt(key, value).apply();
        }

        public void putBoolean(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
