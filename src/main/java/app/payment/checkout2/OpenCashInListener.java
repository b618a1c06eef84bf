/*
 * Dialog action that opens CashInActivity with an explicit intent, started from the payment
 * fragment held by the confirm listener and built with that fragment's context.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;


public class OpenCashInListener implements ActionCallback {
    public final ConfirmClickListener confirmListener;
    public OpenCashInListener(ConfirmClickListener listener) { this.confirmListener = listener; }
    @Override
    public void onAction() {
        confirmListener.paymentFragment.startActivity(new Intent(confirmListener.paymentFragment.getContext(),
                CashInActivity.class));
    }
}
