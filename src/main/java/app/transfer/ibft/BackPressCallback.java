package app.transfer.ibft;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;

import g.d.a.a.k.a_2;

/**
 * Runs the OTP confirm activity's back-press handling when the callback fires.
 */
public class BackPressCallback implements a_2 {
    public final ActivityCashinOtpConfirm.CashInTask owner;

    public BackPressCallback(ActivityCashinOtpConfirm.CashInTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.outer.onBackPressed();
    }
}
