/*
 * Dialog action bound to one InitOtpTask when it is constructed. Its onAction finishes the
 * activity stored on that task.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;

/**
 * Closes the first-step bank OTP activity when the action reports it has finished.
 */
public class InitOtpNoResultFinisher implements ActionCallback {
    /**
     * The task's activity field is read only when onAction runs, not when this action is built.
     */
    public final BillPaymentConfirmBankOtpPaymentActivity.InitOtpTask holder;

    @Override
    public void onAction() {
        holder.activity.finish();
    }

    public InitOtpNoResultFinisher(BillPaymentConfirmBankOtpPaymentActivity.InitOtpTask step) {
        this.holder = step;
    }
}
