/*
 * Dialog callback that makes the CreateTransactionTask2's PaymentFragment Activity handle a back
 * press, as if the user pressed back.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class BackPressAction6 implements ActionCallback {
    public final PaymentFragment.CreateTransactionTask2 host;

    public BackPressAction6(PaymentFragment.CreateTransactionTask2 host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.paymentFragment.getActivity().onBackPressed();
    }
}
