/*
 * When fired, finishes the activity held as outer by the
 * ActivityCashinOtpConfirm.ValidateBankOtpTask, which closes that screen.
 */
package app.transfer.ibft;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;


public class OtpExitCallback implements ActionCallback {
    public final ActivityCashinOtpConfirm.ValidateBankOtpTask owner;

    public OtpExitCallback(ActivityCashinOtpConfirm.ValidateBankOtpTask outer) {
        this.owner = outer;
    }

    @Override
    public void onAction() {
        owner.outer.finish();
    }
}
