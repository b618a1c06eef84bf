/*
 * Accept callback that, once the user accepts, starts a RequestTask on the owning task's fragment
 * with the stored customer code and the service and provider codes read from the inquiry response.
 */
package app.bill.history;

import app.session.SessionManager;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import payment.ui.listeners.AcceptCallback;

public class InquireRequestCallback implements AcceptCallback {
    public final String customerCode;
    public final InquireResponseV2 inquireResponse;
    public final InquireTask owner;

    public InquireRequestCallback(InquireTask inquireTask, String customerCode, InquireResponseV2 inquireResponseV2) {
        this.owner = inquireTask;
        this.customerCode = customerCode;
        this.inquireResponse = inquireResponseV2;
    }

    @Override
    public void onAccept() {
        // With no logged-in session the accept does nothing, so no request is started.
        if (SessionManager.getInstance(this.owner.fragment.getActivity()).isLoggedIn()) {
            this.owner.fragment.new RequestTask(6L, this.customerCode, this.inquireResponse.getServiceCode(), this.inquireResponse.getServiceProviderCode()).execute(new String[0]);
        }
    }
}
