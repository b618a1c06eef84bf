package app.transfer.ibft;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import app.wallet.api.endpoint.Endpoint;
import g.d.a.a.k.a_2;

/**
 * Shows progress, then requests the bank-mapping list for the cash-in screen.
 */
public class CashInCompleteListener implements a_2 {
    public final ActivityCashIn cashInActivity;

    public CashInCompleteListener(ActivityCashIn cashInActivity) {
        this.cashInActivity = cashInActivity;
    }

    @Override
    public void a() {
        // Progress is shown before execute, so it is already up when any reply arrives.
        cashInActivity.showProgressDialog(true);
        cashInActivity.cashInRequester.execute(Endpoint.getListBankMapping);
    }
}
