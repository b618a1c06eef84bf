/*
 * Accept callback that, for a logged-in session, starts the inquire fragment's CheckBillTask with
 * 6L, the customer code and the service and provider codes from the held inquiry response.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class QueryBillAction implements AcceptCallback {

    /**
     * Task whose fragment supplies the activity for the session check and creates the
     * CheckBillTask.
     */
    public final BillInquireFragment.InquireTask owner;
    public final String customerCode;
    public final InquireResponseV2 inquireResponse;

    public QueryBillAction(BillInquireFragment.InquireTask task, String code, InquireResponseV2 response) {
        this.owner = task;
        this.customerCode = code;
        this.inquireResponse = response;
    }

    @Override
    public void onAccept() {
        // When the session is not logged in, accepting does nothing and no check runs.
        if (SessionManager.getInstance(owner.fragment.getActivity()).isLoggedIn()) {
            owner.fragment.new CheckBillTask(6L, customerCode,
                    inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
