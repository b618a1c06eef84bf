/*
 * An ActionCallback that ignores onAction, for a dialog action that needs no response.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;


public class NoOpCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
