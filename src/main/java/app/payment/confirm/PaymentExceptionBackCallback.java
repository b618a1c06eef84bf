/*
 * Dialog action callback that, once invoked, sends a back press to the activity of the
 * PaymentTask's fragment.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;

public class PaymentExceptionBackCallback implements ActionCallback {
    public final PaymentConfirmFragment.PaymentTask owner;

    public PaymentExceptionBackCallback(PaymentConfirmFragment.PaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
