/*
 * On click, builds a package registration request from the session phone and wallet id plus the
 * check task's service code, customer name and payment code, then starts the fragment's
 * RegisterPackageTask with it.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager;
import app.util.PaymentHelper;

public class PackageRegisterClickListener implements View.OnClickListener {

    public final InquireFragment.CheckBillTask owner;

    public PackageRegisterClickListener(InquireFragment.CheckBillTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(View view) {

        // The request joins a generated id, a helper-built string with colons stripped and
        // trimmed, fixed values, and the province name; selectedProvince must be set before the
        // click or getProvinceName throws NullPointerException.
        RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(
                PaymentHelper.uuidWithSuffix(new StringBuilder(),
                        ""),
                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(owner.fragment.getActivity()).getPhone(),
                "6",
                "" + SessionManager.getInstance(owner.fragment.getActivity()).getWalletId(),
                1, owner.serviceCode, "APP", 0L, 0L,
                owner.customerName, owner.paymentCode,
                owner.fragment.selectedProvince.getProvinceName()
        );

        // The new task is stored on the fragment before execute, so the fragment keeps a reference
        // to the running registration.
        owner.fragment.registerTask =
                owner.fragment.new RegisterPackageTask(registerRequest);
        owner.fragment.registerTask.execute();
    }
}
