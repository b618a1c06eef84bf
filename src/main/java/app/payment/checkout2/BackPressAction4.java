/*
 * Dialog callback that triggers onBackPressed on the Activity of the CreateTransactionTask2's
 * PaymentFragment, which must still be attached.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class BackPressAction4 implements ActionCallback {
    public final PaymentFragment.CreateTransactionTask2 host;

    public BackPressAction4(PaymentFragment.CreateTransactionTask2 host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.paymentFragment.getActivity().onBackPressed();
    }
}
