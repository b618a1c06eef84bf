/*
 * ActionCallback with an empty onAction, used by the detail screen's error dialog.
 */
package app.finance.service;

import app.dialog.callback.ActionCallback;


public class DetailDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
