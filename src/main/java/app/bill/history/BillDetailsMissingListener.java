/*
 * Action for a history-tab inquiry whose bill details are missing; it presses Back on the owning
 * fragment's activity, which must be attached.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class BillDetailsMissingListener implements ActionCallback {
    public final Fragment fragment;

    public BillDetailsMissingListener(BillPaymentTabHistoryFragment.InquireTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
