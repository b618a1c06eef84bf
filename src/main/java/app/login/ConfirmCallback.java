/*
 * Action callback that does nothing; PhoneInputFragment attaches it to its two-button dialog's
 * confirm button.
 */
package app.login;

import app.dialog.callback.ActionCallback;


public class ConfirmCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
