/*
 * An ActionCallback that opens ListBankWalletActivity from the owning WalletBankLoadTask's
 * fragment's activity, then finishes that activity, so Back from the bank list does not return to
 * it. The fragment must be attached, because getActivity is read three times.
 */
package app.payment.cashout.ui;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;


public class NavigateToBankListAction implements ActionCallback {

    public final CashOutRequestFragment.WalletBankLoadTask owner;

    public NavigateToBankListAction(CashOutRequestFragment.WalletBankLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(owner.fragment.getActivity(), ListBankWalletActivity.class);
        owner.fragment.getActivity().startActivity(intent);
        owner.fragment.getActivity().finish();
    }
}
