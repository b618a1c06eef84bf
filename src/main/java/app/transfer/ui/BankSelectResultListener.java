/*
 * Adapter selection listener that hands the tapped bank back to the launching screen as the "bank"
 * extra with RESULT_OK and finishes the activity, just as the inline listener in
 * BankListResponseHandler does.
 */
package app.transfer.ui;

import android.app.Activity;
import android.content.Intent;

import app.bank.adapter.BankAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectBankTransferActivity;

public class BankSelectResultListener implements BankAdapter.BankSelectListener {
    public final UIV3SelectBankTransferActivity activity;

    public BankSelectResultListener(UIV3SelectBankTransferActivity activity) {this.activity = activity;}

    @Override
    public void onBankSelected(Bank bank) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("bank", bank);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
