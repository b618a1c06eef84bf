/*
 * No-op action callback; onAction performs no work when called.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class EmptyCallback5 implements ActionCallback {
    @Override
    public void onAction() {}
}
