/*
 * Action callback that leaves the owning CheckBillTask's screen for UIV3AutoPayActivity, finishing
 * the current activity after starting the new one so it is not kept underneath.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;


public class NavigateAutoPayCallback implements ActionCallback {

    public final BillPaymentFragment.CheckBillTask owner;

    public NavigateAutoPayCallback(BillPaymentFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.startActivity(new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class));
        owner.fragment.getActivity().finish();
    }
}
