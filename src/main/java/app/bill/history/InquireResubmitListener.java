/*
 * Accept callback for a postpaid inquiry that, while the session is logged in, starts a new
 * CheckBillTask on the inquiry fragment. The customer id comes from the task's request and the
 * service and provider codes come from the inquiry response, so both must be non-null when the
 * user accepts.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class InquireResubmitListener implements AcceptCallback {

    public final PostpaidInquireFragment.InquireTask enclosingTask;

    public final InquireResponseV2 inquireResponse;

    public InquireResubmitListener(PostpaidInquireFragment.InquireTask holder, InquireResponseV2 inquire) {
        enclosingTask = holder;
        inquireResponse = inquire;
    }

    @Override
    public void onAccept() {

    	if (SessionManager.getInstance(enclosingTask.outer.getActivity()).isLoggedIn()) {
            enclosingTask.outer
                    .new CheckBillTask(6L, enclosingTask.request.getCustomerId(),
                    inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()
            ).execute();
        }
    }
}
