/*
 * Action callback whose onAction deliberately does nothing when invoked.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;


public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
        // no-op
    }
}
