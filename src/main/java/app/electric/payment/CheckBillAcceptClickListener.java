/*
 * Builds a RegisterMemberListPackageRequest for the check-bill task's customer code, with phone
 * and wallet ID taken from the session, then starts a new RegisterPackageTask on the task's
 * fragment.
 */
package app.electric.payment;

import app.dialog.callback.ActionCallback;
import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

/**
 * "Continue" on the already-registered-elsewhere dialog: registers the electricity bill for
 * auto-pay as the task does on code "00".
 */
public class CheckBillAcceptClickListener implements ActionCallback {
    public final EvnInquiryFragment.CheckBillTask task;

    public CheckBillAcceptClickListener(EvnInquiryFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        // The task's fragment supplies the activity for SessionManager and also owns the new
        // register task.
        EvnInquiryFragment f = task.fragment;
        // Appending "" turns the wallet ID into a String, whatever type getWalletId returns.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                PaymentHelper.insertUuidWithPattern(new StringBuilder(), ""),
                PaymentHelper.matchesAndReplacePatterns("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager.getInstance(f.getActivity()).getPhone(),
                "7", SessionManager.getInstance(f.getActivity()).getWalletId() + "",
                1, task.customerCode, "APP", 0, 0, "32", "EVN", "Tổng công ty điện lực");
        // Assigned to registerTask before execute, replacing any task reference the fragment held
        // before.
        f.registerTask = f.new RegisterPackageTask(request);
        f.registerTask.execute();
    }
}
