/*
 * Dialog action for the inquire bill-check task that calls requireLogin(100, false) on the host
 * activity. The host must be a BaseActivity, otherwise the cast throws.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class OwnerPaymentCallback implements ActionCallback {
    public final WaterInquireFragment.CheckBillTask owner;

    public OwnerPaymentCallback(WaterInquireFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
