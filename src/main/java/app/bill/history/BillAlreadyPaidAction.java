/*
 * Action for a paid bill found by BillIdFragment's inquiry; it triggers Back on the owning
 * fragment's activity, which must still be attached.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class BillAlreadyPaidAction implements ActionCallback {
    public final Fragment fragment;

    public BillAlreadyPaidAction(BillIdFragment.InquireBillTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
