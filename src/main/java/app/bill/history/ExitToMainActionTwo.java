package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

import g.d.a.a.k.a_2;

public class ExitToMainActionTwo implements a_2 {

    public final BillHistoryFragment3.CheckBillTask owner;

    public ExitToMainActionTwo(BillHistoryFragment3.CheckBillTask owner) {
        this.owner = owner;
    }

    /**
     * The host activity must be a BaseActivity, otherwise the cast throws. It then asks for login
     * with 100 and false.
     */
    @Override
    public void a() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
