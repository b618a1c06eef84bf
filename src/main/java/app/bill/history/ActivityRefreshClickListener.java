/*
 * Click handler that makes the host activity of the owning remind task's fragment ask for login,
 * calling requireLogin on it as a BaseActivity.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityRefreshClickListener implements View.OnClickListener {
    public final RemindListFragment.GetRemindTask holder;

    public ActivityRefreshClickListener(RemindListFragment.GetRemindTask getRemindTask) {
        holder = getRemindTask;
    }

    public void onClick(View v) {
        ((BaseActivity) holder.outer.getActivity()).requireLogin(100, false);
    }
}
