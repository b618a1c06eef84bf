/*
 * Accept callback for a bill inquiry: on accept with a logged-in session it starts a check bill
 * task on the inquiry task's fragment, using the inquired phone number and the response's service
 * and provider codes; when logged out it does nothing.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import payment.ui.listeners.AcceptCallback;
import app.session.SessionManager;

public class BillInquiryExecuteCallback implements AcceptCallback {
    public final RecentHistoryFragment.InquireBillTask holder;
    public final InquireResponseV2 response;

    public BillInquiryExecuteCallback(RecentHistoryFragment.InquireBillTask holder, InquireResponseV2 response) {
        this.holder = holder;
        this.response = response;
    }
    @Override
    public void onAccept() {
        if (SessionManager.getInstance(holder.fragment.getActivity()).isLoggedIn()) {
            holder.fragment.new CheckBillTask(6L, holder.phoneNumber, response.getServiceCode(), response.getServiceProviderCode()).execute();
        }
    }
}
