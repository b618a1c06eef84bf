/*
 * An ActionCallback whose onAction does nothing and returns at once.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class BusyDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
