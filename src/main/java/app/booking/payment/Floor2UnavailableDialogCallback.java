/*
 * ActionCallback for the floor 2 unavailable-seat dialog; onDismiss is empty.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


public class Floor2UnavailableDialogCallback implements ActionCallback {

    @Override
    public void onDismiss() {

    }
}
