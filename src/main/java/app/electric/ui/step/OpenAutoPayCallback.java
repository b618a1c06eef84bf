/*
 * Action callback that opens the auto-pay screen from the CheckBillTask's fragment and then
 * finishes the hosting activity. Because of that order, going back from auto-pay does not return
 * to this flow.
 */
package app.electric.ui.step;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Nav to Payment - auto pay
 */
public class OpenAutoPayCallback implements ActionCallback {
    public final VnttStepOneFragment.CheckBillTask owner;

    public OpenAutoPayCallback(VnttStepOneFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent paymentIntent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(paymentIntent);

        owner.fragment.getActivity().finish();
    }

}
