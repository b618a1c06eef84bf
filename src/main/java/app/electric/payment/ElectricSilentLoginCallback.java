/*
 * Accept callback that starts the inquiry fragment's CheckBillTask with 7L and the customer id
 * from the InquireTask's request, but only when the session is logged in; when logged out it does
 * nothing and shows no login prompt.
 */
package app.electric.payment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class ElectricSilentLoginCallback implements AcceptCallback {
    public final EvnInquiryFragment.InquireTask host;
    public final InquirePartnerElectricResponse response;

    public ElectricSilentLoginCallback(EvnInquiryFragment.InquireTask host, InquirePartnerElectricResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void onAccept() {
        if(SessionManager.getInstance(host.fragment.getActivity()).isLoggedIn()) {
            String customerId = host.inquirePartnerElectricRequest.getCustomerId();
            response.getServiceCode();
            host.fragment.new CheckBillTask(7L, customerId).execute();
        }
    }
}
