/*
 * ActionCallback with an empty onAction, used by the inquiry screen's no-network dialog.
 */
package app.finance.service;

import app.dialog.callback.ActionCallback;


public class FinanceNetworkDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
