/*
 * Callback whose onAction does nothing, for callers that need one.
 */
package app.transfer.ibft;

import app.dialog.callback.ActionCallback;


public class NoOpActionHandler implements ActionCallback {
    @Override
    public void onAction() {
    }
}
