/*
 * ActionCallback implementation whose onDismiss method has an empty body.
 */
package app.booking.payment;

import app.dialog.callback.ActionCallback;


public class CancelDialogCallback implements ActionCallback {
    @Override
    public void onDismiss() {

    }
}
