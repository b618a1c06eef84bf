/*
 * Runs when the user accepts a prompt raised during a bill inquiry. If the session for the owner
 * fragment's activity is logged in, it starts a bill check with the stored customer code and the
 * response's service and provider codes. Otherwise it does nothing.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class BillHistory2CheckBillAcceptCallback implements AcceptCallback {
    public final BillPaymentTabHistoryFragment.InquireTask parent;
    public final String customerCode;
    public final InquireResponseV2 inquireResponse;

    public BillHistory2CheckBillAcceptCallback(BillPaymentTabHistoryFragment.InquireTask parent, String customerCode, InquireResponseV2 inquireResponse) {
        this.parent = parent;
        this.customerCode = customerCode;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void onAccept() {
        if (SessionManager.getInstance(parent.owner.getActivity()).isLoggedIn()) {
            // CheckBillTask is an inner class of the owner fragment, so the check runs against the
            // fragment that started the inquiry.
            parent.owner.new CheckBillTask(6L, customerCode,
                    inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
