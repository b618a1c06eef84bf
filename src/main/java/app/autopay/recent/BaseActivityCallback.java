/*
 * Action callback that makes the host activity of the task's recent-history fragment require login
 * through BaseActivity.requireLogin(100, false); that activity must be an attached BaseActivity
 * for the cast to succeed.
 */
package app.autopay.recent;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class BaseActivityCallback implements ActionCallback {

    public final RecentHistoryFragment.RegisterAutoPayTask fragment;

    public BaseActivityCallback(RecentHistoryFragment.RegisterAutoPayTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.recentFragment.getActivity()).requireLogin(100, false);
    }
}
