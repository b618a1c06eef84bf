/*
 * ActionCallback with an empty onAction, used by the inquiry screen's shared alert dialog.
 */
package app.finance.service;

import app.dialog.callback.ActionCallback;


public class FinanceDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
