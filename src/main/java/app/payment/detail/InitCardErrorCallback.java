/*
 * Dialog action with an empty body; choosing it runs no code of its own.
 */
package app.payment.detail;

import app.dialog.callback.ActionCallback;

public class InitCardErrorCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
