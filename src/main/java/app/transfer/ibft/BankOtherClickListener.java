/*
 * Switches the cash-in source to another bank. It sets bankType to "BANKOTHER", moves the shadow
 * highlight from the wallet panel to the other-bank panel, and recomputes fees for the bank
 * already selected.
 */
package app.transfer.ibft;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;

public class BankOtherClickListener implements View.OnClickListener {
    public final ActivityCashIn activity;

    public BankOtherClickListener(ActivityCashIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bankType = "BANKOTHER";
        activity.walletSourcePanel.setShadowState(false);
        activity.bankOtherSourcePanel.setShadowState(true);
        activity.applyOtherBankFees(activity.selectedBank);
    }
}
