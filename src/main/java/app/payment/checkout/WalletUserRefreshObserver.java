/*
 * Refreshes wallet user state from an RxJava stream, with no dialog. Codes 111, 112 and 900 go to
 * onErrorCode. For codes 00, 725, 12, 724 and 727, when the response has a wallet user, the
 * refresh token is decrypted and the user info is saved to SessionManager. Then any response
 * outside the error-code set has its account balances written into SessionManager and is passed to
 * onSuccess. A stream error calls onNoData, and a null response calls nothing.
 */
package app.payment.checkout;

import android.content.Context;
import android.text.TextUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

import app.config.AesCrypto;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.util2.AppUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WalletUserRefreshObserver implements Observer<WalletUserResponse> {

    public final Context context;
    public final WalletUserCallback callback;

    public WalletUserRefreshObserver(WalletUserCallback callback, Context c) {
        this.callback = callback;
        this.context = c;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(WalletUserResponse walletUserResponse) {
        if (walletUserResponse != null) {
            if (walletUserResponse.getErrorCode().equals("111") || walletUserResponse.getErrorCode().equals("112")
                    || walletUserResponse.getErrorCode().equals("900")) {
                if (callback != null) {
                    callback.onErrorCode(walletUserResponse.getErrorCode());
                }
            } else {
                // Other codes skip the user-info save but still reach the balance update and
                // onSuccess.
                if ((walletUserResponse.getErrorCode().equalsIgnoreCase("00")
                        || walletUserResponse.getErrorCode().equalsIgnoreCase("725")
                        || walletUserResponse.getErrorCode().equalsIgnoreCase("12")
                        || walletUserResponse.getErrorCode().equalsIgnoreCase("724")
                        || walletUserResponse.getErrorCode().equalsIgnoreCase("727"))
                        && walletUserResponse.getData() != null && walletUserResponse.getData().getWalletUser() != null) {
                    // An empty token is left unchanged. A non-empty token is decrypted with AES
                    // using the "random_key" preference and written back, so onSuccess receives
                    // the decrypted value.
                    if (!TextUtils.isEmpty(walletUserResponse.getTokenRefresh())) {
                        String keyRandom = AppUtils.getUserPreferences(WalletApplication.getAppContext().getApplicationContext()).getString("random_key");
                        String key = AesCrypto.decrypt(walletUserResponse.getTokenRefresh(), keyRandom);
                        walletUserResponse.setTokenRefresh(key);
                    }
                    SessionManager.getInstance(context).updateUserInfo(walletUserResponse.getData().getWalletUser(), walletUserResponse.getData());

                }
                // Missing data or a missing account list is swallowed here, so onSuccess still
                // runs.
                try {
                    SessionManager sessionManager = SessionManager.getInstance(context);
                    long totalV = 0;
                    boolean hasMM = false;
                    for (WalletAccount account: walletUserResponse.getData().getWalletAccount()) {

                        try {
                            // accounts with status 9 are left out of the total balance
                            boolean isAvailableStatus = account.getStatus() != 9;
                            if (isAvailableStatus) {
                                totalV += account.getAvailableBalance();

                            }
                            // account type 1: prepaid, 5: mobile money
                            if(account.getAccountType() == 1) {
                                sessionManager.setStatus(account.getStatus());
                                sessionManager.setAvailableBalancePrepaid( account.getAvailableBalance() + "");
                            }else if(account.getAccountType() == 5) {
                                sessionManager.setStatusMM(account.getStatus());
                                sessionManager.setAvailableBalanceMM(account.getAvailableBalance() + "");
                                hasMM = true;
                            }

                        } catch (Exception ex) {}
                    }
                    // Written even when false, so an old mobile-money flag is cleared if no type 5
                    // account is present.
                    SessionManager.getInstance(context).setHasMM(hasMM);
                    SessionManager.getInstance(context).setAvailableBalance(totalV + "");
                } catch (Exception ex) {}

                if (callback != null) {

                    callback.onSuccess(walletUserResponse);

                }

            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is dropped; callers only learn that no data arrived.
        callback.onNoData();
    }

    @Override
    public void onComplete() {

    }

}
