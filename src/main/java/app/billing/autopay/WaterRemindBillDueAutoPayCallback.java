/*
 * Accept action for a dialog raised while the reminder fragment's water inquiry task handles a
 * reply. It holds that task and the reply, so that accepting can start a new CheckBillTask on the
 * task's fragment.
 */
package app.billing.autopay;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

/**
 * On accept, rechecks the bill using the inquiry request's payment code and the reminder's water
 * company.
 */
public class WaterRemindBillDueAutoPayCallback implements AcceptCallback {
    public final WaterRemindFragment.InquireWaterTask owner;
    /**
     * This is the reply the dialog was shown for, and only its service code is read from it.
     */
    public final InquirePartnerElectricResponse inquiry;

    public WaterRemindBillDueAutoPayCallback(WaterRemindFragment.InquireWaterTask owner, InquirePartnerElectricResponse inquiry) {
        this.owner = owner;
        this.inquiry = inquiry;
    }

    @Override
    public void onAccept() {
        // Nothing happens unless the user is logged in.
        if (SessionManager.getInstance(owner.owner.getActivity()).isLoggedIn()) {
            // owner.owner is the fragment that created the task, the service code comes from the
            // reply, and 8 is passed on unchanged.
            owner.owner.new CheckBillTask(8, owner.request.getPAYMENTCODE(), inquiry.getServiceCode(), owner.owner.waterCompany.getCompanyName()).execute();
        }
    }
}
