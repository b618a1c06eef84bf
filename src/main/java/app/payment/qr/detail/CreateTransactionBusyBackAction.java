/*
 * When invoked, this dialog action sends a back press to the activity hosting the
 * CreateTransactionTask's fragment.
 */
package app.payment.qr.detail;

import app.dialog.callback.ActionCallback;


/**
 * Same back press as BackPressAction. It needs the task's fragment still attached to an activity.
 */
public class CreateTransactionBusyBackAction implements ActionCallback {
        public final QrPaymentDetailFragment.CreateTransactionTask owner;

        public CreateTransactionBusyBackAction(QrPaymentDetailFragment.CreateTransactionTask createTransactionTask) {
            this.owner = createTransactionTask;
        }

        @Override
        public void onAction() {
            // The fragment and activity are looked up when the action runs. A detached fragment's
            // getActivity returns null here.
            this.owner.fragment.getActivity().onBackPressed();
        }
    }
