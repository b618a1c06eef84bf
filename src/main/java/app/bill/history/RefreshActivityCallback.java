package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import g.d.a.a.k.a_2;

/**
 * Callback that sends the user back to login from the register task's screen.
 */
public class RefreshActivityCallback implements a_2 {

    public final AutoPayRegisterFragment.RegisterAutoPayTask owner;

    @Override
    public void a() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }

    public RefreshActivityCallback(AutoPayRegisterFragment.RegisterAutoPayTask owner) {
        this.owner = owner;
    }

}
