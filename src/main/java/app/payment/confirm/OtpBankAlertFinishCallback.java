package app.payment.confirm;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpBankConfirm;

public class OtpBankAlertFinishCallback implements g.d.a.a.k.a_2 {
    public final ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner;

    public OtpBankAlertFinishCallback(ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Ends the OTP bank confirm screen by finishing its activity rather than pressing back.
        owner.activity.finish();
    }
}
