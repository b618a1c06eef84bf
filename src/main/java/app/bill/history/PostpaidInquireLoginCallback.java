package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import g.d.a.a.k.a_2;

public class PostpaidInquireLoginCallback implements a_2 {
    public final PostpaidInquireFragment.CheckBillTask task;

    public PostpaidInquireLoginCallback(PostpaidInquireFragment.CheckBillTask task) {
        this.task = task;
    }

    /**
     * Asks the host to require login with request code 100. The cast fails unless the host is a
     * BaseActivity.
     */
    @Override
    public void a() {
        ((BaseActivity) task.owner.getActivity()).requireLogin(100, false);
    }
}
