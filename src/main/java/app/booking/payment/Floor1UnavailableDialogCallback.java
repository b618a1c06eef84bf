/*
 * ActionCallback for the floor 1 unavailable-seat dialog; onDismiss is empty.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


public class Floor1UnavailableDialogCallback implements ActionCallback {

    @Override
    public void onDismiss() {

    }
}
