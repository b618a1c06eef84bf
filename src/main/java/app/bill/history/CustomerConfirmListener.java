/*
 * Confirmation callback for a fixed-line inquiry: on accept, if the session is logged in, it runs
 * a CheckBillTask on the history fragment using the customer code given at construction and the
 * service and provider codes from the inquiry response.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import payment.ui.listeners.AcceptCallback;
import app.session.SessionManager;

public class CustomerConfirmListener implements AcceptCallback {
    public final FixedLineBillHistoryFragment.InquireBillTask holder;
    public final String customerCode;
    public final InquireResponseV2 inquireResponse;

    public CustomerConfirmListener(FixedLineBillHistoryFragment.InquireBillTask inquireBillTask, String customerCode, InquireResponseV2 inquire) {
        holder = inquireBillTask;
        this.customerCode = customerCode;
        inquireResponse = inquire;
    }

    public void onAccept() {
        if (SessionManager.getInstance(holder.outer.getActivity()).isLoggedIn()) {
            // Unlike the postpaid variant, the customer code comes from the constructor argument
            // rather than from the task's request.
            holder.outer.new CheckBillTask(6L, this.customerCode, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
