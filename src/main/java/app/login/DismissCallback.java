/*
 * Action callback that does nothing; PhoneInputFragment's alert OK button runs it.
 */
package app.login;

import app.dialog.callback.ActionCallback;


public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
