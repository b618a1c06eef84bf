/*
 * Action callback that leaves the current screen for the auto-pay activity, launched through the
 * owning check-bill task's fragment.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;


public class OpenAutoPayCallback2 implements ActionCallback {

    public final BillCheckFragment.CheckBillTask owner;

    @Override
    public void onAction() {
        Intent i = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(i);
        // Finishing after startActivity removes this activity from the back stack, so pressing
        // back in auto-pay does not return here.
        owner.fragment.getActivity().finish();
    }

    public OpenAutoPayCallback2(BillCheckFragment.CheckBillTask owner) {
        this.owner = owner;
    }

}
