/*
 * On click, builds a RegisterMemberListPackageRequest for the check-bill task's customer code,
 * provider code and payment code, with the session phone and wallet id and the fragment's province
 * name, and runs it as a RegisterAutoPayTask.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager;
import app.util.PaymentHelper;

public class RegisterPackageClickListener3 implements View.OnClickListener {

    public final RecentHistoryFragment.CheckBillTask owner;

    public RegisterPackageClickListener3(RecentHistoryFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The id comes from uuidWithSuffix, and the second value is the replaceAllPatterns result
        // with colons removed and trimmed; province must be non-null.
        owner.owner.registerTask = owner.owner.new RegisterAutoPayTask(new RegisterMemberListPackageRequest(
                PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(owner.owner.getActivity()).getPhone(),
                "6", SessionManager.getInstance(owner.owner.getActivity()).getWalletId() + "",
                1,
                owner.customerCode, "APP", 0L, 0L,
                owner.providerCode, owner.paymentCode, owner.owner.province.getProvinceName()));

        // The task is stored in registerTask before execute, so the fragment keeps a reference to
        // it.
        owner.owner.registerTask.execute();
    }
}
