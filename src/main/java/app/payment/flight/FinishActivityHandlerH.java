/*
 * Dialog action that finishes the activity hosting the flight payment fragment, reached through
 * the init card task's owner.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;


public class FinishActivityHandlerH implements ActionCallback {
    public final FlightPaymentFragment.InitCardTask owner;

    public FinishActivityHandlerH(FlightPaymentFragment.InitCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.owner.getActivity().finish();
    }
}
