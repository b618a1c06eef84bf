/*
 * When invoked, this dialog action sends a back press to the activity of the InitLocalCardTask's
 * owner fragment.
 */
package app.payment.qr.detail;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class InitCardBusyAction implements ActionCallback {
    public final Fragment fragment;

    public InitCardBusyAction(QrPaymentDetailFragment.InitLocalCardTask task) {
        // Only the owner fragment is kept, captured once, not the task.
        this.fragment = task.owner;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
