/*
 * Dialog action that retries loading bank mappings: it shows the activity's progress dialog, then
 * asks walletUserController to fetch config from the getListBankMapping endpoint.
 */
package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;
import app.wallet.api.endpoint.Endpoint;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;


public class ChoseBankRefreshAction implements ActionCallback {
    private final ActivityChoseBankToConnect activity;

    public ChoseBankRefreshAction(ActivityChoseBankToConnect activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.showProgressDialog(true);
        activity.walletUserController.fetchConfig(Endpoint.getListBankMapping);
    }
}
