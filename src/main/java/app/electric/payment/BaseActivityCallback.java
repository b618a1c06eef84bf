package app.electric.payment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import g.d.a.a.k.a_2;

public class BaseActivityCallback implements a_2 {

    public final ElectricHistoryFragment.RegisterPackageTask holder;
    public BaseActivityCallback(final ElectricHistoryFragment.RegisterPackageTask task) {
        this.holder = task;
    }

    @Override
    public void a() {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity)holder.fragment.getActivity();
        activity.requireLogin(100, false);
    }
}
