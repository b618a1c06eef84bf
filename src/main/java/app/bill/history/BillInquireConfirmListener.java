/*
 * Confirmation callback for a postpaid inquiry: when the user accepts, it starts a new
 * CheckBillTask on the inquiry fragment, combining the customer id from the task's original
 * request with the service and provider codes from the inquiry response.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class BillInquireConfirmListener implements AcceptCallback {
    public final PostpaidInquireFragment.InquireTask holder;
    public final InquireResponseV2 inquireResponse;

    public BillInquireConfirmListener(PostpaidInquireFragment.InquireTask inquireTask, InquireResponseV2 inquire) {
        holder = inquireTask;
        inquireResponse = inquire;
    }

    public void onAccept() {
        // Nothing happens when the session is not logged in; the accept is then silently ignored.
        if (SessionManager.getInstance(holder.outer.getActivity()).isLoggedIn()) {
            holder.outer.new CheckBillTask(6L, holder.request.getCustomerId(),
                    inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
