/*
 * On click, opens the auto-pay activity from the outer fragment of the register task, then
 * finishes that fragment's host activity so it leaves the back stack.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class BillHistoryAutoPayClickListener implements View.OnClickListener {
    public final BillHistoryFragment.RegisterAutoPayTask task;

    public BillHistoryAutoPayClickListener(BillHistoryFragment.RegisterAutoPayTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(task.outer.getActivity(), UIV3AutoPayActivity.class);
        task.outer.startActivity(intent);
        task.outer.getActivity().finish();
    }
}
