/*
 * ActionCallback that does nothing, for dialogs needing no follow-up action.
 */
package app.mydata;

import app.dialog.callback.ActionCallback;

public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
