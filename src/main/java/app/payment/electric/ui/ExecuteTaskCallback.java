package app.payment.electric.ui;

import app.dialog.callback.ActionCallback;


public class ExecuteTaskCallback implements ActionCallback {
    public final BankAddFragment.ConnectBankTask owner;

    @Override
    public void onAction() {
        BankAddFragment.ConnectBankTask bankAddTask = owner;
        BankAddFragment fragment = bankAddTask.fragment;
        // Builds a new RegisterTask for the owner's walletBank on every call. It is stored on the
        // fragment before being executed with an empty argument array.
        fragment.registerTask = fragment.new RegisterTask(owner.walletBank);
        BankAddFragment fragment2 = owner.fragment;
        String [] strArr = new String []{};
        fragment2.registerTask.execute(strArr);
    }

    public ExecuteTaskCallback(BankAddFragment.ConnectBankTask owner) {
        this.owner = owner;
    }
}
