/*
 * Fetches wallet user info for a wallet key through WalletApi on a worker thread, behind a loading
 * dialog. Codes 111, 112 and 900 go to onErrorCode. Any other response has its account balances
 * written into SessionManager, and the callback then gets onSuccess or onNoData depending on
 * notifyWithData. A null response produces no callback.
 */
package app.payment.checkout;

import android.content.Context;
import android.os.AsyncTask;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

import app.dialog.LoadingDialog;
import app.session.SessionManager;
import wallet.api.WalletApi;

public class WalletLoadTask extends AsyncTask<String, Void, WalletUserResponse> {

    public final String walletKey;
    /**
     * Picks which callback a successful load gets: onSuccess with the response when true, onNoData
     * when false.
     */
    public boolean notifyWithData = false;
    public LoadingDialog progressDialog;
    public WalletLoadCallback callback;
    public Context context;

    public interface WalletLoadCallback {
        void onSuccess(WalletUserResponse response);
        void onErrorCode(String errorCode);
        void onNoData();

    }

    @Override
    public WalletUserResponse doInBackground(String... strings) {
        WalletUserResponse response = new WalletApi().getUserInfo(walletKey);
        return response;
    }

    @Override
    public void onPostExecute(WalletUserResponse walletUserResponse) {
        progressDialog.dismiss();
        if (walletUserResponse != null) {
            if (walletUserResponse.getErrorCode().equals("111") || walletUserResponse.getErrorCode().equals("112")
                    || walletUserResponse.getErrorCode().equals("900")) {
                if (callback != null)
                    callback.onErrorCode(walletUserResponse.getErrorCode());
            } else {
                // A failure here, such as missing data or a missing account list, is swallowed so
                // the callback below still runs.
                try {
                    SessionManager sessionManager = SessionManager.getInstance(context);
                    long totalV = 0;
                    boolean hasMM = false;
                    for (WalletAccount account: walletUserResponse.getData().getWalletAccount()) {
                        // Each account has its own try, so one bad account does not stop the
                        // others from being read.
                        try {
                            // accounts with status 9 are left out of the total balance
                            boolean isAvailableStatus = account.getStatus() != 9;
                            if (isAvailableStatus) {
                                totalV += account.getAvailableBalance();

                            }
                            // account type 1: prepaid, 5: mobile money
                            if(account.getAccountType() == 1) {
                                // When several accounts share a type, the last one in the list
                                // sets the stored status and balance.
                                sessionManager.setStatus(account.getStatus());
                                sessionManager.setAvailableBalancePrepaid( account.getAvailableBalance() + "");
                            }else if(account.getAccountType() == 5) {
                                sessionManager.setStatusMM(account.getStatus());
                                sessionManager.setAvailableBalanceMM(account.getAvailableBalance() + "");
                                hasMM = true;
                            }
                        } catch (Exception ex) {
                        }
                    }
                    // Written even when false, so a flag left from an earlier load is cleared if
                    // no type 5 account comes back.
                    SessionManager.getInstance(context).setHasMM(hasMM);

                    // The total is stored as a decimal string.
                    SessionManager.getInstance(context).setAvailableBalance(totalV + "");
                } catch (Exception ex) {}
                if (callback != null) {
                    if (notifyWithData)
                        callback.onSuccess(walletUserResponse);
                    else
                        callback.onNoData();
                }
            }
        }
    }

    public WalletLoadTask(String walletKey, boolean notifyWithData, Context c, WalletLoadCallback callback) {
        this.walletKey = walletKey;
        this.notifyWithData = notifyWithData;
        this.callback = callback;
        this.context = c;
    }

    @Override
    public void onCancelled() {
        progressDialog.dismiss();
    }

    @Override
    public void onPreExecute() {
        progressDialog = new LoadingDialog(context);
        progressDialog.show();
    }
}
