/*
 * Callback that opens UIV3AutoPayActivity from the bill-id check task's fragment and then finishes
 * the current activity.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;


public class OpenAutoPayFromOrderAction implements ActionCallback {

    public final BillIdFragment.CheckBillTask owner;

    public OpenAutoPayFromOrderAction(BillIdFragment.CheckBillTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        // The activity is finished after starting the new screen, so pressing back there does not
        // return here.
        owner.fragment.getActivity().finish();
    }
}
