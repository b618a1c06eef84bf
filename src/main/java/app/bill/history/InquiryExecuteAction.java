/*
 * Accept callback that starts a CheckBillTask on the inquiry task's fragment for its customer
 * code, with the service and provider codes of the response captured at construction.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class InquiryExecuteAction implements AcceptCallback {

    public final BillPaymentFragment.InquireTask owner;
    public final InquireResponseV2 response;


    public InquiryExecuteAction(BillPaymentFragment.InquireTask owner, InquireResponseV2 response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onAccept() {
        // When logged out, accepting does nothing.
        if (SessionManager.getInstance(owner.owner.getActivity()).isLoggedIn()) {
            owner.owner.new CheckBillTask(6L, owner.customerCode, response.getServiceCode(), response.getServiceProviderCode()).execute();
        }
    }
}
