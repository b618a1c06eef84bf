/*
 * Action callback that reaches the payment fragment through the stored confirm listener and
 * chooses how its detail sheet is displayed.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;


/**
 * Shows the payment detail bottom sheet, creating it first if it does not exist yet.
 */
public class PaymentDetailListener implements ActionCallback {

    public final ConfirmClickListener confirmListener;

    public PaymentDetailListener(ConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onAction() {
        // With no adapterListener yet, the static helper builds the sheet; otherwise the existing
        // one is shown again under the tag mPaymentDetailBottomSheet through the activity's
        // support fragment manager.
        if (confirmListener.paymentFragment.adapterListener == null) {
            PaymentFragment.showPaymentDetail(confirmListener.paymentFragment);
        } else {
            confirmListener.paymentFragment.adapterListener.show(
                    confirmListener.paymentFragment.getActivity().getSupportFragmentManager(),
                    "mPaymentDetailBottomSheet");
        }
    }
}
