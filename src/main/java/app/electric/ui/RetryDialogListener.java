/*
 * No-op dialog callback attached to the no-network dialog's button.
 */
package app.electric.ui;

import app.dialog.callback.ActionCallback;


public class RetryDialogListener implements ActionCallback {
    @Override
    public void onAction() {
    }

    public RetryDialogListener() {
    }
}
