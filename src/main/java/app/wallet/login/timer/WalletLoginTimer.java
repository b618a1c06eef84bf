/*
 * Delays the end of a wallet login. While the countdown runs, it keeps the login task's progress
 * dialog on screen. When the countdown ends, it saves the user's profile and wallet fields through
 * the preferences editor, then either just closes the dialog or opens the top-up screen, and
 * finally closes the login activity. The task passed in supplies both the dialog and the activity,
 * so both must still exist when the timer finishes.
 */
package app.wallet.login.timer;

import android.content.Intent;
import android.os.CountDownTimer;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.login.ListWalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.test.LoginActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;

import app.config.ApiConstants;
import app.prefs.WalletPrefs;

import java.util.HashMap;

public class WalletLoginTimer extends CountDownTimer {

    private final ListWalletUser walletUser;
    private final LoginActivity.LoginTask parent;

    /**
     * Both durations go straight to CountDownTimer. walletUser must hold a non-null user and
     * wallet, because onFinish reads from both.
     */
    public WalletLoginTimer(LoginActivity.LoginTask parent, long millisInFuture, long countDownInterval, ListWalletUser walletUser) {
        super(millisInFuture, countDownInterval);

        this.parent = parent;
        this.walletUser = walletUser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This runs on every tick, once per countDownInterval, so the dialog is shown again each
        // time.
        parent.progressDialog.show();
    }

    @Override
    public void onFinish() {
        //ADD USER WALLET AND TOKEN TO PREF
        WalletPrefs walletPrefs = parent.activity.walletStore;
        String personName = walletUser.getWalletUser().getName();
        String phoneNumber = walletUser.getWalletUser().getPhoneNumber();
        // Concatenating with "" turns the numeric id into text, so an id of 42 is stored as "42";
        // the same applies to the wallet id and balance.
        String userId = walletUser.getWalletUser().getId() + "";
        String email = walletUser.getWalletUser().getEmail();
        String pass = walletUser.getWalletUser().getPassword();

        String walletId = walletUser.getWallet().getId() + "";
        String availableBalance = walletUser.getWallet().getAvailableBalance() + "";
        String token= ApiConstants.emptyText;


        walletPrefs.editor.putBoolean("IsLoggedIn", true);
        walletPrefs.editor.putString("username", personName);
        walletPrefs.editor.putString("userid", userId);
        walletPrefs.editor.putString("email", email);
        walletPrefs.editor.putString("password", pass);

        walletPrefs.editor.putString("walletid", walletId);
        walletPrefs.editor.putString("availableBalance", availableBalance);
        walletPrefs.editor.putString("token", token);
        walletPrefs.editor.putString("phone", phoneNumber);
        // commit writes all the puts synchronously, so they are saved before any navigation
        // starts.
        walletPrefs.editor.commit();


        walletUser.getWallet().getId();
        HashMap<String, String> cashInPayWallet = ApiConstants.mainMessages;
        walletUser.getWallet().getAvailableBalance();
        // When loggingIn is true, only the dialog is hidden. Otherwise the top-up screen is also
        // started with FLAG_ACTIVITY_CLEAR_TOP.
        if (parent.activity.loggingIn) {
            parent.progressDialog.hide();
        } else {
            parent.progressDialog.hide();
            // Not a re-login: continue to the top-up screen
            Intent intent = new Intent(parent.activity, UIV3TopupActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            parent.activity.startActivity(intent);
        }
        // This runs on both branches, so the login activity always closes.
        parent.activity.finish();
    }

}
