package app.payment.electric.ui;

import app.payment.flow.BankAccountAddFragment;

import app.dialog.callback.ActionCallback;


public class ExecuteTaskCallback implements ActionCallback {
    public final BankAccountAddFragment.VerifyBankAccountTask owner;

    @Override
    public void onAction() {
        BankAccountAddFragment fragment = owner.outer;
        // Builds a new RegisterOnlinePaymentTask for the owner's walletAccount on every call. It is stored on the
        // fragment before being executed with an empty argument array.
        fragment.registerTask = fragment.new RegisterOnlinePaymentTask(owner.walletAccount);
        String [] params = new String []{};
        fragment.registerTask.execute(params);
    }

    public ExecuteTaskCallback(BankAccountAddFragment.VerifyBankAccountTask owner) {
        this.owner = owner;
    }
}
