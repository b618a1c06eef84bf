/*
 * Callback for the wallet-user read started from the eKYC success screen. It reaches into that
 * activity's ekycHelper to close the dialog and into SessionManager to store the reply. Each of
 * the three outcomes closes the dialog before doing anything else.
 */
package app.meltabex.listeners;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityEkycLoadSuccess;

import app.payment.checkout.WalletUserCallback;
import app.session.SessionManager;

/**
 * After eKYC, the wallet user is read again: a "00" reply updates the saved user, and the loading
 * dialog closes whatever the reply.
 */
public class EkycLoadCallback implements WalletUserCallback {
    public final ActivityEkycLoadSuccess activity;

    public EkycLoadCallback(ActivityEkycLoadSuccess activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        activity.ekycHelper.dismiss();
        // Both a "00" code and a non-null data block are needed; any other code, or a null data
        // block, leaves the saved session user unchanged.
        if ("00".equals(response.getErrorCode()) && response.getData() != null) {
            SessionManager.getInstance(activity).updateUserInfo(response.getData().getWalletUser(), response.getData());
        }
    }

    @Override
    public void onErrorCode(String errorCode) {
        activity.ekycHelper.dismiss();
    }

    @Override
    public void onNoData() {
        activity.ekycHelper.dismiss();
    }
}
