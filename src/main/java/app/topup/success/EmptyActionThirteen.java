/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


public class EmptyActionThirteen implements ActionCallback {

    public EmptyActionThirteen() {
    }

    @Override
    public void onAction() {
    }
}
