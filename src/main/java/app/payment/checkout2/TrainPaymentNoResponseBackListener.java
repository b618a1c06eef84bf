/*
 * Keeps its PaymentResultHandlerTrain. The action goes through handler.confirmListener to the
 * payment fragment and invokes onBackPressed on the activity that hosts the fragment.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Back action for the dialog shown when the failure response is null.
 */
public class TrainPaymentNoResponseBackListener implements ActionCallback {
    public final PaymentResultHandlerTrain handler;
    public TrainPaymentNoResponseBackListener(PaymentResultHandlerTrain handler) { this.handler = handler; }
    @Override
    public void onAction() {
        // Assumes the fragment is still attached; otherwise getActivity() yields null here.
        handler.confirmListener.paymentFragment.getActivity().onBackPressed();
    }
}
