/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


public class EmptyActionNine implements ActionCallback {

    public EmptyActionNine() {
    }

    @Override
    public void onAction() {
    }
}
