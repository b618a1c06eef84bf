package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import g.d.a.a.k.a_2;

/**
 * Callback that sends the user back to login from the auto pay setting screen.
 */
public class RefreshActivityCallbackTwo implements a_2 {
    public final AutoPaySettingFragment.RegisterAutoPayTask owner;

    @Override
    public void a() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);

    }

    public RefreshActivityCallbackTwo(AutoPaySettingFragment.RegisterAutoPayTask owner) {
        this.owner = owner;
    }
}
