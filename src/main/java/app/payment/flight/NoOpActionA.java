/*
 * Action callback with an empty onAction; invoking it has no effect.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;


public class NoOpActionA implements ActionCallback {
    public NoOpActionA() {
    }

    @Override
    public void onAction() {
    }
}
