/*
 * Dialog callback that finishes the Activity of the ConfirmTask's PaymentFragment, ending that
 * screen entirely rather than popping one step.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class FinishActivityAction2 implements ActionCallback {
    public final PaymentFragment.ConfirmTask host;

    public FinishActivityAction2(PaymentFragment.ConfirmTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.paymentFragment.getActivity().finish();
    }
}
