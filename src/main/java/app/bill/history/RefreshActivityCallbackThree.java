package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import g.d.a.a.k.a_2;

/**
 * Callback that sends the user back to login from the package register screen.
 */
public class RefreshActivityCallbackThree implements a_2 {
    public final PackageRegisterFragment.RegisterPackageTask owner;

    @Override
    public void a() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }

    public RefreshActivityCallbackThree(PackageRegisterFragment.RegisterPackageTask owner) {
        this.owner = owner;
    }
}
