/*
 * Keeps the outer fragment of a WalletBankListTask and, when the action runs, sends a back press
 * to that fragment's activity.
 */
package app.payment.flow;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;

public class ServerBusyClick implements ActionCallback {
    public final Fragment fragment;

    public ServerBusyClick(OtherBankListFragment.WalletBankListTask task) {
        this.fragment = task.outer;
    }

    @Override
    public void onAction() {
        fragment.getActivity().onBackPressed();
    }
}
