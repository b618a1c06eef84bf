/*
 * Supplies an empty action for the message dialog's OK button.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


public class DismissListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
