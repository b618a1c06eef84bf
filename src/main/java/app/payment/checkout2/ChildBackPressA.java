/*
 * Dialog action that calls onBackPressed on the activity hosting the payment fragment, reached
 * through the top-up callback's confirm listener.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class ChildBackPressA implements ActionCallback {
    public final TopupPaymentCallback callback;
    public ChildBackPressA(TopupPaymentCallback callback) { this.callback = callback; }
    @Override
    public void onAction() {
        callback.confirmListener.paymentFragment.getActivity().onBackPressed();
    }
}
