/*
 * Click listener that builds an auto-pay registration request from its CheckBillTask, the selected
 * company and the session. It stores a new RegisterPackageTask in the fragment's
 * pendingRegisterTask and executes it.
 */
package app.billing.autopay;

import android.view.View;

import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

public class WaterCheckRegisterClickListener implements View.OnClickListener {
    /**
     * The task is read at click time for its customerCode, email, phoneNumber and fragment.
     */
    public final WaterInquireFragment.CheckBillTask holder;

    public WaterCheckRegisterClickListener(WaterInquireFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The text from replaceAllPatterns has all colons removed and is trimmed. The wallet id
        // becomes text by appending it to an empty string, and selectedCompany must be non-null.
        RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(PaymentHelper.uuidWithSuffix(new StringBuilder(), ""), PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(), SessionManager.getInstance(this.holder.fragment.getActivity()).getPhone(), "8", SessionManager.getInstance(this.holder.fragment.getActivity()).getWalletId() + "", 1, this.holder.customerCode, "APP", 0L, 0L, this.holder.email, this.holder.fragment.selectedCompany.getCompanyCode(), this.holder.phoneNumber);
        WaterInquireFragment.CheckBillTask checkBillTask = this.holder;
        checkBillTask.fragment.pendingRegisterTask = checkBillTask.fragment.new RegisterPackageTask(registerRequest);
        // execute gets an empty String array, so no parameters are passed to the background step.
        // Each click builds and runs a fresh task and replaces any earlier pendingRegisterTask.
        this.holder.fragment.pendingRegisterTask.execute(new String[0]);
    }
}
