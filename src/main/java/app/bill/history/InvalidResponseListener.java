/*
 * Action callback whose onAction returns at once without doing anything.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class InvalidResponseListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
