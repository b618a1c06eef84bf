/*
 * Builds an auto-pay registration request from the stored CheckBillTask's fields, the fragment's
 * water company and the session's phone and wallet id. It then stores a new RegisterPackageTask on
 * the fragment and starts it.
 */
package app.billing.autopay;

import app.dialog.callback.ActionCallback;
import app.session.SessionManager;
import app.util.CommonUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

/**
 * "Continue" on the already-registered-elsewhere dialog: registers the water bill for auto-pay as
 * the task does on code "00".
 */
public class LocalizedRegisterPackageClickListener implements ActionCallback {
    /**
     * The whole task is kept because onAction reads its paymentCode, serviceCode and customerPhone
     * at invocation, not at construction.
     */
    public final WaterRemindFragment.CheckBillTask task;

    public LocalizedRegisterPackageClickListener(WaterRemindFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        WaterRemindFragment f = task.fragment;
        // The text from currentTimeText has every colon removed and is trimmed. The wallet id
        // becomes text by appending it to an empty string, and waterCompany must be non-null.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(CommonUtils.buildRequestId(new StringBuilder(), ""),
                CommonUtils.currentTimeText("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(f.getActivity()).getPhone(),
                "8", "" + SessionManager.getInstance(f.getActivity()).getWalletId(),
                1, task.paymentCode, "APP", 0L, 0L, task.serviceCode, f.waterCompany.getCompanyCode(), task.customerPhone);
        // Storing the task in registerTask before execute lets the fragment reach the running
        // task, and any previous value there is replaced.
        f.registerTask = f.new RegisterPackageTask(request);
        f.registerTask.execute();
    }
}
