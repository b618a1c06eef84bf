/*
 * Click listener that opens UIV3AutoPayActivity from the BillInquiryFragment check-bill task's
 * owner and then finishes the owner's activity.
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayMenuListener
        implements View.OnClickListener
{
    public final BillInquiryFragment.CheckBillTask holder;
    public OpenAutoPayMenuListener(BillInquiryFragment.CheckBillTask task)
    {
        this.holder = task;
    }

    public void onClick(View view){
        Intent intent = new Intent(this.holder.owner.getActivity(), UIV3AutoPayActivity.class);
        this.holder.owner.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack.
        this.holder.owner.getActivity().finish();
    }
}
