/*
 * Dialog button action for a TopupPaymentCallback. On press it reaches the payment fragment
 * through the callback's confirmClickListener and presses back on that fragment's activity.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class TopupPaymentErrorBackListener implements ActionCallback {
    public final TopupPaymentCallback callback;

    public TopupPaymentErrorBackListener(TopupPaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction() {
        callback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
