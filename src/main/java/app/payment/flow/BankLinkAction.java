/*
 * Dialog action that continues linking the wallet bank selected in the owning list fragment. A
 * VIETCOMBANK code, in any letter case, opens a web view activity on that bank's online-banking
 * page with action UNCONNECTBANK. Any other code starts a connect task. With no selected bank it
 * does nothing.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;


public class BankLinkAction implements ActionCallback {
    public final OtherBankListFragment.WalletBankListTask owner;

    public BankLinkAction(OtherBankListFragment.WalletBankListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        if (this.owner.outer.selectedWalletBank != null) {
            Intent webviewBankActivity;
            if (this.owner.outer.selectedWalletBank.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                webviewBankActivity = new Intent(this.owner.outer.getActivity(), WebviewBankActivity.class);
                webviewBankActivity.putExtra("action", "UNCONNECTBANK");
                webviewBankActivity.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                this.owner.outer.startActivity(webviewBankActivity);
                return;
            }
            OtherBankListFragment bankListFragment = this.owner.outer;
            // The task is kept in the fragment's connectTask field before it runs, so the fragment
            // holds the running task.
            bankListFragment.connectTask = bankListFragment.new BankAccountConnectTask(this.owner.outer.selectedWalletBank, this.owner.bankObject);
            this.owner.outer.connectTask.execute();
        }
    }
}
