package app.payment.qr.detail;

import g.d.a.a.k.a_2;

/**
 * Finishes the hosting activity instead of going back. The local-card task's fragment must still
 * be attached.
 */
public class FinishActivityAction implements a_2 {
        public final PaymentDetailFragment.InitLocalCardTask owner;

        public FinishActivityAction(PaymentDetailFragment.InitLocalCardTask initLocalCardTask) {
            this.owner = initLocalCardTask;
        }

        @Override
        public void a() {
            this.owner.fragment.getActivity().finish();
        }
    }
