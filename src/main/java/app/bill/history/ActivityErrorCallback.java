/*
 * Action callback that, when invoked, asks the activity reached through the held fetch task to
 * require login, passing 100 and false.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

public class ActivityErrorCallback implements ActionCallback {
    public final UIV3BillPaymentActivityV2.ReceiverFetchTask holder;

    public ActivityErrorCallback(UIV3BillPaymentActivityV2.ReceiverFetchTask holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        holder.activity.requireLogin(100, false);
    }
}
