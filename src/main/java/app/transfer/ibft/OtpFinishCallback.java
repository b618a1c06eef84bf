package app.transfer.ibft;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;

import g.d.a.a.k.a_2;

/**
 * Finishes the OTP confirm activity when the callback fires, closing that screen.
 */
public class OtpFinishCallback implements a_2 {
    public final ActivityCashinOtpConfirm.ValidateBankOtpTask owner;

    public OtpFinishCallback(ActivityCashinOtpConfirm.ValidateBankOtpTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.outer.finish();
    }
}
