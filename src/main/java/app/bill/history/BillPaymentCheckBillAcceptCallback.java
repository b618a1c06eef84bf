/*
 * After a logged-in check on the owner's activity session, accepting the prompt starts a bill
 * check with the response's service and provider codes. No customer code is stored here; it is
 * read from the parent task when the user accepts.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class BillPaymentCheckBillAcceptCallback implements AcceptCallback {
    public final BillPaymentFragment.InquireTask parent;
    public final InquireResponseV2 inquireResponse;

    @Override
    public void onAccept() {
        if (SessionManager.getInstance(parent.owner.getActivity()).isLoggedIn()) {
            // Because customerCode comes from the parent task, any change to that field before
            // acceptance is used here.
            parent.owner.new CheckBillTask(6L, parent.customerCode,
                    inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }

    public BillPaymentCheckBillAcceptCallback(BillPaymentFragment.InquireTask parent, InquireResponseV2 inquireResponse) {
        this.parent = parent;
        this.inquireResponse = inquireResponse;
    }
}
