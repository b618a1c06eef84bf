/*
 * Stores the PaymentResultHandlerTrain that created it. When pressed it walks
 * handler.confirmListener to the payment fragment and calls onBackPressed on that fragment's
 * activity.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Back action for the dialog shown when failure handling throws.
 */
public class TrainPaymentFailureErrorBackListener implements ActionCallback {
    public final PaymentResultHandlerTrain handler;
    public TrainPaymentFailureErrorBackListener(PaymentResultHandlerTrain handler) { this.handler = handler; }
    @Override
    public void onAction() {
        // getActivity() is null for a detached fragment, so this needs the fragment still
        // attached.
        handler.confirmListener.paymentFragment.getActivity().onBackPressed();
    }
}
