/*
 * Click listener that closes the host activity of the owning bill-inquiry task's fragment, but
 * only when that fragment was opened from a reminder.
 */
package app.bill.history;

import android.view.View;

public class FinishActivityClick implements View.OnClickListener {

    public final BillInquiryFragment.InquireBillTask owner;

    @Override
    public void onClick(View v) {
        // Both checks must pass: with fromRemind false, or a detached fragment whose activity is
        // null, the tap does nothing.
        if (owner.fragment.fromRemind && owner.fragment.getActivity() != null) {
            owner.fragment.getActivity().finish();
        }
    }

    public FinishActivityClick(BillInquiryFragment.InquireBillTask owner) {
        this.owner = owner;
    }

}
