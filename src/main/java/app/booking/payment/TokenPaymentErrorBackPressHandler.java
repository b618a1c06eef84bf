/*
 * Dialog action that stores one TokenPaymentTask. Via owner.owner, the task's fragment, it
 * triggers onBackPressed() on the fragment's activity.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


/**
 * This dialog action acts as a back press on the token payment task's host activity.
 */
public class TokenPaymentErrorBackPressHandler implements ActionCallback {
    public final BusPaymentDetailFragment.TokenPaymentTask owner;

    public TokenPaymentErrorBackPressHandler(BusPaymentDetailFragment.TokenPaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // This needs an attached fragment, since getActivity() is used here without any null
        // check.
        this.owner.owner.getActivity().onBackPressed();
    }
}
