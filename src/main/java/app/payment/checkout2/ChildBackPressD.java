/*
 * On action, the activity of the payment fragment found via the top-up callback's confirm listener
 * performs onBackPressed, like a normal back press.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class ChildBackPressD implements ActionCallback {
    public final TopupPaymentCallback callback;
    public ChildBackPressD(TopupPaymentCallback callback) { this.callback = callback; }
    @Override
    public void onAction() {
        callback.confirmListener.paymentFragment.getActivity().onBackPressed();
    }
}
