/*
 * Session-expired action of the package registration: asks the host activity to require a new
 * login.
 */
package app.autopay.register;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RegisterSessionExpiredListener implements ActionCallback {
    public final Fragment fragment;

    /**
     * Keeps just the task's fragment. Its activity must be a BaseActivity when the button is
     * pressed.
     */
    public RegisterSessionExpiredListener(AutoPayListFragment.RegisterPackageTask task) {
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
