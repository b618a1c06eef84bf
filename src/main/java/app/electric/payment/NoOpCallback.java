/*
 * Action callback whose requested action does nothing, for callers that need one.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;


public class NoOpCallback implements ActionCallback {

    @Override
    public void onActionRequested() {
    }
}
