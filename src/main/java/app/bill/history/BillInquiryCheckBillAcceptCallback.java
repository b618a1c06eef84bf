/*
 * Handles acceptance of the prompt shown after a bill inquiry. A logged-in session for the
 * fragment's activity triggers a bill check with the captured customer code and the response's
 * service and provider codes; a logged-out session makes the accept a no-op.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class BillInquiryCheckBillAcceptCallback implements AcceptCallback {
    public final BillInquiryFragment.InquireBillTask parent;
    public final String customerCode;
    public final InquireResponseV2 inquireResponse;

    public BillInquiryCheckBillAcceptCallback(BillInquiryFragment.InquireBillTask parent, String customerCode, InquireResponseV2 inquireResponse) {
        this.parent = parent;
        this.customerCode = customerCode;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void onAccept() {
        if (SessionManager.getInstance(parent.fragment.getActivity()).isLoggedIn()) {
            // Built as an inner class of the fragment, the task works on the fragment that issued
            // the inquiry.
            parent.fragment.new CheckBillTask(6L, customerCode,
                    inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
