/*
 * Dialog callback that ignores its action; invoking it changes nothing.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class NoOpActionFour implements ActionCallback {
    @Override
    public void onAction() {
    }
}
