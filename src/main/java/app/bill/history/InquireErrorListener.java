/*
 * Action callback whose onAction body is empty, so calling it changes nothing.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;

public class InquireErrorListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
