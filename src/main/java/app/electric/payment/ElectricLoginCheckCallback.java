/*
 * Accept callback for a bill inquiry on the inquiry fragment. With a logged-in session it starts
 * that fragment's CheckBillTask, passing 7L and the customer id read from the InquireTask's
 * request. Without a session it asks the activity to require login with 1 and false. The task must
 * still hold its fragment and request when onAccept runs.
 */
package app.electric.payment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class ElectricLoginCheckCallback implements AcceptCallback {
    public final EvnInquiryFragment.InquireTask host;
    public final InquirePartnerElectricResponse response;

    public ElectricLoginCheckCallback(EvnInquiryFragment.InquireTask host, InquirePartnerElectricResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void onAccept() {
        if(SessionManager.getInstance(host.fragment.getActivity()).isLoggedIn()) {
            String customerId = host.inquirePartnerElectricRequest.getCustomerId();
            response.getServiceCode();
            String providerName = host.fragment.providerName;
            host.fragment.new CheckBillTask(7L, customerId).execute();
        } else {
            // instanceof is false for null, so a detached fragment or a host that is not a
            // BaseActivity skips the login prompt.
            if (host.fragment.getActivity() != null && host.fragment.getActivity() instanceof BaseActivity) {
                ((BaseActivity) host.fragment.getActivity()).requireLogin(1, false);
            }
        }
    }
}
