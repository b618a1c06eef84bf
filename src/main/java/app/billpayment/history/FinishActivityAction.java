package app.billpayment.history;

import app.dialog.callback.ActionCallback;


/**
 * Closes the host activity on onAction(), but only while the fragment is in the billing flow.
 */
public class FinishActivityAction implements ActionCallback {
    public final BillIdFragment.BillInquiryTask parentHolder;

    public FinishActivityAction(BillIdFragment.BillInquiryTask parentHolder) {
        this.parentHolder = parentHolder;
    }

    @Override
    public void onAction() {
        // getActivity() is null once the fragment is detached, so finishing is skipped then.
        if (this.parentHolder.fragment.isBillingFlow && this.parentHolder.fragment.getActivity() != null) {
            this.parentHolder.fragment.getActivity().finish();
        }
    }
}
