/*
 * Same as InquiryResultCallbackA, except that the request's customer id is upper-cased before
 * being passed to CheckBillTask, so "ab123" is sent as "AB123". It still requires a logged-in
 * session, and the other three arguments are unchanged.
 */
package app.electric.ui.step;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class InquiryResultCallbackB implements AcceptCallback {
    public final VnttStepOneFragment.InquireElectricTask parent;
    public final InquirePartnerElectricResponse response;

    public InquiryResultCallbackB(VnttStepOneFragment.InquireElectricTask parent,
                                  InquirePartnerElectricResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onAccept() {
        SessionManager sessionManager = SessionManager.getInstance(this.parent.owner.getActivity());
        if(sessionManager.isLoggedIn()) {
            this.parent.owner.new CheckBillTask(9L,
                    this.parent.request.getCustomerId().toUpperCase(),
                    this.response.getServiceCode(),
                    "").execute();
        }
    }
}
