/*
 * Dialog action keeping one InitCardTask. Through owner.owner, the task's fragment, it finishes
 * the activity hosting that fragment.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


/**
 * This dialog action finishes the activity that hosts the card-init task's fragment.
 */
public class InitCardInvalidFinishHandler implements ActionCallback {
    public final BusPaymentDetailFragment.InitCardTask owner;

    public InitCardInvalidFinishHandler(BusPaymentDetailFragment.InitCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // The fragment must still be attached here, because getActivity() is not checked for null.
        this.owner.owner.getActivity().finish();
    }
}
