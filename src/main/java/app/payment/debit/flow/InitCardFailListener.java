/*
 * Dialog action with an empty body; choosing it runs no code of its own.
 */
package app.payment.debit.flow;

import app.dialog.callback.ActionCallback;

public class InitCardFailListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
