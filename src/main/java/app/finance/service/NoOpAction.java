/*
 * Supplies an ActionCallback whose onAction does nothing, for dialogs needing no follow-up.
 */
package app.finance.service;

import app.dialog.callback.ActionCallback;


public class NoOpAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
