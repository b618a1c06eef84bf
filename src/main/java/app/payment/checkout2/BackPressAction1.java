package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class BackPressAction1 implements ActionCallback {
    public final PaymentFragment.CreateTransactionTask host;

    public BackPressAction1(PaymentFragment.CreateTransactionTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.paymentFragment.getActivity().onBackPressed();
    }
}
