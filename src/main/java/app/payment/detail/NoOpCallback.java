/*
 * Action callback that does nothing when a dialog button fires it.
 */
package app.payment.detail;

import app.dialog.callback.ActionCallback;

public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
