/*
 * Click listener that opens UIV3AutoPayActivity from the check-bill task's owner fragment and then
 * finishes the owner's current activity.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayButtonListener
        implements View.OnClickListener
{
    public final BillPaymentTabHistoryFragment.CheckBillTask holder;
    public OpenAutoPayButtonListener(BillPaymentTabHistoryFragment.CheckBillTask task)
    {
        this.holder = task;
    }

    public void onClick(View view){
        Intent intent = new Intent(holder.owner.getActivity(), UIV3AutoPayActivity.class);
        holder.owner.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack.
        holder.owner.getActivity().finish();
    }
}
