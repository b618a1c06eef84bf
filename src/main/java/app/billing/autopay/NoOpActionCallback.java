/*
 * An ActionCallback whose onAction does nothing, for dialogs needing no follow-up.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;


public class NoOpActionCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
