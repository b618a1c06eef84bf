/*
 * Click handler for the no-bills dialog from BillInquireFragment's inquiry; when the flow was not
 * opened from a reminder, the click leaves the screen open.
 */
package app.bill.history;

import android.view.View;

public class BillInquireNoBillsFinishClickListener implements View.OnClickListener {

    public final BillInquireFragment.InquireTask owner;

    public BillInquireNoBillsFinishClickListener(BillInquireFragment.InquireTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Finishes only when fromRemind is set and the fragment is still attached to an
        // activity.
        if (owner.fragment.fromRemind && owner.fragment.getActivity() != null)
            owner.fragment.getActivity().finish();
    }
}
