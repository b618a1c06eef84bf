/*
 * ActionCallback for the floor 2 six-seat limit dialog; onDismiss is empty.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


public class Floor2ExceedDialogCallback implements ActionCallback {

    @Override
    public void onDismiss() {

    }
}
