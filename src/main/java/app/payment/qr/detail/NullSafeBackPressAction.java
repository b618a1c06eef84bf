package app.payment.qr.detail;

import g.d.a.a.k.a_2;

public class NullSafeBackPressAction implements a_2 {
        public final PaymentDetailFragment.VisaTokenPaymentTask owner;

        public NullSafeBackPressAction(PaymentDetailFragment.VisaTokenPaymentTask visaTokenPaymentTask) {
            this.owner = visaTokenPaymentTask;
        }

        @Override
        public void a() {
            // getActivity() is null once the fragment is detached, so the back press is then
            // skipped.
            if (this.owner.fragment.getActivity() != null) {
                this.owner.fragment.getActivity().onBackPressed();
            }
        }
    }
