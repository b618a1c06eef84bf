/*
 * Receives the result of the wallet phone check started from a notification tap. Only an error
 * code triggers a response: it shows the session dialog with the returned message over the
 * fragment's activity. Success and no-data results are ignored.
 */
package app.notification.click;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

import app.common.ui.Utility;
import app.payment.checkout.WalletUserCallback;

public class WalletCallback implements WalletUserCallback {
    public final NotificationFragment fragment;

    public WalletCallback(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override // app.payment.checkout.WalletUserCallback
    public void onSuccess(WalletUserResponse walletUserResponse) {
    }

    @Override // app.payment.checkout.WalletUserCallback
    public void onErrorCode(String message) {
        Utility.showOtherSessionDialog(this.fragment.getActivity(), message);
    }

    @Override // app.payment.checkout.WalletUserCallback
    public void onNoData() {
    }
}
