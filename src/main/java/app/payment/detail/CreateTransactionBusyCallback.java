/*
 * Dialog action that stores the fragment of a CreateTransactionTask when it is built and later
 * calls onBackPressed on that fragment's host activity.
 */
package app.payment.detail;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class CreateTransactionBusyCallback implements ActionCallback {
    public final Fragment fragment;

    public CreateTransactionBusyCallback(PaymentDetailFragment.CreateTransactionTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
