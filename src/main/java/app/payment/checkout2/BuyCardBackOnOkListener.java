/*
 * Dialog action installed by BuyCardPaymentCallback.onSuccess when handling the debit result
 * throws; it calls onBackPressed on the payment fragment's activity through the callback's confirm
 * listener.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class BuyCardBackOnOkListener implements ActionCallback {
    public final BuyCardPaymentCallback buyCardPaymentCallback;

    public BuyCardBackOnOkListener(BuyCardPaymentCallback buyCardPaymentCallback) {
        this.buyCardPaymentCallback = buyCardPaymentCallback;
    }

    @Override
    public void onAction() {
        buyCardPaymentCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}
