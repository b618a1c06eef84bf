/*
 * Click listener tied to an auto pay step check task: a tap builds a member package registration
 * request from the session's phone and wallet id plus the task's customer code, provider code and
 * service name, then runs it as a register auto pay task on the task's fragment.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import app.session.SessionManager;
import app.util.PaymentHelper;

public class RegisterMemberPackageClickListener implements View.OnClickListener {
    public final AutoPayStepFragment.CheckBillTask holder;

    public RegisterMemberPackageClickListener(AutoPayStepFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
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
                holder.serviceName,
                holder.fragment.province.getProvinceName());
        // Assigning registerTask replaces any earlier task reference on the fragment before this
        // one starts; the fragment's province must be set beforehand.
        holder.fragment.registerTask = holder.fragment.new RegisterAutoPayTask(request);
        holder.fragment.registerTask.execute();
    }
}
