/*
 * Click handler that builds an autopay package registration request from the owning inquiry task's
 * codes, the session phone and wallet id, and the fragment's selected province, then starts a
 * RegisterTask on that fragment.
 */
package app.bill.history;

import android.view.View;

import app.session.SessionManager;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.util.PaymentHelper;

public class RegisterPackageClickListener implements View.OnClickListener {
    public final InquireCheckTask owner;

    @Override
    public void onClick(View v) {
        // selectedProvince must be set by click time, since its province name is read here.
        RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(PaymentHelper.uuidWithSuffix(new StringBuilder(), ""), PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(), SessionManager.getInstance(this.owner.fragment.getActivity()).getPhone(), "6", SessionManager.getInstance(this.owner.fragment.getActivity()).getWalletId() + "", 1, this.owner.serviceType, "APP", 0L, 0L, this.owner.paymentCode, this.owner.customerCode, this.owner.fragment.selectedProvince.getProvinceName());
        // The task is stored on the fragment before execute, so the fragment keeps a reference to
        // the running registration.
        this.owner.fragment.registerTask = this.owner.fragment.new RegisterTask(registerMemberListPackageRequest);
        this.owner.fragment.registerTask.execute(new String[0]);
    }

    public RegisterPackageClickListener(InquireCheckTask inquireCheckTask) {
        this.owner = inquireCheckTask;
    }
}
