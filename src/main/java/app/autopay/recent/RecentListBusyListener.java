/*
 * onAction is empty, so this button adds no action of its own.
 */
package app.autopay.recent;

import app.dialog.callback.ActionCallback;

public class RecentListBusyListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
