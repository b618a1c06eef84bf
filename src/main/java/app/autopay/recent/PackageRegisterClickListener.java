/*
 * A click listener that registers auto-pay for the bill just checked by RecentHistoryFragment's
 * CheckBillTask. It builds a RegisterMemberListPackageRequest from helper-generated values, the
 * session's phone and wallet ID, and the task's customer, service and provider codes, then starts
 * the fragment's RegisterAutoPayTask.
 */
package app.autopay.recent;

import android.view.View;

import app.session.SessionManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import app.util.PaymentHelper;

public class PackageRegisterClickListener implements View.OnClickListener {

    private final RecentHistoryFragment.CheckBillTask owner;

    public PackageRegisterClickListener(RecentHistoryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The wallet ID is turned into a String by concatenation with "". The company code comes
        // from the fragment's waterCompany, which must be non-null.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(PaymentHelper.uuidWithSuffix(new StringBuilder(), ""), PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(), SessionManager.getInstance(this.owner.fragment.getActivity()).getPhone(), "10", "" + SessionManager.getInstance(this.owner.fragment.getActivity()).getWalletId(), 1, this.owner.customerCode, "APP", 0L, 0L, this.owner.serviceCode, this.owner.fragment.waterCompany.getCompanyCode(), this.owner.serviceProviderCode);
        // The new task is stored in the fragment's registerTask field before it is executed.
        this.owner.fragment.registerTask = this.owner.fragment.new RegisterAutoPayTask(request);
        this.owner.fragment.registerTask.execute();
    }
}
