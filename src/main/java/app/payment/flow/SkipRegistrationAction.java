/*
 * Takes a VerifyBankAccountTask but keeps nothing from it, and its onAction body is empty.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class SkipRegistrationAction implements ActionCallback {
    public SkipRegistrationAction(BankAccountAddFragment.VerifyBankAccountTask task) {
    }

    @Override
    public void onAction() {
    }
}
