package app.payment.qr.detail;

import g.d.a.a.k.a_2;

/**
 * Goes back on the activity hosting the Visa token task's fragment. The fragment must still be
 * attached.
 */
public class BackPressFragmentAction implements a_2 {
        public final PaymentDetailFragment.VisaTokenPaymentTask owner;

        public BackPressFragmentAction(PaymentDetailFragment.VisaTokenPaymentTask visaTokenPaymentTask) {
            this.owner = visaTokenPaymentTask;
        }

        @Override
        public void a() {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
