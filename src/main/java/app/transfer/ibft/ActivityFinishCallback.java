package app.transfer.ibft;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;

import g.d.a.a.k.a_2;

/**
 * Finishes the OTP confirm activity when the callback fires, which closes that screen.
 */
public class ActivityFinishCallback implements a_2 {
    public final ActivityCashinOtpConfirm.ValidateBankOtpTask owner;

    public ActivityFinishCallback(ActivityCashinOtpConfirm.ValidateBankOtpTask outer) {
        this.owner = outer;
    }

    @Override
    public void a() {
        owner.outer.finish();
    }
}
