/*
 * Dialog action used by the remind fragment's bill-check task: it opens the auto-pay screen and
 * then closes the current host activity.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;
import android.content.Intent;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;


public class AutoPayNavCallbackB implements ActionCallback {
    public final WaterRemindFragment.CheckBillTask owner;

    public AutoPayNavCallbackB(WaterRemindFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent _intent = new Intent(owner.fragment.getActivity(), UIV3AutoPayActivity.class);
        owner.fragment.startActivity(_intent);
        // The host is finished after the start call, which removes this screen from the back stack
        // behind auto-pay.
        owner.fragment.getActivity().finish();
    }
}
