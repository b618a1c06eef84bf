/*
 * Dialog callback with an empty action; calling it has no effect.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class NoOpActionSix implements ActionCallback {
    @Override
    public void onAction() {
    }
}
