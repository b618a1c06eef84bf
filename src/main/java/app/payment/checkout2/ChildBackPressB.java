/*
 * Runs onBackPressed on the payment fragment's host activity, reaching the fragment through the
 * stored top-up callback and its confirm listener.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class ChildBackPressB implements ActionCallback {
    public final TopupPaymentCallback callback;
    public ChildBackPressB(TopupPaymentCallback callback) { this.callback = callback; }
    @Override
    public void onAction() {
        callback.confirmListener.paymentFragment.getActivity().onBackPressed();
    }
}
