/*
 * When the action fires, calls onBackPressed on the activity that the
 * ActivityCashinOtpConfirm.CashInTask holds as outer, so firing the action acts like a back press.
 */
package app.transfer.ibft;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;


public class BackPressCallback implements ActionCallback {
    public final ActivityCashinOtpConfirm.CashInTask owner;

    public BackPressCallback(ActivityCashinOtpConfirm.CashInTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.outer.onBackPressed();
    }
}
