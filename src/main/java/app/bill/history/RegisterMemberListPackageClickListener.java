/*
 * Click handler that registers the current MyTV bill for autopay. It collects bill details from
 * the bill-check task, the wallet id and phone from the session and the selected province, builds
 * a RegisterMemberListPackageRequest, and runs a RegisterAutoPayTask on the inquiry fragment.
 */
package app.bill.history;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager;
import app.util.PaymentHelper;

public class RegisterMemberListPackageClickListener implements View.OnClickListener {
    public final MytvBillInquiryFragment.CheckBillTask holder;

    public RegisterMemberListPackageClickListener(MytvBillInquiryFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        RegisterMemberListPackageRequest registerMemberRequest;

        String uniqueId = PaymentHelper.uuidWithSuffix(new StringBuilder(), "");
        // The reference number is the helper's result with every ":" removed and surrounding
        // whitespace trimmed.
        String refNumber = PaymentHelper.replaceAllPatterns("-", "", " ", "").replaceAll(":", "").trim();

        SessionManager sessionManager = SessionManager.getInstance(holder.outer.getActivity());
        String phone = sessionManager.getPhone();
        String pkgAmount = "6";
        // Adding "" turns the wallet id into its decimal string, for example 123 becomes "123".
        String customerId = sessionManager.getWalletId() + "";
        int pamountInLong = 1;
        String serviceType = holder.serviceType;
        String channel = "APP";

        long amount = 0;
        long serviceCharge = 0;
        String billId = String.valueOf(holder.billId);
        String billAccountNumber = holder.paymentCode;
        // This requires the fragment to have a selected province, since its name is read without
        // any check.
        String provinceName = holder.outer.selectedProvince.getProvinceName();

        registerMemberRequest = new RegisterMemberListPackageRequest(uniqueId, refNumber, phone, pkgAmount,
                customerId, pamountInLong, serviceType, channel, amount, serviceCharge, billId,
                billAccountNumber, provinceName);
        // The task is stored on the fragment before it runs, so the fragment keeps a handle to the
        // registration in progress.
        holder.outer.registerTask = holder.outer.new RegisterAutoPayTask(registerMemberRequest);
        holder.outer.registerTask.execute();
    }
}
