/*
 * Callback that opens UIV3AutoPayActivity from the check task's owning fragment and then finishes
 * the current activity.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;


public class OpenAutoPayAction implements ActionCallback {

    public final BillPaymentTabHistoryFragment.CheckBillTask owner;

    public OpenAutoPayAction(BillPaymentTabHistoryFragment.CheckBillTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.owner.getActivity(), UIV3AutoPayActivity.class);
        owner.owner.startActivity(intent);
        // The activity is finished after starting the new screen, so pressing back there does not
        // return here.
        owner.owner.getActivity().finish();
    }
}
