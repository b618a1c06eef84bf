/*
 * ActionCallback for the dialog shown when continuing from the seat map fails validation;
 * onDismiss has an empty body.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


public class BusSeatMapDialogCallback implements ActionCallback {

    @Override
    public void onDismiss() {

    }
}
