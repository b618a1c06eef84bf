/*
 * On click, starts the auto-pay activity from the owner fragment of the bill-check task and
 * finishes the host activity afterwards so it is removed from the back stack.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class PostpaidInquireAutoPayClickListener implements View.OnClickListener {
    public final PostpaidInquireFragment.CheckBillTask task;

    public PostpaidInquireAutoPayClickListener(PostpaidInquireFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(task.owner.getActivity(), UIV3AutoPayActivity.class);
        task.owner.startActivity(intent);
        task.owner.getActivity().finish();
    }
}
