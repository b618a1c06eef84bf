/*
 * No-op dialog action, for callers that need a callback but no effect.
 */
package app.payment.callbacks;

import app.dialog.callback.ActionCallback;


public class EmptyActionFour implements ActionCallback {
    @Override
    public void onAction() {
        // Do nothing!
    }
}
