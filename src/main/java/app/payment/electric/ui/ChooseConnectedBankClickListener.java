/*
 * The listener opens the connected-bank chooser from the verify task's fragment. It passes three
 * extras: the clicked bank account result, the task's wallet account and the fragment's
 * processingPayment flag. The same flag, read again from the fragment, decides whether the chooser
 * is started plainly or for a result.
 */
package app.payment.electric.ui;

import app.payment.flow.BankAccountAddFragment;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;

public class ChooseConnectedBankClickListener implements View.OnClickListener {
    public final BankAccountAddFragment.VerifyBankAccountTask owner;
    public final WalletBankAccountResult walletBankAccount;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.outer.getActivity(), ActivityChoseConnectedBank.class);
        intent.putExtra("walletBankAccountResult", walletBankAccount);
        intent.putExtra("walletBankCustom", owner.walletAccount);
        intent.putExtra("processingPayment", owner.outer.processingPayment);
        BankAccountAddFragment fragment = owner.outer;
        // When processingPayment is true, the chooser starts with request code 1 so the fragment
        // receives its result. Otherwise nothing comes back.
        if (!fragment.processingPayment) {
            fragment.startActivity(intent);
        } else {
            fragment.startActivityForResult(intent, 1);
        }
    }

    public ChooseConnectedBankClickListener(
            BankAccountAddFragment.VerifyBankAccountTask owner,
            WalletBankAccountResult walletBankAccountResult
    ) {
        this.owner = owner;
        this.walletBankAccount = walletBankAccountResult;
    }
}
