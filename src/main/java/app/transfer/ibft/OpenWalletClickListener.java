/*
 * Opens the wallet screen from the cash-in activity with an explicit intent when clicked. The
 * cash-in activity is not finished, so it stays on the back stack under the wallet screen.
 */
package app.transfer.ibft;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;

public class OpenWalletClickListener implements View.OnClickListener {
    public final ActivityCashIn activity;

    public OpenWalletClickListener(ActivityCashIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, UIV3WalletActivityNewV2.class));
    }
}
