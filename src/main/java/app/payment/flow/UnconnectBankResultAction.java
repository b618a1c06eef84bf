/*
 * Dialog action that routes the wallet bank selected in the owning ListBankWalletFragment.
 * VIETCOMBANK and EXIMBANK codes, in any letter case, open that bank's online-banking page in a
 * web view with action UNCONNECTBANK. Any other code runs a BankLinkResultTask. Nothing happens
 * when no bank is selected, and a selected bank needs a non-null code.
 */
package app.payment.flow;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;


public class UnconnectBankResultAction implements ActionCallback {
    public final ListBankWalletFragment.WalletBankListTask owner;

    public UnconnectBankResultAction(ListBankWalletFragment.WalletBankListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        if (this.owner.outer.selectedWalletBank != null) {
            Intent webviewBankActivity;
            if (this.owner.outer.selectedWalletBank.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                // needsRefresh is set to true only in the two web-view branches; the task branch
                // below leaves it as it was.
                this.owner.outer.needsRefresh = true;
                webviewBankActivity = new Intent(this.owner.outer.getActivity(), WebviewBankActivity.class);
                webviewBankActivity.putExtra("action", "UNCONNECTBANK");
                webviewBankActivity.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                this.owner.outer.startActivity(webviewBankActivity);
            } else if (this.owner.outer.selectedWalletBank.getCode().equalsIgnoreCase("EXIMBANK")) {
                this.owner.outer.needsRefresh = true;
                webviewBankActivity = new Intent(this.owner.outer.getActivity(), WebviewBankActivity.class);
                webviewBankActivity.putExtra("action", "UNCONNECTBANK");
                webviewBankActivity.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                this.owner.outer.startActivity(webviewBankActivity);
            } else {
                // The result task is built from the selected wallet bank and the list task's
                // tempBank, then kept in linkBankTask before it executes.
                ListBankWalletFragment listBankWalletFragment = this.owner.outer;
                listBankWalletFragment.linkBankTask = listBankWalletFragment.new BankLinkResultTask(this.owner.outer.selectedWalletBank, this.owner.tempBank);
                this.owner.outer.linkBankTask.execute();
            }
        }
    }
}
