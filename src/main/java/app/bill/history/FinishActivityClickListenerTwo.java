package app.bill.history;

import android.view.View;

public class FinishActivityClickListenerTwo implements View.OnClickListener {

    public final BillInquireFragment.InquireTask owner;

    public FinishActivityClickListenerTwo(BillInquireFragment.InquireTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Finishes only when activityFlag is set and the fragment is still attached to an
        // activity.
        if (owner.fragment.activityFlag && owner.fragment.getActivity() != null)
            owner.fragment.getActivity().finish();
    }
}
