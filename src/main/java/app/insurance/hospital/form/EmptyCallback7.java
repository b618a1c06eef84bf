/*
 * No-op action callback, handed to the fee-error dialog's dismiss button.
 */
package app.insurance.hospital.form;

import app.dialog.callback.ActionCallback;

public class EmptyCallback7 implements ActionCallback {
    @Override
    public void onAction() {}
}
