/*
 * Wallet-user callback for the connected-bank screen that dismisses the activity's progress dialog
 * in all three outcomes, so no path leaves the spinner up. Only the error-code path does more: it
 * hands the code to Utility.showOtherSessionDialog.
 */
package app.bank.connect.handlers;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;

import app.common.ui.Utility;
import app.payment.checkout.WalletUserCallback;

public class ConnectedBankCallback implements WalletUserCallback {
    private final ActivityChoseConnectedBank activity;

    public ConnectedBankCallback(ActivityChoseConnectedBank activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WalletUserResponse responseBody) {
        activity.progressDialog.dismissProgress();
    }

    @Override
    public void onErrorCode(String errorCode) {
        activity.progressDialog.dismissProgress();
        // The spinner is dismissed first, so this dialog is not shown beneath it.
        Utility.showOtherSessionDialog(activity, errorCode);
    }

    @Override
    public void onNoData() {
        activity.progressDialog.dismissProgress();
    }
}
