/*
 * When fired, finishes the activity that the given ActivityCashinOtpConfirm.ValidateBankOtpTask
 * holds as its outer field, which closes that screen.
 */
package app.transfer.ibft;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;


public class ActivityFinishCallback implements ActionCallback {
    /**
     * Kept only so that owner.outer can be reached when the action fires.
     */
    public final ActivityCashinOtpConfirm.ValidateBankOtpTask owner;

    public ActivityFinishCallback(ActivityCashinOtpConfirm.ValidateBankOtpTask outer) {
        this.owner = outer;
    }

    @Override
    public void onAction() {
        owner.outer.finish();
    }
}
