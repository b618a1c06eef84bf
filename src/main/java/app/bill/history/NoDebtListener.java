/*
 * Action callback that takes the owner fragment from an InquireTask when built and, when invoked,
 * sends a back press to that fragment's activity, which must still be non-null.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class NoDebtListener implements ActionCallback {
    public final Fragment fragment;

    public NoDebtListener(BillPaymentFragment.InquireTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
