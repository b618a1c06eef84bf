package app.billpayment.history;

import app.bill.history.BillIdFragment;
import app.dialog.callback.ActionCallback;


/**
 * Closes the host activity on onAction(), but only while the fragment is in the billing flow.
 */
public class FinishActivityAction implements ActionCallback {
    public final BillIdFragment.InquireBillTask parentHolder;

    public FinishActivityAction(BillIdFragment.InquireBillTask parentHolder) {
        this.parentHolder = parentHolder;
    }

    @Override
    public void onAction() {
        // getActivity() is null once the fragment is detached, so finishing is skipped then.
        if (this.parentHolder.owner.fromRemind && this.parentHolder.owner.getActivity() != null) {
            this.parentHolder.owner.getActivity().finish();
        }
    }
}
