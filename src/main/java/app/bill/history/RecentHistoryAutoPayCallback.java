/*
 * Dialog action that starts the auto-pay activity from the owner fragment of the check task, then
 * finishes the host activity so it leaves the back stack.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;


public class RecentHistoryAutoPayCallback implements ActionCallback {
    public final RecentHistoryFragment.CheckBillTask task;

    public RecentHistoryAutoPayCallback(RecentHistoryFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(task.owner.getActivity(), UIV3AutoPayActivity.class);
        task.owner.startActivity(intent);
        task.owner.getActivity().finish();
    }
}
