package app.billpayment.history;

import app.dialog.callback.ActionCallback;


/**
 * On onAction(), finishes the activity only during the billing flow while attached.
 */
public class FinishHostActivityAction implements ActionCallback {
    public final BillIdFragment.BillInquiryTask parentHolder;

    public FinishHostActivityAction(BillIdFragment.BillInquiryTask parentHolder) {
        this.parentHolder = parentHolder;
    }

    @Override
    public void onAction() {
        // Both checks are required: not in billing flow, or detached, means no finish.
        if (this.parentHolder.fragment.isBillingFlow && this.parentHolder.fragment.getActivity() != null) {
            this.parentHolder.fragment.getActivity().finish();
        }
    }
}
