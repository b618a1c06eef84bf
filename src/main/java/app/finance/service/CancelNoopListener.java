/*
 * Empty callback that does nothing when the OK button is pressed.
 */
package app.finance.service;

import app.dialog.callback.ActionCallback;


public class CancelNoopListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
