package app.payment.qr.detail;

import g.d.a.a.k.a_2;

/**
 * Same finish as FinishActivityAction. The hosting activity must still exist when this runs.
 */
public class FinishActivityActionAlt implements a_2 {
        public final PaymentDetailFragment.InitLocalCardTask owner;

        public FinishActivityActionAlt(PaymentDetailFragment.InitLocalCardTask initLocalCardTask) {
            this.owner = initLocalCardTask;
        }

        @Override
        public void a() {
            this.owner.fragment.getActivity().finish();
        }
    }
