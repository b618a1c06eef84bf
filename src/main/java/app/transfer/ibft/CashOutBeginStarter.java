/*
 * Clicking starts ActivityCashOutBegin. The intent is built from, and launched by, the
 * ActivityCashOut reached through the WalletBankTask's outer field.
 */
package app.transfer.ibft;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOutBegin;

public class CashOutBeginStarter implements View.OnClickListener {
    public final ActivityCashOut.WalletBankTask owner;

    public CashOutBeginStarter(ActivityCashOut.WalletBankTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The intent has no extras, so the new screen starts without any data from this one.
        Intent it = new Intent(owner.outer, ActivityCashOutBegin.class);
        owner.outer.startActivity(it);
    }
}
