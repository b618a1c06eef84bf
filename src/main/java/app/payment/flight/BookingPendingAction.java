/*
 * Dialog action with an empty body; choosing it runs no code of its own.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;

public class BookingPendingAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
