/*
 * Reports a tapped bank row's id to the adapter's selection listener, then redraws every row.
 */
package app.forgetpass.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;

import java.util.Objects;

public class BankClickListener implements View.OnClickListener {

    public final BankListAdapter adapter;
    public final int position;
    public final Bank bank;

    public BankClickListener(BankListAdapter adapter, int position, Bank bank) {
        this.adapter = adapter;
        this.position = position;
        this.bank = bank;
    }

    @Override
    public void onClick(View view) {
        // selectedBankId is not changed here, so the tick moves only if the listener calls
        // setSelectedBankId.
        Objects.requireNonNull(adapter).listener.onBankSelected(bank.getId());
        adapter.notifyDataSetChanged();
    }
}
