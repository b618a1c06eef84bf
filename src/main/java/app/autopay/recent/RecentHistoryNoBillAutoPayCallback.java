/*
 * Accept action of the auto-pay offer that appears when the recent-history inquiry finds no bill.
 * It starts a bill check on the owning fragment, using the inquiry task's payment code and the
 * inquiry response's service code.
 */
package app.autopay.recent;

import app.session.SessionManager;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import payment.ui.listeners.AcceptCallback;

public class RecentHistoryNoBillAutoPayCallback implements AcceptCallback {
    public final RecentHistoryFragment.InquireBillTask screenContext;
    /**
     * Used here only for its service code.
     */
    public final InquirePartnerElectricResponse inquiry;

    public RecentHistoryNoBillAutoPayCallback(RecentHistoryFragment.InquireBillTask screenContext, InquirePartnerElectricResponse inquiry) {
        this.screenContext = screenContext;
        this.inquiry = inquiry;
    }

    @Override
    public void onAccept() {
        // Payment starts only for a logged-in session; otherwise accepting does nothing. The task
        // gets 10L, the payment code, the service code and the company name.
        if (SessionManager.getInstance(screenContext.owner.getActivity()).isLoggedIn()) {
            // execute gets an empty array, so every input reaches the task through its
            // constructor.
            screenContext.owner.new CheckBillTask(10L, screenContext.request.getPAYMENTCODE(), inquiry.getServiceCode(), screenContext.owner.waterCompany.getCompanyName()).execute(new String[0]);
        }
    }
}
