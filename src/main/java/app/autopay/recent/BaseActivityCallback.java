package app.autopay.recent;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import g.d.a.a.k.a_2;

/**
 * Asks the host to require login with request code 100. The host activity must be a BaseActivity
 * or the cast fails.
 */
public class BaseActivityCallback implements a_2 {

    public final RecentHistoryFragment.RegisterAutoPayTask fragment;

    public BaseActivityCallback(RecentHistoryFragment.RegisterAutoPayTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((BaseActivity) fragment.recentFragment.getActivity()).requireLogin(100, false);
    }
}
