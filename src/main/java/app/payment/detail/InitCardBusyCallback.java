/*
 * Dialog action that keeps the InitCardTask's fragment and, when chosen, presses back on that
 * fragment's activity.
 */
package app.payment.detail;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class InitCardBusyCallback implements ActionCallback {
    public final Fragment fragment;

    public InitCardBusyCallback(PaymentDetailFragment.InitCardTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
