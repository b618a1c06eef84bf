/*
 * On request, opens UIV3AutoPayActivity from the owning CheckBillTask's fragment, then finishes
 * the current activity so going back from the auto-pay screen does not return here.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;


public class StartAutoPayCallback implements ActionCallback {

    public final EvnInquiryFragment.CheckBillTask owner;

    public StartAutoPayCallback(EvnInquiryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onActionRequested() {
        Intent intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(intent);
        owner.fragment.getActivity().finish();
    }
}
