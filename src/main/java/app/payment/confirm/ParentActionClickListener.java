/*
 * Click listener that passes the owning CreateTransactionTask's fragment to
 * PaymentConfirmFragment.startPaymentMethodSelection, starting payment method selection from that
 * fragment.
 */
package app.payment.confirm;

import android.view.View;

public class ParentActionClickListener implements View.OnClickListener {
    public final PaymentConfirmFragment.CreateTransactionTask owner;

    public ParentActionClickListener(PaymentConfirmFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PaymentConfirmFragment.startPaymentMethodSelection(owner.fragment);
    }
}
