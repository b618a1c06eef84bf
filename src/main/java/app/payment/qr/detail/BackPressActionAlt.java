package app.payment.qr.detail;

import g.d.a.a.k.a_2;

/**
 * Same back press as BackPressAction. It needs the task's fragment still attached to an activity.
 */
public class BackPressActionAlt implements a_2 {
        public final PaymentDetailFragment.CreateTransactionTask owner;

        public BackPressActionAlt(PaymentDetailFragment.CreateTransactionTask createTransactionTask) {
            this.owner = createTransactionTask;
        }

        @Override
        public void a() {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
