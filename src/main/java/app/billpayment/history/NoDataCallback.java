/*
 * No-op callback whose onAction is empty and leaves everything unchanged.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;

public class NoDataCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
