/*
 * Dialog callback that, when triggered, forwards a back press to the Activity hosting the
 * ConfirmTask's PaymentFragment.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class BackPressAction1 implements ActionCallback {
    public final PaymentFragment.ConfirmTask host;

    public BackPressAction1(PaymentFragment.ConfirmTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.paymentFragment.getActivity().onBackPressed();
    }
}
