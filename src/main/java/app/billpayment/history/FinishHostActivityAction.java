package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * On a(), finishes the activity only during the billing flow while attached.
 */
public class FinishHostActivityAction implements a_2 {
    public final BillIdFragment.BillInquiryTask parentHolder;

    public FinishHostActivityAction(BillIdFragment.BillInquiryTask parentHolder) {
        this.parentHolder = parentHolder;
    }

    @Override
    public void a() {
        // Both checks are required: not in billing flow, or detached, means no finish.
        if (this.parentHolder.fragment.isBillingFlow && this.parentHolder.fragment.getActivity() != null) {
            this.parentHolder.fragment.getActivity().finish();
        }
    }
}
