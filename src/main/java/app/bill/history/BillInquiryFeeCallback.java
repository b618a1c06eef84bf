/*
 * Accept callback holding an inquiry task and its response; on accept it launches a new check bill
 * task on that task's fragment with 6L, the inquiry phone number and the response's service and
 * provider codes.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import payment.ui.listeners.AcceptCallback;
import app.session.SessionManager;

public class BillInquiryFeeCallback implements AcceptCallback {
    public final RecentHistoryFragment.InquireBillTask holder;
    public final InquireResponseV2 response;

    public BillInquiryFeeCallback(RecentHistoryFragment.InquireBillTask holder, InquireResponseV2 response) {
        this.holder = holder;
        this.response = response;
    }

    /**
     * Runs the service check for the inquired bill when the user is logged in
     */
    @Override
    public void onAccept() {
        // Without a login nothing runs and no message is shown.
        if (SessionManager.getInstance(holder.fragment.getActivity()).isLoggedIn()) {
            holder.fragment.new CheckBillTask(6L, holder.phoneNumber, response.getServiceCode(), response.getServiceProviderCode()).execute();
        }
    }
}
