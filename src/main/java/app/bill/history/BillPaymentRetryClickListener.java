/*
 * Handles a click by asking the bill-payment activity, reached through the remind-fetch task's
 * outer reference, to require a login with 100 and false.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

public class BillPaymentRetryClickListener implements View.OnClickListener {
    public final UIV3BillPaymentActivityV2.RemindFetchTask owner;

    public BillPaymentRetryClickListener(UIV3BillPaymentActivityV2.RemindFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.outer.requireLogin(100, false);
    }
}
