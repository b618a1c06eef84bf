/*
 * Dialog action tied to one InitLocalOtpTask at construction. Its onAction finishes the activity
 * that this task holds.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;

/**
 * Closes the second-step bank OTP activity when the action reports it has finished.
 */
public class LocalOtpErrorFinisher implements ActionCallback {
    /**
     * The task's activity field is read only when onAction runs, not when this action is
     * constructed.
     */
    public final BillPaymentConfirmBankOtpPaymentActivity.InitLocalOtpTask holder;

    @Override
    public void onAction() {
        holder.activity.finish();
    }

    public LocalOtpErrorFinisher(BillPaymentConfirmBankOtpPaymentActivity.InitLocalOtpTask step) {
        this.holder = step;
    }
}
