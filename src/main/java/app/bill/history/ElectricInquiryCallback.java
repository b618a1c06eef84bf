/*
 * On acceptance, starts a new CheckBillTask on the postpaid inquiry fragment. The task combines
 * the customer id from the owning task's request with the service and provider codes of the
 * response this callback was built with.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import payment.ui.listeners.AcceptCallback;
import app.session.SessionManager;

public class ElectricInquiryCallback implements AcceptCallback {
		public final InquirePartnerElectricResponse response;
		public final PostpaidInquireFragment.InquireTask owner;
		
		public ElectricInquiryCallback(PostpaidInquireFragment.InquireTask owner, InquirePartnerElectricResponse response) {
			this.owner = owner;
			this.response = response;
		}

		@Override
		public void onAccept() {
			// When the session is logged out, the acceptance is dropped without any feedback.
			if (SessionManager.getInstance(owner.outer.getActivity()).isLoggedIn()) {
				PostpaidInquireFragment.InquireTask inquireTask = owner;
				(inquireTask.outer.new CheckBillTask(
						(long) 6, 
						inquireTask.request.getCustomerId(), 
						this.response.getServiceCode(), 
						this.response.getServiceProviderCode()
						)).execute(new String[0]);
			}
		}
}
