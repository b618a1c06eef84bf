/*
 * Dialog action that sends the user back one step through the activity of the fragment that owns
 * the CreateTransactionTask.
 */
package app.payment.debit.flow;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class TransactionErrorListener implements ActionCallback {
    public final Fragment fragment;

    public TransactionErrorListener(PaymentDetailFragment.CreateTransactionTask task) {
        this.fragment = task.outer;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
