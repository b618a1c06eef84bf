/*
 * Dialog callback for a wallet user check. When the owner's fragment has a selectedWalletBank, it
 * builds a BankLinkResultTask from that bank and the owner's tempBank, stores it in linkBankTask
 * and runs it. With no selection it does nothing.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;

public class LoadTaskCallback implements ActionCallback {
    public final ListBankWalletFragment.WalletUserCheckTask owner;

    public LoadTaskCallback(ListBankWalletFragment.WalletUserCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        if (owner.fragment.selectedWalletBank != null) {
            owner.fragment.linkBankTask = owner.fragment.new BankLinkResultTask(owner.fragment.selectedWalletBank, owner.tempBank);
            owner.fragment.linkBankTask.execute();
        }
    }
}
