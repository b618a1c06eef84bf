/*
 * On click, builds a member-package registration request and stores the new RegisterPackageTask on
 * the owner fragment before running it. The request combines helper-generated values, the
 * session's phone and wallet id, and the task's customer, service and provider data with the
 * owner's province name.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager;
import app.util.PaymentHelper;

public class RegisterMemberClickListener implements View.OnClickListener {
    public final InternetBillHistoryFragment.CheckBillTask task;

    public RegisterMemberClickListener(InternetBillHistoryFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // The wallet id is turned into a String by concatenation with an empty string. The owner's
        // province must be set, or getProvinceName() throws.
        task.owner.registerTask = task.owner.new RegisterPackageTask(
                new RegisterMemberListPackageRequest(
                        PaymentHelper.uuidWithSuffix(new StringBuilder(), ""), PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                        SessionManager.getInstance(task.owner.getActivity()).getPhone(), "6", "" + SessionManager.getInstance(task.owner.getActivity()).getWalletId(),
                        1, task.customerId, "APP", 0L, 0L, task.serviceName,
                        task.providerCode, task.owner.province.getProvinceName()));
        task.owner.registerTask.execute();
    }
}
