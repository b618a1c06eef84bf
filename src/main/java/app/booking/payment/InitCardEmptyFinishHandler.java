/*
 * Dialog action holding one InitCardTask. owner.owner is that task's fragment, and the fragment's
 * activity is finished.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


/**
 * This dialog action finishes the activity that hosts the card-init task's fragment.
 */
public class InitCardEmptyFinishHandler implements ActionCallback {
    public final BusPaymentDetailFragment.InitCardTask owner;

    public InitCardEmptyFinishHandler(BusPaymentDetailFragment.InitCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // This requires an attached fragment, because getActivity() is used without a null check.
        this.owner.owner.getActivity().finish();
    }
}
