/*
 * Dialog callback that closes the whole Activity hosting the ConfirmTask's PaymentFragment via
 * finish(), instead of stepping back one screen.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class FinishActivityAction1 implements ActionCallback {
    public final PaymentFragment.ConfirmTask host;

    public FinishActivityAction1(PaymentFragment.ConfirmTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.paymentFragment.getActivity().finish();
    }
}
