/*
 * Dialog callback that performs no work when its action is invoked.
 */
package app.payment.checkout2;

import app.dialog.callback.ActionCallback;

public class NoOpActionThree implements ActionCallback {
    @Override
    public void onAction() {
    }
}
