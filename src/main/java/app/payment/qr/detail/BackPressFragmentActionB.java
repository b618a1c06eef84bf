package app.payment.qr.detail;

import g.d.a.a.k.a_2;

/**
 * Same back press as BackPressFragmentAction. The owning task's fragment must still be attached.
 */
public class BackPressFragmentActionB implements a_2 {
        public final PaymentDetailFragment.VisaTokenPaymentTask owner;

        public BackPressFragmentActionB(PaymentDetailFragment.VisaTokenPaymentTask visaTokenPaymentTask) {
            this.owner = visaTokenPaymentTask;
        }

        @Override
        public void a() {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
