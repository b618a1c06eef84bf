/*
 * On accept, if the session is logged in, starts a new CheckBillTask on the inquiry task's owner
 * fragment. The task gets 9L, the request's customer id exactly as entered, the response's service
 * code and an empty string. When logged out, accepting does nothing.
 */
package app.electric.ui.step;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class InquiryResultCallbackA implements AcceptCallback {
    public final VnttStepOneFragment.InquireElectricTask parent;
    public final InquirePartnerElectricResponse response;

    public InquiryResultCallbackA(VnttStepOneFragment.InquireElectricTask parent,
                                  InquirePartnerElectricResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onAccept() {
        SessionManager sessionManager = SessionManager.getInstance(this.parent.owner.getActivity());
        if(sessionManager.isLoggedIn()) {
            this.parent.owner.new CheckBillTask(9L,
                    this.parent.request.getCustomerId(),
                    this.response.getServiceCode(),
                    "").execute();
        }
    }
}
