/*
 * On acceptance, starts an ElectricPayTask on the electric bill fragment. It uses the bill code
 * held by the owning inquiry task and the service and provider codes of the response this callback
 * was built with.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import payment.ui.listeners.AcceptCallback;
import app.session.SessionManager;

public class ElectricPayCallback implements AcceptCallback {
    public final InquirePartnerElectricResponse response;
    public final ElectricBillFragment.InquireBillTask owner;

    public ElectricPayCallback(ElectricBillFragment.InquireBillTask owner, InquirePartnerElectricResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onAccept() {
        // When the session is logged out, nothing runs and no message is shown.
        if (SessionManager.getInstance(owner.outer.getActivity()).isLoggedIn()) {
            ElectricBillFragment.InquireBillTask inquireBillTask = owner;
            (inquireBillTask.outer.new ElectricPayTask(
                    6, inquireBillTask.billCode,
                    this.response.getServiceCode(),
                    this.response.getServiceProviderCode()
            )).execute(new String[0]);
        }
    }
}
