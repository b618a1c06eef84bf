/*
 * Click listener that asks the host activity of the bill-history remind task's fragment to require
 * login again.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RefreshActivityClickTwo implements View.OnClickListener {
    public final BillHistoryFragment.RecentRemindTask owner;

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException; the
     * arguments go to requireLogin unchanged.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }

    public RefreshActivityClickTwo(BillHistoryFragment.RecentRemindTask owner) {
        this.owner = owner;
    }
}
