/*
 * An ActionCallback whose onAction runs no statements and returns straight away.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class ConnectErrorDismissListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
