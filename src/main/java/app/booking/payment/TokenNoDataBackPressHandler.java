/*
 * Dialog action holding one TokenPaymentTask. owner.owner is that task's fragment, whose activity
 * receives onBackPressed().
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


/**
 * This dialog action acts as a back press on the token payment task's host activity.
 */
public class TokenNoDataBackPressHandler implements ActionCallback {
    public final BusPaymentDetailFragment.TokenPaymentTask owner;

    public TokenNoDataBackPressHandler(BusPaymentDetailFragment.TokenPaymentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // The fragment must still be attached, because getActivity() is used here without a null
        // check.
        this.owner.owner.getActivity().onBackPressed();
    }
}
