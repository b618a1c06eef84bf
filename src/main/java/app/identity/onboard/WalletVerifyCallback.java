/*
 * Handles the result of a wallet user lookup for the verify success screen. Every outcome first
 * hides the progress indicator. Only the error path goes further, showing the other-session dialog
 * with the error text.
 */
package app.identity.onboard;

import app.common.ui.Utility;
import app.payment.checkout.WalletUserCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifyVerifySuccess;

public class WalletVerifyCallback implements WalletUserCallback {
    public final UIV3IdentifyVerifySuccess view;

    public WalletVerifyCallback(UIV3IdentifyVerifySuccess view) {
        this.view = view;
    }

    @Override
    public void onErrorCode(String error) {
        view.verifyHelper.hideProgress();
        Utility.showOtherSessionDialog(view, error);

    }

    @Override
    public void onNoData() {
        view.verifyHelper.hideProgress();
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        view.verifyHelper.hideProgress();

    }
}
