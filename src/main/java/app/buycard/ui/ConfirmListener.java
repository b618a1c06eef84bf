/*
 * Supplies an ActionCallback whose onAction does nothing when the error dialog is confirmed.
 */
package app.buycard.ui;

import app.dialog.callback.ActionCallback;


public class ConfirmListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
