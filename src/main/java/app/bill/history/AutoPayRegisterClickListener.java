/*
 * Click handler that builds a RegisterMemberListPackageRequest from the fields of the
 * BillPaymentTabHistoryFragment check-bill task and from session data, then starts the owner
 * fragment's RegisterAutoPayTask with it.
 */
package app.bill.history;

import android.view.View;

import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

public class AutoPayRegisterClickListener
        implements View.OnClickListener
{
    public final BillPaymentTabHistoryFragment.CheckBillTask parentHolder;
    public AutoPayRegisterClickListener(BillPaymentTabHistoryFragment.CheckBillTask checkBillBtnTaskV2)
    {
        parentHolder = checkBillBtnTaskV2;
    }
    public void onClick(View view){
        // Phone and wallet id come from the SessionManager for the owner's activity, and the
        // wallet id is made a String by concatenation. Service type, customer id and payment code
        // come from the held task, and the owner's province must be non-null for its name to be
        // read.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                PaymentHelper.uuidWithSuffix(new StringBuilder(), ""), PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(), SessionManager.getInstance(parentHolder.owner.getActivity()).getPhone(), "6", SessionManager.getInstance(parentHolder.owner.getActivity()).getWalletId() + "", 1, parentHolder.serviceType, "APP", 0L, 0L, parentHolder.customerId, parentHolder.paymentCode, parentHolder.owner.province.getProvinceName());
        // Stored on the owner before execute, so the fragment keeps a reference to the running
        // task.
        parentHolder.owner.registerTask = parentHolder.owner.new RegisterAutoPayTask(request);
        parentHolder.owner.registerTask.execute(new String[0]);
    }
}
