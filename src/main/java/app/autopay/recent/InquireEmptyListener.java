/*
 * Pressing this action does nothing beyond what its dialog does.
 */
package app.autopay.recent;

import app.dialog.callback.ActionCallback;

public class InquireEmptyListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
