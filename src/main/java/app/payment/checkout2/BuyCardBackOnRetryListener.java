/*
 * Dialog action installed by BuyCardPaymentCallback.onFailure when the response is null; it calls
 * onBackPressed on the payment fragment's activity, reached through the callback's confirm
 * listener.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class BuyCardBackOnRetryListener implements ActionCallback {
    public final BuyCardPaymentCallback buyCardPaymentCallback;

    public BuyCardBackOnRetryListener(BuyCardPaymentCallback buyCardPaymentCallback) {
        this.buyCardPaymentCallback = buyCardPaymentCallback;
    }

    @Override
    public void onAction() {
        buyCardPaymentCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
