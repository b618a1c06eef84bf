package app.payment.confirm;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpBankConfirm;

public class OtpBankErrorFinishCallback implements g.d.a.a.k.a_2 {
    public final ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner;

    public OtpBankErrorFinishCallback(ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Finishes the OTP bank confirm activity directly instead of simulating a back press.
        owner.activity.finish();
    }
}
