/*
 * Dialog action that captures the InitCardTask's outer fragment when it is built and later calls
 * onBackPressed on that fragment's activity.
 */
package app.payment.debit.flow;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class InitCardBusyListener implements ActionCallback {
    public final Fragment fragment;

    public InitCardBusyListener(PaymentDetailFragment.InitCardTask task) {
        this.fragment = task.outer;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
