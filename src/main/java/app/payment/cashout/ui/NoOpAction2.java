/*
 * Empty dialog action callback: firing it has no effect at all.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;

public class NoOpAction2 implements ActionCallback {

    @Override
    public void onAction() {
        // No operation
    }
}
