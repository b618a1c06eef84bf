package app.booking.payment;

import app.dialog.callback.ActionCallback;


/**
 * This dialog action finishes the activity that hosts the card-init task's fragment.
 */
public class FinishActivityHandlerE2 implements ActionCallback {
    public final BusPaymentDetailFragment.InitCardTask owner;

    public FinishActivityHandlerE2(BusPaymentDetailFragment.InitCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.owner.getActivity().finish();
    }
}
