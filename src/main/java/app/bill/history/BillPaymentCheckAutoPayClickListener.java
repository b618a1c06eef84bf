/*
 * Click handler from BillPaymentFragment's check task that opens the auto-pay activity through the
 * task's fragment; that fragment must be attached, because getActivity() is dereferenced for the
 * intent and for finish().
 */
package app.bill.history;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class BillPaymentCheckAutoPayClickListener implements View.OnClickListener {
    public final BillPaymentFragment.CheckBillTask holder;

    public BillPaymentCheckAutoPayClickListener(BillPaymentFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Finishing right after the start removes this screen, so back from auto pay skips it.
        Intent intent = new Intent(holder.fragment.getActivity(), UIV3AutoPayActivity.class);
        holder.fragment.startActivity(intent);
        holder.fragment.getActivity().finish();
    }
}
