/*
 * Forwards a tap on one bank row to the adapter's listener, passing the bank captured when the row
 * was bound; that listener must be non-null by then.
 */
package app.bank.connect;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;

public class BankClickListener implements View.OnClickListener {
    public final BankListAdapter adapter;
    public final Bank bank;

    public BankClickListener(BankListAdapter adapter, Bank bank) {
        this.adapter = adapter;
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onBankSelected(bank);
    }
}
