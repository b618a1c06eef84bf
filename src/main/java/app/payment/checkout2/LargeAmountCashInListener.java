/*
 * Dialog button action that reaches the payment fragment through a ConfirmClickListener and
 * launches the cash-in screen on top of the current one. The fragment must still be attached,
 * since its context builds the Intent.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;


/**
 * Behaves like OpenCashInListener: starts CashInActivity from the fragment's context, with no
 * extras or flags.
 */
public class LargeAmountCashInListener implements ActionCallback {
    public final ConfirmClickListener confirmListener;
    public LargeAmountCashInListener(ConfirmClickListener listener) { this.confirmListener = listener; }
    @Override
    public void onAction() {
        confirmListener.paymentFragment.startActivity(new Intent(confirmListener.paymentFragment.getContext(),
                CashInActivity.class));
    }
}
