/*
 * Firing the action calls finish on the activity that the given
 * ActivityCashinOtpConfirm.ValidateBankOtpTask holds as outer, closing that screen.
 */
package app.transfer.ibft;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;


public class OtpFinishCallback implements ActionCallback {
    public final ActivityCashinOtpConfirm.ValidateBankOtpTask owner;

    public OtpFinishCallback(ActivityCashinOtpConfirm.ValidateBankOtpTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.outer.finish();
    }
}
