package app.billpayment.history;

import g.d.a.a.k.a_2;

/**
 * Closes the host activity on a(), but only while the fragment is in the billing flow.
 */
public class FinishActivityAction implements a_2 {
    public final BillIdFragment.BillInquiryTask parentHolder;

    public FinishActivityAction(BillIdFragment.BillInquiryTask parentHolder) {
        this.parentHolder = parentHolder;
    }

    @Override
    public void a() {
        // getActivity() is null once the fragment is detached, so finishing is skipped then.
        if (this.parentHolder.fragment.isBillingFlow && this.parentHolder.fragment.getActivity() != null) {
            this.parentHolder.fragment.getActivity().finish();
        }
    }
}
