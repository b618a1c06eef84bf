/*
 * A click listener that registers auto-pay after WaterInquireFragment's CheckBillTask. It builds a
 * RegisterMemberListPackageRequest from helper values and session data and runs it through the
 * fragment's RegisterAutoPayTask.
 */
package app.autopay.recent;

import android.view.View;

import app.session.SessionManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import app.util.PaymentHelper;

public class SessionEndClick2 implements View.OnClickListener {

    private final WaterInquireFragment.CheckBillTask owner;

    public SessionEndClick2(WaterInquireFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // This differs from PackageRegisterClickListener in two places: the customer field comes
        // from the task's customerId, and the last argument is the task's serviceName. The
        // fragment's waterCompany must be non-null.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(PaymentHelper.uuidWithSuffix(new StringBuilder(), ""), PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(), SessionManager.getInstance(this.owner.fragment.getActivity()).getPhone(), "10", "" + SessionManager.getInstance(this.owner.fragment.getActivity()).getWalletId(), 1, this.owner.customerId, "APP", 0L, 0L, this.owner.serviceCode, this.owner.fragment.waterCompany.getCompanyCode(), this.owner.serviceName);
        // The task is kept in the fragment's registerTask field and then executed.
        this.owner.fragment.registerTask = this.owner.fragment.new RegisterAutoPayTask(request);
        this.owner.fragment.registerTask.execute();
    }
}
