/*
 * ActionCallback for the floor 1 six-seat limit dialog; onDismiss is empty.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


public class Floor1ExceedDialogCallback implements ActionCallback {

    @Override
    public void onDismiss() {

    }
}
