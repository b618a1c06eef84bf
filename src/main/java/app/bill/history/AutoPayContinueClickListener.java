/*
 * Continue action on the dialog raised by PostpaidInquireFragment's check task. It builds a
 * registration request from session data and the task's customer fields, stores a new
 * RegisterPackageTask on the fragment and then starts it.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

/**
 * "Continue" on the already-registered-elsewhere dialog: registers the bill for auto-pay as the
 * task does on code "00".
 */
public class AutoPayContinueClickListener implements ActionCallback {
    public final PostpaidInquireFragment.CheckBillTask task;

    public AutoPayContinueClickListener(PostpaidInquireFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        PostpaidInquireFragment f = task.owner;
        // Phone and wallet id come from the session, with the wallet id turned into text by
        // concatenation; customer id, name and service code come from the task, and f.province is
        // dereferenced, so it must be set.
        RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(
                PaymentHelper.uuidWithSuffix(new StringBuilder(), ""),
                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(f.getActivity()).getPhone(),
                "6",
                SessionManager.getInstance(f.getActivity()).getWalletId() + "",
                1, task.customerId, "APP", 0L, 0L, task.customerName, task.serviceCode, f.province.getProvinceName());
        f.registerTask = f.new RegisterPackageTask(registerRequest);
        f.registerTask.execute();
    }
}
