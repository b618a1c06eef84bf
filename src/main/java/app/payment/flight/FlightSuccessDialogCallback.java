package app.payment.flight;

import app.dialog.callback.ActionCallback;


/**
 * Action for the dialog button given to logged-out users; its onAction() does nothing.
 */
public class FlightSuccessDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
