package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import g.d.a.a.k.a_2;

/**
 * Callback that sends the user back to login from the package setting screen.
 */
public class RefreshActivityCallbackFour implements a_2 {
    public final PackageSettingFragment.RegisterPackageTask owner;

    @Override
    public void a() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }

    public RefreshActivityCallbackFour(PackageSettingFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }
}
