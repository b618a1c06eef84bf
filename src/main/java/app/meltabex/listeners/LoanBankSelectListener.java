/*
 * Grid listener for the loan bank list of ActivityMeltaBex; it uses the activity only as the
 * Context that starts the next screen.
 */
package app.meltabex.listeners;

import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBex;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexSeabank;

import app.bank.connect.BankListAdapter;

/**
 * A tap on a loan bank of the grid opens that bank's loan screen (SeABank is the only one listed).
 */
public class LoanBankSelectListener implements BankListAdapter.BankSelectListener {
    public final ActivityMeltaBex activity;

    public LoanBankSelectListener(ActivityMeltaBex activity) {
        this.activity = activity;
    }

    @Override
    public void onBankSelected(Bank bank) {
        // The chosen Bank is ignored. Every tap starts the same screen with no extras, so any
        // other bank in the grid would open it too.
        activity.startActivity(new Intent(activity, ActivityMeltaBexSeabank.class));
    }
}
