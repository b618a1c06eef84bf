/*
 * ActionCallback whose onAction does nothing, for callers that need a callback.
 */
package app.billpayment.history;

import app.dialog.callback.ActionCallback;


public class NoOpCallbackFour implements ActionCallback {
    @Override
    public void onAction() {

    }
}
