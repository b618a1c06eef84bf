/*
 * Dialog action that finishes the activity stored on the InitLocalOtpTask it was built with. That
 * activity is read only when the action runs.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;

public class ActivityFinishAction implements ActionCallback {
    public final BillPaymentConfirmBankOtpPaymentActivity.InitLocalOtpTask holder;

    public ActivityFinishAction(BillPaymentConfirmBankOtpPaymentActivity.InitLocalOtpTask step) {
        this.holder = step;
    }

    @Override
    public void onAction() {
        holder.activity.finish();
    }
}
