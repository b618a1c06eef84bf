/*
 * Click handler that builds a RegisterMemberListPackageRequest from the BillInquiryFragment
 * check-bill task and from session data, then starts the owner's RegisterAutoPayTask with it.
 */
package app.bill.history;

import android.view.View;

import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

public class AutoPayRegisterMenuClickListener
        implements View.OnClickListener
{
    public final BillInquiryFragment.CheckBillTask holder;
    public AutoPayRegisterMenuClickListener(BillInquiryFragment.CheckBillTask checkBillBtnTaskV1)
    {
        holder = checkBillBtnTaskV1;
    }

    public void onClick(View view){
        // Passes holder.customerCode and holder.phoneNumber in the argument positions where
        // AutoPayRegisterClickListener passes serviceType and customerId. The owner's
        // selectedProvince must be non-null.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                PaymentHelper.uuidWithSuffix(new StringBuilder(), ""), PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(), SessionManager.getInstance(holder.owner.getActivity()).getPhone(), "6", SessionManager.getInstance(holder.owner.getActivity()).getWalletId() + "", 1, holder.customerCode, "APP", 0L, 0L, holder.phoneNumber, holder.paymentCode, holder.owner.selectedProvince.getProvinceName());
        holder.owner.registerTask = holder.owner.new RegisterAutoPayTask(request);
        holder.owner.registerTask.execute(new String[0]);
    }
}
