/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


public class EmptyActionTwelve implements ActionCallback {

    public EmptyActionTwelve() {
    }

    @Override
    public void onAction() {
    }
}
