package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


/**
 * Goes back on the activity hosting the create-transaction task's fragment. That fragment must
 * still be attached.
 */
public class BackPressAction implements ActionCallback {
        public final PaymentDetailFragment.CreateTransactionTask owner;

        public BackPressAction(PaymentDetailFragment.CreateTransactionTask createTransactionTask) {
            this.owner = createTransactionTask;
        }

        @Override
        public void onAction() {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
