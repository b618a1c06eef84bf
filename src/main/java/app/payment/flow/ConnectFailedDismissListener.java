/*
 * Implements ActionCallback; onAction is empty, so the callback performs no work.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class ConnectFailedDismissListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
