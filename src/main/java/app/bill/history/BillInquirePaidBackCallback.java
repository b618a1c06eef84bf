/*
 * Action for a paid bill found by BillInquireFragment's inquiry; it presses Back on the activity
 * of the task's fragment, which must be attached.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class BillInquirePaidBackCallback implements ActionCallback {
    public final Fragment fragment;

    public BillInquirePaidBackCallback(BillInquireFragment.InquireTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
