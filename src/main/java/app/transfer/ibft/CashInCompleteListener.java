/*
 * Callback for the cash-in screen that, when its action fires, shows a progress dialog and starts
 * a config request for the bank-mapping list.
 */
package app.transfer.ibft;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import app.wallet.api.endpoint.Endpoint;

public class CashInCompleteListener implements ActionCallback {
    public final ActivityCashIn cashInActivity;

    public CashInCompleteListener(ActivityCashIn cashInActivity) {
        this.cashInActivity = cashInActivity;
    }

    @Override
    public void onAction() {
        // The progress dialog is raised before the request starts, so it is already up while the
        // fetch runs.
        cashInActivity.showProgressDialog(true);
        cashInActivity.cashInRequester.fetchConfig(Endpoint.getListBankMapping);
    }
}
