/*
 * ActionCallback implementation; calling onAction has no effect and returns immediately.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class ConnectBankErrorAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
