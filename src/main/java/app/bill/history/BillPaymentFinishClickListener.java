/*
 * On click, finishes the owner fragment's host activity only when the owner's fromRemind flag is
 * set and getActivity() is non-null, so a detached fragment is skipped.
 */
package app.bill.history;

import android.view.View;

public class BillPaymentFinishClickListener implements View.OnClickListener {
    public final BillPaymentFragment.InquireTask task;

    public BillPaymentFinishClickListener(BillPaymentFragment.InquireTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        if (task.owner.fromRemind && task.owner.getActivity() != null) {
            task.owner.getActivity().finish();
        }
    }
}
