/*
 * Click listener that casts the activity of the remind task's fragment to BaseActivity and calls
 * requireLogin(100, false) on it.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ReconnectClickListener implements View.OnClickListener {

    public final BillHistoryFragment.RecentRemindTask owner;

    public ReconnectClickListener(BillHistoryFragment.RecentRemindTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
