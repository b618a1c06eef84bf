/*
 * Action callback that keeps the LoadReceiversTask's fragment and, when invoked, casts its
 * activity to BaseActivity and calls requireLogin(100, false). A host that is not a BaseActivity
 * makes the cast throw.
 */
package app.bill.history;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ReceiversSessionTimeoutAction implements ActionCallback {
    public final Fragment fragment;

    public ReceiversSessionTimeoutAction(AutopayFragment.LoadReceiversTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
