/*
 * Accept callback that re-runs a bill check: on accept it builds a CheckBillTask through the
 * inquiry task's owner, using the saved customer code and the response's service and provider
 * codes.
 */
package app.bill.history;

import app.session.SessionManager;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import payment.ui.listeners.AcceptCallback;

public class InquireRetryCallback implements AcceptCallback {

    public final String customerCode;
    public final InquireResponseV2 inquireResponse;
    public final MytvBillInquiryFragment.InquireBillTask owner;

    public InquireRetryCallback(MytvBillInquiryFragment.InquireBillTask inquireBillTask, String customerCode, InquireResponseV2 inquireResponseV2) {
        this.owner = inquireBillTask;
        this.customerCode = customerCode;
        this.inquireResponse = inquireResponseV2;
    }

    @Override
    public void onAccept() {
        // The check starts only while a session is logged in; otherwise accepting has no effect.
        if (SessionManager.getInstance(this.owner.owner.getActivity()).isLoggedIn()) {
            this.owner.owner.new CheckBillTask(6L, this.customerCode, this.inquireResponse.getServiceCode(), this.inquireResponse.getServiceProviderCode()).execute(new String[0]);
        }
    }
}
