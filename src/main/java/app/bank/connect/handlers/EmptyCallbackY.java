/*
 * No-op ActionCallback; onAction performs no work and changes no state.
 */
package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;


public class EmptyCallbackY implements ActionCallback {
    @Override
    public void onAction() {
        // empty
    }
}
