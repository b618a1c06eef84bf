/*
 * Accept callback bound to one inquiry result and its customer code. When the user is logged in,
 * accepting builds and runs a new CheckBillTask on the owning InquireBillTask's fragment, with the
 * literal 6 as its first argument.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

/**
 * On accept, starts the follow-up service task from the recent bill screen.
 */
public class FixedLineInquireAutoPayCallback implements AcceptCallback {

    /**
     * Read only inside onAccept, so a null response matters only when a logged-in user accepts.
     */
    public final InquireResponseV2 inquireResponse;
    public final String customerCode;

    public final FixedLineBillHistoryFragment.InquireBillTask owner;

    @Override
    public void onAccept() {
        // Logged-out users get no follow-up task, and accepting then does nothing.
        if (SessionManager.getInstance(owner.fragment.getActivity()).isLoggedIn()) {
            // Service and provider codes come from the inquiry response, and the customer code
            // from the constructor.
            owner.fragment.new CheckBillTask(6, customerCode, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }

    /**
     * Stores all three references unchanged. Each accept creates and executes a new task object,
     * so repeated accepts start repeated tasks.
     */
    public FixedLineInquireAutoPayCallback(FixedLineBillHistoryFragment.InquireBillTask owner, String customerCode, InquireResponseV2 inquireResponse) {
        this.owner = owner;
        this.customerCode = customerCode;
        this.inquireResponse = inquireResponse;
    }
}
