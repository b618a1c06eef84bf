package app.payment.qr.detail;

import g.d.a.a.k.a_2;

/**
 * Same back press as BackPressFragmentAction, also owned by a VisaTokenPaymentTask. It needs an
 * attached fragment.
 */
public class BackPressFragmentActionAlt implements a_2 {
        public final PaymentDetailFragment.VisaTokenPaymentTask owner;

        public BackPressFragmentActionAlt(PaymentDetailFragment.VisaTokenPaymentTask visaTokenPaymentTask) {
            this.owner = visaTokenPaymentTask;
        }

        @Override
        public void a() {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
