package app.billpayment.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;

/**
 * Closes the second-step bank OTP activity when the action reports it has finished.
 */
public class BankOtpActivityFinisherE implements ActionCallback {
    public final BillPaymentConfirmBankOtpPaymentActivity.BankOtpSecondStep holder;

    @Override
    public void onFinish() {
        holder.activity.finish();
    }

    public BankOtpActivityFinisherE(BillPaymentConfirmBankOtpPaymentActivity.BankOtpSecondStep step) {
        this.holder = step;
    }
}
