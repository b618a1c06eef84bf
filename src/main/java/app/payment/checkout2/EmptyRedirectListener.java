/*
 * Dialog button action that takes the payment fragment from a CreateTransactionTask2 and, when
 * pressed, sends the fragment's host activity back one screen.
 */
package app.payment.checkout2;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class EmptyRedirectListener implements ActionCallback {
    public final Fragment fragment;

    public EmptyRedirectListener(PaymentFragment.CreateTransactionTask2 task) {
        this.fragment = task.paymentFragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
