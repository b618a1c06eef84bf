/*
 * Dialog action callback that triggers a back press on the activity hosting the owning
 * PaymentTask's fragment when the action fires.
 */
package app.payment.confirm;

import app.dialog.callback.ActionCallback;

public class PaymentErrorBackCallback implements ActionCallback {
    public final PaymentConfirmFragment.PaymentTask owner;

    public PaymentErrorBackCallback(PaymentConfirmFragment.PaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
