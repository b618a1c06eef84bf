package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Back action for the dialog shown when failure handling throws.
 */
public class BackPressD implements ActionCallback {
    public final PaymentResultHandlerTrain handler;
    public BackPressD(PaymentResultHandlerTrain handler) { this.handler = handler; }
    @Override
    public void onAction() {
        handler.confirmListener.paymentFragment.getActivity().onBackPressed();
    }
}
