/*
 * Serves two owners. Exactly one of inquiryTask and historyTask is set, by whichever constructor
 * ran, and onAction branches on that. Each branch builds a RegisterMemberListPackageRequest from
 * that fragment and its session, then starts the fragment's RegisterAutoPayTask.
 */
package app.bill.history;

import app.dialog.callback.ActionCallback;
import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

/**
 * "Continue" on the already-registered-elsewhere dialog: registers the bill for auto-pay the same
 * way the task does on code "00".
 */
public class CheckBillContinueClick implements ActionCallback {
    /**
     * Stays null when built from a BillHistoryFragment task; onAction takes the inquiry path only
     * when this is non-null.
     */
    public BillInquiryFragment.CheckBillTask inquiryTask;
    public BillHistoryFragment.CheckBillTask historyTask;

    public CheckBillContinueClick(BillInquiryFragment.CheckBillTask task) {
        this.inquiryTask = task;
    }

    public CheckBillContinueClick(BillHistoryFragment.CheckBillTask task) {
        this.historyTask = task;
    }

    @Override
    public void onAction() {
        // Both values are computed once before the branch, so the two paths build id and timestamp
        // identically.
        String requestId = PaymentHelper.uuidWithSuffix(new StringBuilder(), "");
        String timeStamp = PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim();
        if (inquiryTask != null) {
            BillInquiryFragment f = inquiryTask.owner;
            SessionManager session = SessionManager.getInstance(f.getActivity());
            // The inquiry path uses the session's user name and user id, and passes the task's
            // phoneNumber where the history path passes providerCode. The province comes from
            // selectedProvince.
            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(requestId, timeStamp,
                    session.getUserName(), "6", "" + session.getUserId(),
                    1, inquiryTask.customerCode, "APP", 0L, 0L, inquiryTask.phoneNumber, f.selectedProvince.getProvinceId(), f.selectedProvince.getProvinceName());
            f.registerTask = f.new RegisterAutoPayTask(request);
            f.registerTask.execute();
        } else {
            BillHistoryFragment f = historyTask.owner;
            SessionManager session = SessionManager.getInstance(f.getActivity());
            // The history path uses the session's phone and wallet id, and takes the province from
            // f.province instead of selectedProvince.
            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(requestId, timeStamp,
                    session.getPhone(), "6", "" + session.getWalletId(), 1, historyTask.customerCode, "APP", 0L, 0L,
                    historyTask.providerCode, f.province.getProvinceId(), f.province.getProvinceName());
            f.registerTask = f.new RegisterAutoPayTask(request);
            f.registerTask.execute();
        }
    }
}
