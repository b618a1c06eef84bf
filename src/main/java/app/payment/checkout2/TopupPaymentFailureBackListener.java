/*
 * Holds the TopupPaymentCallback that created it. Its action follows confirmClickListener to the
 * payment fragment and calls onBackPressed on the fragment's host activity.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class TopupPaymentFailureBackListener implements ActionCallback {
    public final TopupPaymentCallback callback;

    public TopupPaymentFailureBackListener(TopupPaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction() {
        callback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
