/*
 * Click listener tied to a bill check task: a tap builds a member package registration request
 * from the session's phone and wallet id plus the task's customer code, provider code and customer
 * name, then runs it as a register package task on the task's fragment.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import app.session.SessionManager;
import app.util.PaymentHelper;

public class RegisterMemberListClickListener implements View.OnClickListener {
    public final BillPaymentFragment.CheckBillTask holder;

    public RegisterMemberListClickListener(BillPaymentFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    /**
     * Builds the member package request for the checked bill and starts the auto pay registration
     */
    @Override
    public void onClick(View v) {
        // The wallet id is joined onto an empty string so it is passed as text, and the fragment's
        // province must already be set, since its name is read here.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                PaymentHelper.buildRequestId(new StringBuilder(), ""),
                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(holder.fragment.getActivity()).getPhone(),
                "6",
                "" + SessionManager.getInstance(holder.fragment.getActivity()).getWalletId(),
                1,
                holder.customerCode,
                "APP",
                0L,
                0L,
                holder.providerCode,
                holder.customerName,
                holder.fragment.province.getProvinceName());
        // The new task is stored on the fragment before execute, so the fragment keeps a reference
        // to the running registration.
        holder.fragment.registerTask = holder.fragment.new RegisterPackageTask(request);
        holder.fragment.registerTask.execute();
    }
}
