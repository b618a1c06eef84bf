/*
 * Dismisses the fragment's loading dialog before handing over to the host activity's login
 * request. The host must be a BaseActivity, or the cast throws ClassCastException.
 */
package app.payment.flight;

import app.dialog.callback.ActionCallback;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;

/**
 * "Accept" on the login prompt of the flight payment: asks the host activity to log in.
 */
public class LoginPromptAcceptAction implements ActionCallback {
    public final FlightPaymentFragment fragment;

    public LoginPromptAcceptAction(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.loadingDialog.dismiss();
        ((BaseActivity) fragment.getActivity()).requireLogin(100, false);
    }
}
