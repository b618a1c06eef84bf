package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

/**
 * Accept callback that runs a bill check for the owning inquiry's customer.
 */
public class InquiryWithServiceAction implements AcceptCallback {

    public final BillInquiryFragment.InquireBillTask owner;
    public final String serviceCode;
    public final InquireResponseV2 response;

    public InquiryWithServiceAction(BillInquiryFragment.InquireBillTask owner, String serviceCode, InquireResponseV2 response) {
        this.owner = owner;
        this.serviceCode = serviceCode;
        this.response = response;
    }

    @Override
    public void onAccept() {
        // Nothing happens when logged out. The owning task's customer id goes second, as
        // InquiryExecuteAction passes it, and the response codes fill the last two arguments.
        if (SessionManager.getInstance(owner.fragment.getActivity()).isLoggedIn()) {
            owner.fragment.new CheckBillTask(6L, owner.customerId, response.getServiceCode(), response.getServiceProviderCode()).execute();
        }
    }
}
