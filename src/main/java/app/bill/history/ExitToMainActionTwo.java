package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class ExitToMainActionTwo implements ActionCallback {

    public final BillHistoryFragment3.CheckBillTask owner;

    public ExitToMainActionTwo(BillHistoryFragment3.CheckBillTask owner) {
        this.owner = owner;
    }

    /**
     * The host activity must be a BaseActivity, otherwise the cast throws. It then asks for login
     * with 100 and false.
     */
    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
