/*
 * On click, builds a RegisterMemberListPackageRequest for the check-bill task's customer id,
 * customer name and service code, with the session phone and wallet id and the fragment's province
 * name, and runs it as a RegisterPackageTask.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager;
import app.util.PaymentHelper;

public class RegisterPackageClickListenerTwo implements View.OnClickListener {

    public final PostpaidInquireFragment.CheckBillTask owner;

    public RegisterPackageClickListenerTwo(PostpaidInquireFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The id comes from uuidWithSuffix, and the second value is the replaceAllPatterns result
        // with colons removed and trimmed; province must be non-null.
        owner.owner.registerTask = owner.owner.new RegisterPackageTask(new RegisterMemberListPackageRequest(
                PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(owner.owner.getActivity()).getPhone(),
                "6", SessionManager.getInstance(owner.owner.getActivity()).getWalletId() + "",
                1,
                owner.customerId, "APP", 0L, 0L,
                owner.customerName, owner.serviceCode, owner.owner.province.getProvinceName()));

        // The task is stored in registerTask before execute, so the fragment keeps a reference to
        // it.
        owner.owner.registerTask.execute();
    }
}
