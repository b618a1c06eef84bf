/*
 * Accept action of the auto-pay offer shown after a water-bill inquiry. It reaches the fragment
 * through the inquiry task, checks the session, and runs a CheckBillTask with the selected water
 * company's name.
 */
package app.autopay.recent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import payment.ui.listeners.AcceptCallback;
import app.session.SessionManager;

/**
 * On accept, starts a CheckBillTask for the entered customer ID and the response's service code.
 * It does nothing when logged out.
 */
public class WaterInquireAutoPayCallback implements AcceptCallback {

    private final WaterInquireFragment.InquireWaterTask owner;
    /**
     * Supplies only the service code; the customer ID comes from the screen.
     */
    private final InquirePartnerElectricResponse response;

    public WaterInquireAutoPayCallback(WaterInquireFragment.InquireWaterTask owner, InquirePartnerElectricResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onAccept() {
        WaterInquireFragment waterInquireFragment;
        if (SessionManager.getInstance(this.owner.fragment.getActivity()).isLoggedIn()) {
            // The fragment is read from the task at accept time, not when the callback was built.
            waterInquireFragment = this.owner.fragment;
            // The customer ID text is read at accept time, so edits made after the inquiry are
            // used.
            waterInquireFragment.new CheckBillTask(10L, waterInquireFragment.edtCustomerId.getText(), this.response.getServiceCode(), owner.fragment.waterCompany.getCompanyName()).execute(new String[0]);
        }
    }

}
