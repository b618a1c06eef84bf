/*
 * Accept callback that, for a logged-in session, starts the history fragment's CheckBillTask with
 * 6L, the customer code and the service and provider codes from the held inquiry response.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class QueryBillFromEvnAction implements AcceptCallback {

    /**
     * Task whose outer fragment supplies the activity for the session check and creates the
     * CheckBillTask.
     */
    public final BillHistoryFragment.InquireBillTask owner;
    public final String customerCode;
    public final InquireResponseV2 inquireResponse;

    public QueryBillFromEvnAction(BillHistoryFragment.InquireBillTask task, String code, InquireResponseV2 response) {
        this.owner = task;
        this.customerCode = code;
        this.inquireResponse = response;
    }

    @Override
    public void onAccept() {
        // When the session is not logged in, accepting does nothing and no check runs.
        if (SessionManager.getInstance(owner.outer.getActivity()).isLoggedIn()) {
            owner.outer.new CheckBillTask(6L, customerCode,
                    inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
