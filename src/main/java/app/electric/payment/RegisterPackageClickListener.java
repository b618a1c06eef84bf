/*
 * Click handler that builds an auto-pay package registration request for the check-bill task's
 * customerCode and runs it as a RegisterPackageTask on the same fragment. The member code comes
 * from the session phone and the wallet id fills the requestDate slot. Price, ids and package
 * fields are fixed constants.
 */
package app.electric.payment;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager;
import app.util.PaymentHelper;

public class RegisterPackageClickListener implements View.OnClickListener {
    public final ElectricHistoryFragment.CheckBillTask task;

    public RegisterPackageClickListener(ElectricHistoryFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        String orderCode = PaymentHelper.buildOrderCode(new StringBuilder(), "");
        String requestTime = PaymentHelper.stripSeparators("-", "", " ", "").replaceAll(":", "").trim();
        String memberCode = SessionManager.getInstance(task.fragment.getActivity()).getPhone();
        String requestId = "7";
        // String concatenation turns the wallet id into text; a null id becomes the text null.
        String requestDate = "" + SessionManager.getInstance(task.fragment.getActivity()).getWalletId();
        int price = 1;
        String customerId = task.customerCode;
        String password = "APP";
        long orderTimestamp = 0L;
        long apprTimestamp = 0L;
        String requestVas = "32";
        String packageCode = "EVN";
        String packageName = "Tổng công ty điện lực";
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(orderCode, requestTime, memberCode, requestId, requestDate, price, customerId, password, orderTimestamp, apprTimestamp, requestVas, packageCode, packageName);
        // The new task is stored in registerTask before execute, which replaces any task reference
        // the fragment held before.
        task.fragment.registerTask = task.fragment.new RegisterPackageTask(request);
        task.fragment.registerTask.execute();
    }
}
