/*
 * Action callback that casts the fragment's activity to BaseActivity and calls requireLogin(100,
 * false). The cast throws ClassCastException if the hosting activity is not a BaseActivity.
 */
package app.electric.ui.step;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

public class RetryCallback implements ActionCallback {
    public final VnttStepOneFragment.CheckBillTask owner;

    public RetryCallback(VnttStepOneFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity)this.owner.fragment.getActivity()).requireLogin(100, false);
    }

}
