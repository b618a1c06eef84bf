package app.payment.confirm;

import app.dialog.callback.ActionCallback;

public class PaymentFailureBackCallback implements ActionCallback {
    public final PaymentConfirmFragment.PaymentTask owner;

    public PaymentFailureBackCallback(PaymentConfirmFragment.PaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // Invoking onAction() performs a back press on the host activity.
        owner.fragment.getActivity().onBackPressed();
    }
}
