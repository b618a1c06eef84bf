/*
 * Continue action of the already-registered dialog on the water screen. It builds a
 * RegisterMemberListPackageRequest from the session and the check-bill task's fields, then starts
 * a RegisterAutoPayTask on the task's fragment.
 */
package app.autopay.recent;

import app.dialog.callback.ActionCallback;
import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

/**
 * "Continue" on the already-registered-elsewhere dialog: registers the water bill for auto-pay as
 * the task does on code "00".
 */
public class AutoPayRegisterListener implements ActionCallback {
    public final WaterInquireFragment.CheckBillTask task;

    public AutoPayRegisterListener(WaterInquireFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        WaterInquireFragment f = task.fragment;
        // The request gets a fresh request id, the session's phone and wallet id, the fixed values
        // "10", 1, "APP" and two zero longs, the task's customer id, service code and name, and
        // the water company's code.
        RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(
                PaymentHelper.buildRequestId(new StringBuilder(), ""),
                PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(f.getActivity()).getPhone(),
                "10", "" + SessionManager.getInstance(f.getActivity()).getWalletId(), 1, task.customerId, "APP",
                0L, 0L, task.serviceCode, f.waterCompany.getCompanyCode(), task.serviceName);
        // The task is stored on the fragment before it starts, so the fragment keeps a reference
        // to the running registration.
        f.registerTask = f.new RegisterAutoPayTask(registerRequest);
        f.registerTask.execute();
    }
}
