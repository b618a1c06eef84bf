package app.payment.flow;

import app.ui.dialog.listener.ActionCallback;

/**
 * Does nothing when run. It is used by the unsupported-bank dialog's button.
 */
public class BankUnsupportedDismissListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
