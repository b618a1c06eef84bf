/*
 * No-op action callback; its onAction returns immediately, doing nothing.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class EmptyCallback2 implements ActionCallback {
    @Override
    public void onAction() {}
}
