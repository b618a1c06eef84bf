/*
 * Action callback that, when the owning CheckBillTask's action is requested, casts its fragment's
 * activity to BaseActivity and calls requireLogin with 100 and false.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class ActivityRequestCallback implements ActionCallback {

    public final EvnInquiryFragment.CheckBillTask owner;

    public ActivityRequestCallback(EvnInquiryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onActionRequested() {
        ((BaseActivity) owner.fragment.getActivity()).requireLogin(100, false);
    }
}
