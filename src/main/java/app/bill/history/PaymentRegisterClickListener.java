/*
 * On click, builds a registration request from the session phone and wallet id plus the check
 * task's customer name, service type and payment code, then starts the fragment's
 * RegisterAutoPayTask with it.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager;
import app.util.PaymentHelper;

public class PaymentRegisterClickListener implements View.OnClickListener {

    public final FixedLineBillHistoryFragment.CheckBillTask owner;

    public PaymentRegisterClickListener(FixedLineBillHistoryFragment.CheckBillTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(View view) {

        // The request joins a generated id, a helper-built string with colons stripped and
        // trimmed, fixed values, and the province name; mProvince must be set before the click or
        // getProvinceName throws NullPointerException.
        RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(
                PaymentHelper.uuidWithSuffix(
                        new StringBuilder(), ""),
                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(owner.fragment.getActivity()).getPhone(),
                "6",
                "" + SessionManager.getInstance(owner.fragment.getActivity()).getWalletId(),
                1, owner.customerName, "APP", 0L, 0L,
                owner.serviceType, owner.paymentCode, owner.fragment.mProvince.getProvinceName()
        );

        // The new task is stored on the fragment before execute, so the fragment keeps a reference
        // to the running registration.
        owner.fragment.mRegisterTask =
                owner.fragment.new RegisterAutoPayTask(registerRequest);
        owner.fragment.mRegisterTask.execute();
    }
}
