/*
 * On click, starts the auto-pay activity from the fragment that owns the bill-check task, then
 * finishes the host activity so it is no longer in the back stack.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class BillHistory4AutoPayClickListener implements View.OnClickListener {
    public final InternetBillHistoryFragment.CheckBillTask task;

    public BillHistory4AutoPayClickListener(InternetBillHistoryFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(task.owner.getActivity(), UIV3AutoPayActivity.class);
        task.owner.startActivity(intent);
        task.owner.getActivity().finish();
    }
}
