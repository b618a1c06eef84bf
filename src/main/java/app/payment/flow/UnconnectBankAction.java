/*
 * Dialog action that routes the wallet bank selected in the owning bank-link fragment. VIETCOMBANK
 * and EXIMBANK codes, in any letter case, each open a web view activity with action UNCONNECTBANK
 * on that bank's own online-banking page. Every other code starts a ConnectBankTask instead.
 * Nothing happens when no bank is selected, and getCode() must not return null for a selected
 * bank.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;


public class UnconnectBankAction implements ActionCallback {
    public final BankLinkFragment.BankListLoadTask owner;

    public UnconnectBankAction(BankLinkFragment.BankListLoadTask owner) {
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
            } else if (this.owner.outer.selectedWalletBank.getCode().equalsIgnoreCase("EXIMBANK")) {
                webviewBankActivity = new Intent(this.owner.outer.getActivity(), WebviewBankActivity.class);
                webviewBankActivity.putExtra("action", "UNCONNECTBANK");
                webviewBankActivity.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                this.owner.outer.startActivity(webviewBankActivity);
            } else {
                // The task is built from the selected wallet bank and the load task's bank, then
                // kept in mConnectBankTask before it executes.
                BankLinkFragment bankLinkFragment = this.owner.outer;
                bankLinkFragment.mConnectBankTask = bankLinkFragment.new ConnectBankTask(this.owner.outer.selectedWalletBank, this.owner.bank);
                this.owner.outer.mConnectBankTask.execute();
            }
        }
    }
}
