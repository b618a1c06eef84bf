/*
 * Callback that leaves the cash-in screen for the home activity. It does this in a fresh task
 * rather than by pushing home on top of the cash-in screen.
 */
package app.transfer.ibft;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class CashInHomeNavigator implements ActionCallback {
    public final ActivityCashIn cashInActivity;

    public CashInHomeNavigator(ActivityCashIn cashInActivity) {
        this.cashInActivity = cashInActivity;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(cashInActivity, ActivityHome.class);
        // NEW_TASK together with CLEAR_TASK empties the current task before starting home, so the
        // cash-in screen is gone and Back cannot return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        cashInActivity.startActivity(intent);
    }
}
