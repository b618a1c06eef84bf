/*
 * Action for a paid bill found by the history tab's inquiry; it presses Back on the owning
 * fragment's activity, which must be attached.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class BillPaidListener implements ActionCallback {
    public final Fragment fragment;

    public BillPaidListener(BillPaymentTabHistoryFragment.InquireTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
