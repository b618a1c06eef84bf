package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayMenuListener
        implements View.OnClickListener
{
    public final BillInquiryFragment.CheckBillTask holder;
    public OpenAutoPayMenuListener(BillInquiryFragment.CheckBillTask checkBillBtnTaskV1)
    {
        this.holder = checkBillBtnTaskV1;
    }

    public void onClick(View paramView){
        // Launches UIV3AutoPayActivity and then finishes this activity, so Back does not return
        // here. The owner must be attached.
        Intent localIntent = new Intent(this.holder.owner.getActivity(), UIV3AutoPayActivity.class);
        this.holder.owner.startActivity(localIntent);
        this.holder.owner.getActivity().finish();
    }
}
