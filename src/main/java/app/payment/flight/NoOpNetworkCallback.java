/*
 * Empty ActionCallback used by the no-network dialog, so pressing OK only dismisses.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;


public class NoOpNetworkCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
