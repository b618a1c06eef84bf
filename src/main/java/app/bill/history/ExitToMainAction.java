package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import g.d.a.a.k.a_2;

public class ExitToMainAction implements a_2 {

    public final InquireFragment.CheckBillTask owner;

    public ExitToMainAction(InquireFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    /**
     * Requires the host activity to be a BaseActivity, otherwise the cast throws. Asks it for
     * login with 100 and false.
     */
    @Override
    public void a() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
