/*
 * Accept callback for the electric bill auto-pay offer in BillPaymentFragment; it keeps the
 * inquiry task and its response, and a() starts the fragment's CheckBillTask for them.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import payment.ui.listeners.AcceptCallback;
import app.session.SessionManager;

public class BillPaymentAutoPayAcceptCallback
        implements AcceptCallback
{
    public final BillPaymentFragment.InquireTask fragmentHolder;
    public final InquirePartnerElectricResponse inquiry;

    public BillPaymentAutoPayAcceptCallback(BillPaymentFragment.InquireTask task, InquirePartnerElectricResponse response)
    {
        this.fragmentHolder = task;
        this.inquiry = response;
    }

    /** Accept */
    public void a()
    {
        // The inquiry runs again only for a logged-in session, and otherwise nothing happens. It
        // reuses the task's billCode and the service codes from the earlier response.
        if (SessionManager.getInstance(fragmentHolder.owner.getActivity()).isLoggedIn())
        {
            // The customer code is the task's customerCode field, and 6L matches the MyTV accept
            // path; an empty String array is passed as the task's parameters.
            fragmentHolder.owner.new CheckBillTask(6L, fragmentHolder.customerCode, this.inquiry.getServiceCode(), this.inquiry.getServiceProviderCode()).execute(new String[0]);
        }
    }
}
