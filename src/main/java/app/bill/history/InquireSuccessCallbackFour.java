/*
 * Accept callback for a successful customer inquiry. When the user accepts, it starts a
 * ServiceTask on the owning fragment for the same customer, service and provider. The customer
 * code and inquiry response are captured in the constructor, so the task reuses that inquiry's
 * values.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class InquireSuccessCallbackFour implements AcceptCallback {
    public final InquireResponseV2 inquireResponse;
    public final String customerCode;

    public final CustomerInquiryFragment.InquireTask owner;

    @Override
    public void onAccept() {
        // If the session is not logged in, no task starts and accepting has no effect.
        if (SessionManager.getInstance(owner.fragment.getActivity()).isLoggedIn()) {
            // The service and provider codes come from the stored response; the customer code is
            // the one given at construction.
            owner.fragment.new ServiceTask(6, customerCode, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }

    public InquireSuccessCallbackFour(CustomerInquiryFragment.InquireTask owner, String customerCode, InquireResponseV2 inquireResponse) {
        this.owner = owner;
        this.customerCode = customerCode;
        this.inquireResponse = inquireResponse;
    }
}
