/*
 * No-op action callback, handed to the connection-error dialog's dismiss button.
 */
package app.insurance.hospital.form;

import app.dialog.callback.ActionCallback;

public class EmptyCallback8 implements ActionCallback {
    @Override
    public void onAction() {}
}
