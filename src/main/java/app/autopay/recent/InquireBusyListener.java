/*
 * Its onAction has no body; pressing it triggers no further step.
 */
package app.autopay.recent;

import app.dialog.callback.ActionCallback;

public class InquireBusyListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
