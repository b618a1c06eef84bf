/*
 * Supplies an ActionCallback whose onAction runs no code at all.
 */
package app.transaction.detail;

import app.dialog.callback.ActionCallback;


public class EmptyActionCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
