/*
 * Same login prompt as ReceiverListRetryCallback, used when a removal request returns a
 * session-expiry code. The host activity must again be a BaseActivity for the cast to succeed.
 */
package app.autopay.ui;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class RegisterRetryCallback implements ActionCallback {
    public final AutopayListFragment.RegisterPackageTask task;

    public RegisterRetryCallback(AutopayListFragment.RegisterPackageTask t) {
        task = t;
    }

    @Override // app.dialog.callback.ActionCallback
    public void onAction() {
        ((BaseActivity) task.fragment.getActivity()).requireLogin(100, false);
    }
}
