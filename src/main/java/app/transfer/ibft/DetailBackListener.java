/*
 * Callback attached to a cash-out task on the detail screen. When its action fires, it closes that
 * screen through the back path.
 */
package app.transfer.ibft;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;

public class DetailBackListener implements ActionCallback {
    public final ActivityCashinCashoutDetail.CashOutTask detailHost;

    public DetailBackListener(ActivityCashinCashoutDetail.CashOutTask cashOutTask) {
        this.detailHost = cashOutTask;
    }

    @Override
    public void onAction() {
        // Going through onBackPressed means the activity's own back handling runs rather than a
        // direct finish.
        detailHost.detailActivity.onBackPressed();
    }
}
