/*
 * Click handler that forwards any click to the back-press handling of the activity held by the
 * PaymentResultTask fixed at construction.
 */
package app.transfer.ibft;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;

public class BackPressClickListener implements View.OnClickListener {
    public final ActivityCashinCashoutDetail.PaymentResultTask owner;

    public BackPressClickListener(ActivityCashinCashoutDetail.PaymentResultTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
