/*
 * Dialog callback that forwards a back press to the Activity hosting the CreateTransactionTask2's
 * PaymentFragment, running normal back navigation.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class BackPressAction3 implements ActionCallback {
    public final PaymentFragment.CreateTransactionTask2 host;

    public BackPressAction3(PaymentFragment.CreateTransactionTask2 host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.paymentFragment.getActivity().onBackPressed();
    }
}
