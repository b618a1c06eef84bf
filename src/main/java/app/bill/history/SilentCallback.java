/*
 * Action callback whose onAction does nothing, for callers needing one.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;


public class SilentCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
