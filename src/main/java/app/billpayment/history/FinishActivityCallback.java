package app.billpayment.history;

import g.d.a.a.k.a_2;

public class FinishActivityCallback implements a_2 {

    public final BillInquiryFragment.InquiryTask owner;

    public FinishActivityCallback(final BillInquiryFragment.InquiryTask pOwner) {
        owner = pOwner;
    }

    @Override
    public void a() {

        // Finishes only when the fragment came from an activity and is still attached.
        if (owner.fragment.fromActivityFlag && owner.fragment.getActivity() != null) {
            owner.fragment.getActivity().finish();
        }
    }
}
