/*
 * Each click flips the activity's isOpening flag and shows or hides the bill list to match. The
 * list is shown with an up arrow and hidden with a down arrow.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;
import com.brivinia.soft.vn.smartdealer.R;

public class ToggleMyBillsClickListener implements View.OnClickListener {
    public final UIV3BillPaymentActivityV2 activity;

    public ToggleMyBillsClickListener(UIV3BillPaymentActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag lives on the activity, so the next click reads the state this one left.
        if (activity.isOpening) {
            activity.isOpening = false;
            activity.allMyBillRecycler.setVisibility(View.GONE);
            activity.ivExpandBill.setBackground(activity.getDrawable(R.drawable.ic_arrow_down));
        } else {
            activity.isOpening = true;
            activity.allMyBillRecycler.setVisibility(View.VISIBLE);
            activity.ivExpandBill.setBackground(activity.getDrawable(R.drawable.ic_arrow_up));
        }
    }
}
