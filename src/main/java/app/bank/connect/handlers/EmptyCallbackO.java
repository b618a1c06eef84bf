/*
 * No-op ActionCallback whose onAction leaves every state exactly unchanged.
 */
package app.bank.connect.handlers;

import app.dialog.callback.ActionCallback;


public class EmptyCallbackO implements ActionCallback {
    @Override
    public void onAction() {
        // empty
    }
}
