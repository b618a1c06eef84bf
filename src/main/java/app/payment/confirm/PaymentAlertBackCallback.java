package app.payment.confirm;

import app.dialog.callback.ActionCallback;

public class PaymentAlertBackCallback implements ActionCallback {
    public final PaymentConfirmFragment.PaymentTask owner;

    public PaymentAlertBackCallback(PaymentConfirmFragment.PaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // Calling onAction() triggers a back press on the fragment's activity.
        owner.fragment.getActivity().onBackPressed();
    }
}
