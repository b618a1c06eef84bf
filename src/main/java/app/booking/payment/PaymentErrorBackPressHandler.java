/*
 * Dialog action keeping one PaymentTask. Through owner.owner, the task's fragment, it sends
 * onBackPressed() to the hosting activity.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


/**
 * This dialog action acts as a back press on the payment task's host activity.
 */
public class PaymentErrorBackPressHandler implements ActionCallback {
    public final BusPaymentDetailFragment.PaymentTask owner;

    public PaymentErrorBackPressHandler(BusPaymentDetailFragment.PaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // This requires an attached fragment, since getActivity() is used with no null check.
        this.owner.owner.getActivity().onBackPressed();
    }
}
