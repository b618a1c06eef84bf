/*
 * Empty callback used for the no-network dialog's OK button.
 */
package app.finance.service;

import app.dialog.callback.ActionCallback;


public class PinNoopListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
