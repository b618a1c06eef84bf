package app.bill.history;

import android.view.View;

public class FinishActivityClickListenerThree implements View.OnClickListener {

    public final BillPaymentFragment.InquireTask owner;

    public FinishActivityClickListenerThree(BillPaymentFragment.InquireTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Finishes the host only when fromRemind is set and the fragment is still attached to an
        // activity.
        if (owner.owner.fromRemind && owner.owner.getActivity() != null)
            owner.owner.getActivity().finish();
    }
}
