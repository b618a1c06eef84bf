/*
 * Takes the owner fragment from a BillPaymentFragment.InquireTask and presses back on its activity
 * when the action runs, so that fragment must still be attached then.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class FinishActivityClickListenerV3 implements ActionCallback {
    public final Fragment fragment;

    public FinishActivityClickListenerV3(BillPaymentFragment.InquireTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
