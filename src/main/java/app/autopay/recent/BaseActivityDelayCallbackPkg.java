package app.autopay.recent;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * Same as BaseActivityDelayCallback, for RecentHistoryFragment. The cast throws unless the host is
 * a BaseActivity.
 */
public class BaseActivityDelayCallbackPkg implements g.d.a.a.k.a_2 {

    private final RecentHistoryFragment.CheckBillTask owner;

    public BaseActivityDelayCallbackPkg(RecentHistoryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        ((BaseActivity) this.owner.fragment.getActivity()).requireLogin(100, false);
    }
}
