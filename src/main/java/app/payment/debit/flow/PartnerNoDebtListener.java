/*
 * Dialog action that keeps the fragment owning the ConfirmDebitTask and, when chosen, calls
 * onBackPressed on that fragment's activity.
 */
package app.payment.debit.flow;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class PartnerNoDebtListener implements ActionCallback {
    public final Fragment fragment;

    public PartnerNoDebtListener(PaymentDetailFragment.ConfirmDebitTask task) {
        this.fragment = task.outer;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
