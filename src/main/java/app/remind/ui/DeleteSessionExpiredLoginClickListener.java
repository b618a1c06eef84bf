/*
 * Click handler that asks the host activity for a login, reached through the delete task's owner
 * fragment.
 */
package app.remind.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * The host activity must still be attached and be a BaseActivity, or the cast or call fails.
 */
public class DeleteSessionExpiredLoginClickListener implements View.OnClickListener {
    public final RemindListFragment.DeleteRemindTask parent;

    public DeleteSessionExpiredLoginClickListener(RemindListFragment.DeleteRemindTask parent) {
        this.parent = parent;
    }

    /**
     * Passes 100 and false to requireLogin unchanged; what they mean is decided inside
     * BaseActivity.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) parent.owner.getActivity()).requireLogin(100, false);
    }
}
