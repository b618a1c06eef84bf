/*
 * Callback run when an accepted action completes: if a user is logged in, it starts a new bill
 * check for the customer id taken from the parent inquiry task's request.
 */
package app.electric.payment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class ElectricBillRefreshCallback implements AcceptCallback {

    public final ElectricHistoryFragment.InquireBillTask parentHolder;
    public final InquirePartnerElectricResponse response;

    public ElectricBillRefreshCallback(final ElectricHistoryFragment.InquireBillTask holder, final InquirePartnerElectricResponse response) {
        this.parentHolder = holder;
        this.response = response;
    }

    @Override
    public void onComplete() {
        // When no session is logged in, completion does nothing.
        if (SessionManager.getInstance(parentHolder.owner.getActivity()).isLoggedIn()) {
            ElectricHistoryFragment.InquireBillTask task = parentHolder;
            String customerId = task.request.getCustomerId();
            response.getServiceCode();
            // CheckBillTask is an inner class of the owner, so the new task is created on the same
            // owner instance and runs at once.
            task.owner.new CheckBillTask(7L, customerId).execute();
        }
    }
}
