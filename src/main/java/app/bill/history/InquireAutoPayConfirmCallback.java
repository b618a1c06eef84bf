/*
 * Accept callback carrying an inquire id and an inquiry response; on accept with a logged-in
 * session it starts a check bill task on the inquiry task's fragment using 6L, that inquire id and
 * the response's service and provider codes, and it does nothing when logged out.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import payment.ui.listeners.AcceptCallback;
import app.session.SessionManager;

public class InquireAutoPayConfirmCallback implements AcceptCallback {
    public final InternetBillHistoryFragment.InquireTask outerHolder;
    public final String inquireId;
    public final InquireResponseV2 response;

    public InquireAutoPayConfirmCallback(InternetBillHistoryFragment.InquireTask holder, String inquireId, InquireResponseV2 response) {
        this.outerHolder = holder;
        this.inquireId = inquireId;
        this.response = response;
    }
    @Override
    public void onAccept() {
        if (SessionManager.getInstance(outerHolder.fragment.getActivity()).isLoggedIn()) {
            outerHolder.fragment.new CheckBillTask(6L, inquireId, response.getServiceCode(), response.getServiceProviderCode()).execute();
        }
    }
}
