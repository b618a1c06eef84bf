/*
 * Action callback that triggers the host activity's back handling, following the held top-up
 * callback to its confirm listener's payment fragment.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


public class ChildBackPressC implements ActionCallback {
    public final TopupPaymentCallback callback;
    public ChildBackPressC(TopupPaymentCallback callback) { this.callback = callback; }
    @Override
    public void onAction() {
        callback.confirmListener.paymentFragment.getActivity().onBackPressed();
    }
}
