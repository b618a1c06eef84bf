package app.bill.history;

import android.view.View;

public class FinishActivityClickListener2 implements View.OnClickListener
{
    public final BillPaymentFragment.InquireTask holder;

    public void onClick(View view)
    {
        // Finishes only when fromRemind is set and the owner is still attached. Otherwise the
        // click does nothing.
        if ((this.holder.owner.fromRemind) && (this.holder.owner.getActivity() != null)) {
            this.holder.owner.getActivity().finish();
        }
    }

    public FinishActivityClickListener2(BillPaymentFragment.InquireTask task)
    {
        this.holder = task;
    }
}
