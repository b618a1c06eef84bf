/*
 * Implements ActionCallback with an empty onAction, so invoking it changes nothing.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class RedirectErrorDismissListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
