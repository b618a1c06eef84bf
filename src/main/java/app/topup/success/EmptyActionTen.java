/*
 * An ActionCallback whose onAction does nothing when it is invoked.
 */
package app.topup.success;

import app.dialog.callback.ActionCallback;


public class EmptyActionTen implements ActionCallback {

    public EmptyActionTen() {
    }

    @Override
    public void onAction() {
    }
}
