package app.payment.flow;

import app.dialog.callback.ActionCallback;

/**
 * Passed with the message dialog to its skip button listener.
 */
public class BankListCallback implements ActionCallback {
    @Override
    public void onAction() {
        // Skipping the dialog needs no further action
    }
}
