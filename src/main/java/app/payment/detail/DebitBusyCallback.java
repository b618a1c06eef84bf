/*
 * Dialog action that keeps the DebitTask's fragment and, when chosen, presses back on that
 * fragment's activity.
 */
package app.payment.detail;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class DebitBusyCallback implements ActionCallback {
    public final Fragment fragment;

    public DebitBusyCallback(PaymentDetailFragment.DebitTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
