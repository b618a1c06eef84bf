/*
 * Accept callback. When the session for the task's fragment activity is logged in, a() starts that
 * fragment's CheckBillTask with the task's phone number and the service and provider codes from
 * the electric inquiry response. Otherwise it returns without action.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

/** Electric Payment Callback */
public class ElectricPaymentCallback
        implements AcceptCallback
{
    public final RecentHistoryFragment.InquireBillTask fragmentHolder;
    public final InquirePartnerElectricResponse inquiry;

    public ElectricPaymentCallback(RecentHistoryFragment.InquireBillTask task, InquirePartnerElectricResponse response)
    {
        this.fragmentHolder = task;
        this.inquiry = response;
    }

    /** Accept */
    public void a()
    {
        if (SessionManager.getInstance(fragmentHolder.fragment.getActivity()).isLoggedIn())
        {
            fragmentHolder.fragment.new CheckBillTask(6L, fragmentHolder.phoneNumber, this.inquiry.getServiceCode(), this.inquiry.getServiceProviderCode()).execute(new String[0]);
        }
    }
}
