/*
 * An accept handler used during WaterInquireFragment's water inquiry task. Accepting starts a bill
 * check only when the session is logged in, and otherwise does nothing.
 */
package app.autopay.recent;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import payment.ui.listeners.AcceptCallback;
import app.session.SessionManager;

/**
 * Same as WaterInquireAutoPayCallback. When logged in, accepting runs CheckBillTask with the current
 * customer ID and the response's service code.
 */
public class ElectricInquiryCallbackB implements AcceptCallback {

    private final WaterInquireFragment.InquireWaterTask owner;
    private final InquirePartnerElectricResponse response;

    public ElectricInquiryCallbackB(WaterInquireFragment.InquireWaterTask owner, InquirePartnerElectricResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onAccept() {
        WaterInquireFragment waterInquireFragment;
        if (SessionManager.getInstance(this.owner.fragment.getActivity()).isLoggedIn()) {
            waterInquireFragment = this.owner.fragment;
            // CheckBillTask receives 10L, the contents of edtCustomerId, the response's service
            // code and the selected company's name. waterCompany must already be set, or
            // getCompanyName throws NullPointerException.
            waterInquireFragment.new CheckBillTask(10L, waterInquireFragment.edtCustomerId.getText(), this.response.getServiceCode(), owner.fragment.waterCompany.getCompanyName()).execute(new String[0]);
        }
    }

}
