/*
 * Accept callback for the MyTV auto-pay offer: it holds the inquiry task, the customer code and
 * the inquiry response, and on accept starts the owner fragment's CheckBillTask for them.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

/**
 * Accepting the auto-pay offer checks the bill for registration, when the user is logged in.
 */
public class AutoPayConfirmCallback implements AcceptCallback {
    public final MytvBillInquiryFragment.InquireBillTask parent;
    public final String customerCode;
    public final InquireResponseV2 inquireResponse;

    public AutoPayConfirmCallback(MytvBillInquiryFragment.InquireBillTask parent, String customerCode, InquireResponseV2 inquireResponse) {
        this.parent = parent;
        this.customerCode = customerCode;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void onAccept() {
        if (SessionManager.getInstance(parent.owner.getActivity()).isLoggedIn()) {
            // The check reuses the customer code with the service and provider codes from the
            // earlier inquiry response, with 6L as the first argument; a logged-out session starts
            // nothing.
            parent.owner.new CheckBillTask(6L, customerCode,
                    inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
