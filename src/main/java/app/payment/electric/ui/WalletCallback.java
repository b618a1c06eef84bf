/*
 * Handles the wallet user lookup for the home fragment. Every outcome hides the loading dialog,
 * and only success goes on to call onWalletUserLoaded with false. The response object itself is
 * not passed to the fragment.
 */
package app.payment.electric.ui;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

import app.payment.checkout.WalletUserCallback;

public class WalletCallback implements WalletUserCallback {
    public final FragmentHomeUIV3 fragment;

    public WalletCallback(FragmentHomeUIV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorCode(String errorCode) {
        fragment.loadingDialog.hide();
    }

    @Override
    public void onNoData() {
        fragment.loadingDialog.hide();
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        fragment.loadingDialog.hide();
        fragment.onWalletUserLoaded(false);
    }
}
