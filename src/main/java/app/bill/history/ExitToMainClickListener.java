/*
 * On click, casts the host activity of the recent-list task's fragment to BaseActivity and calls
 * requireLogin(100, false); a host of another type throws ClassCastException.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ExitToMainClickListener implements View.OnClickListener {

    public final BillPaymentTabHistoryFragment.RecentListTask owner;

    public ExitToMainClickListener(BillPaymentTabHistoryFragment.RecentListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
