/*
 * Session-expired action of the recent list: asks the host activity to require a new login.
 */
package app.autopay.recent;

import androidx.fragment.app.Fragment;
import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RecentListSessionExpiredListener implements ActionCallback {
    public final Fragment fragment;

    public RecentListSessionExpiredListener(RecentHistoryFragment.RecentListTask task) {
        // Only the fragment is kept, taken from the task when this is built. Its activity must be
        // a BaseActivity when the button is pressed.
        this.fragment = task.fragment;
    }

    @Override
    public void onAction() {
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
