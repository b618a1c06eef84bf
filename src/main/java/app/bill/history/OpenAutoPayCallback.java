/*
 * ActionCallback that opens UIV3AutoPayActivity from the BillInquireFragment check-bill task's
 * owner and then finishes the owner's activity.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayCallback
        implements ActionCallback
{
    public final BillInquireFragment.CheckBillTask holder;
    public OpenAutoPayCallback(BillInquireFragment.CheckBillTask task)
    {
        this.holder = task;
    }

    public void onAction(){
        Intent intent = new Intent(holder.owner.getActivity(), UIV3AutoPayActivity.class);
        holder.owner.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack.
        holder.owner.getActivity().finish();
    }
}
