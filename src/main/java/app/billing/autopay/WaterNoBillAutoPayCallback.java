/*
 * Accept callback that keeps a WaterInquireFragment InquireTask together with the inquiry
 * response. On accept, it starts a new CheckBillTask on the task's fragment, but only when the
 * session reports a logged-in user.
 */
package app.billing.autopay;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

/**
 * On accept, rechecks the bill for the typed customer ID and the currently selected company.
 */
public class WaterNoBillAutoPayCallback implements AcceptCallback {
    public final WaterInquireFragment.InquireTask owner;
    public final InquirePartnerElectricResponse inquiry;

    public WaterNoBillAutoPayCallback(WaterInquireFragment.InquireTask owner, InquirePartnerElectricResponse inquiry) {
        this.owner = owner;
        this.inquiry = inquiry;
    }

    @Override
    public void onAccept() {
        // A logged-out user gets no bill check, so the accept has no effect.
        if (SessionManager.getInstance(owner.fragment.getActivity()).isLoggedIn()) {
            // Only the service code comes from the stored inquiry. The other values are read from
            // the fragment at accept time, so selectedCompany must be non-null then, and each
            // accept runs a fresh task.
            WaterInquireFragment.CheckBillTask task = owner.fragment.new CheckBillTask(8, owner.fragment.customerIdInput.getText(), inquiry.getServiceCode(), owner.fragment.selectedCompany.getCompanyName());
            task.execute();
        }
    }
}
