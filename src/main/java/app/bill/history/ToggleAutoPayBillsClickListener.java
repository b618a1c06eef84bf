/*
 * Each click flips the activity's isReady flag and shows or hides the auto-pay bill list to match.
 * The list is shown with an up arrow and hidden with a down arrow.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;
import com.brivinia.soft.vn.smartdealer.R;

public class ToggleAutoPayBillsClickListener implements View.OnClickListener {
    public final UIV3BillPaymentActivityV2 activity;

    public ToggleAutoPayBillsClickListener(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag lives on the activity, so the next click reads the state this one left.
        if (activity.isReady) {
            activity.isReady = false;
            activity.allAutopayBillRecycler.setVisibility(View.GONE);
            activity.ivExpandAutopay.setBackground(activity.getDrawable(R.drawable.ic_arrow_down));
        } else {
            activity.isReady = true;
            activity.allAutopayBillRecycler.setVisibility(View.VISIBLE);
            activity.ivExpandAutopay.setBackground(activity.getDrawable(R.drawable.ic_arrow_up));
        }
    }
}
