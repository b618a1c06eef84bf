/*
 * Dialog action that casts the BillInquireFragment CheckBillTask owner's activity to BaseActivity
 * and calls requireLogin(100, false), so the owner must sit in a BaseActivity.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityCloseCallback
  implements ActionCallback
{
    public final BillInquireFragment.CheckBillTask holder;

    public ActivityCloseCallback(BillInquireFragment.CheckBillTask checkBillBMTPServiceTask)
    {
        this.holder = checkBillBMTPServiceTask;
    }

    public void onAction(){
        ((BaseActivity) holder.owner.getActivity()).requireLogin(100,false);
    }
}
