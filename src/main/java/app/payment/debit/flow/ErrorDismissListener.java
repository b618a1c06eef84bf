/*
 * Dialog action that keeps the fragment owning the DebitWalletTask, taken at construction, and
 * later presses back on that fragment's activity.
 */
package app.payment.debit.flow;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class ErrorDismissListener implements ActionCallback {
    public final Fragment fragment;

    public ErrorDismissListener(PaymentDetailFragment.DebitWalletTask task) {
        this.fragment = task.outer;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
