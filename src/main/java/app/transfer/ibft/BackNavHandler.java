/*
 * Each click calls onBackPressed on the ActivityCashOut held as outer by the given WalletBankTask,
 * so the tap acts like the system back key.
 */
package app.transfer.ibft;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;

public class BackNavHandler implements View.OnClickListener {
    public final ActivityCashOut.WalletBankTask owner;

    public BackNavHandler(ActivityCashOut.WalletBankTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.outer.onBackPressed();
    }
}
