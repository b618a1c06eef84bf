package app.bill.history;

import android.view.View;

public class BillInquireFinishClickListener implements View.OnClickListener {
    public final BillInquireFragment.InquireTask task;

    public BillInquireFinishClickListener(BillInquireFragment.InquireTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // Finishes the host only when fromRemind is set and the fragment is still attached.
        if (task.fragment.fromRemind && task.fragment.getActivity() != null) {
            task.fragment.getActivity().finish();
        }
    }
}
