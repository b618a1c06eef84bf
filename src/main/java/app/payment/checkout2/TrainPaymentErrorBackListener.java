/*
 * Keeps the PaymentResultHandlerTrain that built it. On press it follows handler.confirmListener
 * to the payment fragment and calls onBackPressed on the fragment's host activity.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Back action for the dialog shown when success handling throws.
 */
public class TrainPaymentErrorBackListener implements ActionCallback {
    public final PaymentResultHandlerTrain handler;
    public TrainPaymentErrorBackListener(PaymentResultHandlerTrain handler) { this.handler = handler; }
    @Override
    public void onAction() {
        // The fragment must still be attached here, since getActivity() returns null after detach.
        handler.confirmListener.paymentFragment.getActivity().onBackPressed();
    }
}
