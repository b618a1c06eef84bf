/*
 * Reacts to a bank picked in the bank list. The owning BankListFragment's isOnActivityResult flag
 * decides whether the choice goes back to the calling activity. If it does not, the bank code,
 * bank id and processingPayment flag are passed to a CashInFragment that opens in the
 * R.id.fragment container.
 */
package app.payment.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bank.list.BankAdapter;
import app.payment.callbacks.CashInFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.brivinia.soft.vn.smartdealer.R;

public class BankSelectedHandler implements BankAdapter.BankSelectListener {
    public final BankListFragment owner;

    public BankSelectedHandler(BankListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBankSelected(Bank bank) {
        // In result mode, the bank code, bank id and processing flag go back to the caller with
        // RESULT_OK. The activity then finishes.
        if (this.owner.isOnActivityResult) {
            Intent data = new Intent();
            data.putExtra("bankCode", bank.getCode());
            data.putExtra("bankId", bank.getId());
            data.putExtra("processingPayment", this.owner.processingPayment);
            this.owner.getActivity().setResult(Activity.RESULT_OK, data);
            this.owner.getActivity().finish();
            return;
        }
        Fragment fragment = new CashInFragment();
        Bundle bundle = new Bundle();
        // The new fragment always starts outside result mode, whatever mode the owner was in.
        bundle.putBoolean("isOnActivityResult", false);
        bundle.putBoolean("processingPayment", this.owner.processingPayment);
        bundle.putString("bankCode", bank.getCode());
        bundle.putLong("bankId", bank.getId());
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = this.owner.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Putting the transaction on the back stack lets Back return to the bank list.
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment, null);
        // This commits even after the activity has saved its state, but the change can then be
        // lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }
}
