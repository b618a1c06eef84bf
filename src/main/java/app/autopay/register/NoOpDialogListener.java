/*
 * Dialog action whose onAction does nothing, used to fill a required listener.
 */
package app.autopay.register;

import app.dialog.callback.ActionCallback;


public class NoOpDialogListener implements ActionCallback {

    @Override
    public void onAction() {
    }
}
