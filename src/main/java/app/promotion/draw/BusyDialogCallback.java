/*
 * No-op ActionCallback for the busy dialog's button.
 */
package app.promotion.draw;

import app.dialog.callback.ActionCallback;


public class BusyDialogCallback implements ActionCallback {
    public BusyDialogCallback() {
    }

    @Override
    public void onAction() {

    }
}
