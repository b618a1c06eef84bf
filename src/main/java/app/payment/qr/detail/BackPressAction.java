package app.payment.qr.detail;

import g.d.a.a.k.a_2;

/**
 * Goes back on the activity hosting the create-transaction task's fragment. That fragment must
 * still be attached.
 */
public class BackPressAction implements a_2 {
        public final PaymentDetailFragment.CreateTransactionTask owner;

        public BackPressAction(PaymentDetailFragment.CreateTransactionTask createTransactionTask) {
            this.owner = createTransactionTask;
        }

        @Override
        public void a() {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
