/*
 * Dialog action that builds a RegisterOnlinePaymentTask on the owning fragment from the verify
 * task's wallet account. It stores the task in registerTask and executes it.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;


public class LoadBankAction implements ActionCallback {
    public final BankAccountAddFragment.VerifyBankAccountTask owner;

    public LoadBankAction(BankAccountAddFragment.VerifyBankAccountTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.outer.registerTask = this.owner.outer.new RegisterOnlinePaymentTask(this.owner.walletAccount);
        this.owner.outer.registerTask.execute();
    }
}
