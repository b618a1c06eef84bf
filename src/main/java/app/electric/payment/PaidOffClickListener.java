/*
 * Back-press action bound to the owner fragment of an ElectricHistoryFragment bill inquiry task,
 * captured when the listener is built.
 */
package app.electric.payment;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class PaidOffClickListener implements ActionCallback {
    public final Fragment fragment;

    public PaidOffClickListener(ElectricHistoryFragment.InquireBillTask task) {
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
