/*
 * Accept callback. When the session for the inquiry task owner's activity is logged in, a() starts
 * a new InquireBillV2Task with the stored customer code and the service and provider codes from
 * the earlier InquireResponseV2. When not logged in, it does nothing.
 */
package app.bill.history;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import app.session.SessionManager;
import payment.ui.listeners.AcceptCallback;

public class BillInquiryCallback
        implements AcceptCallback
{
    public final BillInquiryV2Fragment.InquireBillTask fragmentHolder;
    public final String customerCode;
    public final InquireResponseV2 response;

    public BillInquiryCallback(BillInquiryV2Fragment.InquireBillTask task, String customer, InquireResponseV2 inquire)
    {
        this.fragmentHolder = task;
        this.customerCode = customer;
        this.response = inquire;
    }

    /**
     * accept
     */
    public void a()
    {
        if (SessionManager.getInstance(fragmentHolder.owner.getActivity()).isLoggedIn())
        {
            // The new task is only executed and is kept in no field.
            fragmentHolder.owner.new InquireBillV2Task(6L, customerCode, response.getServiceCode(), response.getServiceProviderCode()).execute(new String[0]);
        }
    }
}
