/*
 * Button handler that replaces the current screen with the auto-pay activity, reaching the host
 * activity through the fragment of the given CheckBillTask.
 */
package app.billing.autopay;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

public class OpenAutoPayClickListener implements View.OnClickListener {
    public final WaterInquireFragment.CheckBillTask holder;

    public OpenAutoPayClickListener(WaterInquireFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.fragment.getActivity(), UIV3AutoPayActivity.class);
        this.holder.fragment.startActivity(intent);
        // Finishing the host removes it from the back stack, so Back does not return here; the
        // fragment must still be attached, or getActivity is null.
        this.holder.fragment.getActivity().finish();
    }
}
