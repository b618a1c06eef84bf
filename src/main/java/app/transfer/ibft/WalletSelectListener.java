/*
 * Click handler on the cash-in screen that makes the wallet the chosen source and updates the two
 * source panels to match.
 */
package app.transfer.ibft;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;

public class WalletSelectListener implements View.OnClickListener {
    public final ActivityCashIn cashInActivity;

    public WalletSelectListener(ActivityCashIn cashInActivity) {
        this.cashInActivity = cashInActivity;
    }

    @Override
    public void onClick(View view) {
        // bankType records the choice as the string "WALLET". The shadow is then set on the wallet
        // panel and cleared on the other panel, so only one panel appears selected.
        cashInActivity.bankType = "WALLET";
        cashInActivity.walletSourcePanel.setShadowState(true);
        cashInActivity.bankOtherSourcePanel.setShadowState(false);
    }
}
