package app.transfer.ibft;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;

/**
 * Forwards a tap to ActivityCashOut.openConnectedBankChooser for the activity that owns the task.
 */
public class CashOutClickListener implements View.OnClickListener {
    public final ActivityCashOut.WalletBankTask owner;

    public CashOutClickListener(ActivityCashOut.WalletBankTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityCashOut.openConnectedBankChooser(owner.outer);
    }
}
