/*
 * Empty ActionCallback whose onAction does nothing, for dialogs needing only dismissal.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;


public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
