/*
 * Accept callback for a bill inquiry started from the history fragment. When logged in, it starts
 * the owner fragment's CheckBillTask with 7L and the customer id from the InquireBillTask's
 * request. When logged out, it asks the activity to require login with 1 and false.
 */
package app.electric.payment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class ElectricRetryLoginCallback implements AcceptCallback {
    public final ElectricHistoryFragment.InquireBillTask host;
    public final InquirePartnerElectricResponse response;

    public ElectricRetryLoginCallback(ElectricHistoryFragment.InquireBillTask host, InquirePartnerElectricResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void onAccept() {
        if(SessionManager.getInstance(host.owner.getActivity()).isLoggedIn()) {
            String customerId = host.request.getCustomerId();
            response.getServiceCode();
            String providerName = host.owner.providerName;
            host.owner.new CheckBillTask(7L, customerId).execute();
        } else {
            // instanceof is false for null, so a detached owner or a host that is not a
            // BaseActivity gets no login prompt.
            if (host.owner.getActivity() != null && host.owner.getActivity() instanceof BaseActivity) {
                ((BaseActivity) host.owner.getActivity()).requireLogin(1, false);
            }
        }
    }
}
