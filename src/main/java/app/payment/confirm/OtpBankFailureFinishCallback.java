package app.payment.confirm;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpBankConfirm;

public class OtpBankFailureFinishCallback implements g.d.a.a.k.a_2 {
    public final ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner;

    public OtpBankFailureFinishCallback(ActivityPaymentOtpBankConfirm.ConfirmOtpTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Closes the OTP bank confirm activity itself rather than issuing a back press.
        owner.activity.finish();
    }
}
