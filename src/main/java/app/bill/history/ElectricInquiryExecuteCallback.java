/*
 * Accept callback for a postpaid electric inquiry: if the session is logged in, it starts a check
 * bill task on the inquiry task's outer fragment with 6L, the customer id from the original
 * request and the response's service and provider codes; otherwise nothing happens.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import payment.ui.listeners.AcceptCallback;
import app.session.SessionManager;

public class ElectricInquiryExecuteCallback implements AcceptCallback {
    public final PostpaidInquireFragment.InquireTask holder;
    public final InquirePartnerElectricResponse response;

    public ElectricInquiryExecuteCallback(PostpaidInquireFragment.InquireTask holder, InquirePartnerElectricResponse response) {
        this.holder = holder;
        this.response = response;
    }
    @Override
    public void onAccept() {
        if (SessionManager.getInstance(holder.outer.getActivity()).isLoggedIn()) {
            holder.outer.new CheckBillTask(6L, holder.request.getCustomerId(), response.getServiceCode(), response.getServiceProviderCode()).execute();
        }
    }
}
