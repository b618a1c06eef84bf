/*
 * Dialog action that casts the CheckBillTask owner's activity to BaseActivity and calls
 * requireLogin(100, false) on it, so that activity must be a BaseActivity.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityBackCallback
  implements ActionCallback
{
    public final BillPaymentTabHistoryFragment.CheckBillTask holder;

    public ActivityBackCallback(BillPaymentTabHistoryFragment.CheckBillTask checkBillBtnTaskV2)
    {
        this.holder = checkBillBtnTaskV2;
    }

    public void onAction(){
        ((BaseActivity) holder.owner.getActivity()).requireLogin(100,false);
    }
}
