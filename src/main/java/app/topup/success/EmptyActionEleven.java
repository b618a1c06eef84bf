/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


public class EmptyActionEleven implements ActionCallback {

    public EmptyActionEleven() {
    }

    @Override
    public void onAction() {
    }
}
