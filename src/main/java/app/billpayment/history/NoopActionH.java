/*
 * Dialog callback whose onAction has an empty body, so it does nothing.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;


public class NoopActionH implements ActionCallback {
    @Override
    public void onAction() {
    }
}
