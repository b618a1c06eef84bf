/*
 * Dialog action callback that does nothing, for dialogs needing no reaction.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;

public class NoOpAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
