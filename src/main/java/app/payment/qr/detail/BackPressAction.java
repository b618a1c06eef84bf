/*
 * Callback that, when fired, sends a back press to the activity hosting the fragment of the given
 * CreateTransactionTask; that fragment must still be attached.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


public class BackPressAction implements ActionCallback {
        public final QrPaymentDetailFragment.CreateTransactionTask owner;

        public BackPressAction(QrPaymentDetailFragment.CreateTransactionTask createTransactionTask) {
            this.owner = createTransactionTask;
        }

        @Override
        public void onAction() {
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
