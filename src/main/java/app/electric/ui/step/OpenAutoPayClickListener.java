/*
 * Click-listener form of OpenAutoPayCallback: it opens the auto-pay screen from the
 * CheckBillTask's fragment and then finishes the hosting activity, so this flow is closed behind
 * it.
 */
package app.electric.ui.step;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Nav to autopay page
 */
public class OpenAutoPayClickListener implements View.OnClickListener {
    public final VnttStepOneFragment.CheckBillTask owner;

    public OpenAutoPayClickListener(VnttStepOneFragment.CheckBillTask owner) {
      this.owner = owner;
    }

    public void onClick(View v) {
        Intent paymentIntent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(paymentIntent);
        owner.fragment.getActivity().finish();
    }
}
