/*
 * Holds a PaymentResultHandlerTrain. Its action reaches the payment fragment through the handler's
 * confirmListener and presses back on the activity hosting that fragment.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Back action for the dialog shown when a failure response arrives.
 */
public class TrainPaymentFailureBackListener implements ActionCallback {
    public final PaymentResultHandlerTrain handler;
    public TrainPaymentFailureBackListener(PaymentResultHandlerTrain handler) { this.handler = handler; }
    @Override
    public void onAction() {
        // Relies on the fragment still being attached; a detached fragment has no activity.
        handler.confirmListener.paymentFragment.getActivity().onBackPressed();
    }
}
