/*
 * Click handler that builds a package registration request for the customer code on the given
 * check-bill task. It stores the new register task on the task's fragment and runs it at once.
 */
package app.electric.payment;

import android.view.View;

import app.session.SessionManager;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

public class MemberPackageClickListener implements View.OnClickListener {

    public final EvnInquiryFragment.CheckBillTask holder;

    public MemberPackageClickListener(EvnInquiryFragment.CheckBillTask task) {
        this.holder = task;
    }

    @Override
    public void onClick(View v) {
        // The request uses a generated id, the session's phone and wallet id, and the holder's
        // customer code. Its remaining arguments are fixed values.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(holder.fragment.getActivity()).getPhone(),
                "7",
                "" + SessionManager.getInstance(holder.fragment.getActivity()).getWalletId(),
                1,
                holder.customerCode,
                "APP",
                0L, 0L,
                "32",
                "EVN",
                "Tổng công ty điện lực"
        );
        // The task is saved on the fragment before it runs, so the fragment keeps a reference to
        // the registration now in progress.
        holder.fragment.registerTask = holder.fragment.new RegisterPackageTask(request);
        holder.fragment.registerTask.execute();
    }
}
