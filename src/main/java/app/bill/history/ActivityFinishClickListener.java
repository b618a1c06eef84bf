/*
 * Click listener that finishes the activity reached through the held fetch task, so a tap on the
 * view it is attached to closes that screen.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

public class ActivityFinishClickListener implements View.OnClickListener {
    public final UIV3BillPaymentActivityV2.ReceiverFetchTask holder;

    public ActivityFinishClickListener(UIV3BillPaymentActivityV2.ReceiverFetchTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.finish();
    }
}
