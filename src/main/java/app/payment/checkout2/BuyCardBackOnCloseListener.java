/*
 * Dialog action installed by BuyCardPaymentCallback.onFailure when building the failure dialog
 * throws; it calls onBackPressed on the payment fragment's activity through the callback's confirm
 * listener.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class BuyCardBackOnCloseListener implements ActionCallback {
    public final BuyCardPaymentCallback buyCardPaymentCallback;

    public BuyCardBackOnCloseListener(BuyCardPaymentCallback buyCardPaymentCallback) {
        this.buyCardPaymentCallback = buyCardPaymentCallback;
    }

    @Override
    public void onAction() {
        buyCardPaymentCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
