/*
 * Dialog action bound to one TokenPaymentTask. owner.owner is that task's fragment, and its
 * activity gets onBackPressed() when the action runs.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


/**
 * This dialog action acts as a back press on the token payment task's host activity.
 */
public class TokenPaymentBusyBackPressHandler implements ActionCallback {
    public final BusPaymentDetailFragment.TokenPaymentTask owner;

    public TokenPaymentBusyBackPressHandler(BusPaymentDetailFragment.TokenPaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // The fragment must still be attached, because getActivity() is not checked for null here.
        this.owner.owner.getActivity().onBackPressed();
    }
}
