/*
 * Dialog callback that finishes the activity hosting the InquireBillTask's owner fragment. It acts
 * only when that fragment's fromRemind flag is true and getActivity() is non-null.
 */
package app.billpayment.history;

import app.bill.history.BillIdFragment;
import app.dialog.callback.ActionCallback;


/**
 * On onAction(), finishes the activity only during the billing flow while attached.
 */
public class FinishHostActivityAction implements ActionCallback {
    public final BillIdFragment.InquireBillTask parentHolder;

    public FinishHostActivityAction(BillIdFragment.InquireBillTask parentHolder) {
        this.parentHolder = parentHolder;
    }

    @Override
    public void onAction() {
        if (this.parentHolder.owner.fromRemind && this.parentHolder.owner.getActivity() != null) {
            this.parentHolder.owner.getActivity().finish();
        }
    }
}
