package app.payment.checkout2;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;

import g.d.a.a.k.ActionCallback;

/**
 * Behaves like OpenCashInListener: starts CashInActivity from the fragment's context, with no
 * extras or flags.
 */
public class OpenCashInListenerB implements ActionCallback {
    public final ConfirmClickListener confirmListener;
    public OpenCashInListenerB(ConfirmClickListener listener) { this.confirmListener = listener; }
    @Override
    public void onAction() {
        confirmListener.paymentFragment.startActivity(new Intent(confirmListener.paymentFragment.getContext(),
                CashInActivity.class));
    }
}
