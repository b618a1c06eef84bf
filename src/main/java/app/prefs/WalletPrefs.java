/*
 * Wraps one private SharedPreferences file through a single editor that the constructor creates
 * and every setter reuses. Getters return "", null, false or 0 when a key was never written.
 * Setters put values and call commit, which writes synchronously and returns a result that is
 * ignored. Several keys have only a getter here, so they are written elsewhere or never.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class WalletPrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public WalletPrefs(Context context) {
        prefs = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getVnaVersion() {
        return prefs.getString("keyVNAVersion", "");
    }

    public String getEvnVersion() {
        return prefs.getString("keyEvnVersion", "");
    }

    public String getEvnMapProvince() {
        return prefs.getString("keyEvnMapProvince", "");
    }

    public String getVnaMapProvince() {
        return prefs.getString("keyVnaMapProvince", "");
    }

    public String getRecentContacts() {
        // The stored key spells "Contacs", and writes must use that exact spelling to be read
        // back; null means nothing was saved.
        return prefs.getString("keyRecentContacs", null);
    }

    public void saveRecentContacts(String account) {
        editor.putString("keyRecentContacs", account);
        editor.commit();
    }

    public String getConfigService() {
        return prefs.getString("configService", null);
    }

    public int getVersionConfig() {
        return prefs.getInt("versionConfig", 0);
    }

    public boolean isUpdateFirebase() {
        return prefs.getBoolean("keyUpdateFirebase" , false);
    }

    public void setUpdateFirebase() {
        editor.putBoolean("keyUpdateFirebase", true);
        editor.commit();
    }

    /**
     * Both values are committed together, so a reader sees the pair from the same call.
     */
    public void saveFirebase(String msisdn,String token) {
        editor.putString("firebaseMsisdn",msisdn);
        editor.putString("firebaseToken", token);
        editor.commit();
    }

    public String getFirebaseMsisdn() {
        return prefs.getString("firebaseMsisdn",null);
    }

    public String getFirebaseToken() {
        return prefs.getString("firebaseToken",null);
    }

    /** The newest cash-in bank, stored as "bankId|bankCode". */
    public void saveConnectedBank(String bank) {
        editor.putString("privateKeyCashInBankNewest",bank);
        editor.commit();
    }

    public String getRecentBank() {
        return prefs.getString("privateKeyCashInBankNewest",null);
    }

    public String getContactData() {
        return prefs.getString("contactData",null);
    }

    public void saveRecentBuyCard(String data) {
        editor.putString("keyRecentBuyCard",data);
        editor.commit();
    }

    public boolean isShowAlertCtkm(String msisdn) {
        // The key is the prefix plus the msisdn, e.g. "abc" reads "showAlertCtkmabc", so each
        // number keeps its own flag.
        return prefs.getBoolean("showAlertCtkm"+msisdn, false);
    }

    public void setShowAlertCtkm(String msisdn,boolean isShow) {
        editor.putBoolean("showAlertCtkm"+msisdn, isShow);
        editor.commit();
    }

    public boolean isShowAlertVietlott() {
        return prefs.getBoolean("showAlertVietlott", false);
    }

    /** The home screen's name for the same Vietlott consent flag. */
    public boolean isVietlottAccepted() {
        // Delegates so that both names read and write the single "showAlertVietlott" key.
        return isShowAlertVietlott();
    }

    public void setVietlottAccepted(boolean accepted) {
        setShowAlertVietlott(accepted);
    }

    public void setShowAlertVietlott(boolean isShow) {
        editor.putBoolean("showAlertVietlott", isShow);
        editor.commit();
    }

    /**
     * The limit is kept as a string, with "" when unset; the isLimit flag saved below has no
     * getter in this class.
     */
    public String getLimitAmount() {
        return prefs.getString("limitAmount","");
    }

    public void saveLimitAmount(String amount) {
        editor.putString("limitAmount", amount);
        editor.commit();
    }

    public void saveIsLimit(boolean isLimit) {
        editor.putBoolean("isLimit", isLimit);
        editor.commit();
    }


}
