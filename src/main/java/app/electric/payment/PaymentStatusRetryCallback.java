/*
 * Action callback that asks the register-package fragment's activity to require login with 100 and
 * false. The activity is cast unchecked, so it must be an attached BaseActivity.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;


public class PaymentStatusRetryCallback implements ActionCallback {
    public final EvnInquiryFragment.RegisterPackageTask host;

    public PaymentStatusRetryCallback(EvnInquiryFragment.RegisterPackageTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        ((BaseActivity) host.fragment.getActivity()).requireLogin(100, false);
    }
}
